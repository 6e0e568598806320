/*
 * Wraps every call to the app's REST endpoint in one pattern. Each typed submit method picks a
 * processor id, a job id and an action constant, and packs its arguments into a map. It hands them
 * to submit, which builds a DataFromClient that sendObjToServer posts as JSON. sendObjToServer
 * does the blocking round trip and always returns a DataFromServer, falling back to the default
 * failed object. Callers run these on background threads and pass the returned JSON text to the
 * matching parse method, which uses the shared Gson instance.
 */
package com.renvovan.rainbowchat.network.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.GiftProcessResult;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rainbowchat.http.logic.dto.OfflineMsgDTO;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.http.logic.dto.UserRegisterDTO;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.selsatec.framework.dto.LoginInfo2;
import com.selsatec.framework.dto.LogoutInfo;
import com.selsatec.framework.dto.SysActionConst;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 与HTTP服务端（{@link MyApplication#HTTP_COMMON_CONTROLLER_URL}）交互的REST接口。
 * <p>
 * 每个请求以JSON形式POST一个{@link DataFromClient}（由processorId、jobDispatchId、actionId
 * 指明要做的事，newData为请求数据的JSON文本）到“rest_post”，服务端返回{@link DataFromServer}的JSON：
 * success为false表示处理失败；returnValue为结果数据（通常是JSON文本），由对应的parse方法解析。
 * 网络等错误时返回{@link DataFromServer#createDefaultFailed()}。
 */
public class HttpRestHelper
{
	private static final String TAG = HttpRestHelper.class.getSimpleName();

	/** 处理器：用户登录、注册及资料 */
	public static final int PROCESSOR_LOGIN = 1008;
	/** 处理器：好友关系及好友信息 */
	public static final int PROCESSOR_ROSTER = 1016;
	/** 处理器：离线消息 */
	public static final int PROCESSOR_OFFLINE_MSG = 1017;
	/** 处理器：群组 */
	public static final int PROCESSOR_GROUP = 1018;
	/** 处理器：礼物及积分 */
	public static final int PROCESSOR_GIFT = 1019;
	/** 处理器：大文件（含短视频）的上传信息 */
	public static final int PROCESSOR_BIG_FILE = 1020;

	// 登录处理器的作业
	public static final int JOB_LOGIN = 1;
	/**
	 * A job id only has meaning together with its processor id; the number 1, for example, names
	 * JOB_LOGIN, JOB_ROSTER and JOB_GROUPS under three different processors.
	 */
	public static final int JOB_LOGOUT = 2;
	public static final int JOB_REGISTER = 3;
	public static final int JOB_USER_INFO = 4;
	public static final int JOB_PROFILE_RESOURCE = 5;
	// 好友处理器的作业
	public static final int JOB_ROSTER = 1;
	public static final int JOB_FRIEND_INFO = 2;
	public static final int JOB_OFFLINE_ADD_FRIEND_REQ = 3;
	// 离线消息处理器的作业
	public static final int JOB_OFFLINE_CHAT_MSG = 1;
	// 群组处理器的作业
	public static final int JOB_GROUPS = 1;
	public static final int JOB_GROUP_INFO = 2;
	public static final int JOB_GROUP_MEMBERS = 3;
	// 礼物处理器的作业
	public static final int JOB_GIFTS = 1;
	public static final int JOB_USER_GIFTS = 2;
	public static final int JOB_SEND_GIFT = 3;
	public static final int JOB_USER_SCORE = 4;

	/**
	 * Job under PROCESSOR_BIG_FILE.
	 */
	public static final int JOB_BIG_FILE_INFO = 1;

	/**
	 * One Gson instance serves every request and parse; Gson instances are thread-safe, so
	 * concurrent background calls can share it.
	 */
	private static final Gson GSON = new Gson();

	// ------------------------------------------------------------------------------- 传输

	/** 提交一个请求并返回服务端的结果 */
	public static DataFromServer sendObjToServer(DataFromClient dfc)
	{
		HttpURLConnection conn = null;
		try
		{
			// Every request goes to the same rest_post path; the DataFromClient ids, not the URL,
			// route it.
			URL url = new URL(MyApplication.HTTP_COMMON_CONTROLLER_URL + "rest_post");
			conn = (HttpURLConnection) url.openConnection();
			// Connecting waits up to 10 s and each read up to 20 s; a timeout throws into the
			// catch below.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			// The body is encoded as UTF-8 to match the charset declared in the Content-Type
			// header.
			byte[] body = GSON.toJson(dfc).getBytes(StandardCharsets.UTF_8);
			try (OutputStream os = conn.getOutputStream())
			{
				os.write(body);
			}
			int status = conn.getResponseCode();
			// A non-200 answer is not parsed, and the caller gets the plain default failure with
			// no message.
			if(status != 200)
			{
				Log.w(TAG, "HTTP服务端返回了状态码" + status);
				return DataFromServer.createDefaultFailed();
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream())
			{
				byte[] buf = new byte[4096];
				int n;
				// The whole body is collected before decoding, so a multibyte UTF-8 character
				// split across two 4 KB reads still decodes correctly.
				while((n = in.read(buf)) > 0)
					bos.write(buf, 0, n);
			}
			DataFromServer dfs = GSON.fromJson(new String(bos.toByteArray(), StandardCharsets.UTF_8), DataFromServer.class);
			// Gson yields null for an empty body, so that case also becomes the default failure
			// instead of a null return.
			return dfs == null ? DataFromServer.createDefaultFailed() : dfs;
		}
		catch (Exception e)
		{
			Log.w(TAG, "请求HTTP服务端出错：" + e.getMessage());
			// The exception message is put into returnValue so callers can show why the request
			// failed.
			DataFromServer failed = DataFromServer.createDefaultFailed();
			failed.setReturnValue(e.getMessage());
			return failed;
		}
		finally
		{
			// Disconnect runs on every path, including the early non-200 return.
			if(conn != null)
				conn.disconnect();
		}
	}

	private static DataFromServer submit(int processorId, int jobDispatchId, int actionId, Object newData)
	{
		// A String is sent as it is, another object is serialized to JSON, and null stays null;
		// for example params("uid","5") becomes the newData text {"uid":"5"}.
		return sendObjToServer(DataFromClient.n().setProcessorId(processorId).setJobDispatchId(jobDispatchId)
				.setActionId(actionId).setNewData(newData == null ? null : (newData instanceof String ? newData : GSON.toJson(newData))));
	}

	private static Map<String, Object> params(Object... kv)
	{
		// Arguments alternate key and value: a trailing key without a value is dropped, and a
		// repeated key keeps its last value; params("a",1,"b") gives {a=1}.
		Map<String, Object> m = new HashMap<String, Object>();
		for(int i = 0; i + 1 < kv.length; i += 2)
			m.put(String.valueOf(kv[i]), kv[i + 1]);
		return m;
	}

	// ------------------------------------------------------------------------------- 登录、注销

	/**
	 * 登录：服务端验证用户名及密码，返回JSON{"update_info":..., "authed_info":...}，
	 * 密码错误或用户不存在时authed_info为null。
	 */
	public static DataFromServer submitLoginToServer(LoginInfo2 ai)
	{
		// The login object itself is serialized as newData.
		return submit(PROCESSOR_LOGIN, JOB_LOGIN, SysActionConst.ACTION_APPEND1, ai);
	}

	public static RosterElementEntity parseLoginFromServer(String userInfoJson)
	{
		// Gson returns null for null or empty input, so callers must check the result.
		return GSON.fromJson(userInfoJson, RosterElementEntity.class);
	}

	public static DataFromServer submitLogoutToServer(LogoutInfo ao)
	{
		return submit(PROCESSOR_LOGIN, JOB_LOGOUT, SysActionConst.ACTION_APPEND1, ao);
	}

	/** 注册新用户：成功时返回服务端分配的uid，邮箱已被注册时返回"0" */
	public static DataFromServer submitRegisterToServer(UserRegisterDTO u)
	{
		return submit(PROCESSOR_LOGIN, JOB_REGISTER, SysActionConst.ACTION_NEW, u);
	}

	public static String parseRegisterFromServer(String json)
	{
		// Returns the text unchanged, because the uid or "0" needs no decoding.
		return json;
	}

	/** 忘记密码：服务端把密码发到此邮箱 */
	public static DataFromServer submitForgotPasswordToServer(String mail)
	{
		// Shares the register job and is told apart by its own action constant.
		return submit(PROCESSOR_LOGIN, JOB_REGISTER, SysActionConst.ACTION_APPEND2, params("mail", mail));
	}

	// ------------------------------------------------------------------------------- 个人资料

	/** 修改昵称及性别：成功时返回"1" */
	public static DataFromServer submitUserBaseInfoModifiyToServer(String nickname, String sex, String uid)
	{
		// All four profile edits use JOB_USER_INFO and differ only by action constant and by the
		// keys they send.
		return submit(PROCESSOR_LOGIN, JOB_USER_INFO, SysActionConst.ACTION_EDIT, params("nickname", nickname, "user_sex", sex, "uid", uid));
	}

	/** 修改密码：成功时返回"1"，原密码不对时返回"2" */
	public static DataFromServer submitUserPasswordModifiyToServer(String oldPsw, String newPsw, String uid)
	{
		return submit(PROCESSOR_LOGIN, JOB_USER_INFO, SysActionConst.ACTION_APPEND1, params("old_psw", oldPsw, "psw", newPsw, "uid", uid));
	}

	/** 修改个性签名：成功时返回"1" */
	public static DataFromServer submitUserWhatsUpModifiyToServer(String whatsUp, String uid)
	{
		return submit(PROCESSOR_LOGIN, JOB_USER_INFO, SysActionConst.ACTION_APPEND2, params("whatsUp", whatsUp, "uid", uid));
	}

	/** 修改其它说明：成功时返回"1" */
	public static DataFromServer submitUserOtherCaptionModifiyToServer(String userDesc, String uid)
	{
		return submit(PROCESSOR_LOGIN, JOB_USER_INFO, SysActionConst.ACTION_APPEND3, params("userDesc", userDesc, "uid", uid));
	}

	/** 查询用户的照片及个人语音数：返回JSON{"photo":n,"pvoice":m} */
	public static DataFromServer queryProfileResourceCountFromServer(String uid)
	{
		return submit(PROCESSOR_LOGIN, JOB_USER_INFO, SysActionConst.ACTION_QUERY, params("uid", uid));
	}

	/** 用户照片的预览列表（最新的至多4张）：JSON数组，每项为[文件名] */
	public static DataFromServer queryPhotosPreviewListFromServer(String uid)
	{
		return submit(PROCESSOR_LOGIN, JOB_USER_INFO, SysActionConst.ACTION_APPEND4, params("uid", uid));
	}

	/**
	 * 用户的个人照片（resType为0）或个人语音（resType为1）列表：JSON数组，每项为
	 * [资源id, 文件名, 文件大小（如"12.5K"）, 被查看次数]。
	 */
	public static DataFromServer queryProfileResourceFromServer(String uid, int resType)
	{
		// The resource type is sent as a string; 0 becomes "0" for photos.
		return submit(PROCESSOR_LOGIN, JOB_PROFILE_RESOURCE, SysActionConst.ACTION_QUERY, params("uid", uid, "res_type", String.valueOf(resType)));
	}

	/** 删除本人的一个照片或语音资源：成功时返回"1" */
	public static DataFromServer deleteProfileResourceFromServer(String resourceId, String fileName)
	{
		// The owner uid comes from the logged-in user, not from the caller, and is null when
		// nobody is logged in.
		return submit(PROCESSOR_LOGIN, JOB_PROFILE_RESOURCE, SysActionConst.ACTION_REMOVE
				, params("resource_id", resourceId, "file_name", fileName, "local_uid", localUidOrNull()));
	}

	// ------------------------------------------------------------------------------- 好友

	/** 发邀请邮件给朋友 */
	public static DataFromServer submitInviteFriendToServer(String toMail, String localNickName, String localMail, String localUid)
	{
		return submit(PROCESSOR_ROSTER, JOB_FRIEND_INFO, SysActionConst.ACTION_APPEND1
				, params("to_mail", toMail, "nickname", localNickName, "mail", localMail, "uid", localUid));
	}

	/** 取好友列表 */
	public static DataFromServer submitGetRosterToServer(String localUid)
	{
		return submit(PROCESSOR_ROSTER, JOB_ROSTER, SysActionConst.ACTION_QUERY, params("local_uid", localUid));
	}

	public static ArrayList<RosterElementEntity> parseGetRosterFromServer(String json)
	{
		// The anonymous TypeToken subclass keeps the element type, which erasure would otherwise
		// lose, leaving generic map elements in the list.
		return GSON.fromJson(json, new TypeToken<ArrayList<RosterElementEntity>>(){}.getType());
	}

	/** 查询用户信息（按邮箱或uid） */
	public static DataFromServer submitGetFriendInfoToServer(boolean useMail, String mail, String uid)
	{
		// The flag goes out as "1" or "0", and both the mail and uid keys are always sent, even
		// when one of them is null.
		return submit(PROCESSOR_ROSTER, JOB_FRIEND_INFO, SysActionConst.ACTION_QUERY
				, params("use_mail", useMail ? "1" : "0", "mail", mail, "uid", uid,
						"local_uid", localUidOrNull()));
	}

	public static RosterElementEntity parseGetFriendInfoFromServer(String json)
	{
		return GSON.fromJson(json, RosterElementEntity.class);
	}

	/** 删除好友 */
	public static DataFromServer submitDeleteFriendToServer(String localUid, String friendUid)
	{
		return submit(PROCESSOR_ROSTER, JOB_ROSTER, SysActionConst.ACTION_REMOVE, params("local_uid", localUid, "friend_uid", friendUid));
	}

	/** 取自己离线期间收到的加好友请求 */
	public static DataFromServer submitGetOfflineAddFriendsReqToServer(String localUid)
	{
		return submit(PROCESSOR_ROSTER, JOB_OFFLINE_ADD_FRIEND_REQ, SysActionConst.ACTION_QUERY, params("local_uid", localUid));
	}

	public static ArrayList<RosterElementEntity> parseGetOfflineAddFriendsReqFromServer(String json)
	{
		return GSON.fromJson(json, new TypeToken<ArrayList<RosterElementEntity>>(){}.getType());
	}

	// ------------------------------------------------------------------------------- 离线消息

	/** 取离线聊天消息（fromUid为null时取全部，否则只取此人发来的）；取出后服务端即删除 */
	public static DataFromServer submitGetOfflineChatMessagesToServer(String localUid, String fromUid)
	{
		return submit(PROCESSOR_OFFLINE_MSG, JOB_OFFLINE_CHAT_MSG, SysActionConst.ACTION_QUERY, params("local_uid", localUid, "from_uid", fromUid));
	}

	public static ArrayList<OfflineMsgDTO> parseGetOfflineChatMessagesFromServer(String json)
	{
		return GSON.fromJson(json, new TypeToken<ArrayList<OfflineMsgDTO>>(){}.getType());
	}

	// ------------------------------------------------------------------------------- 群组

	public static DataFromServer submitGetGroupsListFromServer(String localUid)
	{
		return submit(PROCESSOR_GROUP, JOB_GROUPS, SysActionConst.ACTION_QUERY, params("local_uid", localUid));
	}

	public static ArrayList<GroupEntity> parseGetGroupsListFromServer(String json)
	{
		return GSON.fromJson(json, new TypeToken<ArrayList<GroupEntity>>(){}.getType());
	}

	public static DataFromServer submitGetGroupInfoToServer(String gid, String myUserId)
	{
		return submit(PROCESSOR_GROUP, JOB_GROUP_INFO, SysActionConst.ACTION_QUERY, params("gid", gid, "local_uid", myUserId));
	}

	public static GroupEntity parseGetGroupInfoFromServer(String json)
	{
		return GSON.fromJson(json, GroupEntity.class);
	}

	public static DataFromServer submitGetGroupMembersListFromServer(String gid)
	{
		return submit(PROCESSOR_GROUP, JOB_GROUP_MEMBERS, SysActionConst.ACTION_QUERY, params("gid", gid));
	}

	public static ArrayList<GroupMemberEntity> parseGetGroupMembersListFromServer(String json)
	{
		return GSON.fromJson(json, new TypeToken<ArrayList<GroupMemberEntity>>(){}.getType());
	}

	/** 建群：成员含本人；成功时返回新群的GroupEntity */
	public static DataFromServer submitCreateGroupToServer(String ownerUid, String ownerNickname, ArrayList<GroupMemberEntity> members)
	{
		// The member list is serialized as a nested JSON array inside newData.
		return submit(PROCESSOR_GROUP, JOB_GROUPS, SysActionConst.ACTION_NEW
				, params("owner_uid", ownerUid, "owner_nickname", ownerNickname, "members", members));
	}

	public static GroupEntity parseCreateGroupFromServer(String json)
	{
		return GSON.fromJson(json, GroupEntity.class);
	}

	/**
	 * 群主删除成员，或成员退群（members只含本人时）：members每项为[群id, uid, 昵称]；成功时返回"1"。
	 */
	public static DataFromServer submitDeleteOrQuitGroupToServer(String localUid, String localNicknameInGroup, String gid, ArrayList members)
	{
		// Removal and invitation share JOB_GROUP_MEMBERS; ACTION_REMOVE versus ACTION_NEW selects
		// the operation.
		return submit(PROCESSOR_GROUP, JOB_GROUP_MEMBERS, SysActionConst.ACTION_REMOVE
				, params("local_uid", localUid, "local_nickname", localNicknameInGroup, "gid", gid, "members", members));
	}

	/** 邀请成员入群：members每项为[群id, uid, 昵称]；成功时返回"1" */
	public static DataFromServer submitInviteToGroupToServer(String localUid, String localNicknameInGroup, String gid, ArrayList members)
	{
		return submit(PROCESSOR_GROUP, JOB_GROUP_MEMBERS, SysActionConst.ACTION_NEW
				, params("local_uid", localUid, "local_nickname", localNicknameInGroup, "gid", gid, "members", members));
	}

	/** 转让群主：成功时返回"1"，新群主不在群内时返回"3" */
	public static DataFromServer submitTransferGroupToServer(String localUid, String newOwnerUid, String newOwnerNickname, String gid)
	{
		// Transfer and rename both target JOB_GROUP_INFO and are told apart by their action
		// constants.
		return submit(PROCESSOR_GROUP, JOB_GROUP_INFO, SysActionConst.ACTION_EDIT
				, params("local_uid", localUid, "new_owner_uid", newOwnerUid, "new_owner_nickname", newOwnerNickname, "gid", gid));
	}

	/** 修改群名：群成员可改；成功时返回"1"，服务端把新群名通知其他成员 */
	public static DataFromServer submitModifyGroupNameToServer(String localUid, String newGroupName, String gid)
	{
		return submit(PROCESSOR_GROUP, JOB_GROUP_INFO, SysActionConst.ACTION_APPEND1
				, params("local_uid", localUid, "group_name", newGroupName, "gid", gid));
	}

	/** 解散群：只有群主可解散；成功时返回"1"，服务端通知其他成员 */
	public static DataFromServer submitDismissGroupToServer(String localUid, String gid)
	{
		// Dismissing is the remove action of the group-list job, the counterpart of creating a
		// group with ACTION_NEW.
		return submit(PROCESSOR_GROUP, JOB_GROUPS, SysActionConst.ACTION_REMOVE, params("local_uid", localUid, "gid", gid));
	}

	// ------------------------------------------------------------------------------- 礼物

	public static DataFromServer queryGifsFromServer()
	{
		// The gift catalogue takes no arguments, so newData is sent as null.
		return submit(PROCESSOR_GIFT, JOB_GIFTS, SysActionConst.ACTION_QUERY, null);
	}

	public static DataFromServer queryUserGifsFromServer(String uid)
	{
		return submit(PROCESSOR_GIFT, JOB_USER_GIFTS, SysActionConst.ACTION_QUERY, params("uid", uid));
	}

	public static DataFromServer queryUserScoreFromServer(String uid)
	{
		return submit(PROCESSOR_GIFT, JOB_USER_SCORE, SysActionConst.ACTION_QUERY, params("uid", uid));
	}

	public static DataFromServer submitSendGifToFriendFromServer(String srcUid, String destUid, String giftIdent)
	{
		return submit(PROCESSOR_GIFT, JOB_SEND_GIFT, SysActionConst.ACTION_NEW, params("src_uid", srcUid, "dest_uid", destUid, "gift_ident", giftIdent));
	}

	/** 把背包中的礼物兑换为积分 */
	public static DataFromServer submitGiftToJifenFromServer(String uid)
	{
		// The exchange reuses the user-gifts job with the edit action.
		return submit(PROCESSOR_GIFT, JOB_USER_GIFTS, SysActionConst.ACTION_EDIT, params("uid", uid));
	}

	public static GiftProcessResult parseSendGifToFriendFromServer(String json)
	{
		return GSON.fromJson(json, GiftProcessResult.class);
	}

	private static String localUidOrNull()
	{
		// Each link is checked, so the lookup returns null instead of throwing when the app, the
		// client manager or the user info is not available.
		MyApplication app = MyApplication.getInstance2();
		if(app == null || app.getIMClientManager() == null || app.getIMClientManager().getLocalUserInfo() == null)
			return null;
		return app.getIMClientManager().getLocalUserInfo().getUser_uid();
	}

	/**
	 * 查询服务端已收到的某大文件（fileType为0）或短视频（fileType为1）的上传信息（断点续传用）：
	 * 返回JSON {"retCode": "1"已完整存在/"0"未完整, "chunkCount": 已收到的块数}。
	 */
	public static DataFromServer queryBigFileInfoFromServer(String fileMd5, String localUid, int fileType)
	{
		// The file type is sent as a string; 1 becomes "1" for a short video.
		return submit(PROCESSOR_BIG_FILE, JOB_BIG_FILE_INFO, SysActionConst.ACTION_QUERY
				, params("file_md5", fileMd5, "user_uid", localUid, "file_type", String.valueOf(fileType)));
	}

	public static com.alibaba.fastjson.JSONObject parseBigFileInfoFromServer(String json)
	{
		// Parsed with fastjson into a generic JSONObject, whose retCode and chunkCount the caller
		// reads by key, instead of with the shared Gson.
		return com.alibaba.fastjson.JSON.parseObject(json);
	}
}
