/*
 * Serializable user record with a live status. A single static Observer, set by one screen, is
 * told of every call to online or offline on any instance.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * 用户（本地用户或好友）的基本信息，由HTTP服务端以JSON返回。
 */
public class RosterElementEntity implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** 在线状态：离线 */
	public static final int DEFAULT_LIVE_STATUS_OFFLINE = 0;
	/** 在线状态：在线 */
	public static final int DEFAULT_LIVE_STATUS_ONLINE = 1;

	private String user_uid = null;
	private String user_mail = null;
	private String nickname = null;
	/** 性别："1"为男，"0"为女 */
	private String user_sex = null;
	private String user_psw = null;
	private String register_time = null;
	private String latest_login_time = null;
	private String userAvatarFileName = null;
	private String whatsUp = null;
	private String userDesc = null;
	private String maxFriend = null;
	/** 登录成功后由服务端分配的令牌（登录IM服务器时使用） */
	private String token = null;
	/** 好友关系的附加信息（如加好友请求的验证说明） */
	private String ex1 = null;
	/**
	 * New instances start offline; liveStatus is not transient, so a serialized copy keeps the
	 * status it had.
	 */
	private int liveStatus = DEFAULT_LIVE_STATUS_OFFLINE;

	public String getUser_uid() { return user_uid; }
	public void setUser_uid(String user_uid) { this.user_uid = user_uid; }
	public String getUser_mail() { return user_mail; }
	public void setUser_mail(String user_mail) { this.user_mail = user_mail; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getUser_sex() { return user_sex; }
	public void setUser_sex(String user_sex) { this.user_sex = user_sex; }
	/**
	 * True only for "1"; null and "0" both count as not male.
	 */
	public boolean isMan() { return "1".equals(user_sex); }
	public String getUser_psw() { return user_psw; }
	public void setUser_psw(String user_psw) { this.user_psw = user_psw; }
	public String getRegister_time() { return register_time; }
	public void setRegister_time(String register_time) { this.register_time = register_time; }
	public String getLatest_login_time() { return latest_login_time; }
	public void setLatest_login_time(String latest_login_time) { this.latest_login_time = latest_login_time; }
	public String getUserAvatarFileName() { return userAvatarFileName; }
	public void setUserAvatarFileName(String userAvatarFileName) { this.userAvatarFileName = userAvatarFileName; }
	public String getWhatsUp() { return whatsUp; }
	public void setWhatsUp(String whatsUp) { this.whatsUp = whatsUp; }
	public String getUserDesc() { return userDesc; }
	public void setUserDesc(String userDesc) { this.userDesc = userDesc; }
	public String getMaxFriend() { return maxFriend; }
	public void setMaxFriend(String maxFriend) { this.maxFriend = maxFriend; }
	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
	public String getEx1() { return ex1; }
	public void setEx1(String ex1) { this.ex1 = ex1; }
	public int getLiveStatus() { return liveStatus; }
	public void setLiveStatus(int liveStatus) { this.liveStatus = liveStatus; }
	/**
	 * Compares with DEFAULT_LIVE_STATUS_ONLINE, so any value other than 1 reads as offline.
	 */
	public boolean isOnline() { return liveStatus == DEFAULT_LIVE_STATUS_ONLINE; }

	/** 好友上线、下线时通知的观察者（好友列表界面设置；参数为状态变化的好友） */
	private static java.util.Observer liveStatusChangeObs = null;

	/**
	 * Replaces rather than adds: only the last observer set is notified, and passing null turns
	 * notifications off.
	 */
	public static void setLiveStatusChangeObs(java.util.Observer obs)
	{
		liveStatusChangeObs = obs;
	}

	/**
	 * Sets the status before notifying, so the observer reads the new state from the passed
	 * entity. The Observable argument is always null, and the observer is called even when the
	 * status did not change.
	 */
	public void online()
	{
		liveStatus = DEFAULT_LIVE_STATUS_ONLINE;
		if(liveStatusChangeObs != null)
			liveStatusChangeObs.update(null, this);
	}

	/**
	 * Mirror of online: the status changes first, then the same observer call follows with this
	 * entity.
	 */
	public void offline()
	{
		liveStatus = DEFAULT_LIVE_STATUS_OFFLINE;
		if(liveStatusChangeObs != null)
			liveStatusChangeObs.update(null, this);
	}

	@Override
	public String toString()
	{
		return "RosterElementEntity[" + user_uid + ", " + nickname + ", online=" + isOnline() + "]";
	}
}
