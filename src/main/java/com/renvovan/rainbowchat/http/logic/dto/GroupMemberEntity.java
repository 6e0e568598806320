/*
 * Serializable record of one member within one group, keyed by g_id and user_uid, plus a selection
 * flag used only by the screen.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * 群成员信息，由HTTP服务端以JSON返回。
 */
public class GroupMemberEntity implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String g_id = null;
	private String user_uid = null;
	private String nickname = null;
	/**
	 * nickname_ingroup is the name used inside this group, separate from the general nickname.
	 */
	private String nickname_ingroup = null;
	private String userAvatarFileName = null;
	private String join_time = null;
	/** 界面上是否被选中（不在服务端与客户端之间传输） */
	private transient boolean selected = false;

	public String getG_id() { return g_id; }
	public void setG_id(String g_id) { this.g_id = g_id; }
	public String getUser_uid() { return user_uid; }
	public void setUser_uid(String user_uid) { this.user_uid = user_uid; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getNickname_ingroup() { return nickname_ingroup; }
	public void setNickname_ingroup(String v) { this.nickname_ingroup = v; }
	public String getUserAvatarFileName() { return userAvatarFileName; }
	public void setUserAvatarFileName(String v) { this.userAvatarFileName = v; }
	/**
	 * Because selected is transient, Java serialization skips it (and Gson skips it by default),
	 * so a deserialized member always starts unselected.
	 */
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
	public String getJoin_time() { return join_time; }
	public void setJoin_time(String join_time) { this.join_time = join_time; }
}
