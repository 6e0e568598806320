/*
 * Builds the Intents that open each screen and reads their extras back, so the extra keys used on
 * both sides live in one place. Most targets are named by a class-name string appended to a common
 * package prefix, so this class compiles without referencing them. A few targets use their class
 * directly. Each parse method must read the same keys its create method wrote. Many parse methods
 * return positional lists whose element order is the contract with the receiving screen, and
 * missing primitives fall back to fixed defaults.
 */
package com.renvovan.rainbowchat.utils;

import android.content.Context;
import android.content.Intent;

import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.http.logic.dto.UserRegisterDTO;
import com.renvovan.rainbowchat.logic.chat_root.UserChooseActivity;
import com.renvovan.rainbowchat.logic.more.HelpActivity;
import com.renvovan.rainbowchat.logic.profile.photo.PhotosViewActivity;
import com.renvovan.rainbowchat.logic.profile.voice.PVoiceViewActivity;
import com.renvovan.rainbowchat.logic.sns_friend.FindFriendActivity;
import com.renvovan.rainbowchat.logic.sns_group.GroupInfoActivity;

import java.util.ArrayList;

/**
 * 本程序各界面的Intent的构造及解析（界面之间传递的数据统一在此处放入和取出）。
 * <p>
 * 目标界面以类名指定。
 */
public class IntentFactory
{
	/**
	 * Prefix for class-name targets. A relative name such as launch.PortalActivity becomes the
	 * fully qualified name under this package.
	 */
	private static final String PKG = "com.renvovan.rainbowchat.logic.";

	private static Intent intentFor(Context context, String className)
	{
		// setClassName with the context's package means the target must be an activity of this app
		// named PKG plus className. A wrong name only surfaces when the activity is started.
		return new Intent().setClassName(context, PKG + className);
	}

	/** 主界面（登录IM成功后进入） */
	public static Intent createPortalIntent(Context context)
	{
		return intentFor(context, "launch.PortalActivity");
	}

	/** IM登录界面 */
	public static Intent createLoginIntent(Context context)
	{
		return intentFor(context, "launch.LoginActivity");
	}

	/** IM登录界面（带入用户名及密码，如注册成功后） */
	public static Intent createLoginIntent(Context context, String uid, String psw)
	{
		// Reuses the plain login intent and adds the two extras that parseLoginFormIntent reads.
		Intent intent = createLoginIntent(context);
		intent.putExtra("__uid__", uid);
		intent.putExtra("__psw__", psw);
		return intent;
	}

	/** 解析登录界面的回传数据：[0] 用户名，[1] 密码 */
	public static ArrayList<String> parseLoginFormIntent(Intent intent)
	{
		// Always returns a two-element list. Both entries are null for an intent built by the
		// one-argument createLoginIntent.
		ArrayList<String> datas = new ArrayList<String>();
		datas.add(intent.getStringExtra("__uid__"));
		datas.add(intent.getStringExtra("__psw__"));
		return datas;
	}

	public static Intent createRegisterIntent(Context context)
	{
		return intentFor(context, "register.RegisterActivity");
	}

	public static Intent createForgetPassWordIntent(Context context)
	{
		return intentFor(context, "register.ForgetPassWordActivity");
	}

	/** 用户信息界面 */
	public static Intent createFriendInfoIntent(Context context, RosterElementEntity friendInfo)
	{
		Intent intent = intentFor(context, "sns_friend.FriendInfoActivity");
		intent.putExtra("__friendInfo__", friendInfo);
		return intent;
	}

	/** 解析用户信息界面的Intent：[0] RosterElementEntity */
	public static ArrayList<Object> parseFriendInfoIntent(Intent intent)
	{
		ArrayList<Object> datas = new ArrayList<Object>();
		// The entry is the raw Serializable, so callers cast it to RosterElementEntity. The list
		// holds null when the extra is missing.
		datas.add(intent.getSerializableExtra("__friendInfo__"));
		return datas;
	}

	/** 处理加好友请求的界面 */
	public static Intent createFriendReqProcessIntent(Context context, RosterElementEntity srcUserInfo)
	{
		Intent intent = intentFor(context, "sns_friend.FriendReqProcessActivity");
		intent.putExtra("__friendInfo__", srcUserInfo);
		return intent;
	}

	/** 解析处理加好友请求界面的Intent：[0] 请求者的RosterElementEntity */
	public static ArrayList<Object> parseFriendReqProcessIntent(Intent intent)
	{
		// Delegates because createFriendReqProcessIntent stores the requester under the same
		// __friendInfo__ key used by the friend info screen.
		return parseFriendInfoIntent(intent);
	}

