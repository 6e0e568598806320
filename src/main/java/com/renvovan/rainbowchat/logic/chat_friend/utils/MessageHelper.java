package com.renvovan.rainbowchat.logic.chat_friend.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4AddFriendRequest;
import com.renvovan.rainbowchat.im.dto.CMDBody4ProcessFriendRequest;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.logic.alarm.AlarmsProvider;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.network.im.SendDataHelper;

import java.util.Observer;

/**
 * 聊天消息发送相关的辅助类。
 * 
 * @see SendDataHelper
 *
 */
public class MessageHelper
{
	/**
	 * Tag for the failure log in sendMessageAsync.
	 */
	private static final String TAG = MessageHelper.class.getSimpleName();
	 

	/**
	 * 解析服务器返回的“您的好友加好友被拒”信息。
	 * 
	 * @param jsonObj "您的好友加好友被拒"协议的完整的JOSN对象
	 * @return 被拒的好友的信息
	 */
	public static RosterElementEntity parseProcessAdd$Friend$Req_SERVER$TO$A_REJECT_RESULTMessage(String jsonObj)
	{
		System.out.println("!!!!!!收到服务端发过来的好加友被拒信息："+jsonObj);
		
		// Gson returns null for a null or empty string and throws JsonSyntaxException on malformed
		// JSON, so callers must handle both outcomes.
		return new Gson().fromJson(jsonObj, RosterElementEntity.class);
	}
	/**
	 * 解析服务器返回的“您被另一个用户同意好加友”信息（以下也简称为“新好友信息”）。
	 * 
	 * @param jsonObj “新好友信息”协议的完整的JOSN对象
	 * @return 新好友的信息
	 */
	public static RosterElementEntity parseProcessAdd$Friend$Req_friend$Info$Server$To$ClientMessage(String jsonObj)
	{
		System.out.println("!!!!!!收到服务端发过来的新好友信息："+jsonObj);
		
		// Same parsing rules as the rejection message above: null or empty input gives null.
		return new Gson().fromJson(jsonObj, RosterElementEntity.class);
	}
	/**
	 * 解析服务器返回的“某个用户请加你为好友”的通知。
	 * 
	 * @param jsonObj “某个用户请加你为好友”协议的完整的JOSN对象
	 * @return 请求加好友的用户的信息
	 */
	public static RosterElementEntity parseAddFriendRequestInfo_server$to$b(String jsonObj)
	{
		System.out.println("!!!!!!收到服务端转发的加好友请求："+jsonObj);
		
		// Same parsing rules as above: null or empty input gives null, and malformed JSON throws.
		return new Gson().fromJson(jsonObj, RosterElementEntity.class);
	}
	/**
	 * 解析服务器返回的“加好友请求结果”的通知。
	 * 
	 * @param jsonObj “加好友请求结果”协议的完整的JOSN对象
	 * @return 加好友请到操作结果
	 */
	public static String parseAddFriendRequestResponse_for$error_server$to$a(String jsonObj) {
		// The payload is handed back unchanged and is neither parsed nor validated.
		return jsonObj;
	}
	
	

