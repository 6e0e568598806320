/*
 * Extends the group entity with the invited user's uid and nickname. copyFrom turns an existing
 * GroupEntity into this type, and the two chainable setters then add the invitee fields.
 */
package com.renvovan.rainbowchat.im.dto;

import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

/**
 * 用户被邀请（拉入）进群时的通知结构：在群信息之外附带被邀请用户的uid和昵称。
 */
public class CMDBody4MyselfBeInvitedGroupResponse extends GroupEntity
{
	// 被邀请用户的uid
	private String inviteBeUid = null;
	// 被邀请用户的昵称
	private String initveBeNickName = null;
	
	public String getInviteBeUid() {
		return inviteBeUid;
	}
	/**
	 * Returns this so calls can be chained, e.g.
	 * copyFrom(ge).setInviteBeUid(uid).setInitveBeNickName(name).
	 */
	public CMDBody4MyselfBeInvitedGroupResponse setInviteBeUid(String inviteBeUid) {
		this.inviteBeUid = inviteBeUid;
		return this;
	}
	
	public String getInitveBeNickName() {
		return initveBeNickName;
	}
	public CMDBody4MyselfBeInvitedGroupResponse setInitveBeNickName(String initveBeNickName) {
		this.initveBeNickName = initveBeNickName;
		return this;
	}
	
	/**
	 * 把GroupEntity对象中的属性复制存入本类型，通过Json序列化再反序列化实现。
	 * 
	 * @param ge 源群信息，为null时返回null
	 * @return 复制得到的新对象
	 */
	public static CMDBody4MyselfBeInvitedGroupResponse copyFrom(GroupEntity ge)
	{
		CMDBody4MyselfBeInvitedGroupResponse copy = null;
		if(ge != null)
		{
			// A GroupEntity cannot be cast down to this subclass, so it is written to Json and
			// read back to fill a new subclass object with the field values Gson writes for ge.
			String json = new Gson().toJson(ge);
			copy = new Gson().fromJson(json, CMDBody4MyselfBeInvitedGroupResponse.class);
		}
		return copy;
	}
}
