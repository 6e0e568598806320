package com.renvovan.rainbowchat.logic.chat_group.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4GroupNameChangedNotification;
import com.renvovan.rainbowchat.im.dto.CMDBody4MyselfBeInvitedGroupResponse;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.logic.alarm.AlarmsProvider;
import com.renvovan.rainbowchat.logic.chat_group.impl.GroupsProvider;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.network.im.SendDataHelper;

import java.util.Observer;

import net.openmob.mobileimsdk.server.protocal.Protocal;

/**
 * 群聊消息收发辅助类，提供解析和构建{@link MsgBody4Group}（群聊）
 * 等消息内容对象的功能。
 *
 */
public class GMessageHelper
{
	/**
	 * This is the log tag for send failures.
	 */
	final private static String TAG = GMessageHelper.class.getSimpleName();
	
	/**
	 * 从一个json消息解析成 群聊消息对象。
	 * 
	 * <p>
	 * 本方法用来解析由服务端发给本客户端的群聊消息。
	 * 
	 * @param message json字符串
	 * @return 解析后的对象
	 */
	public static MsgBody4Group parseGroupChatMsg_SERVER$TO$B_Message(String message)
	{
		// The full incoming message text is printed to standard output.
		System.out.println("!!!!!!收到服务端发过来的群聊聊天信息："+ message);
		return  new Gson().fromJson(message, MsgBody4Group.class);
	}
	
	/**
	 * 从一个json消息解析成 群聊通知消息（通知指令be_invited）对象。
	 * 
	 * @param message json字符串
	 * @return 解析后的对象
	 */
	public static CMDBody4MyselfBeInvitedGroupResponse parseResponse4GroupSysCMD4MyselfBeInvited(String message)
	{
		System.out.println("!!!!!!收到服务端发过来的群聊指令be_invited："+ message);
		return new Gson().fromJson(message, CMDBody4MyselfBeInvitedGroupResponse.class);
	}
	
	/**
	 * 从一个json消息解析成 群聊通知消息（通知指令gname_changed）对象。
	 *
	 * @param message json字符串
	 * @return 解析后的对象
	 * @see CMDBody4GroupNameChangedNotification
	 */
	public static CMDBody4GroupNameChangedNotification parseResponse4GroupSysCMD4GroupNameChanged(String message)
	{
		System.out.println("!!!!!!收到服务端发过来的群聊指令gname_changed："+ message);
		return  new Gson().fromJson(message, CMDBody4GroupNameChangedNotification.class);
	}
	
	/**
	 * 发送群聊天消息(纯文字)。
	 * 
	 * @param chartActivity 调用者的activity
	 * @param to_gid 接收方群id
	 * @param message 消息文本内容
	 * @param sucessObs 消息发送成功后被调用的 {@link Observer}对象，传null表示没有此观察者
	 * @see #sendContactMessageAsync(Activity, String, ContactMeta, Observer)
	 * @see #sendLocationMessageAsync(Activity, String, LocationMeta, Observer) 
	 */
	public static void sendPlainTextMessageAsync(final Activity chartActivity, final String to_gid, final String message, Observer sucessObs)
	{
		// A new fingerprint is made for each send. Image, voice, file and short video callers pass
		// their own instead.
		final String fingerPring = Protocal.genFingerPrint();
		// 消息类型0：文本
		sendMessageAsync(chartActivity, to_gid, MsgBodyRoot.TYPE_TEXT, message, fingerPring, sucessObs);
	}
	
	/**
	 * 发送群聊天消息（图片）。
	 * 
	 * @param chartActivity 调用者的activity
	 * @param to_gid 接收方群id
	 * @param message 消息文本内容
	 * @param fingerPring 指纹码：用于消息撤回、消息回执等
	 * @param sucessObs 消息发送成功后被调用的 {@link Observer}对象，传null表示没有此观察者
	 */
	public static void sendImageMessageAsync(final Activity chartActivity, final String to_gid, final String message, final String fingerPring, Observer sucessObs)
	{
		// 消息类型1：图片
		sendMessageAsync(chartActivity, to_gid, MsgBodyRoot.TYPE_IMAGE, message, fingerPring, sucessObs);
	}
	
	/**
	 * 发送群聊天消息（语音）。
	 * 
	 * @param chartActivity 调用者的activity
	 * @param to_gid 接收方群id
	 * @param message 消息文本内容
	 * @param fingerPring 指纹码：用于消息撤回、消息回执等
	 * @param sucessObs 消息发送成功后被调用的 {@link Observer}对象，传null表示没有此观察者
	 */
	public static void sendVoiceMessageAsync(final Activity chartActivity, final String to_gid, final String message, final String fingerPring, Observer sucessObs)
	{
		// 消息类型2：语音
		sendMessageAsync(chartActivity, to_gid, MsgBodyRoot.TYPE_VOICE, message, fingerPring, sucessObs);
	}

