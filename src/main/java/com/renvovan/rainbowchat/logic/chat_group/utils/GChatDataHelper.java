package com.renvovan.rainbowchat.logic.chat_group.utils;

import android.content.Context;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.utils.NotificationPromptHelper;
import com.renvovan.rainbowchat.logic.chat_root.utils.PromtHelper;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.ArrayList;

/**
 * 群聊消息处理助手类。提供通用的群聊消息数据组装，以及将消息数据保存在
 * 消息队列等处理逻辑。
 *
 */
public class GChatDataHelper
{
	/**
	 * 将群转让成功的系统消息加入群聊消息列表。
	 *
	 * @param context 当前根环境的上下文
	 * @param nickName 下任群主的名字
	 * @param groupID 群的id
	 * @param groupName 群的名字
	 */
	public static void addSystenInfo_transferSucessForLocalUser(Context context, String nickName, String groupID, String groupName)
	{
		// A null name adds no tip at all, so no message reads with the word null in place of the
		// new owner.
		if(nickName != null)
		{
			String localTip = "你已将群主权限转让给\""+ nickName +"\"";
			// A zero timestamp means the current device time is used. Both false flags mean no
			// notification or sound for the user's own action, but the unread count can still rise
			// when this group's chat screen is not in front.
			addSystemInfoData(context, groupID, groupName, localTip, 0, false, false);
		}
	}
	
	/**
	 * 将群成员被移出群成功的系统消息加入群聊消息列表。
	 *
	 * @param context 当前根环境的上下文
	 * @param beRemovedMembers 本次被移出群的成员名单
	 * @param groupID 群的id
	 * @param groupName 群的名字
	 */
	public static void addSystenInfo_removeMembersSucessForLocalUser(Context context, ArrayList<GroupMemberEntity> beRemovedMembers, String groupID, String groupName)
	{
		// Null and empty lists both give size 0 and add nothing. A list of 3 reads as the first
		// nickname plus 等, then 3人, so only the first name is shown.
		int size = beRemovedMembers == null ? 0 : beRemovedMembers.size();
		if(beRemovedMembers != null && size > 0)
		{
			String nickNames;
			// Exactly one member gets just the quoted nickname, with no count.
			if(size > 1)
				nickNames = "\""+ beRemovedMembers.get(0).getNickname()+" 等\" "+ size +"人";
			else
				nickNames = "\""+ beRemovedMembers.get(0).getNickname() +"\"";
			
			String localTip = "你将"+ nickNames +"移出了本群";
			addSystemInfoData(context, groupID, groupName, localTip, 0, false, false);
		}
	}
	
	/**
	 * 将群邀请成功的系统消息加入群聊消息列表。
	 *
	 * @param context 当前根环境的上下文
	 * @param beInvitedMembers 本次被邀请进群的成员名单
	 * @param groupID 群的id
	 * @param groupName 群的名字
	 */
	public static void addSystenInfo_inviteMembersSucessForLocalUser(Context context, ArrayList<GroupMemberEntity> beInvitedMembers, String groupID, String groupName)
	{
		// This follows the same rule as the removal tip: a null or empty list adds nothing, and a
		// list of 2 or more shows the first nickname, 等 and the count.
		int size = beInvitedMembers == null ? 0 : beInvitedMembers.size();
		if(beInvitedMembers != null && size > 0)
		{
			String nickNames;
			if(size > 1)
				nickNames = "\""+ beInvitedMembers.get(0).getNickname()+" 等\" "+ size +"人";
			else
				nickNames = "\""+ beInvitedMembers.get(0).getNickname() +"\"";
			
			String localTip = "你邀请"+ nickNames +"加入了群聊";
			addSystemInfoData(context, groupID, groupName, localTip, 0, false, false);
		}
	}
	
	/**
	 * 将群名被修改的系统消息加入群聊消息列表。
	 *
	 * @param context 当前根环境的上下文
	 * @param groupID 群的id
	 * @param newGroupname 新的群名
	 */
	public static void addSystemInfo_groupNameChangedForLocalUser(Context context, String groupID, String newGroupname)
	{
		// The new name is passed on as the group name too, so the message list and alarm entry
		// show the name after the change.
		String localTip = "你已将群名修改为\""+ newGroupname +"\"";
		addSystemInfoData(context, groupID, newGroupname, localTip, 0, false, false);
	}
	
