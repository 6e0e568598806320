/*
 * Models one chat list message: type, sender name, time, raw text and a parsed textObject, plus
 * send, upload and download state. Outgoing entities come from the createChatMsgEntity_TO_*
 * factories, which all go through createOutgoing. Received ones use the four-argument constructor
 * followed by setText. setText and setMsgType keep textObject in step with text by reparsing; the
 * constructor and setTextObject do not. isOutgoing decides direction from an explicit list of
 * TYPE_TO_ values.
 */
package com.renvovan.rainbowchat.logic.chat_root.meta;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 聊天界面中的一条消息（好友聊天、临时聊天、群聊通用）。
 * <p>
 * 消息类型（msgType）：偶数为发出的消息，奇数（及2）为收到的消息：
 * 0 发出文本、2 收到文本、1 系统通知、4/5 图片、6/7 语音、8/9 礼物（送）、10/11 礼物（索取）、
 * 12/13 文件、15/16 短视频、17/18 名片、19/20 位置（前者为发出，后者为收到）。
 */
public class ChatMsgEntity
{
	/**
	 * Direction is not tied to parity: 15, 17 and 19 are outgoing while 16, 18 and 20 are
	 * incoming. No constant holds 3 or 14.
	 */
	public static final int TYPE_TO_TEXT = 0;
	public static final int TYPE_SYSTEAM$INFO = 1;
	public static final int TYPE_COME_TEXT = 2;
	public static final int TYPE_TO_IMAGE = 4;
	public static final int TYPE_COME_IMAGE = 5;
	public static final int TYPE_TO_VOICE = 6;
	public static final int TYPE_COME_VOICE = 7;
	public static final int TYPE_TO_GIFT$SEND = 8;
	public static final int TYPE_COME_GIFT$SEND = 9;
	public static final int TYPE_TO_GIFT$GET = 10;
	public static final int TYPE_COME_GIFT$GET = 11;
	public static final int TYPE_TO_FILE = 12;
	public static final int TYPE_COME_FILE = 13;
	public static final int TYPE_TO_SHORTVIDEO = 15;
	public static final int TYPE_COME_SHORTVIDEO = 16;
	public static final int TYPE_TO_CONTACT = 17;
	public static final int TYPE_COME_CONTACT = 18;
	public static final int TYPE_TO_LOCATION = 19;
	public static final int TYPE_COME_LOCATION = 20;

	/** 发送状态：发送中 */
	public static final int SEND_STATUS_SENDING = 0;
	/** 发送状态：已送达 */
	public static final int SEND_STATUS_BE_RECEIVED = 1;
	/** 发送状态：发送失败 */
	public static final int SEND_STATUS_FAILED = 2;

	/** 消息发送者昵称 */
	private String name;
	/** 消息时间戳 */
	private long date;
	/** 消息内容（文本，或文件/名片/位置的JSON描述） */
	private String text;
	/** 消息内容的对象形式（文件、短视频为FileMeta，名片为ContactMeta，位置为LocationMeta） */
	private Object textObject;
	private int msgType = TYPE_TO_TEXT;
	/** 消息的指纹码（QoS用，为null表示无需QoS） */
	private String fingerPrintOfProtocal;
	/**
	 * Delivered is the default, so entities built by the constructors, received ones included,
	 * never show as sending.
	 */
	private int sendStatus = SEND_STATUS_BE_RECEIVED;
	/** 二级发送状态（比如文件、图片等需先上传的消息的上传进度状态） */
	private int sendStatusSecondary = 0;
	/**
	 * Progress of the secondary status; no range is enforced.
	 */
	private int sendStatusSecondaryProgress = 0;
	/** 群聊时：消息发送者的uid */
	private String uidForBBSCome;
	/** 群聊时：消息发送者的头像文件名 */
	private String userAvatarFileNameForBBSCome;
	/** 接收文件、语音等时的下载状态 */
	private final DownloadStatus downloadStatus = new DownloadStatus();

	public ChatMsgEntity()
	{
	}

	/**
	 * Assigns text directly without parsing, so textObject stays null until setText or
	 * setTextObject is called.
	 */
	public ChatMsgEntity(String name, long date, String text, int msgType)
	{
		this.name = name;
		this.date = date;
		this.text = text;
		this.msgType = msgType;
	}