	/**
	 * 发送群聊天消息（文件）。
	 *
	 * @param chartActivity 调用者的activity
	 * @param to_gid 接收方群id
	 * @param content 文件信息
	 * @param fingerPring 指纹码：用于消息撤回、消息回执等
	 * @param sucessObs 消息发送成功后被调用的 {@link Observer}对象，传null表示没有此观察者
	 */
	public static void sendFileMessageAsync(final Activity chartActivity, final String to_gid, final FileMeta content, final String fingerPring, Observer sucessObs)
	{
		// 消息类型5：文件
		sendMessageAsync(chartActivity, to_gid, MsgBodyRoot.TYPE_FILE, new Gson().toJson(content), fingerPring, sucessObs);
	}

	/**
	 * 发送群聊天消息（短视频）。
	 *
	 * @param chartActivity 调用者的activity
	 * @param to_gid 接收方群id
	 * @param content 短视频文件信息
	 * @param fingerPring 指纹码：用于消息撤回、消息回执等
	 * @param sucessObs 消息发送成功后被调用的 {@link Observer}对象，传null表示没有此观察者
	 */
	public static void sendShortVideoMessageAsync(final Activity chartActivity, final String to_gid, final FileMeta content, final String fingerPring, Observer sucessObs)
	{
		// 消息类型6：短视频
		sendMessageAsync(chartActivity, to_gid, MsgBodyRoot.TYPE_SHORTVIDEO, new Gson().toJson(content), fingerPring, sucessObs);
	}
	
	/**
	 * 发送群聊天消息（联系人名片）。
	 * 
	 * @param chartActivity 调用者的activity
	 * @param to_gid 接收方群id
	 * @param cm 联系人信息
	 * @param sucessObs 消息发送成功后被调用的 {@link Observer}对象，传null表示没有此观察者
	 * @see #sendLocationMessageAsync(Activity, String, LocationMeta, Observer)
	 * @see #sendPlainTextMessageAsync(Activity, String, String, Observer)
	 */
	public static void sendContactMessageAsync(final Activity chartActivity, final String to_gid, final ContactMeta cm, Observer sucessObs)
	{
		final String fingerPring = Protocal.genFingerPrint();
		// 消息类型7：联系人名片
		sendMessageAsync(chartActivity, to_gid, MsgBodyRoot.TYPE_CONTACT, new Gson().toJson(cm), fingerPring, sucessObs);
	}
	
	/**
	 * 发送群聊天消息（位置信息）。
	 * 
	 * @param chartActivity 调用者的activity
	 * @param to_gid 接收方群id
	 * @param lm 位置信息
	 * @param sucessObs 消息发送成功后被调用的 {@link Observer}对象，传null表示没有此观察者
	 * @see #sendContactMessageAsync(Activity, String, ContactMeta, Observer)
	 * @see #sendPlainTextMessageAsync(Activity, String, String, Observer) 
	 */
	public static void sendLocationMessageAsync(final Activity chartActivity, final String to_gid, final LocationMeta lm, Observer sucessObs)
	{
		final String fingerPring = Protocal.genFingerPrint();
		// 消息类型8：位置
		sendMessageAsync(chartActivity, to_gid, MsgBodyRoot.TYPE_LOCATION, new Gson().toJson(lm), fingerPring, sucessObs);
	}