	/** 邀请好友（发邀请邮件）界面 */
	public static Intent createInviteFriendIntent(Context context)
	{
		// Passes null, so the __sendToMail__ extra is present but null and parseInviteFriendIntent
		// returns null.
		return createInviteFriendIntent(context, null);
	}

	public static Intent createInviteFriendIntent(Context context, String sendToMail)
	{
		Intent intent = intentFor(context, "sns_friend.InviteFriendActivity");
		intent.putExtra("__sendToMail__", sendToMail);
		return intent;
	}

	public static String parseInviteFriendIntent(Intent intent)
	{
		return intent.getStringExtra("__sendToMail__");
	}

	/** 注册成功界面 */
	public static Intent createRegisterSuccessIntent(Context context, UserRegisterDTO registerData)
	{
		Intent intent = intentFor(context, "register.RegisterSuccessActivity");
		intent.putExtra("__registerData__", registerData);
		return intent;
	}

	public static UserRegisterDTO parseRegisterSuccessIntent(Intent intent)
	{
		// Returns null when the extra is absent.
		return (UserRegisterDTO) intent.getSerializableExtra("__registerData__");
	}

	/** 群聊界面 */
	public static Intent createGroupChatIntent(Context context, String gid, String gname)
	{
		Intent intent = intentFor(context, "chat_group.GroupChattingActivity");
		intent.putExtra("__gid__", gid);
		intent.putExtra("__gname__", gname);
		return intent;
	}

	/** 解析群聊界面的Intent：[0] 群id，[1] 群名 */
	public static ArrayList<String> parseBBSChatIntent(Intent intent)
	{
		// Pairs with createGroupChatIntent: the keys __gid__ and __gname__ must match the ones
		// written there.
		ArrayList<String> datas = new ArrayList<String>();
		datas.add(intent.getStringExtra("__gid__"));
		datas.add(intent.getStringExtra("__gname__"));
		return datas;
	}

	/**
	 * 群成员界面（usedFor：0 建群时选择成员，其它见GroupMemberActivity）。
	 */
	public static Intent createGroupMemberActivityIntent(Context context, int usedFor, String gid, boolean isGroupOwner)
	{
		Intent intent = intentFor(context, "sns_group.GroupMemberActivity");
		intent.putExtra("__usedFor__", usedFor);
		intent.putExtra("__gid__", gid);
		intent.putExtra("__isGroupOwner__", isGroupOwner);
		return intent;
	}

	/** 通用网页界面 */
	public static Intent createCommonWebActivity2Intent(Context context, String url, String title, boolean showTitle)
	{
		Intent intent = intentFor(context, "more.CommonWebActivity2");
		intent.putExtra("__url__", url);
		intent.putExtra("__title__", title);
		intent.putExtra("__showTitle__", showTitle);
		return intent;
	}

	public static ArrayList<Object> parseCommonWeb2Intent(Intent intent)
	{
		ArrayList<Object> datas = new ArrayList<Object>();
		datas.add(intent.getStringExtra("__url__"));
		datas.add(intent.getStringExtra("__title__"));
		// showTitle defaults to true, so an intent built without it still shows the title bar. The
		// flag is boxed as Boolean in the third slot.
		datas.add(intent.getBooleanExtra("__showTitle__", true));
		return datas;
	}

	/** 与好友聊天的界面 */
	public static Intent createChatIntent(Context context, String friendUid)
	{
		Intent intent = intentFor(context, "chat_friend.ChattingActivity");
		intent.putExtra("__friendUid__", friendUid);
		return intent;
	}

	/** 与好友聊天的界面，并马上开始实时语音通话（acceptRealTimeVoice为true时接听对方的呼叫） */
	public static Intent createChatIntent(Context context, String friendUid, boolean acceptRealTimeVoice, long requestTime)
	{
		// Extends the plain chat intent rather than building a new one, so the __friendUid__ key
		// stays identical for both overloads.
		Intent intent = createChatIntent(context, friendUid);
		intent.putExtra("__acceptRealTimeVoice__", acceptRealTimeVoice);
		intent.putExtra("__requestTime__", requestTime);
		return intent;
	}

	/** 临时聊天界面 */
	public static Intent createTempChatIntent(Context context, String uid, String nickName)
	{
		Intent intent = intentFor(context, "chat_guest.TempChattingActivity");
		intent.putExtra("__uid__", uid);
		intent.putExtra("__nickName__", nickName);
		// The local user may be unavailable because the application instance is null or no local
		// user info is set. In both cases the friend limit is stored as 0.
		RosterElementEntity local = com.renvovan.rainbowchat.MyApplication.getInstance2() == null ? null
				: com.renvovan.rainbowchat.MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// The user's maxFriend value is converted with 0 passed as the default.
		// parseTempChatIntent also reads it with default 0, so a missing extra and a missing user
		// look the same.
		intent.putExtra("__maxFriend__", local == null ? 0 : com.selsatec.epc.common.util.CommonUtils.getIntValue(local.getMaxFriend(), 0));
		return intent;
	}