	private static ChatMsgEntity createOutgoing(String text, String fp, int msgType)
	{
		// Outgoing messages carry no sender name and the current time. A null fp means no QoS
		// tracking, so the message counts as delivered at once; with a fingerprint it starts as
		// sending.
		ChatMsgEntity cme = new ChatMsgEntity(null, System.currentTimeMillis(), text, msgType);
		cme.setFingerPrintOfProtocal(fp);
		cme.setSendStatus(fp == null ? SEND_STATUS_BE_RECEIVED : SEND_STATUS_SENDING);
		return cme;
	}

	public static ChatMsgEntity createChatMsgEntity_TO_TEXT(String text, String fp)
	{
		return createOutgoing(text, fp, TYPE_TO_TEXT);
	}

	public static ChatMsgEntity createChatMsgEntity_TO_IMAGE(String imageFileName, String fp)
	{
		ChatMsgEntity cme = createOutgoing(imageFileName, fp, TYPE_TO_IMAGE);
		// 图片须先上传（二级发送状态1：待上传），上传成功后才真正发出消息
		cme.setSendStatusSecondary(1);
		return cme;
	}

	public static ChatMsgEntity createChatMsgEntity_TO_VOICE(String voiceFileName, String fp)
	{
		ChatMsgEntity cme = createOutgoing(voiceFileName, fp, TYPE_TO_VOICE);
		// 语音须先上传（二级发送状态1：待上传），上传成功后才真正发出消息
		cme.setSendStatusSecondary(1);
		return cme;
	}

	public static ChatMsgEntity createChatMsgEntity_TO_GIFT$FOR$SEND(String giftIdent, String fp)
	{
		return createOutgoing(giftIdent, fp, TYPE_TO_GIFT$SEND);
	}

	public static ChatMsgEntity createChatMsgEntity_TO_GIFT$FOR$GET(String giftIdent, String fp)
	{
		return createOutgoing(giftIdent, fp, TYPE_TO_GIFT$GET);
	}

	public static ChatMsgEntity createChatMsgEntity_TO_FILE(String fileName, String fileMd5, long fileLength, String filePath, String fp)
	{
		FileMeta fm = new FileMeta(fileName, fileMd5, fileLength, filePath);
		// text holds the JSON from the FileMeta and textObject holds that same instance, so no
		// reparse is needed.
		ChatMsgEntity cme = createOutgoing(fm.toJSON(), fp, TYPE_TO_FILE);
		cme.setTextObject(fm);
		return cme;
	}

	public static ChatMsgEntity createChatMsgEntity_TO_SHORTVIDEO(String fileName, String fileMd5, long fileLength, String filePath, String fp)
	{
		FileMeta fm = new FileMeta(fileName, fileMd5, fileLength, filePath);
		ChatMsgEntity cme = createOutgoing(fm.toJSON(), fp, TYPE_TO_SHORTVIDEO);
		cme.setTextObject(fm);
		return cme;
	}

	public static ChatMsgEntity createChatMsgEntity_TO_CONTACT(String contactMetaJson, String fp)
	{
		ChatMsgEntity cme = createOutgoing(contactMetaJson, fp, TYPE_TO_CONTACT);
		// Parsed directly, so unlike in parseTextObject an exception thrown by fromJSON is not
		// caught here.
		cme.setTextObject(ContactMeta.fromJSON(contactMetaJson));
		return cme;
	}

	public static ChatMsgEntity createChatMsgEntity_TO_LOCATION(String locationMetaJson, String fp)
	{
		ChatMsgEntity cme = createOutgoing(locationMetaJson, fp, TYPE_TO_LOCATION);
		cme.setTextObject(LocationMeta.fromJSON(locationMetaJson));
		return cme;
	}

	/** 是否是本地用户发出的消息 */
	public boolean isOutgoing()
	{
		return isOutgoing(msgType);
	}

