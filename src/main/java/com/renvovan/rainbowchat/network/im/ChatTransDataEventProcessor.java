/*
 * Handles server-pushed group commands. Each handler parses its payload through the group message
 * helper, then adjusts the local group list when membership or the name changes, then records a
 * chat or system entry through the group chat data helper. The group provider is looked up fresh
 * on every call and may be null. When it is null, list updates are skipped but the entry is still
 * recorded. Display names come from the local group entry when known; otherwise the group id
 * itself is shown.
 */
package com.renvovan.rainbowchat.network.im;

import android.content.Context;
import android.util.Log;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4GroupNameChangedNotification;
import com.renvovan.rainbowchat.im.dto.CMDBody4MyselfBeInvitedGroupResponse;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.logic.chat_group.impl.GroupsProvider;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;

/**
 * 群聊相关指令（typeu 45~51，由服务端发来）的处理，供{@link ChatTransDataEventListener}调用。
 */
public class ChatTransDataEventProcessor
{
	private static final String TAG = ChatTransDataEventProcessor.class.getSimpleName();

	private static GroupsProvider groups()
	{
		return MyApplication.getInstance2().getIMClientManager().getGroupsProvider();
	}

	/**
	 * Returns the cached name for gid, or fallback when there is no provider, no such group, or
	 * the entry's name is null. Every caller passes gid as the fallback, so an unknown group shows
	 * its id.
	 */
	private static String groupName(String gid, String fallback)
	{
		GroupEntity ge = groups() == null ? null : groups().getGroupInfoByGid(gid);
		return ge != null && ge.getG_name() != null ? ge.getG_name() : fallback;
	}

	/** 45：收到一条群聊消息（dataContent为MsgBody4Group的JSON，t为群id） */
	public static void processMT45_OF_GROUP$CHAT$MSG_SERVER$TO$B(Context context, String dataContent)
	{
		MsgBody4Group gm = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent);
		String gid = gm.getT();
		GChatDataHelper.addChatMessageData(context, gid, groupName(gid, gid), gm, 0, true, true);
	}

	/** 46：自己被邀请进了一个群（dataContent为群信息及邀请者） */
	public static void processMT46_OF_GROUP$SYSCMD_MYSELF$BE$INVITE_FROM$SERVER(Context context, String dataContent)
	{
		CMDBody4MyselfBeInvitedGroupResponse r = GMessageHelper.parseResponse4GroupSysCMD4MyselfBeInvited(dataContent);
		// A group already in the list is updated in place and a new one is added, so a repeated
		// invitation does not create a duplicate entry.
		if(groups() != null)
		{
			if(groups().isInGroupList(r.getG_id()))
				groups().updateGroup(r);
			else
				groups().putGroup(r);
		}
		GChatDataHelper.addSystemInfoData(context, r.getG_id(), r.getG_name()
				, "\"" + r.getInitveBeNickName() + "\"邀请你加入了群聊", 0, true, true);
	}

	/** 47：群的通用系统通知（dataContent为系统消息体，t为群id） */
	public static void processMT47_OF_GROUP$SYSCMD_COMMON$INFO_FROM$SERVER(Context context, String fromUid, String dataContent)
	{
		MsgBody4Group gm = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent);
		String gid = gm.getT();
		GChatDataHelper.addSystemInfoData(context, gid, groupName(gid, gid), gm.getM(), 0, true, true);
	}

	/** 48：群已被解散 */
	public static void processMT48_OF_GROUP$SYSCMD_DISMISSED_FROM$SERVER(Context context, String fromUid, String dataContent)
	{
		leftGroup(context, dataContent);
	}

	/** 49：自己被移出了群 */
	public static void processMT49_OF_GROUP$SYSCMD_YOU$BE$KICKOUT_FROM$SERVER(Context context, String fromUid, String dataContent)
	{
		leftGroup(context, dataContent);
	}

	private static void leftGroup(Context context, String dataContent)
	{
		MsgBody4Group gm = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent);
		String gid = gm.getT();
		// The name is read before removal, because afterwards the group is gone from the local
		// list and only the id would remain as the label.
		String gname = groupName(gid, gid);
		if(groups() != null)
			groups().remove(gid);
		GChatDataHelper.addSystemInfoData(context, gid, gname, gm.getM(), 0, true, true);
	}

	/** 50：有成员被移出了群 */
	public static void processMT50_OF_GROUP$SYSCMD_SOMEONEB$REMOVED_FROM$SERVER(Context context, String fromUid, String dataContent)
	{
		MsgBody4Group gm = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent);
		String gid = gm.getT();
		GChatDataHelper.addSystemInfoData(context, gid, groupName(gid, gid), gm.getM(), 0, false, false);
	}

	/** 51：群名被修改 */
	public static void processMT51_OF_GROUP$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVER(Context context, String dataContent)
	{
		CMDBody4GroupNameChangedNotification n = GMessageHelper.parseResponse4GroupSysCMD4GroupNameChanged(dataContent);
		GroupEntity ge = groups() == null ? null : groups().getGroupInfoByGid(n.getGid());
		if(ge != null)
		{
			ge.setG_name(n.getNnewGroupName());
			groups().updateGroup(ge);
		}
		else
			Log.w(TAG, "群" + n.getGid() + "不在本地群列表中");
		// The entry is recorded under the new name even when the group was not found locally.
		GChatDataHelper.addSystemInfoData(context, n.getGid(), n.getNnewGroupName(), n.getNotificationContent(), 0, true, true);
	}
}