	/**
	 * 将一条系统提示消息加入群聊消息列表。
	 *
	 * @param context 当前根环境的上下文
	 * @param gid 消息归属的目标群id
	 * @param gname 消息归属的目标群名称
	 * @param systemInfo 系统提示内容
	 * @param timestamp 消息产生的时间戳，为0时表示用设备的当前时间
	 * @param increaseNotificationForGroup 是否需要显示通知栏
	 * @param increaseAlarmForGroup 是否增加声音提醒
	 */
	public static void addSystemInfoData(Context context, String gid, String gname, String systemInfo, long timestamp, boolean increaseNotificationForGroup, boolean increaseAlarmForGroup)
	{
		// 生成系统提示用的消息对象
		MsgBody4Group msgBody = MsgBody4Group.constructGroupSystenMsgBody(gid, systemInfo);
		// 将消息加入消息列表
		addChatMessageData(context, gid, gname, msgBody, timestamp, increaseNotificationForGroup, increaseAlarmForGroup);
	}

	/**
	 * 将收到的群聊消息加入群聊消息列表，并按需进行声音、通知栏和消息提醒处理。
	 *
	 * @param context 当前根环境的上下文
	 * @param gid 消息归属的目标群id
	 * @param gname 消息归属的目标群名称
	 * @param msgBody 群聊消息对象
	 * @param timestamp 消息产生的时间戳，为0时表示用设备的当前时间
	 * @param increaseNotificationForLocal 是否需要显示通知栏
	 * @param increaseAlarmForLocal 是否增加声音提醒
	 */
	public static void addChatMessageData(Context context, String gid, String gname, MsgBody4Group msgBody, long timestamp, boolean increaseNotificationForLocal, boolean increaseAlarmForLocal)
	{
		/* -- 将聊天内容加入消息列表 -- */
		ChatMsgEntity cme = ChatDataHelper.prepareRecievedMessage(msgBody.getM()
				, msgBody.getNickName()
				, context
				, timestamp <= 0 ? ToolKits.getTimeStamp() : timestamp
				, msgBody.getTy());
		// When no entity is built, the message is not stored. Sound, notification and alarm
		// handling still run below.
		if(cme != null)
		{
			// The sender uid is set before the entity is stored, so the stored copy carries it.
			cme.setUidForBBSCome(msgBody.getF());// 设置消息发送者的user_uid
			MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider()
				.putMessage(context, gid, cme);
		}
		
		/* -- 声音提示 -- */
		if(increaseAlarmForLocal && PreferencesToolkits.isAPPMsgToneOpen(context)
				&& PreferencesToolkits.isGroupMsgToneOpen(context, gid))// 设置中有打开声音提示
			PromtHelper.messagePromt(context);
		
		/* -- 通知栏和消息计数加1处理-- */
		int flagNumToAdd = 0; // 0表示不需要，1表示需要+1
		// Unread counting depends only on which group is in front, not on the notification flag. A
		// null front group counts as "not in this group".
		if(MyApplication.getInstance2().getIMClientManager().getCurrentFrontGroupChattingGroupID() == null 
				|| !MyApplication.getInstance2().getIMClientManager().getCurrentFrontGroupChattingGroupID().equals(gid))
		{
			// 当前不在该群的聊天界面，消息数需要加1
			flagNumToAdd = 1;
			
			// The notification also depends on the sound settings, so muting a group's tone hides
			// its notifications as well.
			if(increaseNotificationForLocal && PreferencesToolkits.isAPPMsgToneOpen(context)
					&& PreferencesToolkits.isGroupMsgToneOpen(context, gid))// 设置中有打开声音提示
			{
				// 显示系统通知（通知消息） 
				NotificationPromptHelper.showAGroupChatMsgNotivication(context,
						GroupEntity.isWorldChat(gid),
						msgBody.getTy(),
						msgBody.getM(),
						msgBody.getNickName(),
						gid,
						gname);
			}	
		}
		
		/* 将消息增加到通用消息中心*/
		if(GroupEntity.isWorldChat(gid))// 如果是世界频道
		{
			// 设置世界频道的全局未读信息
			MyApplication.getInstance2().getIMClientManager().getAlarmsProvider()
				.setBBSMsgAlarm(msgBody, flagNumToAdd);
		}
		else
		{
			// 叠加群聊消息数，并更新为最新的一条消息内容
			MyApplication.getInstance2().getIMClientManager().getAlarmsProvider()
				.addAGroupChatMsgAlarm(
						msgBody.getTy(),
						gid,
						gname,
						msgBody.getNickName(),
						msgBody.getM(),
						timestamp,
						flagNumToAdd);
		}
	}
	
