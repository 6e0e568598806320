package com.renvovan.rainbowchat.im.dto;

/**
 * 聊天消息基本结构。此结构用于群聊场景的数据封装。
 */
public class MsgBody4Group extends MsgBody4Guest
{
	public MsgBody4Group()
	{
		// The MsgBody4Guest constructor has already set cy to guest chat, so this assignment must
		// run after it to make the group type win.
		this.cy = CHAT_TYPE_GROUP$CHAT;
	}
	
	public static MsgBody4Group constructGroupSystenMsgBody(String toGid      // 本协议中的toGid表示群id
			, String msg)
	{
		// System messages carry an empty nickname.
		return constructGroupChatMsgBody(MsgBodyRoot.TYPE_SYSTEAM$INFO
				, "0"   // 0表示系统
				, "", toGid, msg);
	}
	
	/**
	 * 构造群聊的标准消息结构。
	 * 
	 * @param msgType 消息类型
	 * @param srcUserUid 消息发送者id
	 * @param srcNickName 消息发送者昵称
	 * @param toGid 目标id（就是群组id）
	 * @param msg 消息内容
	 * @return
	 */
	public static MsgBody4Group constructGroupChatMsgBody(int msgType, String srcUserUid, String srcNickName
					, String toGid, String msg)
	{
		MsgBody4Group tcmd = new MsgBody4Group();

		tcmd.setF(srcUserUid);
		tcmd.setNickName(srcNickName);
		tcmd.setT(toGid);

		tcmd.setM(msg);
		tcmd.setTy(msgType);
		
		return tcmd;
	}
}
