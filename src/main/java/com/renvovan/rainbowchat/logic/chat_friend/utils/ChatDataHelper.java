package com.renvovan.rainbowchat.logic.chat_friend.utils;

import android.content.Context;
import android.util.Log;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.utils.NotificationPromptHelper;
import com.renvovan.rainbowchat.logic.chat_root.utils.PromtHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.Observer;

/**
 * 好友聊天的数据处理：把收到的或本地发出的消息加入消息列表（并存入聊天记录表），
 * 给出声音及通知栏提示，更新“消息”列表。
 */
public class ChatDataHelper
{
	private static final String TAG = ChatDataHelper.class.getSimpleName();

	/**
	 * 收到好友的一条消息（dataContent为发送方发来的原始消息体JSON，见{@link MsgBodyRoot}）。
	 */
	public static void addChatMessageData(Context context, RosterElementEntity ree, String dataContent, long time
			, boolean playPromtAudio, boolean showNotification, Observer addMessagesObserver)
	{
		MsgBodyRoot body = MsgBodyRoot.parseFromSender(dataContent);
		if(body == null)
		{
			Log.w(TAG, "无法解析的聊天消息：" + dataContent);
			return;
		}
		addChatMessageData(context, ree, body.getM(), time, playPromtAudio, showNotification, body.getTy(), addMessagesObserver);
	}

	/**
	 * 收到好友的一条消息（已解析出的消息内容及其类型）。
	 */
	public static void addChatMessageData(Context context, RosterElementEntity ree, String messageContent, long time
			, boolean playPromtAudio, boolean showNotification, int msgType, Observer addMessagesObserver)
	{
		long timestamp = time <= 0 ? ToolKits.getTimeStamp() : time;
		ChatMsgEntity cme = prepareRecievedMessage(messageContent, ree.getNickname(), context, timestamp, msgType);
		if(cme != null)
		{
			MyApplication.getInstance2().getIMClientManager().getMessagesProvider().putMessage(context, ree.getUser_uid(), cme);
			if(addMessagesObserver != null)
				addMessagesObserver.update(null, cme);
		}

		if(playPromtAudio)
			PromtHelper.messagePromt(context);

		// 当前不在与此好友的聊天界面中时：通知栏提示并累加未读数
		int flagNumToAdd = 0;
		String front = MyApplication.getInstance2().getIMClientManager().getCurrentFrontChattingUserUID();
		if(front == null || !front.equals(ree.getUser_uid()))
		{
			flagNumToAdd = 1;
			if(showNotification)
				NotificationPromptHelper.showAChatMsgNotivication(context, msgType, messageContent, ree.getUser_uid(), ree.getNickname());
		}

		MyApplication.getInstance2().getIMClientManager().getAlarmsProvider()
			.addChatMsgAlarm(context, ree, msgType, messageContent, timestamp, flagNumToAdd);
	}

	/**
	 * 把收到的消息（消息体类型见{@link MsgBodyRoot}的TYPE_*）转为聊天界面中的一条消息。
	 */
	public static ChatMsgEntity prepareRecievedMessage(String message, String nickName, Context context, long timestamp, int msgType)
	{
		int type;
		switch (msgType)
		{
			case MsgBodyRoot.TYPE_TEXT: type = ChatMsgEntity.TYPE_COME_TEXT; break;
			case MsgBodyRoot.TYPE_IMAGE: type = ChatMsgEntity.TYPE_COME_IMAGE; break;
			case MsgBodyRoot.TYPE_VOICE: type = ChatMsgEntity.TYPE_COME_VOICE; break;
			case MsgBodyRoot.TYPE_GIFT$SEND: type = ChatMsgEntity.TYPE_COME_GIFT$SEND; break;
			case MsgBodyRoot.TYPE_GIFT$GET: type = ChatMsgEntity.TYPE_COME_GIFT$GET; break;
			case MsgBodyRoot.TYPE_FILE: type = ChatMsgEntity.TYPE_COME_FILE; break;
			case MsgBodyRoot.TYPE_SHORTVIDEO: type = ChatMsgEntity.TYPE_COME_SHORTVIDEO; break;
			case MsgBodyRoot.TYPE_CONTACT: type = ChatMsgEntity.TYPE_COME_CONTACT; break;
			case MsgBodyRoot.TYPE_LOCATION: type = ChatMsgEntity.TYPE_COME_LOCATION; break;
			case MsgBodyRoot.TYPE_SYSTEAM$INFO: type = ChatMsgEntity.TYPE_SYSTEAM$INFO; break;
			default:
				Log.w(TAG, "未知的消息类型：" + msgType);
				return null;
		}
		ChatMsgEntity cme = new ChatMsgEntity(nickName, timestamp, null, type);
		cme.setText(message);
		return cme;
	}

	public static void addMsgItemToChat_TO_TEXT(Context context, String friend_uid, String chatMessage, String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_TEXT(chatMessage, fp));
	}

	public static void addMsgItemToChat_TO_IMAGE(Context context, String friend_uid, String imageFileName, String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_IMAGE(imageFileName, fp));
	}

	public static void addMsgItemToChat_TO_VOICE(Context context, String friend_uid, String voiceFileName, String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_VOICE(voiceFileName, fp));
	}

	public static void addMsgItemToChat_TO_GIFT$FOR$SEND(Context context, String friend_uid, String giftIdent, String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_GIFT$FOR$SEND(giftIdent, fp));
	}

	public static void addMsgItemToChat_TO_GIFT$FOR$GET(Context context, String friend_uid, String giftIdent, String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_GIFT$FOR$GET(giftIdent, fp));
	}

	public static ChatMsgEntity addMsgItemToChat_TO_FILE(Context context, String friend_uid, String fileName
			, String fileMd5, long fileLength, String filePath, String fp)
	{
		return addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_FILE(fileName, fileMd5, fileLength, filePath, fp));
	}

	public static ChatMsgEntity addMsgItemToChat_TO_SHORTVIDEO(Context context, String friend_uid, String fileName
			, String fileMd5, long fileLength, String filePath, String fp)
	{
		return addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_SHORTVIDEO(fileName, fileMd5, fileLength, filePath, fp));
	}

	public static ChatMsgEntity addMsgItemToChat_TO_CONTACT(Context context, String friend_uid, String contactMetaJson, String fp)
	{
		return addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_CONTACT(contactMetaJson, fp));
	}

	public static ChatMsgEntity addMsgItemToChat_TO_LOCATION(Context context, String friend_uid, String locationMetaJson, String fp)
	{
		return addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_LOCATION(locationMetaJson, fp));
	}

	public static ChatMsgEntity addMsgItemToChat(Context context, String friend_uid, ChatMsgEntity chatMessage)
	{
		MyApplication.getInstance2().getIMClientManager().getMessagesProvider().putMessage(context, friend_uid, chatMessage);
		return chatMessage;
	}
}
