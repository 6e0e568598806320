/*
 * Holds the data of a group-name-change notification, with plain getters and setters and no
 * checks: who made the change, the new name, the group id and a ready-made display text.
 */
package com.renvovan.rainbowchat.im.dto;

/**
 * 群名称更改通知的结构定义。
 */
public class CMDBody4GroupNameChangedNotification
{
	// 本次群名称更改操作的执行者uid
	private String changedByUid;
	// 更改后的最新群名称
	private String nnewGroupName;
	
	// 群聊id
	private String gid;
	
	// 通知内容：通常是某某某将群名称修改为：xxxx
	private String notificationContent = null;

	public String getChangedByUid() {
		return changedByUid;
	}
	public void setChangedByUid(String changedByUid) {
		this.changedByUid = changedByUid;
	}
	public String getNotificationContent() {
		return notificationContent;
	}
	public String getNnewGroupName() {
		return nnewGroupName;
	}
	public void setNnewGroupName(String nnewGroupName) {
		this.nnewGroupName = nnewGroupName;
	}
	/**
	 * notificationContent starts as null, so getNotificationContent returns null until this is
	 * called.
	 */
	public void setNotificationContent(String notificationContent) {
		this.notificationContent = notificationContent;
	}
	public String getGid() {
		return gid;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
}
