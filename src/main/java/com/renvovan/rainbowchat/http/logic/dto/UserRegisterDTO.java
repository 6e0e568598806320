/*
 * Serializable bundle of the registration form, with every text field null until set.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * 注册新用户时提交给服务端的数据（注册成功后由服务端分配user_uid）。
 */
public class UserRegisterDTO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String user_uid = null;
	private String nickname = null;
	private String user_mail = null;
	private String user_psw = null;
	/** 性别："1"为男，"0"为女 */
	private String user_sex = null;

	public String getUser_uid() { return user_uid; }
	public void setUser_uid(String user_uid) { this.user_uid = user_uid; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getUser_mail() { return user_mail; }
	public void setUser_mail(String user_mail) { this.user_mail = user_mail; }
	public String getUser_psw() { return user_psw; }
	public void setUser_psw(String user_psw) { this.user_psw = user_psw; }
	/**
	 * Uses the same "1"/"0" coding as RosterElementEntity.user_sex, whose isMan reads only "1" as
	 * male.
	 */
	public String getUser_sex() { return user_sex; }
	public void setUser_sex(String user_sex) { this.user_sex = user_sex; }
}
