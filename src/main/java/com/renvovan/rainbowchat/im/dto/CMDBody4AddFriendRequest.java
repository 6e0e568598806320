/*
 * Command body sent when the local user asks to add a friend, naming who asks, whom, and the note
 * shown to the other side; all three are null until set.
 */
package com.renvovan.rainbowchat.im.dto;

/**
 * 加好友请求指令（A发给服务端）的数据体。
 */
public class CMDBody4AddFriendRequest
{
	/** 请求发起者uid */
	private String localUserUid = null;
	/** 被加的好友uid */
	private String friendUserUid = null;
	/** 验证说明 */
	private String desc = null;

	public String getLocalUserUid() { return localUserUid; }
	public void setLocalUserUid(String localUserUid) { this.localUserUid = localUserUid; }
	public String getFriendUserUid() { return friendUserUid; }
	public void setFriendUserUid(String friendUserUid) { this.friendUserUid = friendUserUid; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
}