	public static boolean isOutgoing(int msgType)
	{
		// Only the nine TYPE_TO_ constants count as outgoing; system info, received types and
		// unknown values such as 14 return false.
		switch (msgType)
		{
			case TYPE_TO_TEXT: case TYPE_TO_IMAGE: case TYPE_TO_VOICE: case TYPE_TO_GIFT$SEND: case TYPE_TO_GIFT$GET:
			case TYPE_TO_FILE: case TYPE_TO_SHORTVIDEO: case TYPE_TO_CONTACT: case TYPE_TO_LOCATION:
				return true;
			default:
				return false;
		}
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public long getDate() { return date; }
	public void setDate(long date) { this.date = date; }

	/** 便于阅读的消息时间 */
	public String getDateHuman()
	{
		// A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. It
		// uses the device's default time zone, so a date of 0 shows as 1970-01-01 00:00:00 only
		// when that zone is UTC.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(date));
	}

	public String getText() { return text; }

	public void setText(String text)
	{
		this.text = text;
		// textObject is rebuilt from the current msgType, so for text, image and other plain types
		// it becomes null.
		this.textObject = parseTextObject(msgType, text);
	}

	private static Object parseTextObject(int msgType, String text)
	{
		if(text == null)
			return null;
		// Parse failures are swallowed and leave textObject null rather than failing the caller.
		try
		{
			switch (msgType)
			{
				case TYPE_TO_FILE: case TYPE_COME_FILE: case TYPE_TO_SHORTVIDEO: case TYPE_COME_SHORTVIDEO:
					return FileMeta.fromJSON(text);
				case TYPE_TO_CONTACT: case TYPE_COME_CONTACT:
					return ContactMeta.fromJSON(text);
				case TYPE_TO_LOCATION: case TYPE_COME_LOCATION:
					return LocationMeta.fromJSON(text);
				default:
					return null;
			}
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public Object getTextObject() { return textObject; }
	/**
	 * Sets the object without touching text, so the two can differ until the next setText or
	 * setMsgType.
	 */
	public void setTextObject(Object textObject) { this.textObject = textObject; }

	public int getMsgType() { return msgType; }

	public void setMsgType(int msgType)
	{
		this.msgType = msgType;
		// Reparsing here makes the call order irrelevant. setText(json) on a TYPE_TO_TEXT entity
		// leaves textObject null, and a later setMsgType(TYPE_COME_FILE) parses that JSON into a
		// FileMeta.
		this.textObject = parseTextObject(msgType, text);
	}

	public String getFingerPrintOfProtocal() { return fingerPrintOfProtocal; }
	public void setFingerPrintOfProtocal(String fingerPrintOfProtocal) { this.fingerPrintOfProtocal = fingerPrintOfProtocal; }
	public int getSendStatus() { return sendStatus; }
	public void setSendStatus(int sendStatus) { this.sendStatus = sendStatus; }
	public int getSendStatusSecondary() { return sendStatusSecondary; }
	public void setSendStatusSecondary(int sendStatusSecondary) { this.sendStatusSecondary = sendStatusSecondary; }
	public int getSendStatusSecondaryProgress() { return sendStatusSecondaryProgress; }
	public void setSendStatusSecondaryProgress(int p) { this.sendStatusSecondaryProgress = p; }
	public String getUidForBBSCome() { return uidForBBSCome; }
	public void setUidForBBSCome(String uidForBBSCome) { this.uidForBBSCome = uidForBBSCome; }
	public String getUserAvatarFileNameForBBSCome() { return userAvatarFileNameForBBSCome; }
	public void setUserAvatarFileNameForBBSCome(String f) { this.userAvatarFileNameForBBSCome = f; }
	/**
	 * Final and created with the entity, so callers update the returned DownloadStatus in place
	 * rather than replacing it.
	 */
	public DownloadStatus getDownloadStatus() { return downloadStatus; }

	@Override
	public String toString()
	{
		// Includes the full text, which for files, contacts and locations is the JSON.
		return "ChatMsgEntity[type=" + msgType + ", name=" + name + ", text=" + text + ", fp=" + fingerPrintOfProtocal + "]";
	}

	/** 下载状态：0 未开始、1 下载中、2 已完成、3 失败 */
	public static class DownloadStatus
	{
		private int status = 0;
		private int progress = 0;

		public int getStatus() { return status; }
		public void setStatus(int status) { this.status = status; }
		public int getProgress() { return progress; }
		public void setProgress(int progress) { this.progress = progress; }
	}

	/** 图片、语音等须先上传的消息的上传过程回调（二级发送状态） */
	public interface SendStatusSecondaryResult
	{
		void processing();
		void processFaild();
		void processOk();
	}
}