	/**
	 * 发送群聊消息（异步）。
	 * 
	 * @param chartActivity 调用者的activity
	 * @param to_gid 接收方群id
	 * @param message_type 消息类型
	 * @param message 消息内容
	 * @param fp 指纹码：用于消息撤回、消息回执等
	 * @param sucessObs 消息发送成功后被调用的 {@link Observer}对象，传null表示没有此观察者
	 */
	private static void sendMessageAsync(final Activity chartActivity,
										 final String to_gid,
										 final int message_type,
			final String message, final String fp, Observer sucessObs)
	{
		// Null or empty content is dropped without any prompt, so the observer is never called.
		if(null == message || message.length() <= 0)
			return;
		
		// 从全局里获取本次所要聊天的群信息
        final GroupEntity currentChattingGe = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(to_gid);
		// 如果当前聊天群已经不存在了，则不能再发消息
        if(!GroupEntity.isWorldChat(to_gid) && currentChattingGe == null)
		{
			// This check applies only to real groups. The world channel has no local group entry,
			// so it skips the check.
			WidgetUtils.showToastLong(chartActivity, "您已不在该群组中，无法发送消息哦！", WidgetUtils.ToastType.WARN);
			return;
		}
        
		// The network send runs off the UI thread. onPostExecute runs back on the UI thread, where
		// the toast and list updates happen.
		new AsyncTask<Object, Integer, Integer>(){

			private Observer sucessObs = null;
			
			@Override
			protected Integer doInBackground(Object... paramArrayOfParams)
			{
				if(paramArrayOfParams != null)
				{
					// The observer arrives through execute() and is read from index 0. It can
					// still be null, which means there is no observer.
					sucessObs = (Observer)paramArrayOfParams[0];
				}
				return sendChatMessage(chartActivity, message_type, to_gid, message, fp);
			}

			@Override
			protected void onPostExecute(Integer code)
			{
				// 0 means the send reached the server. Only then is the item added to the local
				// chat list, so a failed send never shows as sent.
				if(code == 0)
				{
					// 已成功发送到服务器，立即显示到聊天界面上
					switch (message_type)
					{
						// 图片、语音、文件、短视频消息不在这里加入聊天界面
						case MsgBodyRoot.TYPE_IMAGE:
						// Types 1, 2, 5 and 6 are added to the list by their own send flows, which
						// is why these cases are skipped here.
						case MsgBodyRoot.TYPE_VOICE:
						case MsgBodyRoot.TYPE_FILE:
						case MsgBodyRoot.TYPE_SHORTVIDEO:
							break;
						
						case MsgBodyRoot.TYPE_CONTACT:
						{
							GChatDataHelper.addMsgItemToChat_TO_CONTACT(chartActivity
									, to_gid, message, fp);
						}
						break;
						
						case MsgBodyRoot.TYPE_LOCATION:
						{
							GChatDataHelper.addMsgItemToChat_TO_LOCATION(chartActivity
									, to_gid, message, fp);
						}
						break;
						
						// Any type other than 1, 2, 5, 6, 7 and 8 is shown as text, including type
						// 0.
						default:
						{
							GChatDataHelper.addMsgItemToChat_TO_TEXT(chartActivity
									, to_gid, message, fp);
						}
						break;
					}

					// The observer is called only on success, after the item has been added.
					if(this.sucessObs != null)
						this.sucessObs.update(null, null);
					
					/** 本地：添加一条最新聊天消息到消息通知列表（UI界面上的）**/
					if(!GroupEntity.isWorldChat(to_gid))
						AlarmsProvider.addAGroupChatMsgAlarmForLocal(chartActivity
								, message_type
								, to_gid
								, currentChattingGe.getG_name()
								, message);
				}
				else
				{
					Log.e(TAG, "网络发送数据失败，错误码：code="+code);
					WidgetUtils.showToast(chartActivity, chartActivity.getString(R.string.chat_message_send_error)
							, WidgetUtils.ToastType.ERROR);
				}
			}
			
		}.execute(sucessObs);
	}
	
	private static int sendChatMessage(Context context, int msgType, String toGid, String msg, String fingerPrint)
	{
		// QoS is always true for group chat sends.
		return sendBBSChatMsg_A$TO$SERVER_Message(context, msgType, toGid, msg, true, fingerPrint);
	}

	/**
	 * 由本客户端发送群聊消息给服务器。
	 * 
	 * @param fingerPrint 指纹码(可用于消息撤回、消息回执等)
	 * @return 0表示成功发出，否则为失败
	 */
	private static int sendBBSChatMsg_A$TO$SERVER_Message(Context context, int msgTYPE, String toGid, String msg, boolean QoS, String fingerPrint)
	{
		return sendBBSChatMsg_A$TO$SERVER_Message(context
				, constructGroupChatMsgBodyForSend(context, msgTYPE, toGid, msg)
				, QoS
				, fingerPrint);
	}
	
	/**
	 * The message body is turned into JSON, then sent with protocol type 44, which marks a group
	 * chat message.
	 */
	private static int sendBBSChatMsg_A$TO$SERVER_Message(Context context, MsgBody4Group tcmd, boolean QoS, String fingerPrint)
	{
		// 44：群聊消息的协议类型
		return sendMessage(context, new Gson().toJson(tcmd)
				, QoS
				, fingerPrint, 44);
	}

	/**
	 * 发送消息。
	 *
	 * @param message 要发送的消息内容（一般指文本字符串）
	 * @param QoS 是否需要应答支持
	 * @param fingerPrint 指纹码(可用于消息撤回、消息回执等)
	 * @param typeu 消息的类型
	 * @see Protocal
	 * @return 0表示成功发出，否则为失败
	 */
	private static int sendMessage(Context context, String message, boolean QoS, String fingerPrint, int typeu)
    {
		// The receiver "0" is passed with every group message, and the target group travels inside
		// the message body instead.
		return SendDataHelper.sendMessageImpl(context, "0", message, QoS, fingerPrint, typeu);
    }

	/**
	 * 构造用于发送的群聊消息内容对象。
	 */
	private static MsgBody4Group constructGroupChatMsgBodyForSend(Context context, int msgType, String toGid, String msg)
	{
		// The sender uid and the user's nickname in this group are read at send time, so a
		// nickname changed before sending is used.
		return MsgBody4Group.constructGroupChatMsgBody(msgType
				, MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
				, GroupsProvider.getMyNickNameInGroupEx(context, toGid)
				, toGid, msg);
	}
}