	/**
	 * 解析服务器返回的“某个用户上线”的通知.
	 * 
	 * @param jsonObj “某个用户上线”协议的完整的JOSN对象
	 */
	public static String pareseRecieveOnlineNotivication(String jsonObj) 
	{
		System.out.println("!!!!!!!!!!!!》》收到用户"+jsonObj+"的上线通知！");
		
		// 此json对象实际就是用户uid
		return jsonObj;
	}
	/**
	 * 解析服务器返回的“某个用户下线”的通知.
	 * 
	 * @param jsonObj “某个用户下线”协议的完整的JOSN对象
	 */
	public static String pareseRecieveOfflineNotivication(String jsonObj) 
	{
		System.out.println("!!!!!!!!!!!!《《收到用户"+jsonObj+"的下线通知！");
		
		// 此json对象实际就是用户uid
		return jsonObj;
	}
	
	
	
	
	
	
	//------------------------------------------------------------------------- 其它通用方法
	/**
	 * 将指定的普通文字内容异步发送给指定的好友id。
	 * 
	 * 本方法将异步执行，因此无需手动再使用异步线程。
	 * 
	 * <br>
	 * 上层调用前，建议调用者保证参数friendUID要有效哦。本函数内也会校验有效性就是了。
	 * 
	 * @param activity 	上下文对象。本方法将在此Activity里执行异步任务
	 * @param friendUID 要发送的好友现有UID
	 * @param message	发送文字内容
	 * @param sucessObs 	消息成功发出后要执行的回调观察者
	 * @see ChatDataHelper
	 * @see #sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	public static void sendPlainTextMessageAsync(Activity activity, String friendUID, String message, Observer sucessObs)
	{
		// A fresh fingerprint is made on every call, so a resend through ReSendHelper becomes a
		// new message. The same value is later given to the chat list item, which ties the item to
		// this send.
		String fingerPring = net.openmob.mobileimsdk.server.protocal.Protocal.genFingerPrint();

		// Type 0 has no case of its own in onPostExecute, so it falls to the default branch and is
		// added to the list as a text item.
		sendMessageAsync(activity, MsgBodyRoot.TYPE_TEXT, friendUID, message, fingerPring, sucessObs);
	}

	/**
	 * 将指定的图片内容异步发送给指定的好友id。
	 * 
	 * 本方法将异步执行，因此无需手动再使用异步线程。
	 * 
	 * <br>
	 * 上层调用前，建议调用者保证参数friendUID要有效哦。本函数内也会校验有效性就是了。
	 * 
	 * @param activity 	上下文对象。本方法将在此Activity里执行异步任务
	 * @param friendUID 要发送的好友现有UID
	 * @param imageFileName	要发送的图片文件名
	 * @param fingerPring 	此消息的指纹
	 * @param sucessObs 	消息成功发出后要执行的回调观察者
	 * @see ChatDataHelper
	 * @see #sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	public static void sendImageMessageAsync(Activity activity, String friendUID, String imageFileName, String fingerPring, Observer sucessObs) {
		// On success, sendMessageAsync does not add type 1 to the chat list. Only the callback and
		// the alert run, using the fingerprint the caller supplied.
		sendMessageAsync(activity, MsgBodyRoot.TYPE_IMAGE, friendUID, imageFileName, fingerPring, sucessObs);
	}

	/**
	 * 将指定的语音内容异步发送给指定的好友id。
	 * 
	 * 本方法将异步执行，因此无需手动再使用异步线程。
	 * 
	 * <br>
	 * 上层调用前，建议调用者保证参数friendUID要有效哦。本函数内也会校验有效性就是了。
	 * 
	 * @param activity 	上下文对象。本方法将在此Activity里执行异步任务
	 * @param friendUID 要发送的好友现有UID
	 * @param voiceFileName	要发送的语音文件名
	 * @param fingerPring 	此消息的指纹
	 * @param sucessObs 	消息成功发出后要执行的回调观察者
	 * @see ChatDataHelper
	 * @see #sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	public static void sendVoiceMessageAsync(Activity activity, String friendUID, String voiceFileName, String fingerPring, Observer sucessObs) {
		// Type 2 is also skipped in the chat list step after sending.
		sendMessageAsync(activity, MsgBodyRoot.TYPE_VOICE, friendUID, voiceFileName, fingerPring, sucessObs);
	}
	
	/**
	 * 将指定的礼品消息(自己刚发出礼品时的消息)内容异步发送给指定的好友id。
	 * 
	 * 本方法将异步执行，因此无需手动再使用异步线程。
	 * 
	 * <br>
	 * 上层调用前，建议调用者保证参数friendUID要有效哦。本函数内也会校验有效性就是了。
	 * 
	 * @param activity 	上下文对象。本方法将在此Activity里执行异步任务
	 * @param friendUID 要发送的好友现有UID
	 * @param giftIdent	礼品在消息中的描述内容
	 * @param sucessObs 消息成功发出后要执行的回调观察者
	 * @see ChatDataHelper
	 * @see #sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	public static void sendGift$For$SendMessageAsync(Activity activity, String friendUID, String giftIdent, Observer sucessObs) {
		// The fingerprint is generated here, so resending the same gift gives it a new one.
		String fingerPring = net.openmob.mobileimsdk.server.protocal.Protocal.genFingerPrint();
		// On success, type 3 is added as a "gift sent" item.
		sendMessageAsync(activity, MsgBodyRoot.TYPE_GIFT$SEND, friendUID, giftIdent, fingerPring, sucessObs);
	}

	/**
	 * 将指定的礼品消息(自己收到礼品时的消息)内容异步发送给指定的好友id。
	 * 
	 * 本方法将异步执行，因此无需手动再使用异步线程。
	 * 
	 * <br>
	 * 上层调用前，建议调用者保证参数friendUID要有效哦。本函数内也会校验有效性就是了。
	 * 
	 * @param activity 	上下文对象。本方法将在此Activity里执行异步任务
	 * @param friendUID 要发送的好友现有UID
	 * @param giftIdent	礼品在消息中的描述内容
	 * @param sucessObs 消息成功发出后要执行的回调观察者
	 * @see ChatDataHelper
	 * @see #sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	public static void sendGift$For$GetMessageAsync(Activity activity, String friendUID, String giftIdent, Observer sucessObs) {
		String fingerPring = net.openmob.mobileimsdk.server.protocal.Protocal.genFingerPrint();
		// On success, type 4 is added as a "gift received" item.
		sendMessageAsync(activity, MsgBodyRoot.TYPE_GIFT$GET, friendUID, giftIdent, fingerPring, sucessObs);
	}

	/**
	 * 将指定的文件消息内容异步发送给指定的好友id。
	 * 
	 * 本方法将异步执行，因此无需手动再使用异步线程。
	 * 
	 * <br>
	 * 上层调用前，建议调用者保证参数friendUID要有效哦。本函数内也会校验有效性就是了。
	 * 
	 * @param activity 	上下文对象。本方法将在此Activity里执行异步任务
	 * @param friendUID 要发送的好友现有UID
	 * @param fileMeta	要发送的文件元数据
	 * @param fingerPring 	此消息的指纹
	 * @param sucessObs 	消息成功发出后要执行的回调观察者
	 * @see ChatDataHelper
	 * @see #sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	public static void sendFileMessageAsync(Activity activity, String friendUID,
			FileMeta fileMeta, String fingerPring
			, Observer sucessObs) {

		// FileMeta is sent as its JSON text. A null fileMeta becomes the string "null", which
		// still passes the non-empty check in sendMessageAsync.
		sendMessageAsync(activity, MsgBodyRoot.TYPE_FILE, friendUID, new Gson().toJson(fileMeta), fingerPring, sucessObs);
	}

	/**
	 * 将指定的短视频消息内容异步发送给指定的好友id。
	 * 
	 * 本方法将异步执行，因此无需手动再使用异步线程。
	 * 
	 * <br>
	 * 上层调用前，建议调用者保证参数friendUID要有效哦。本函数内也会校验有效性就是了。
	 * 
	 * @param activity 	上下文对象。本方法将在此Activity里执行异步任务
	 * @param friendUID 要发送的好友现有UID
	 * @param fileMeta	要发送的短视频元数据
	 * @param fingerPring 	此消息的指纹
	 * @param sucessObs 	消息成功发出后要执行的回调观察者
	 * @see ChatDataHelper
	 * @see #sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	public static void sendShortVideoMessageAsync(Activity activity, String friendUID,
			FileMeta fileMeta, String fingerPring
			, Observer sucessObs) {

		// Type 6 is sent as JSON like a file, and it is also left out of the chat list step.
		sendMessageAsync(activity, MsgBodyRoot.TYPE_SHORTVIDEO, friendUID, new Gson().toJson(fileMeta), fingerPring, sucessObs);
	}

	/**
	 * 将指定的名片消息内容异步发送给指定的好友id。
	 * 
	 * 本方法将异步执行，因此无需手动再使用异步线程。
	 * 
	 * <br>
	 * 上层调用前，建议调用者保证参数friendUID要有效哦。本函数内也会校验有效性就是了。
	 * 
	 * @param activity 	上下文对象。本方法将在此Activity里执行异步任务
	 * @param friendUID 要发送的好友现有UID
	 * @param contentMeta	要发送的名片消息
	 * @param sucessObs 	消息成功发出后要执行的回调观察者
	 * @see ChatDataHelper
	 * @see #sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	public static void sendContactMessageAsync(Activity activity, String friendUID, 
			ContactMeta contentMeta, Observer sucessObs) {

		String fingerPring = net.openmob.mobileimsdk.server.protocal.Protocal.genFingerPrint();
		// On success, type 7 is added as a contact item whose content is this JSON.
		sendMessageAsync(activity, MsgBodyRoot.TYPE_CONTACT, friendUID, new Gson().toJson(contentMeta), fingerPring, sucessObs);
	}
	/**
	 * 将指定的位置消息内容异步发送给指定的好友id。
	 * 
	 * 本方法将异步执行，因此无需手动再使用异步线程。
	 * 
	 * <br>
	 * 上层调用前，建议调用者保证参数friendUID要有效哦。本函数内也会校验有效性就是了。
	 * 
	 * @param activity 	上下文对象。本方法将在此Activity里执行异步任务
	 * @param friendUID 要发送的好友现有UID
	 * @param contentMeta	要发送的位置消息
	 * @param sucessObs 	消息成功发出后要执行的回调观察者
	 * @see ChatDataHelper
	 * @see #sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	public static void sendLocationMessageAsync(Activity activity, String friendUID, 
			LocationMeta contentMeta, Observer sucessObs) {

		String fingerPring = net.openmob.mobileimsdk.server.protocal.Protocal.genFingerPrint();
		// On success, type 8 is added as a location item whose content is this JSON.
		sendMessageAsync(activity, MsgBodyRoot.TYPE_LOCATION, friendUID
				, new Gson().toJson(contentMeta), fingerPring, sucessObs);
	}
	
	/**
	 * 将指定的消息内容异步发送给指定的好友id。
	 * 
	 * 本方法将异步执行，因此无需手动再使用异步线程。
	 * 
	 * <br>
	 * 上层调用前，建议调用者保证参数friendUID要有效哦。本函数内也会校验有效性就是了。
	 * 
	 * @param activity 	上下文对象。本方法将在此Activity里执行异步任务
	 * @param type		发送什么类型的数据（文本、图片、语音等）
	 * @param friendUID 要发送的好友现有UID
	 * @param message	要发送的消息内容
	 * @param fingerPring 	此消息的指纹
	 * @param sucessObs 	消息成功发出后要执行的回调观察者
	 * @see ChatDataHelper
	 * @see #sendChatMessage(Context, String, MsgBody4Friend, String)
	 */
	private static void sendMessageAsync(final Activity activity, final int type, String friendUID
			, final String message, String fingerPring, Observer sucessObs) {

		// A null or empty message does nothing at all. No toast is shown, no task starts and the
		// observer is never called.
		if (message != null && message.length() > 0) {
			// 取当前正在聊天的好友身份信息
			final RosterElementEntity currentChattingUser = MyApplication.getInstance2().getIMClientManager()
				.getFriendsListProvider().getFriendInfoByUid(friendUID);

			// The friend lookup runs on the calling thread before any task starts. A uid that is
			// not in the friend list stops here with a toast, and nothing is sent.
			if (currentChattingUser == null) {
				WidgetUtils.showToastLong(activity
						, "ID:"+friendUID+" is not your lover, please check it!"
						, WidgetUtils.ToastType.WARN);
				return;
			}

			// doInBackground runs off the UI thread and onPostExecute runs on it, so the list,
			// toast and alarm updates happen on the UI thread. An AsyncTask can execute only once,
			// so a new one is built for each call.
			new AsyncTask<Object, Integer, Integer>() {
				private Observer sucessObs = null;
				@Override
				protected Integer doInBackground(Object... params) {
					// The observer arrives through execute(sucessObs) as params[0]. It may be
					// null, since resends pass null, so it is checked again before use.
					if(params != null)
						this.sucessObs = (Observer)params[0];

					// 本地用户信息
					String from_user_id = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid();
					// 消息体，目前将之直接转换为JSON即可
					MsgBody4Friend mb4f = MsgBody4Friend.constructFriendChatMsgBody(from_user_id, friendUID, message, type);
					// 发送（同步方式）
					return sendChatMessage(activity, currentChattingUser.getUser_uid(), mb4f, fingerPring);
				}

				@Override
				protected void onPostExecute(Integer code) {
					// Only 0 counts as success; any other code takes the failure branch.
					if (code == 0) {
						switch (type) {
							// 图片、语音、文件、短视频消息不在此处填充到聊天列表
							case MsgBodyRoot.TYPE_IMAGE:
							case MsgBodyRoot.TYPE_VOICE:
							case MsgBodyRoot.TYPE_FILE:
							case MsgBodyRoot.TYPE_SHORTVIDEO:{
								break;
							}
							case MsgBodyRoot.TYPE_GIFT$SEND:{
								// 将发送出去的消息以聊天的UI格式填充到聊天消息列表中(礼品聊天消息，送出的礼品)
								ChatDataHelper.addMsgItemToChat_TO_GIFT$FOR$SEND(activity, friendUID, message, fingerPring);
								break;
							}
							case MsgBodyRoot.TYPE_GIFT$GET:{
								// 将发送出去的消息以聊天的UI格式填充到聊天消息列表中(礼品聊天消息，收到的礼品)
								ChatDataHelper.addMsgItemToChat_TO_GIFT$FOR$GET(activity, friendUID, message, fingerPring);
								break;
							}
							case MsgBodyRoot.TYPE_CONTACT:{
								// 将发送出去的消息以聊天的UI格式填充到聊天消息列表中(名片聊天消息)
								ChatDataHelper.addMsgItemToChat_TO_CONTACT(activity, friendUID, message, fingerPring);
								break;
							}
							case MsgBodyRoot.TYPE_LOCATION:{
								// 将发送出去的消息以聊天的UI格式填充到聊天消息列表中(位置聊天消息)
								ChatDataHelper.addMsgItemToChat_TO_LOCATION(activity, friendUID, message, fingerPring);
								break;
							}
							// This branch catches type 0 and any type not listed above, adding
							// them as text.
							default:{
								// 将发送出去的消息以聊天的UI格式填充到聊天消息列表中(文本聊天消息，默认消息格式场景)
								ChatDataHelper.addMsgItemToChat_TO_TEXT(activity, friendUID, message, fingerPring);
								break;
							}
						}

						// The callback runs only on success, after the list item is added and
						// before the alert. Both of its arguments are null.
						if(this.sucessObs != null)
						{
							this.sucessObs.update(null, null);// 调用者的成功回调
						}

						// 聊天消息成功发出后的声音提醒
						AlarmsProvider.addChatMsgAlarmForLocal(activity, currentChattingUser, message, type);
					} else {
						// 发送失败：记录日志并提示用户
						Log.e(TAG, "网络发送数据失败，错误码：code=" + code);

						// On failure, only a generic toast is shown. Nothing is retried, nothing
						// is added to the list and the observer is not called.
						WidgetUtils.showToast(
								activity
								, activity.getString(R.string.chat_message_send_error)
								, WidgetUtils.ToastType.ERROR);
					}
				}
			}.execute(sucessObs);
		}
	}

