/*
 * Plain record of one stored message; convertTimstampToDefaultTimeZone is a standalone static
 * helper that turns the server's time text into local display text.
 */
package com.renvovan.rainbowchat.http.logic.dto;

/**
 * 一条离线消息（用户不在线时服务端代存的聊天消息），由HTTP服务端以JSON返回。
 */
public class OfflineMsgDTO
{
	/** 发送者uid */
	private String user_uid = null;
	/** 接收者uid */
	private String friend_user_uid = null;
	private String nickName = null;
	/** 聊天类型：0 好友聊天、1 临时聊天、2 群聊 */
	private String chat_type = null;
	/** 消息类型（同MsgBodyRoot的ty） */
	private int msg_type = 0;
	private String msg_content = null;
	/** 消息时间戳（毫秒） */
	private String history_time2 = null;
	private String group_id = null;
	private String group_name = null;

	public String getUser_uid() { return user_uid; }
	public void setUser_uid(String user_uid) { this.user_uid = user_uid; }
	public String getFriend_user_uid() { return friend_user_uid; }
	public void setFriend_user_uid(String v) { this.friend_user_uid = v; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getChat_type() { return chat_type; }
	public void setChat_type(String chat_type) { this.chat_type = chat_type; }
	public int getMsg_type() { return msg_type; }
	public void setMsg_type(int msg_type) { this.msg_type = msg_type; }
	public String getMsg_content() { return msg_content; }
	public void setMsg_content(String msg_content) { this.msg_content = msg_content; }
	public String getHistory_time2() { return history_time2; }
	public void setHistory_time2(String v) { this.history_time2 = v; }
	public String getGroup_id() { return group_id; }
	public void setGroup_id(String group_id) { this.group_id = group_id; }
	public String getGroup_name() { return group_name; }
	public void setGroup_name(String group_name) { this.group_name = group_name; }

	/**
	 * 把服务端给出的时间（毫秒时间戳，或GMT时区的"yyyy-MM-dd HH:mm:ss"）转为本机时区下pattern格式的文字；
	 * 无法解析时原样返回。
	 */
	public static String convertTimstampToDefaultTimeZone(String timestampWithGMT, String pattern)
	{
		// A null input gives null, before any parsing.
		if(timestampWithGMT == null)
			return null;
		try
		{
			java.util.Date d;
			// An all-digit string is read as epoch milliseconds; one too long for a long throws,
			// and so comes back unchanged.
			if(timestampWithGMT.matches("\\d+"))
				d = new java.util.Date(Long.parseLong(timestampWithGMT));
			else
			{
				// Anything else is parsed as "yyyy-MM-dd HH:mm:ss" in GMT; an empty string also
				// lands here, fails and is returned as is.
				java.text.SimpleDateFormat gmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				gmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
				d = gmt.parse(timestampWithGMT);
			}
			// The output format uses the device's default time zone and locale, which is where the
			// zone conversion happens.
			return new java.text.SimpleDateFormat(pattern).format(d);
		}
		catch (Exception e)
		{
			// Parse errors and an invalid pattern both end here, returning the input text.
			return timestampWithGMT;
		}
	}

	@Override
	public String toString()
	{
		return "OfflineMsgDTO[from=" + user_uid + ", to=" + friend_user_uid + ", chat_type=" + chat_type + ", msg=" + msg_content + "]";
	}
}