	/** 解析临时聊天界面的Intent：[0] 对方uid，[1] 对方昵称，[2] 本地用户的好友数上限 */
	public static ArrayList<Object> parseTempChatIntent(Intent intent)
	{
		ArrayList<Object> datas = new ArrayList<Object>();
		datas.add(intent.getStringExtra("__uid__"));
		datas.add(intent.getStringExtra("__nickName__"));
		datas.add(intent.getIntExtra("__maxFriend__", 0));
		return datas;
	}

	/** 视频呼叫（呼出）界面 */
	public static Intent createVideoCallOutIntent(Context context, String friendUid)
	{
		Intent intent = intentFor(context, "chat_friend.vv.VideoCallOutActivity");
		intent.putExtra("__friendUid__", friendUid);
		return intent;
	}

	/**
	 * Both video call screens use __friendUid__, the same key as the chat intent.
	 */
	public static String parseVideoCallOutIntent(Intent intent)
	{
		return intent.getStringExtra("__friendUid__");
	}

	/** 视频呼叫（呼入）界面 */
	public static Intent createVideoCallComeIntent(Context context, String friendUid)
	{
		Intent intent = intentFor(context, "chat_friend.vv.VideoCallComeActivity");
		intent.putExtra("__friendUid__", friendUid);
		return intent;
	}

	public static String parseVideoCallComeIntent(Intent intent)
	{
		return intent.getStringExtra("__friendUid__");
	}

	/** 好友验证提醒（收到的加好友请求）界面 */
	public static Intent createVerificationRemindersActivityIntent(Context context)
	{
		return intentFor(context, "sns_friend.VerificationsActivity");
	}

	/** 查找好友界面 */
	public static Intent createFindFriendIntent(Context context)
	{
		// Uses the class literal instead of a class-name string, so this target is checked at
		// compile time.
		return new Intent(context, FindFriendActivity.class);
	}

	/** 帮助界面（helpType：要显示的帮助页，showTitle：是否显示标题栏） */
	public static Intent createHelpActivityIntent(Context context, int helpType, boolean showTitle)
	{
		Intent intent = new Intent(context, HelpActivity.class);
		intent.putExtra("__helpType__", helpType);
		intent.putExtra("__showTitle__", showTitle);
		return intent;
	}

	/** 解析帮助界面的Intent：[0] helpType，[1] 是否显示标题栏 */
	public static ArrayList<Object> parseHelpActivityIntent(Intent intent)
	{
		ArrayList<Object> datas = new ArrayList<Object>();
		// helpType defaults to 0 and showTitle to true when the extras are missing.
		datas.add(intent.getIntExtra("__helpType__", 0));
		datas.add(intent.getBooleanExtra("__showTitle__", true));
		return datas;
	}

	/** 个人照片浏览界面（canMgr：是否可管理，即自己的照片） */
	public static Intent createPhotosViewActivityIntent(Context context, String uid, boolean canMgr)
	{
		Intent intent = new Intent(context, PhotosViewActivity.class);
		intent.putExtra("__uid__", uid);
		intent.putExtra("__canMgr__", canMgr);
		return intent;
	}

	/** 解析个人照片浏览界面的Intent：[0] uid，[1] 是否可管理 */
	public static ArrayList<Object> parsePhotosViewActivityIntent(Intent intent)
	{
		// Delegates to the voice parser because the photo and voice intents use identical __uid__
		// and __canMgr__ keys. A missing canMgr reads as false.
		return parsePVoiceViewActivityIntent(intent);
	}

	/** 个人语音浏览界面（canMgr：是否可管理，即自己的语音） */
	public static Intent createPVoiceViewActivityIntent(Context context, String uid, boolean canMgr)
	{
		Intent intent = new Intent(context, PVoiceViewActivity.class);
		intent.putExtra("__uid__", uid);
		intent.putExtra("__canMgr__", canMgr);
		return intent;
	}

	/** 解析个人语音浏览界面的Intent：[0] uid，[1] 是否可管理 */
	public static ArrayList<Object> parsePVoiceViewActivityIntent(Intent intent)
	{
		ArrayList<Object> datas = new ArrayList<Object>();
		datas.add(intent.getStringExtra("__uid__"));
		datas.add(intent.getBooleanExtra("__canMgr__", false));
		return datas;
	}

