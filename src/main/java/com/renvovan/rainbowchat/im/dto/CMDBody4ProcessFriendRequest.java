/*
 * Command body for answering a friend request, naming the answering user, the requester and the
 * answerer's nickname; the class itself holds no accept-or-reject field.
 */
package com.renvovan.rainbowchat.im.dto;

/**
 * 处理（同意或拒绝）加好友请求指令（B发给服务端）的数据体。
 */
public class CMDBody4ProcessFriendRequest
{
	/** 处理者（被加好友的一方）的uid */
	private String localUserUid = null;
	/** 请求发起者uid */
	private String srcUserUid = null;
	/** 处理者的昵称 */
	private String localUserNickName = null;

	public String getLocalUserUid() { return localUserUid; }
	public void setLocalUserUid(String localUserUid) { this.localUserUid = localUserUid; }
	public String getSrcUserUid() { return srcUserUid; }
	public void setSrcUserUid(String srcUserUid) { this.srcUserUid = srcUserUid; }
	public String getLocalUserNickName() { return localUserNickName; }
	public void setLocalUserNickName(String localUserNickName) { this.localUserNickName = localUserNickName; }
}
