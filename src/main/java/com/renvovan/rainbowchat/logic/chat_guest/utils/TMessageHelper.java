package com.renvovan.rainbowchat.logic.chat_guest.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.logic.alarm.AlarmsProvider;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.network.im.SendDataHelper;

import java.text.MessageFormat;
import java.util.Observer;

import net.openmob.mobileimsdk.server.protocal.Protocal;

/**
 * 临时聊天消息发送处理.
 * <p>
 * 本类最终将发送消息的接口统一都调用 {@link #sendTempChatMsg_A$TO$SERVER_Message(Context, int, String, String, boolean, String)}接口，
 * 以达到完全统一。
 * <p>
 * 跟普通聊天的消息发送不一样的地方在于：临时聊天时，TA还不是你好友，因此聊天消息都交由服务端转发。
 */
public class TMessageHelper
{
	/**
	 * 本类的TAG.
	 */
	private static final String TAG = TMessageHelper.class.getSimpleName();

	/**
	 * 服务器端转发过来的临时聊天信息解析.
	 * 
	 * @param msgBody 从服务端转发过来的原始消息文本内容，即原始协议层面的json字符串
	 * @return 解析出的临时聊天消息对象
	 */
	public static MsgBody4Guest parseTempChatMsg_SERVER$TO$B_Message(String msgBody)
	{
		System.out.println("!!!!!!收到服务端发过来的临时聊天信息："+msgBody);
		
		// 将json字符串转回java类型对象
		Gson gson = new Gson();
		// Gson returns null for a null or empty body and throws on malformed JSON; callers get no
		// other error signal.
		return gson.fromJson(msgBody, MsgBody4Guest.class);
	}
	
	/**
	 * 异步调用：发送文本消息给指定临时聊天用户.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param tempChatUIDForInit 要发送给谁的uid，它应当是临时聊天对方的用户uid
	 * @param tempChatFriendName 好友名称-用于好友存在时的提示内容
	 * @param chatMessage 消息发送内容，不能为null且不能为空字符串 ""
	 * @param sucessObs  消息发送成功后被通知的Observer对象
	 */
	public static void sendPlainTextMessageAsync(final Activity caller, final String tempChatUIDForInit, final String tempChatFriendName, final String chatMessage
			, final Observer sucessObs)
	{
		// 本次消息的fp
		String _fingerPring = Protocal.genFingerPrint();
		// 消息类型0：文本
		sendMessageAsync(caller, MsgBodyRoot.TYPE_TEXT, tempChatUIDForInit, tempChatFriendName, chatMessage, _fingerPring, sucessObs);
	}
	
	/**
	 * 异步调用：发送图片给指定对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param tempChatUIDForInit 要发送给谁的uid，它应当是临时聊天对方的用户uid
	 * @param tempChatFriendName 好友名称-用于好友存在时的提示内容
	 * @param imageFilePath 图片文件，不能为null且不能为空字符串 ""
	 * @param fingerPring 消息的指纹，不能为null且不能为空字符串 ""
	 * @param sucessObs  消息发送成功后被通知的Observer对象
	 */
	public static void sendImageMessageAsync(final Activity caller, final String tempChatUIDForInit, final String tempChatFriendName, final String imageFilePath
			, final String fingerPring, final Observer sucessObs)
	{
		// 消息类型1：图片
		sendMessageAsync(caller, MsgBodyRoot.TYPE_IMAGE, tempChatUIDForInit, tempChatFriendName, imageFilePath
				, fingerPring, sucessObs);
	}
	