	/**
	 * 将聊天内容发送给指定的好友uid。
	 *
	 * <br>
	 * @param context 上下文对象
	 * @param user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param message 待发送的消息内容json对象
	 * @param fingerPrint 此消息的指纹
	 * @see MsgBody4Friend
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, String, int)
	 * @return 本次消息发送的结果，成功还是失败？
	 */
	public static int sendChatMessage(Context context, String user_id, MsgBody4Friend message, String fingerPrint) {
		// This is the only sender here that passes the fingerprint, using the six-argument
		// overload. It runs synchronously, which is why sendMessageAsync calls it from
		// doInBackground.
		return SendDataHelper.sendMessageImpl(context, user_id,
				new Gson().toJson(message), true, fingerPrint, 3);
	}

	/**
	 * 聊天界面中，本地用户发出“发出加好友请求”数据包给服务端的网络实现
	 *
	 * <br>
	 * @param context Aty上下文
	 * @param arm 请求内容实体
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 * @see #sendAddFriendRequestToServerMessage(Context, String, String)
	 * @see CMDBody4AddFriendRequest
	 */
	public static int sendAddFriendRequestToServerMessage(Context context, CMDBody4AddFriendRequest arm) {
		// The add, agree and reject friend-request commands all use "0" as the recipient and pass
		// no fingerprint.
		return SendDataHelper.sendMessageImpl(context, "0",
				new Gson().toJson(arm), true, 5);
	}

