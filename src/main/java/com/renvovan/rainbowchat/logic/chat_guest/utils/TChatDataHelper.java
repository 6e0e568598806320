package com.renvovan.rainbowchat.logic.chat_guest.utils;

import android.content.Context;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.utils.NotificationPromptHelper;
import com.renvovan.rainbowchat.logic.chat_root.utils.PromtHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

/**
 * 临时聊天消息数据处理/准备工具类。
 * <p>
 * 此工具类中方法的主要作用，是用于聊天记录数据构造（在构造出对象时，同时对其赋值），并将其放入消息数据缓存中。
 */
public class TChatDataHelper
{
	/**
	 * 用户日志输出的TAG.
	 */
	private static final String TAG = TChatDataHelper.class.getSimpleName();

	/**
	 * 服务端转发过来的临时聊天信息包装后放入本地消息缓存数据供聊天界面呈现。
	 * 
	 * @param context 上下文对象，在Activity中直接传入本Activity即可
	 * @param tcmd 服务端转发过来的临时聊天消息DTO对象
	 * @param timeStamp 消息生成时的时间戳，小于等于0时以当前时间为准
	 * @param showNotification 是否需要显示通知标题栏通知
	 * @param playPromtAudio 是否需要播放收到消息的提示音
	 */
	public static void addChatMessageData(Context context, MsgBody4Guest tcmd, long timeStamp, boolean showNotification
			, boolean playPromtAudio)
	{
		// A timeStamp of 0 or below is replaced by the current time for the displayed message, but
		// the unchanged value is still passed to the alarm below.
		ChatMsgEntity cme = ChatDataHelper.prepareRecievedMessage(tcmd.getM(), tcmd.getNickName(), context, timeStamp <= 0 ? ToolKits.getTimeStamp():timeStamp, tcmd.getTy());
		// 消息要入库并能即时显示
		if(cme != null)
			// 将收到的消息加入缓冲队列等待显示在聊天界面
			MyApplication.getInstance2().getIMClientManager().getMessagesProvider().putMessage(context, tcmd.getF(), cme);
		
		if(playPromtAudio)
			// 播放消息提示音
			PromtHelper.messagePromt(context);
		
		// 需要累加到提醒中的未读消息条数
		int cacheMessageCountForShowNotification = 0;
		// 说明：判断消息是否在聊天中时，只判断业务意图上的状态（即不依赖于如Activity.isForeground()等托管状态判断）
		if (MyApplication.getInstance2().getIMClientManager().getCurrentFrontTempChattingUserUID() == null 
				|| !MyApplication.getInstance2().getIMClientManager().getCurrentFrontTempChattingUserUID().equals(tcmd.getF()))
		{
			// At most 1 per call, so each received message adds one unread item to the alarm.
			cacheMessageCountForShowNotification ++;
			
			// showNotification only gates the status bar notice; the unread count is added
			// regardless.
			if(showNotification)
			{
				// 显示状态栏通知
				NotificationPromptHelper.showATempChatMsgNotivication(context, tcmd.getTy(), tcmd.getM(), tcmd.getF(), tcmd.getNickName());
			}
		}
		
		// The alarm is always updated, with a count of 0 when the sender's chat is already open.
		MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().addATempChatMsgAlarm(context, tcmd, timeStamp, cacheMessageCountForShowNotification);
	}
	