	/**
	 * 异步调用：发送语音消息给指定对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param tempChatUIDForInit 要发送给谁的uid，它应当是临时聊天对方的用户uid
	 * @param tempChatFriendName 好友名称-用于好友存在时的提示内容
	 * @param voiceFileName 语音文件名
	 * @param fingerPring 消息的指纹，不能为null且不能为空字符串 ""
	 * @param sucessObs 消息发送成功后被通知的Observer对象
	 */
	public static void sendVoiceMessageAsync(final Activity caller, final String tempChatUIDForInit, final String tempChatFriendName, final String voiceFileName
			, final String fingerPring, final Observer sucessObs)
	{
		// 消息类型2：语音
		sendMessageAsync(caller, MsgBodyRoot.TYPE_VOICE, tempChatUIDForInit, tempChatFriendName, voiceFileName
				, fingerPring, sucessObs);
	}

	/**
	 * 异步调用：发送文件消息给指定对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param tempChatUIDForInit 要发送给谁的uid，它应当是临时聊天对方的用户uid
	 * @param tempChatFriendName 好友名称-用于好友存在时的提示内容
	 * @param content  要发送的文件信息内容，不能为null
	 * @param fingerPring 消息的指纹
	 * @param sucessObs 消息发送成功后被通知的Observer对象
	 */
	public static void sendFileMessageAsync(final Activity caller, final String tempChatUIDForInit, final String tempChatFriendName, final FileMeta content
			, final String fingerPring, Observer sucessObs)
	{
		// 生成一个Gson
		Gson gson = new Gson();
		// 消息类型5：文件
		sendMessageAsync(caller, MsgBodyRoot.TYPE_FILE
				, tempChatUIDForInit, tempChatFriendName, gson.toJson(content), fingerPring, sucessObs);
	}
	
	/**
	 * 异步调用：发送短视频消息给指定对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param tempChatUIDForInit 要发送给谁的uid，它应当是临时聊天对方的用户uid
	 * @param tempChatFriendName  好友名称-用于好友存在时的提示内容
	 * @param content  要发送的短视频文件信息内容，不能为null
	 * @param fingerPring 消息的指纹
	 * @param sucessObs 消息发送成功后被通知的Observer对象
	 */
	public static void sendShortVideoMessageAsync(final Activity caller, final String tempChatUIDForInit, final String tempChatFriendName, final FileMeta content
			, final String fingerPring, Observer sucessObs)
	{
		// 生成一个Gson
		Gson gson = new Gson();
		// 消息类型6：短视频
		sendMessageAsync(caller, MsgBodyRoot.TYPE_SHORTVIDEO
				, tempChatUIDForInit, tempChatFriendName, gson.toJson(content), fingerPring, sucessObs);
	}
	
	/**
	 * 异步调用：发送名片给指定对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param tempChatUIDForInit 要发送给谁的uid，此值不能为null且不能为空字符串 ""
	 * @param tempChatFriendName 好友名称-用于好友存在时的提示内容
	 * @param content  要发送的名片数据对象
	 * @param sucessObs 消息发送成功后被通知的Observer对象
	 */
	public static void sendContactMessageAsync(final Activity caller, final String tempChatUIDForInit, final String tempChatFriendName
			, ContactMeta content, final Observer sucessObs)
	{
		// 本次消息的fp
		String _fingerPring = Protocal.genFingerPrint();
		// 生成一个Gson
		Gson gson = new Gson();
		// 消息类型7：名片
		sendMessageAsync(caller, MsgBodyRoot.TYPE_CONTACT
				, tempChatUIDForInit, tempChatFriendName, gson.toJson(content), _fingerPring, sucessObs);
	}

	/**
	 * 异步调用：发送位置信息给指定对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param tempChatUIDForInit 要发送给谁的uid，此值不能为null且不能为空字符串 ""
	 * @param tempChatFriendName  好友名称-用于好友存在时的提示内容
	 * @param content  要发送的位置数据对象
	 * @param sucessObs 消息发送成功后被通知的Observer对象
	 */
	public static void sendLocationMessageAsync(final Activity caller, final String tempChatUIDForInit, final String tempChatFriendName
			, LocationMeta content, final Observer sucessObs)
	{
		// 本次消息的fp
		String _fingerPring = Protocal.genFingerPrint();
		// 生成一个Gson
		Gson gson = new Gson();
		// 消息类型8：位置
		sendMessageAsync(caller, MsgBodyRoot.TYPE_LOCATION
				, tempChatUIDForInit, tempChatFriendName, gson.toJson(content), _fingerPring, sucessObs);
	}
	
