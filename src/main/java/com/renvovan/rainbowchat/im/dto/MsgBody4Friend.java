package com.renvovan.rainbowchat.im.dto;

/**
 * 聊天消息基本结构。此结构用于好友聊天场景的数据封装。
 */
public class MsgBody4Friend extends MsgBodyRoot
{
	public MsgBody4Friend()
	{
		// f must hold the real sender and t the real receiver; swapping them changes who the
		// message appears to come from.
		setCy(CHAT_TYPE_FREIDN$CHAT);
	}

	/**
	 * 构造好友聊天的消息结构。
	 *
	 * @param fromUid 发送者uid
	 * @param toUid 接收者uid
	 * @param msgContent 消息内容
	 * @param msgType 消息类型
	 * @return
	 */
	public static MsgBody4Friend constructFriendChatMsgBody(String fromUid, String toUid    // msg fromUid和toUid注意保持原始值，不能对调
			, String msgContent, int msgType)
	{
		MsgBody4Friend tcmd = new MsgBody4Friend();
		tcmd.setF(fromUid);
		tcmd.setT(toUid);
		tcmd.setM(msgContent);
		tcmd.setTy(msgType);
		
		return tcmd;
	}
}