	/**
	 * 将一条文本消息加入到聊天数据队列中（用于显示在聊天界面）.
	 * 
	 * @param context 上下文对象，一般在Activity中直接传入this即可
	 * @param friend_uid 消息的发送给谁或来自谁，这里即是谁
	 * @param chatMessage 要加入的消息内容
	 * @param fp 消息指纹
	 */
	public static void addMsgItemToChat_TO_TEXT(Context context, String friend_uid, String chatMessage, String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_TEXT(chatMessage, fp));
	}
	
	/**
	 * 将一条图片消息加入到聊天数据队列中（用于显示在聊天界面）.
	 * 
	 * @param context 上下文对象，一般在Activity中直接传入this即可
	 * @param friend_uid 消息的发送给谁或来自谁，这里即是谁
	 * @param imageFileName 要加入的图片消息内容，实为图片文件名
	 * @param fp 消息指纹
	 */
	public static void addMsgItemToChat_TO_IMAGE(Context context, String friend_uid, String imageFileName,  String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_IMAGE(imageFileName, fp));
	}
	
	/**
	 * 将一条语音消息加入到聊天数据队列中（用于显示在聊天界面）.
	 * 
	 * @param context 上下文对象，一般在Activity中直接传入this即可
	 * @param friend_uid 消息的发送给谁或来自谁，这里即是谁
	 * @param voiceFileName 要加入的语音消息内容，实为语音文件名
	 * @param fp 消息指纹
	 */
	public static void addMsgItemToChat_TO_VOICE(Context context, String friend_uid, String voiceFileName, String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_VOICE(voiceFileName, fp));
	}
	
	/**
	 * 将一条文件消息加入到聊天数据队列中（用于显示在聊天界面）.
	 * 
	 * @param context 上下文对象，一般在Activity中直接传入this即可
	 * @param friend_uid 消息的发送给谁或来自谁，这里即是谁
	 * @param fileName 要加入的文件消息名称
	 * @param fileMd5 文件的MD5串
	 * @param fileLength 文件的实际大小（单位：字节）
	 * @param filePath 文件路径
	 * @param fp 消息指纹
	 * @return 返回新增的 {@link ChatMsgEntity} 对象
	 */
	public static ChatMsgEntity addMsgItemToChat_TO_FILE(Context context, String friend_uid, String fileName
			, String fileMd5, long fileLength, String filePath, String fp)
	{
		return addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_FILE(fileName, fileMd5, fileLength, filePath, fp));
	}
	
	/**
	 * 将一条短视频消息加入到聊天数据队列中（用于显示在聊天界面）.
	 * 
	 * @param context 上下文对象，一般在Activity中直接传入this即可
	 * @param friend_uid 消息的发送给谁或来自谁，这里即是谁
	 * @param fileName 要加入的文件消息名称
	 * @param fileMd5 短视频文件的MD5串
	 * @param fileLength 短视频文件的实际大小（单位：字节）
	 * @param filePath 文件路径
	 * @param fp 消息指纹
	 * @return 返回新增的 {@link ChatMsgEntity} 对象
	 */
	public static ChatMsgEntity addMsgItemToChat_TO_SHORTVIDEO(Context context, String friend_uid, String fileName
			, String fileMd5, long fileLength, String filePath, String fp)
	{
		return addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_SHORTVIDEO(fileName, fileMd5, fileLength, filePath, fp));
	}
	
	/**
	 * 将一条联系人（名片）消息加入到聊天数据队列中（用于显示在聊天界面）.
	 * 
	 * @param context 上下文对象，一般在Activity中直接传入this即可
	 * @param friend_uid 消息的发送给谁或来自谁，这里即是谁
	 * @param contactMetaJson 名片meta信息对象的JSON字符串
	 * @param fp 消息指纹
	 * @return 返回新增的 {@link ChatMsgEntity} 对象
	 */
	public static ChatMsgEntity addMsgItemToChat_TO_CONTACT(Context context, String friend_uid, String contactMetaJson, String fp)
	{
		return addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_CONTACT(contactMetaJson, fp));
	}
	
	/**
	 * 将一条地理位置消息加入到聊天数据队列中（用于显示在聊天界面）.
	 * 
	 * @param context 上下文对象，一般在Activity中直接传入this即可
	 * @param friend_uid 消息的发送给谁或来自谁，这里即是谁
	 * @param locationMetaJson 地理位置meta信息对象的JSON字符串
	 * @param fp 消息指纹
	 * @return 返回新增的 {@link ChatMsgEntity} 对象
	 */
	public static ChatMsgEntity addMsgItemToChat_TO_LOCATION(Context context, String friend_uid, String locationMetaJson, String fp)
	{
		return addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_LOCATION(locationMetaJson, fp));
	}
	
	/**
	 * 将一条聊天消息加入到聊天数据队列中（并且这条消息应当是能显示在聊天界面里的）.
	 * 
	 * @param context 上下文对象，一般在Activity中直接传入this即可
	 * @param friend_uid 消息的发送给谁或来自谁，这里即是谁
	 * @param chatMessage 要加入的消息对象，该对象被加入数据缓存队列的同时也会被作为返回值返回
	 * @return 返回新增的 {@link ChatMsgEntity} 对象
	 */
	public static ChatMsgEntity addMsgItemToChat(Context context, String friend_uid, ChatMsgEntity chatMessage)
	{
		// Puts the entity into the message cache under friend_uid and returns the same object, so
		// callers can keep updating it after display.
		MyApplication.getInstance2().getIMClientManager().getMessagesProvider().putMessage(context, friend_uid, chatMessage);
		
		return chatMessage;
	}
}
