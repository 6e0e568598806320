/*
 * Posts system notifications for chat messages, friend requests and call requests, all through
 * show. show makes sure the channel exists, builds a tap intent that relaunches the app and posts
 * under a caller-chosen id. Message ids add a 0–999 remainder of the uid or group id hash to a
 * fixed base, so each conversation keeps its own slot. Friend-request and call notifications reuse
 * one id per kind and so replace one another.
 */
package com.renvovan.rainbowchat.logic.chat_root.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;

/**
 * 系统通知栏提示：新消息、加好友请求及结果、音视频请求等。
 */
public class NotificationPromptHelper
{
	/**
	 * Single channel for every notification here. On API 26 and later a notification posted to an
	 * unregistered channel is not shown, which is why nm registers it first.
	 */
	private static final String CHANNEL_ID = "rainbowchat_messages";

	/** 通知id：好友聊天消息（加上好友uid的hash以区分不同好友） */
	public static final int NOTIFICATION_ID_CHAT_MSG = 1000;
	public static final int NOTIFICATION_ID_TEMP_CHAT_MSG = 2000;
	public static final int NOTIFICATION_ID_GROUP_CHAT_MSG = 3000;
	public static final int NOTIFICATION_ID_ADD_FRIEND = 4000;
	public static final int NOTIFICATION_ID_VV = 5000;

	/**
	 * Registers the channel only when it isn't there yet; below API 26 channels don't exist and
	 * the step is skipped.
	 */
	private static NotificationManager nm(Context context)
	{
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if(nm != null && Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL_ID) == null)
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID
					, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
		return nm;
	}

	private static void show(Context context, int id, String title, String text)
	{
		NotificationManager nm = nm(context);
		if(nm == null)
			return;
		// Tapping opens the app's launcher activity; if the package has none, an empty intent is
		// used so the code never passes null on.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if(launch == null)
			launch = new Intent();
		// The notification id doubles as the request code, so each id gets its own PendingIntent
		// instead of all sharing one. Android 12 and later require the mutability to be stated,
		// which FLAG_IMMUTABLE does.
		PendingIntent pi = PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.rainbowchat_notification_icon)
				.setContentTitle(title)
				.setContentText(text)
				.setTicker(text)
				.setAutoCancel(true)
				.setContentIntent(pi);
		nm.notify(id, b.build());
	}

	/** 消息内容的简要文字（非文本消息显示其类型） */
	private static String messageSummary(Context context, int msgType, String msg)
	{
		// Gift sent and gift received share one label; text and any unlisted type pass msg through
		// unchanged.
		switch (msgType)
		{
			case MsgBodyRoot.TYPE_IMAGE: return context.getString(R.string.notification_msg_image);
			case MsgBodyRoot.TYPE_VOICE: return context.getString(R.string.notification_msg_voice);
			case MsgBodyRoot.TYPE_GIFT$SEND:
			case MsgBodyRoot.TYPE_GIFT$GET: return context.getString(R.string.notification_msg_gift);
			case MsgBodyRoot.TYPE_FILE: return context.getString(R.string.notification_msg_file);
			case MsgBodyRoot.TYPE_SHORTVIDEO: return context.getString(R.string.notification_msg_shortvideo);
			case MsgBodyRoot.TYPE_CONTACT: return context.getString(R.string.notification_msg_contact);
			case MsgBodyRoot.TYPE_LOCATION: return context.getString(R.string.notification_msg_location);
			default: return msg;
		}
	}

	/** 好友聊天消息 */
	public static void showAChatMsgNotivication(Context context, int msgType, String msg, String friendUid, String friendNickName)
	{
		// Example: a hash of -1234567 gives -1234567 % 1000 = -567, abs 567, id 1567. Taking the
		// remainder before abs keeps ids within 1000–1999 even for negative hashes, and a null uid
		// maps to 1000.
		show(context, NOTIFICATION_ID_CHAT_MSG + (friendUid == null ? 0 : Math.abs(friendUid.hashCode() % 1000)), friendNickName, messageSummary(context, msgType, msg));
	}

	/** 临时聊天消息 */
	public static void showATempChatMsgNotivication(Context context, int msgType, String msg, String fromUid, String fromNickName)
	{
		show(context, NOTIFICATION_ID_TEMP_CHAT_MSG + (fromUid == null ? 0 : Math.abs(fromUid.hashCode() % 1000)), fromNickName, messageSummary(context, msgType, msg));
	}

	/** 群聊消息 */
	public static void showAGroupChatMsgNotivication(Context context, boolean isWorldChat, int msgType, String msg
			, String senderNickName, String gid, String gname)
	{
		// The world chat gets a fixed title instead of the group name, and the text is prefixed
		// with the sender's nickname.
		show(context, NOTIFICATION_ID_GROUP_CHAT_MSG + (gid == null ? 0 : Math.abs(gid.hashCode() % 1000))
				, isWorldChat ? context.getString(R.string.notification_world_chat) : gname
				, senderNickName + ": " + messageSummary(context, msgType, msg));
	}

	/** 收到加好友请求 */
	public static void showAddFriendRequestNotivication(Context context, RosterElementEntity srcUserInfo)
	{
		// All four friend-request notifications post under NOTIFICATION_ID_ADD_FRIEND, so only the
		// latest of them stays visible.
		show(context, NOTIFICATION_ID_ADD_FRIEND, context.getString(R.string.notification_add_friend_request_title)
				, srcUserInfo.getNickname() + "(" + srcUserInfo.getUser_uid() + ")");
	}

	/** 加好友请求出错（服务端返回的错误信息） */
	public static void showAddFriendRequest_RESPONSE$FOR$ERROR_SERVER$TO$ANotivication(Context context, String errorInfo)
	{
		show(context, NOTIFICATION_ID_ADD_FRIEND, context.getString(R.string.notification_add_friend_error_title), errorInfo);
	}

	/** 新好友添加成功 */
	public static void showNewFriendAddSucessNotivication(Context context, String nickName, String uid)
	{
		show(context, NOTIFICATION_ID_ADD_FRIEND, context.getString(R.string.notification_new_friend_title), nickName + "(" + uid + ")");
	}

	/** 加好友请求被拒绝 */
	public static void showAddFriendBeRejectNotivication(Context context, RosterElementEntity userInfo)
	{
		show(context, NOTIFICATION_ID_ADD_FRIEND, context.getString(R.string.notification_add_friend_reject_title)
				, userInfo.getNickname() + "(" + userInfo.getUser_uid() + ")");
	}

	/** 收到视频聊天请求 */
	public static void showVoiceAndVideoRequestNotivication(Context context, String fromUid, String nickName)
	{
		// Video and voice call requests share NOTIFICATION_ID_VV, so a new request replaces the
		// previous one.
		show(context, NOTIFICATION_ID_VV, context.getString(R.string.notification_video_request_title), nickName);
	}

	/** 收到实时语音聊天请求 */
	public static void showRealTimeVoiceRequestNotivication(Context context, String fromUid, String nickName)
	{
		show(context, NOTIFICATION_ID_VV, context.getString(R.string.notification_voice_request_title), nickName);
	}

	/** 清除本程序的所有通知 */
	public static void cancalAllNotification(Context context)
	{
		// cancelAll removes every notification of this app whatever its id; it goes straight to
		// the service, so no channel is created here.
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if(nm != null)
			nm.cancelAll();
	}
}