	/** 解析群成员界面的Intent：[0] 使用模式，[1] 群id，[2] 本人是否群主 */
	public static ArrayList<Object> parseGroupMemberActivityIntent(Intent intent)
	{
		ArrayList<Object> datas = new ArrayList<Object>();
		// A missing usedFor yields 0, the same mode as an explicit 0. A missing isGroupOwner reads
		// as false.
		datas.add(intent.getIntExtra("__usedFor__", 0));
		datas.add(intent.getStringExtra("__gid__"));
		datas.add(intent.getBooleanExtra("__isGroupOwner__", false));
		return datas;
	}

	/** 群信息界面 */
	public static Intent createGroupInfoIntent(Context context, GroupEntity ge)
	{
		Intent intent = new Intent(context, GroupInfoActivity.class);
		intent.putExtra("__groupInfo__", ge);
		return intent;
	}

	/** 解析群信息界面的Intent */
	public static GroupEntity parseGroupInfoIntent(Intent intent)
	{
		// Returns null when the extra is absent.
		return (GroupEntity) intent.getSerializableExtra("__groupInfo__");
	}

	/** 短视频录制界面（结果回到请求码1005） */
	public static Intent createShortVideoRecordActivityIntent(Context context)
	{
		// Targets a class outside the app's logic package by its full name, so PKG is not applied.
		// The save directory is computed when the intent is built, not when the recorder starts.
		Intent intent = new Intent().setClassName(context, "com.selsatec.android.shortvideo.ShortVideoRecordActivity");
		// 录好的短视频存放在短视频目录中
		intent.putExtra("__saveDir__", com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper.getReceivedShortVideoSavedDirHasSlash());
		return intent;
	}

	/** 选择用户（发名片）的界面：usedFor为聊天类型，id为当前聊天对象的uid或群id；结果为"selected_user" */
	public static Intent createUserChooseActivityIntent(Context context, int chooseType, String usedFor, String id)
	{
		// chooseType is stored as an int and usedFor as a String, unlike the int usedFor of the
		// group member screen.
		Intent intent = new Intent(context, UserChooseActivity.class);
		intent.putExtra("__chooseType__", chooseType);
		intent.putExtra("__usedFor__", usedFor);
		intent.putExtra("__id__", id);
		return intent;
	}

	/** 选择位置（发位置）的界面：结果为"selected_location" */
	public static Intent createGetLocationActivityIntent(Context context)
	{
		return intentFor(context, "chat_root.sendlocation.GetLocationActivity");
	}

	/** 查看位置的界面 */
	public static Intent createViewLocationActivityIntent(Context context, com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta lm)
	{
		Intent intent = intentFor(context, "chat_root.sendlocation.ViewLocationActivity");
		intent.putExtra("__location__", lm);
		return intent;
	}

	/** 解析查看位置界面的Intent：[0] LocationMeta */
	public static ArrayList<Object> parseViewLocationActivityIntent(Intent intent)
	{
		ArrayList<Object> datas = new ArrayList<Object>();
		// Returns a one-element list holding the raw Serializable, or null when the extra is
		// missing.
		datas.add(intent.getSerializableExtra("__location__"));
		return datas;
	}

	/** 大文件查看（及下载）界面 */
	public static Intent createBigFileViewerIntent(Context context, String fileName, String fileDir, String fileMd5, long fileLength, boolean canDownload)
	{
		Intent intent = intentFor(context, "chat_root.sendfile.BigFileViewerActivity");
		intent.putExtra("__fileName__", fileName);
		intent.putExtra("__fileDir__", fileDir);
		intent.putExtra("__fileMd5__", fileMd5);
		intent.putExtra("__fileLength__", fileLength);
		intent.putExtra("__canDownload__", canDownload);
		return intent;
	}

	/** 解析大文件查看界面的Intent：[0] 文件名，[1] 目录，[2] md5，[3] 长度（Long），[4] 可否下载（Boolean） */
	public static ArrayList<Object> parseBigFileViewerIntent(Intent intent)
	{
		ArrayList<Object> datas = new ArrayList<Object>();
		datas.add(intent.getStringExtra("__fileName__"));
		datas.add(intent.getStringExtra("__fileDir__"));
		datas.add(intent.getStringExtra("__fileMd5__"));
		// fileLength is read with default 0 and boxed as Long, and canDownload is boxed as Boolean
		// with default false. For example, a create call with length 2048 and true yields [name,
		// dir, md5, 2048L, true].
		datas.add(intent.getLongExtra("__fileLength__", 0));
		datas.add(intent.getBooleanExtra("__canDownload__", false));
		return datas;
	}
}
