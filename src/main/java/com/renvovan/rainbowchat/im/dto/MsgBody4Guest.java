/*
 * Message body for stranger chat. It adds the sender's nickname to the root fields, and its
 * constructor sets the chat type to guest. The static builder fills sender, nickname, receiver,
 * type and content in one call. The avatar file name is transient, so Gson leaves it out of the
 * Json and it is null after parsing.
 */
package com.renvovan.rainbowchat.im.dto;

/**
 * 聊天消息基本结构。此结构用于陌生人聊天场景的数据封装。
 */
public class MsgBody4Guest extends MsgBodyRoot
{
	// 发送者的昵称，以便告知对方自已是谁
	protected String nickName = null;

	// 发送者所用的头像文件名（transient：不参与Gson序列化）
	protected transient String userAvatarFileName = null;
	
	public MsgBody4Guest()
	{
		// MsgBody4Group calls this and then overwrites cy with the group value, so the guest value
		// only stays on plain guest messages.
		setCy(CHAT_TYPE_GUEST$CHAT);
	}

	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public String getUserAvatarFileName() {
		return userAvatarFileName;
	}

	public void setUserAvatarFileName(String userAvatarFileName) {
		this.userAvatarFileName = userAvatarFileName;
	}

	@Override
	public String toString() {
		// Labels f as user_uid and t as friend_user_uid for logging; the avatar name, cy, m2 and
		// m3 are not printed.
		return "[user_uid=" + f +
				",nickName=" + nickName + 
				",friend_user_uid=" + t + 
				",msg_type=" + ty + 
				",msg_content=" + m + "]";
	}

	/**
	 * 构造陌生人聊天的标准消息结构。
	 * 
	 * @param msgType
	 * @param srcUserUid
	 * @param srcNickName
	 * @param friendUid
	 * @param msg
	 * @return
	 */
	public static MsgBody4Guest constructGuestChatMsgBody(int msgType
			, String srcUserUid, String srcNickName, String friendUid, String msg)
	{
		MsgBody4Guest tcmd = new MsgBody4Guest();

		tcmd.setF(srcUserUid);
		tcmd.setNickName(srcNickName);
		tcmd.setT(friendUid);
		tcmd.setTy(msgType);
		tcmd.setM(msg);
		
		return tcmd;
	}
}
