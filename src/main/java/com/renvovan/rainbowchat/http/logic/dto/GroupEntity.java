/*
 * Serializable group record whose membership flag starts as "1". update copies a fresh server copy
 * into an existing instance, while isWorldChat and myselfIsInGroup interpret the special group id
 * and the membership flag.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * 群的基本信息（含本地用户在群中的昵称），由HTTP服务端以JSON返回。
 */
public class GroupEntity implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as class changes stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** “世界频道”的群id */
	public static final String DEFAULT_GROUP_ID_FOR_BBS = "-1";

	private String g_id = null;
	private String g_name = null;
	private String g_owner_user_uid = null;
	private String g_owner_name = null;
	private String g_notice = null;
	private String g_member_count = null;
	private String create_time = null;
	private String create_user_uid = null;
	/** 本地用户在本群中的昵称 */
	private String nickname_ingroup = null;
	/** 本地用户是否在本群中："1"为在 */
	private String is_in_group = "1";

	/**
	 * Static and null-tolerant: true only when gid equals "-1", so a null id is never the world
	 * channel.
	 */
	public static boolean isWorldChat(String gid)
	{
		return DEFAULT_GROUP_ID_FOR_BBS.equals(gid);
	}

	/**
	 * Only the exact string "1" counts; null, "0" or any other value means the local user is not a
	 * member.
	 */
	public boolean myselfIsInGroup()
	{
		return "1".equals(is_in_group);
	}

	/** 以新取得的群信息更新本对象 */
	public void update(GroupEntity ge)
	{
		if(ge == null)
			return;
		// Every field except g_id is copied, nulls included, so the group keeps its identity while
		// a missing value in ge clears the local one; a null ge leaves the object unchanged.
		this.g_name = ge.g_name;
		this.g_owner_user_uid = ge.g_owner_user_uid;
		this.g_owner_name = ge.g_owner_name;
		this.g_notice = ge.g_notice;
		this.g_member_count = ge.g_member_count;
		this.create_time = ge.create_time;
		this.create_user_uid = ge.create_user_uid;
		this.nickname_ingroup = ge.nickname_ingroup;
		this.is_in_group = ge.is_in_group;
	}

	public String getG_id() { return g_id; }
	public void setG_id(String g_id) { this.g_id = g_id; }
	public String getG_name() { return g_name; }
	public void setG_name(String g_name) { this.g_name = g_name; }
	public String getG_owner_user_uid() { return g_owner_user_uid; }
	public void setG_owner_user_uid(String v) { this.g_owner_user_uid = v; }
	public String getG_owner_name() { return g_owner_name; }
	public void setG_owner_name(String v) { this.g_owner_name = v; }
	public String getG_notice() { return g_notice; }
	public void setG_notice(String g_notice) { this.g_notice = g_notice; }
	public String getG_member_count() { return g_member_count; }
	public void setG_member_count(String v) { this.g_member_count = v; }
	public String getCreate_time() { return create_time; }
	public void setCreate_time(String create_time) { this.create_time = create_time; }
	public String getCreate_user_uid() { return create_user_uid; }
	public void setCreate_user_uid(String v) { this.create_user_uid = v; }
	public String getNickname_ingroup() { return nickname_ingroup; }
	public void setNickname_ingroup(String v) { this.nickname_ingroup = v; }
	public String getIs_in_group() { return is_in_group; }
	public void setIs_in_group(String v) { this.is_in_group = v; }
}
