/*
 * Base Json message body shared by friend, guest and group chat. Gson serializes f, t, m, m2, m3,
 * cy and ty under their own field names, so renaming a field changes the wire format. ty picks the
 * content kind from the TYPE_ constants and cy picks the chat kind from the CHAT_TYPE_ constants.
 * parseFromSender turns received Json back into this base type.
 */
package com.renvovan.rainbowchat.im.dto;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 聊天消息基本结构。
 * <p>
 * 字段名即Json中的键名，注意保持格式。
 */
public class MsgBodyRoot
{
	/**
	 * 消息类型：文本。
	 */
	public final static int TYPE_TEXT = 0;
	/**
	 * 消息类型：图片。
	 */
	public final static int TYPE_IMAGE = 1;
	/**
	 * 消息类型：声音。
	 */
	public final static int TYPE_VOICE = 2;
	/**
	 * 消息类型：礼物赠送。
	 */
	public final static int TYPE_GIFT$SEND = 3;
	/**
	 * 消息类型：礼物领取。
	 */
	public final static int TYPE_GIFT$GET = 4;
	/**
	 * 消息类型：文件。
	 */
	public final static int TYPE_FILE = 5;
	/**
	 * 消息类型：短视频。
	 */
	public final static int TYPE_SHORTVIDEO = 6;
	/**
	 * 消息类型：联系人展示。
	 */
	public final static int TYPE_CONTACT = 7;
	/**
	 * 消息类型：位置。
	 */
	public final static int TYPE_LOCATION = 8;
	
	/**
	 * 消息类型：系统信息。
	 */
	public final static int TYPE_SYSTEAM$INFO = 90;

	/** 0表示此消息的聊天类型为好友聊天。*/
	public final static int CHAT_TYPE_FREIDN$CHAT = 0;
	/** 1表示此消息的聊天类型为陌生人聊天。*/
	public final static int CHAT_TYPE_GUEST$CHAT = 1;
	/** 2表示此消息的聊天类型为群聊聊天。*/
	public final static int CHAT_TYPE_GROUP$CHAT = 2;

	// 发送者ID
	protected String f = null;
	// 接收者ID（群聊时为群id）
	protected String t = null;
	// 消息内容(聊天内容)
	protected String m = null;
	// 额外字段
	protected String m2 = null;
	// 额外字段2
	protected String m3 = null;
	// 本消息的聊天类型，默认为：CHAT_TYPE_FREIDN$CHAT（好友聊天）
	protected int cy = CHAT_TYPE_FREIDN$CHAT;
	// 消息类型（比如是图片类型还是语音类型等）
	protected int ty = TYPE_TEXT;
	
	
	/**
	 * Gson uses this no-argument constructor when parsing, so keys missing from the Json keep the
	 * field defaults: null strings, cy 0 (friend chat) and ty 0 (text).
	 */
	public MsgBodyRoot()
	{
	}
	
	public String getF()
	{
		return f;
	}

	public void setF(String f) {
		this.f = f;
	}

	public String getT()
	{
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	public String getM()
	{
		return m;
	}

	public void setM(String m) {
		this.m = m;
	}

	public int getTy() 
	{
		return ty;
	}
	
	public void setTy(int ty) 
	{
		this.ty = ty;
	}

	public String getM2()
	{
		return m2;
	}

	public void setM2(String m2) {
		this.m2 = m2;
	}

	public String getM3() 
	{
		return m3;
	}

	public void setM3(String m3) 
	{
		this.m3 = m3;
	}
	
	public int getCy() {
		return cy;
	}

	public void setCy(int cy) {
		this.cy = cy;
	}

	/**
	 * 解析从服务端或对方发过来的原始聊天消息。
	 * 
	 * @param originalMsg
	 * @return 解析结果，Json格式错误时返回null
	 */
	public static MsgBodyRoot parseFromSender(String originalMsg)
	{
		try
		{
			// Parses into the base class only, so subclass keys such as nickName in the Json are
			// dropped; with Gson, a null or empty input gives null rather than an exception.
			return new Gson().fromJson(originalMsg, MsgBodyRoot.class);
		}
		catch (JsonSyntaxException e)
		{
			// Only malformed Json is caught here, so callers must check the result for null.
			return null;
		}
	}
}
