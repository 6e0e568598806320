/*
 * Resends a failed outgoing group chat message by switching on its local message type. Text,
 * contact and location messages go back through GMessageHelper's async senders, which each make a
 * fresh fingerprint and, on success, append a new chat item. Image, voice, file and short video
 * messages are handed to their send processors' doSendLogic with the group chat type. A null
 * entity or an unsupported type only shows a prompt dialog.
 */
package com.renvovan.rainbowchat.logic.chat_group.utils;

import android.app.Activity;
import android.content.Context;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.SendFileProcessor;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.PreviewAndSendActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceProcessor;

/**
 * 在消息发送失败的情况下，对消息进行重新发送的帮助类。
 *
 */
public class GReSendHelper
{
	/**
	 * The to argument is used as the target group id by every resend path below.
	 */
	public static void reSend(Activity ac, ChatMsgEntity chatMsgEntity, String to)
	{
		if(chatMsgEntity != null)
		{
			// 按本地发出的消息类型分别重发
			switch(chatMsgEntity.getMsgType())
			{
			// Only the locally sent TYPE_TO_* kinds are handled; received message types fall to
			// the default branch.
			case ChatMsgEntity.TYPE_TO_TEXT:
				reSendTextMessage(ac, to, chatMsgEntity.getText());
				break;
			case ChatMsgEntity.TYPE_TO_IMAGE:
				reSendImageMessage(ac, to, chatMsgEntity.getText());
				break;
			case ChatMsgEntity.TYPE_TO_VOICE:
				reSendVoiceMessage(ac, to, chatMsgEntity.getText());
				break;
			case ChatMsgEntity.TYPE_TO_FILE:
				// The casts rely on getTextObject holding a FileMeta for file and short video
				// entries, or a LocationMeta or ContactMeta for the other two, else a
				// ClassCastException is thrown.
				reSendFileMessage(ac, to, ((FileMeta)chatMsgEntity.getTextObject()).getFilePath(), ((FileMeta)chatMsgEntity.getTextObject()).getFileMd5());
				break;
			case ChatMsgEntity.TYPE_TO_SHORTVIDEO:
				FileMeta fm = (FileMeta)chatMsgEntity.getTextObject();
				reSendShortVideoMessage(ac, to, fm.getFilePath(), fm.getFileMd5());
				break;
			case ChatMsgEntity.TYPE_TO_LOCATION:
				LocationMeta lm = (LocationMeta)chatMsgEntity.getTextObject();
				reSendLocationMessage(ac, to, lm);
				break;
			case ChatMsgEntity.TYPE_TO_CONTACT:
				ContactMeta cm = (ContactMeta)chatMsgEntity.getTextObject();
				reSendContactMessage(ac, to, cm);
				break;
			default:
				WidgetUtils.showWithDialog(
						  ac
						, ac.getResources().getString(R.string.general_prompt)
						, "暂时不支持重发类型为"+ chatMsgEntity.getMsgType()+"的消息！");
			}
		}
		else
		{
			WidgetUtils.showWithDialog(
					  ac
					, ac.getResources().getString(R.string.general_prompt)
					, "数据不完整，无法进行消息重发！");
		}
	}
	
	private static void reSendTextMessage(Activity ac, String to, String text)
	{
		// A null observer means nothing extra runs after success, and the message goes out under a
		// newly generated fingerprint, not the failed entry's.
		GMessageHelper.sendPlainTextMessageAsync(ac
				, to
				, text
				, null);
	}
	
	private static void reSendImageMessage(Context ac, String to, String path)
	{
		PreviewAndSendActivity.doSendLogic(ac
				, to
				, Const.CHAT_TYPE_GROUP$CHAT
				, path);
	}

	private static void reSendVoiceMessage(Context ac, String to, String voiceMetaInfo)
	{
		SendVoiceProcessor.doSendLogic(ac
				, to
				, Const.CHAT_TYPE_GROUP$CHAT
				, voiceMetaInfo);
	}
	
	private static void reSendFileMessage(Context ac, String to, String filePath, String fileMD5)
	{

		// The path and MD5 come from the entry's FileMeta.
		SendFileProcessor.doSendLogic(ac
				, to
				, null
				, Const.CHAT_TYPE_GROUP$CHAT
				, filePath
				, fileMD5);
	}

	private static void reSendShortVideoMessage(Context ac, String to, String filePath, String fileMD5)
	{

		SendShortVideoProcessor.doSendLogic(ac
				, to
				, null
				, Const.CHAT_TYPE_GROUP$CHAT
				, filePath
				, fileMD5);
	}

	private static void reSendContactMessage(Activity ac, String to, ContactMeta contactMeta)
	{
		// GMessageHelper serializes the ContactMeta to JSON before sending, so this entry's object
		// is passed as is.
		GMessageHelper.sendContactMessageAsync(ac
				, to
				, contactMeta
				, null);
	}
	
	private static void reSendLocationMessage(Activity ac, String to, LocationMeta locationMeta)
	{
		GMessageHelper.sendLocationMessageAsync(ac
				, to
				, locationMeta
				, null);
	}
}