	/**
	 * 异步调用：包装发送消息动作.
	 * <p>
	 * 若对方已是好友则给出提示并不再发送。
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param messageType 消息类型
	 * @param tempChatFriendUID 要发送给谁的uid，它应当是临时聊天对方的用户uid，此值不能为null且不能为空字符串 ""
	 * @param tempChatFriendName 好友名称-用于好友存在时的提示内容
	 * @param message 消息文本内容，为null或空字符串时不发送
	 * @param fingerPring 消息的指纹，不能为null且不能为空字符串 ""
	 * @param sucessObs 消息发送成功后被通知的Observer对象
	 */
	private static void sendMessageAsync(final Activity caller, final int messageType, final String tempChatFriendUID, final String tempChatFriendName, final String message, final String fingerPring
			, final Observer sucessObs)
	{
		// Null or empty message is silently dropped: no toast, no send, and the observer is never
		// notified.
		if(message != null && message.length() > 0)
		{
			// 先检查对方是否已是好友
			if(MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster(tempChatFriendUID))
			{
				// The string resource is a MessageFormat pattern with one argument; a null name is
				// shown as "He/She".
				WidgetUtils.showToastLong(caller, MessageFormat.format(caller.getString(R.string.temp_chat_has_already_be_friend)
					, (tempChatFriendName==null?"He/She":tempChatFriendName)), WidgetUtils.ToastType.WARN);
				return;
			}
			
			// 直接开始发送它（异步方式）
			new AsyncTask<Object, Integer, Integer>()
			{
				// 由doInBackground()取得，发消息成功后通过此引用通知调用者
				private Observer sucessObs = null;
				
				// The observer arrives through execute(sucessObs) rather than the captured
				// variable; it may be null.
				@Override
				protected Integer doInBackground(Object... paramArrayOfParams)
				{
					// 因本方法是可变参数，这里只会有1个值哦
					if(paramArrayOfParams != null)
						sucessObs = (Observer)paramArrayOfParams[0];
					// 提交请求
					return sendChatMessage(caller, messageType, tempChatFriendUID, message, fingerPring);
				}
				
				@Override
				protected void onPostExecute(Integer code)
				{
					// Runs on the UI thread; 0 means handed to the network layer successfully, any
					// other code is a failure.
					if(code == 0)
					{
						// 图片、语音、文件、短视频
						if(messageType == MsgBodyRoot.TYPE_IMAGE 
							|| messageType == MsgBodyRoot.TYPE_VOICE 
							|| messageType == MsgBodyRoot.TYPE_FILE
							|| messageType == MsgBodyRoot.TYPE_SHORTVIDEO)
						{
							// 这几类消息不在此处加入聊天界面
						}
						// 名片消息
						else if(messageType == MsgBodyRoot.TYPE_CONTACT)
							TChatDataHelper.addMsgItemToChat_TO_CONTACT(caller, tempChatFriendUID, message, fingerPring);
						// 位置消息
						else if(messageType == MsgBodyRoot.TYPE_LOCATION)
							TChatDataHelper.addMsgItemToChat_TO_LOCATION(caller, tempChatFriendUID, message, fingerPring);
						else
							TChatDataHelper.addMsgItemToChat_TO_TEXT(caller, tempChatFriendUID, message, fingerPring);
						
						// 消息成功发送，告诉调用者：发送成功啦
						if(sucessObs != null)  sucessObs.update(null, null);
						
						// 插入界面上方的alert
						AlarmsProvider.addATempChatMsgAlarmForLocal(caller, messageType, tempChatFriendUID, tempChatFriendName, message);
					}
					else
					{
						// On failure nothing is added to the chat list and the observer is not
						// notified.
						Log.e(TAG, "网络发送数据失败，错误码：code="+code);
						
						// 给用户一个错误提示哦
						WidgetUtils.showToast(caller, caller.getString(R.string.chat_message_send_error)
								, WidgetUtils.ToastType.ERROR);
					}
				}
			}.execute(sucessObs);
		}
	}
	