	/**
	 * 聊天界面中，本地用户发出“发出加好友请求”数据包给服务端的网络实现
	 *
	 * <br>
	 * @param context Aty上下文
	 * @param friendUid 要添加为好友的好友的uid
	 * @param saySomethingToHim 解释一点啥呢？
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see #sendAddFriendRequestToServerMessage(Context, CMDBody4AddFriendRequest)
	 * @see CMDBody4AddFriendRequest
	 */
	public static int sendAddFriendRequestToServerMessage(Context context, String friendUid, String saySomethingToHim) {
		CMDBody4AddFriendRequest arm = new CMDBody4AddFriendRequest();
		// Needs the logged-in user's info. The sender uid is always taken from there, not from the
		// caller.
		arm.setLocalUserUid(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
		arm.setFriendUserUid(friendUid);
		arm.setDesc(saySomethingToHim);

		return sendAddFriendRequestToServerMessage(context, arm);
	}

	/**
	 * 同意/接受其它人的入加好友请求后，客户端向服务端发起的同意请求
	 * 
	 * @param context Aty上下文
	 * @param pfrm 同意的加好友协议请求内容
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see CMDBody4ProcessFriendRequest
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 */
	public static int sendProcessAdd$Friend$Req_B$To$Server_AGREEMessage(Context context, CMDBody4ProcessFriendRequest pfrm) {
		// Agree and reject send the same body type and differ only in the final code: 8 here, 9
		// for reject.
		return SendDataHelper.sendMessageImpl(context, "0",
				new Gson().toJson(pfrm), true, 8);
	}

	/**
	 * 拒绝别人的加好友请求后，客户端向服务端发起的拒绝请求
	 *
	 * @param context Aty上下文
	 * @param pfrm 拒绝的加好友协议请求内容
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see CMDBody4ProcessFriendRequest
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 */
	public static int sendProcessAdd$Friend$Req_B$To$Server_REJECTMessage(Context context, CMDBody4ProcessFriendRequest pfrm) {
		// The only difference from the agree message is the final code, 9.
		return SendDataHelper.sendMessageImpl(context, "0",
				new Gson().toJson(pfrm), true, 9);
	}

	/**
	 * 结束当前正在进行的实时音/视频聊天请求。
	 *
	 * @param context 上下文对象
	 * @param to_user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param localUserUid 本地用户uid（当用于多用户登陆时，此uid用于识别是哪个uid发出的指令）
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 * @see #pareseVideoAndVoice$EndChatting_from$a(String)
	 */
	public static int sendVideoAndVoice$EndChatting_from$a(Context context, String to_user_id, String localUserUid) {
		// The body is the bare local uid, not JSON, which is why the matching parse methods return
		// their input unchanged. The audio/video commands here share that body, so only the final
		// code (14 to 20) tells them apart.
		return SendDataHelper.sendMessageImpl(context, to_user_id,
				localUserUid, true, 14);
	}

	/**
	 * 解析服务器返回的“好友结束当前正在进行的音/视频聊天”指令.

	 * @param jsonObj “好友结束当前正在进行的音/视频聊天”协议的完整的JOSN对象
	 * @return 返回音/视频聊天消息中的对方uid信息
	 * @see #sendVideoAndVoice$EndChatting_from$a(Context, String, String)
	 */
	public static String pareseVideoAndVoice$EndChatting_from$a(String jsonObj) {
		// Returned as is; the payload is the other party's uid.
		return jsonObj;
	}


	/**
	 * 将当前的与好友的“音/视频聊天切换到仅音频”模式时发送的切换指令消息。
	 *
	 * @param context 上下文对象
	 * @param to_user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param localUserUid 本地用户uid（当用于多用户登陆时，此uid用于识别是哪个uid发出的指令）
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 * @see #pareseVideoAndVoice$SwitchToVoiceOnly_from$a(String)
	 */
	public static int sendVideoAndVoice$SwitchToVoiceOnly_from$a(Context context, String to_user_id, String localUserUid) {
		return SendDataHelper.sendMessageImpl(context, to_user_id,
				localUserUid, true, 15);
	}

	/**
	 * 解析服务器返回的“当前的与好友的“音/视频聊天切换到仅音频”模式时发送的切换指令消息.

	 * @param jsonObj “好友将当前的与好友的“音/视频聊天切换到仅音频”模式指令”协议的完整的JOSN对象
	 * @return 返回音/视频聊天消息中的对方uid信息
	 * @see #sendVideoAndVoice$SwitchToVoiceOnly_from$a(Context, String, String)
	 */
	public static String pareseVideoAndVoice$SwitchToVoiceOnly_from$a(String jsonObj) {
		return jsonObj;
	}


	/**
	 * 将当前的与好友的“音/视频聊天切换到音视频”模式时发送的切换指令消息。
	 *
	 * @param context 上下文对象
	 * @param to_user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param localUserUid 本地用户uid（当用于多用户登陆时，此uid用于识别是哪个uid发出的指令）
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 * @see #pareseVideoAndVoice$SwitchToVoiceAndVideo_from$a(String)
	 */
	public static int sendVideoAndVoice$SwitchToVoiceAndVideo_from$a(Context context, String to_user_id, String localUserUid) {
		return SendDataHelper.sendMessageImpl(context, to_user_id,
				localUserUid, true, 16);
	}

	/**
	 * 解析服务器返回的“当前的与好友的“音/视频聊天切换到音视频”模式时发送的切换指令消息.

	 * @param jsonObj “好友将当前的与好友的“音/视频聊天切换到音视频”模式指令”协议的完整的JOSN对象
	 * @return 返回音/视频聊天消息中的对方uid信息
	 * @see #sendVideoAndVoice$SwitchToVoiceAndVideo_from$a(Context, String, String)
	 */
	public static String pareseVideoAndVoice$SwitchToVoiceAndVideo_from$a(String jsonObj) {
		return jsonObj;
	}

	/**
	 * 将发起音/视频聊天时的“请求指令”消息。
	 *
	 * <br>
	 * 本方法由主叫方发起。
	 *
	 * @param context 上下文对象
	 * @param to_user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param localUserUid 本地用户uid（当用于多用户登陆时，此uid用于识别是哪个uid发出的指令）
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 * @see #pareseVideoAndVoiceRequest$Requestting_from$a(String)
	 */
	public static int sendVideoAndVoiceRequest$Requestting_from$a(Context context, String to_user_id, String localUserUid) {
		// This is the caller's opening command; abort (18), accept (19) and reject (20) follow it.
		return SendDataHelper.sendMessageImpl(context, to_user_id,
				localUserUid, true, 17);
	}

	/**
	 * 解析服务器返回的“好友发来的与你进行正在呼音/视频电话”的通知.

	 * @param jsonObj “好友发来的与你进行正在呼音/视频电话”协议的完整的JOSN对象
	 * @return 返回音/视频聊天消息中的对方uid信息
	 * @see #sendVideoAndVoiceRequest$Requestting_from$a(Context, String, String)
	 */
	public static String pareseVideoAndVoiceRequest$Requestting_from$a(String jsonObj) {
		return jsonObj;
	}

	/**
	 * 将用于主叫方放弃音/视频聊天时的“放弃指令”消息。
	 *
	 * @param context 上下文对象
	 * @param to_user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param localUserUid 本地用户uid（当用于多用户登陆时，此uid用于识别是哪个uid发出的指令）
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 * @see #pareseVideoAndVoiceRequest$Abort_from$a(String)
	 */
	public static int sendVideoAndVoiceRequest$Abort_from$a(Context context, String to_user_id, String localUserUid) {
		return SendDataHelper.sendMessageImpl(context, to_user_id,
				localUserUid, true, 18);
	}

	/**
	 * 解析服务器返回的“主叫方主动放弃音/视频聊天”的通知.

	 * @param jsonObj “主叫方主动放弃音/视频聊天”协议的完整的JOSN对象
	 * @return 返回音/视频聊天消息中的对方uid信息
	 * @see #sendVideoAndVoiceRequest$Abort_from$a(Context, String, String)
	 */
	public static String pareseVideoAndVoiceRequest$Abort_from$a(String jsonObj) {
		return jsonObj;
	}

	/**
	 * 被叫方在接收到主叫方发起音/视频聊天请求后，可以选择接听，则发送此“接听指令”。
	 *
	 * @param context 上下文对象
	 * @param to_user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param localUserUid 本地用户uid（当用于多用户登陆时，此uid用于识别是哪个uid发出的指令）
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 * @see #pareseVideoAndVoiceRequest$Accept_to$a(String)
	 */
	public static int sendVideoAndVoiceRequest$Accept_to$a(Context context, String to_user_id, String localUserUid) {
		return SendDataHelper.sendMessageImpl(context, to_user_id,
				localUserUid, true, 19);
	}

	/**
	 * 解析服务器返回的“好友接受了你的音/视频聊天”的通知.

	 * @param jsonObj “好友接受了你的音/视频聊天”协议的完整的JOSN对象
	 * @return 返回音/视频聊天消息中的对方uid信息
	 * @see #sendVideoAndVoiceRequest$Accept_to$a(Context, String, String)
	 */
	public static String pareseVideoAndVoiceRequest$Accept_to$a(String jsonObj) {
		return jsonObj;
	}

	/**
	 * 被叫方在接收到主叫方发起音/视频聊天请求后，可以选择“拒绝”，则发送此“拒绝指令”。
	 *
	 * @param context 上下文对象
	 * @param to_user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param localUserUid 本地用户uid（当用于多用户登陆时，此uid用于识别是哪个uid发出的“拒绝”指令）
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 * @see #pareseVideoAndVoiceRequest$Reject_to$a(String)
	 */
	public static int sendVideoAndVoiceRequest$Reject_to$a(Context context, String to_user_id, String localUserUid) {
		return SendDataHelper.sendMessageImpl(context, to_user_id,
				localUserUid, true, 20);
	}

	/**
	 * 解析服务器返回的“通用拒绝应答包”的通知.

	 * @param jsonObj “通用拒绝应答包”协议的完整的JOSN对象
	 * @return 返回音/视频聊天消息中的对方uid信息
	 * @see #sendVideoAndVoiceRequest$Reject_to$a(Context, String, String)
	 */
	public static String pareseVideoAndVoiceRequest$Reject_to$a(String jsonObj) {
		return jsonObj;
	}
}
