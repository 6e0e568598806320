/*
 * Holds the uid and nickname carried by a contact-card message, and rebuilds it with Gson from the
 * JSON text sent as the message content.
 */
package com.renvovan.rainbowchat.logic.chat_root.meta;

import com.google.gson.Gson;

/**
 * 名片消息的内容描述：被推荐用户（或群）的id及名称，以JSON形式作为消息内容发送。
 */
public class ContactMeta implements java.io.Serializable
{
	/**
	 * Gson matches JSON keys to these field names, so renaming a field changes which key is read.
	 */
	private String uid;
	private String nickName;

	public ContactMeta()
	{
	}

	public ContactMeta(String uid, String nickName)
	{
		this.uid = uid;
		this.nickName = nickName;
	}

	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }

	public static ContactMeta fromJSON(String json)
	{
		return new Gson().fromJson(json, ContactMeta.class);
	}
}