	/**
	 * 以QoS模式发送临时聊天消息。
	 * 
	 * @param context 不得为null
	 * @param messageType 消息类型
	 * @param to_uid 送给谁id，不得为null
	 * @param message 消息内容，不得为null
	 * @param fingerPring 指纹，不得为null
	 * @return 0表示发送数据向底层发送成功，否则本次发送消息出错
	 * @see #sendTempChatMsg_A$TO$SERVER_Message(Context, MsgBody4Guest, boolean, String)
	 */
	public static int sendChatMessage(Context context, int messageType, String to_uid, String message, String fingerPring)
	{
		// Always sends with QoS enabled, which is why fingerprint must be non-null.
		return sendTempChatMsg_A$TO$SERVER_Message(context, messageType, to_uid, message, true, fingerPring);
	}
	
	/**
	 * 发送临时聊天消息给服务端转发，允许调用者指定是否以QoS形式发送消息。
	 * 
	 * @param context
	 * @param messageType 消息类型
	 * @param to_uid  送给谁id，不得为null
	 * @param message 消息内容，不得为null
	 * @param QoS 是否设置本条消息需要QoS支持
	 * @param fingerPring 指纹，不得为null
	 * @return 0表示发送数据向底层发送成功，否则本次发送消息出错
	 * @see #sendTempChatMsg_A$TO$SERVER_Message(Context, MsgBody4Guest, boolean, String)
	 */
	private static int sendTempChatMsg_A$TO$SERVER_Message(Context context,  int messageType
			, String to_uid , String message, boolean QoS, String fingerPring)
	{
		// Sender uid and nickname come from the logged-in local user, so this needs a logged-in
		// session.
		MsgBody4Guest tcmd = constructTempChatMsgDTOForSend(context, messageType, to_uid, message);
		return sendTempChatMsg_A$TO$SERVER_Message(context, tcmd, QoS, fingerPring);
	}
	
	/**
	 * 调用网络层API发送临时聊天消息，消息由服务端转发给对方。
	 * 
	 * @param context
	 * @param tcmd  消息体的DTO表示形态
	 * @param QoS 是否设置本条消息需要QoS支持
	 * @param fingerPring 用于QoS模式下需要
	 * @return 0表示发送数据向底层发送成功，否则本次发送消息出错
	 */
	private static int sendTempChatMsg_A$TO$SERVER_Message(Context context, MsgBody4Guest tcmd, boolean QoS, String fingerPring)
	{
		// 转为json后的消息文本
		String msgBodyJson = new Gson().toJson(tcmd);
		
		// 发往服务端（接收方"0"），协议类型42
		return SendDataHelper.sendMessageImpl(context, "0"
				, msgBodyJson, QoS, fingerPring, 42);
	}

	/** 为临时聊天创建一个待发送的DTO对象。 */
	private static MsgBody4Guest constructTempChatMsgDTOForSend(Context context, int messageType, String to_uid, String message)
	{
		// getLocalUserInfo() is dereferenced directly; it must be set before any temp chat send.
		return MsgBody4Guest.constructGuestChatMsgBody(messageType, MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
				, MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getNickname(), to_uid, message);
	}
	
	/** 为临时聊天创建一个DTO对象。 */
	public static MsgBody4Guest constructTempChatMsgDTO(int messageType, String from_user_uid, String nickname, String to_uid, String message)
	{
		// Unlike the send variant, the sender is supplied by the caller rather than read from the
		// local user.
		return MsgBody4Guest.constructGuestChatMsgBody(messageType, from_user_uid, nickname, to_uid, message);
	}
}