	/**
	 * 将一条普通文本消息加入到聊天消息列表中，以显示到聊天界面上。
	 * 
	 * @param context 调用者的上下文
	 * @param gid 群id
	 * @param text 文本内容
	 * @param fp 指纹，用于消息回执，消息撤回等
	 */
	public static void addMsgItemToChat_TO_TEXT(Context context, String gid, String text, String fp)
	{
		// Locally sent items go straight into the group message store with no sound, notification
		// or unread count.
		addMsgItemToChat(context, gid, ChatMsgEntity.createChatMsgEntity_TO_TEXT(text, fp));
	}
	
	/**
	 * 将一条图片消息加入到聊天消息列表中，以显示到聊天界面上。
	 * 
	 * @param context 调用者的上下文
	 * @param gid 群id
	 * @param text 图片的文件名
	 * @param fp 指纹，用于消息回执，消息撤回等
	 */
	public static void addMsgItemToChat_TO_IMAGE(Context context, String gid, String text, String fp)
	{
		addMsgItemToChat(context, gid, ChatMsgEntity.createChatMsgEntity_TO_IMAGE(text, fp));
	}
	
	/**
	 * 将一条语音消息加入到聊天消息列表中，以显示到聊天界面上。
	 * 
	 * @param context 调用者的上下文
	 * @param gid 群id
	 * @param text 语音消息内容
	 * @param fp 指纹，用于消息回执，消息撤回等
	 */
	public static void addMsgItemToChat_TO_VOICE(Context context, String gid, String text, String fp)
	{
		addMsgItemToChat(context, gid, ChatMsgEntity.createChatMsgEntity_TO_VOICE(text, fp));
	}

	/**
	 * 将一个文件消息加入到聊天消息列表中，以显示到聊天界面上。
	 *
	 * @param context 调用者的上下文
	 * @param gid 群id
	 * @param fileName 文件名
	 * @param fileMd5 文件的md5
	 * @param fileLength 文件的长度
	 * @param filePath 文件的路径
	 * @param fp 指纹，用于消息回执，消息撤回等
	 */
	public static ChatMsgEntity addMsgItemToChat_TO_FILE(Context context, String gid, String fileName, String fileMd5, long fileLength, String filePath, String fp)
	{
		return addMsgItemToChat(context, gid, ChatMsgEntity.createChatMsgEntity_TO_FILE(fileName, fileMd5, fileLength, filePath, fp));
	}

	/**
	 * 将一个短视频消息加入到聊天消息列表中，以显示到聊天界面上。
	 *
	 * @param context 调用者的上下文
	 * @param gid 群id
	 * @param fileName 文件名
	 * @param fileMd5 文件的md5
	 * @param fileLength 文件的长度
	 * @param filePath 文件的路径
	 * @param fp 指纹，用于消息回执，消息撤回等
	 */
	public static ChatMsgEntity addMsgItemToChat_TO_SHORTVIDEO(Context context, String gid, String fileName, String fileMd5, long fileLength, String filePath, String fp)
	{
		return addMsgItemToChat(context, gid, ChatMsgEntity.createChatMsgEntity_TO_SHORTVIDEO(fileName, fileMd5, fileLength, filePath, fp));
	}

	/**
	 * 将联系人信息加入到聊天消息列表中，以显示到聊天界面上。
	 * 
	 * @param context 调用者的上下文
	 * @param gid 群id
	 * @param cme 联系人信息的JSON内容
	 * @param fp 指纹，用于消息回执，消息撤回等
	 */
	public static ChatMsgEntity addMsgItemToChat_TO_CONTACT(Context context, String gid, String cme, String fp)
	{
		return addMsgItemToChat(context, gid, ChatMsgEntity.createChatMsgEntity_TO_CONTACT(cme, fp));
	}

	/**
	 * 将位置信息加入到聊天消息列表中，以显示到聊天界面上。
	 * 
	 * @param context 调用者的上下文
	 * @param gid 群id
	 * @param cme 位置信息的JSON内容
	 * @param fp 指纹，用于消息回执，消息撤回等
	 */
	public static ChatMsgEntity addMsgItemToChat_TO_LOCATION(Context context, String gid, String cme, String fp)
	{
		return addMsgItemToChat(context, gid, ChatMsgEntity.createChatMsgEntity_TO_LOCATION(cme, fp));
	}

	/**
	 * The entity is stored as passed and the same instance is returned, so callers can update it
	 * later, for example as a file upload makes progress.
	 */
	public static ChatMsgEntity addMsgItemToChat(Context context, String gid, ChatMsgEntity cme)
	{
		MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider()
				.putMessage(context, gid, cme);

		return cme;
	}
}
