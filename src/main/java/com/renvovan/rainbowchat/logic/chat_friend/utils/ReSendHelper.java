package com.renvovan.rainbowchat.logic.chat_friend.utils;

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
 * 消息重发送辅助类。
 * 此类的作用是对发送失败的消息进行重新发送。
 *
 */
public class ReSendHelper
{
	/**
	 * 对发送失败的消息进行重发送。
	 *
	 * @param cme 要重发的消息
	 * @param to 消息的接收者id
	 */
	public static void reSend(Activity activity, ChatMsgEntity cme, String to)
	{
		if(cme != null)
		{
			// These stored message type codes use a different numbering from the codes
			// MessageHelper passes to sendMessageAsync. For example, a stored 4 goes down the
			// image path, where 1 is used when sending.
			switch (cme.getMsgType())
			{
				// 重发送文本消息
				case ChatMsgEntity.TYPE_TO_TEXT:{
					// Text, gift, contact and location resends get a new fingerprint inside
					// MessageHelper. On success, they appear in the chat list as a new item.
					reSendTextMessage(activity, to, cme.getText());
					break;
				}
				// 重发送图片消息
				case ChatMsgEntity.TYPE_TO_IMAGE:{
					reSendImageMessage(activity, to, cme.getText());
					break;
				}
				// 重发送语音消息
				case ChatMsgEntity.TYPE_TO_VOICE:{
					reSendVoiceMessage(activity, to, cme.getText());
					break;
				}
				// 重发送礼品“送”消息
				case ChatMsgEntity.TYPE_TO_GIFT$SEND:{
					reSendGift$For$Send(activity, to, cme.getText());
					break;
				}
				// 重发送礼品“收”消息
				case ChatMsgEntity.TYPE_TO_GIFT$GET:{
					reSendGift$For$Get(activity, to, cme.getText());
					break;
				}
				// 重发送文件消息
				case ChatMsgEntity.TYPE_TO_FILE:{
					// getTextObject must hold a FileMeta for this type. A different class throws
					// ClassCastException, and null fails at getFilePath.
					FileMeta fm = (FileMeta)cme.getTextObject();
					reSendFileMessage(activity, to, fm.getFilePath(),fm.getFileMd5());
					break;
				}
				// 重发送短视频消息
				case ChatMsgEntity.TYPE_TO_SHORTVIDEO:{
					// Short video uses the same FileMeta rule as files: its path and MD5 are read
					// from it.
					FileMeta fm = (FileMeta)cme.getTextObject();
					reSendShortVideoMessage(activity, to, fm.getFilePath(),fm.getFileMd5());
					break;
				}
				// 重发送名片消息
				case ChatMsgEntity.TYPE_TO_CONTACT:{
					// getTextObject must hold a ContactMeta here, or the cast fails.
					ContactMeta cm = (ContactMeta)cme.getTextObject();
					reSendContactMessage(activity, to, cm);
					break;
				}
				// 重发送位置消息
				case ChatMsgEntity.TYPE_TO_LOCATION:{
					// getTextObject must hold a LocationMeta here, or the cast fails.
					LocationMeta lm = (LocationMeta)cme.getTextObject();
					reSendLocationMessage(activity, to, lm);
					break;
				}
				// Any other type only shows a dialog; nothing is sent.
				default:{
					WidgetUtils.showWithDialog(activity, activity.getResources().getString(R.string.general_prompt), "暂时不支持重发类型为"+cme.getMsgType()+"的消息！");
					break;
				}
			}
		}
		else
		{
			// A null entity shows a dialog and sends nothing.
			WidgetUtils.showWithDialog(activity, activity.getResources().getString(R.string.general_prompt), "数据不完整，无法进行消息重发！");
		}
	}

	/**
	 * 重发送指定的文本消息内容到指定的好友id。
	 *
	 * @param context 上下文对象类型
	 * @param message	要发送的消息内容
	 * @param toUid 要发送到的好友现有ID
	 * @see MessageHelper
	 */
	private static void reSendTextMessage(Activity context, String toUid, String message)
	{
		// 依然用原来的发送文本消息的逻辑
		MessageHelper.sendPlainTextMessageAsync(context, toUid, message, null);
	}

	/**
	 * 重发送指定的图片消息内容到指定的好友id。
	 *
	 * @param context 上下文对象类型
	 * @param toUid 要发送到的好友现有ID
	 * @param imageFileName	要发送的图片文件名
	 * @see MessageHelper
	 */
	private static void reSendImageMessage(Context context, String toUid, String imageFileName)
	{
		// 依然用原来的发送图片消息的逻辑
		PreviewAndSendActivity.doSendLogic(context, toUid, Const.CHAT_TYPE_FREIDN$CHAT, imageFileName);
	}

	/**
	 * 重发送指定的语音消息内容到指定的好友id。
	 *
	 * @param context 上下文对象类型
	 * @param toUid 要发送到的好友现有ID
	 * @param voiceFileName	要发送的语音文件名
	 * @see MessageHelper
	 */
	private static void reSendVoiceMessage(Context context, String toUid, String voiceFileName)
	{
		// 依然用原来的发送语音消息的逻辑
		SendVoiceProcessor.doSendLogic(context, toUid, Const.CHAT_TYPE_FREIDN$CHAT, voiceFileName);
	}

	/**
	 * 重发送指定的礼品消息内容到指定的好友id。
	 *
	 * @param activity 上下文对象类型
	 * @param toUid 要发送到的好友现有ID
	 * @param giftIdent	礼品在消息中的描述内容
	 * @see MessageHelper
	 */
	private static void reSendGift$For$Send(Activity activity, String toUid, String giftIdent)
	{
		// 依然用原来的发送礼品“送”消息的逻辑
		MessageHelper.sendGift$For$SendMessageAsync(activity, toUid, giftIdent, null);
	}

	/**
	 * 重发送指定的礼品消息内容到指定的好友id。
	 *
	 * @param activity 上下文对象类型
	 * @param toUid 要发送到的好友现有ID
	 * @param giftIdent	礼品在消息中的描述内容
	 * @see MessageHelper
	 */
	private static void reSendGift$For$Get(Activity activity, String toUid, String giftIdent)
	{
		// 依然用原来的发送礼品“收”消息的逻辑
		MessageHelper.sendGift$For$GetMessageAsync(activity, toUid, giftIdent, null);
	}

	/**
	 * 重发送指定的文件内容到指定的好友id。
	 *
	 * @param context 上下文对象类型
	 * @param toUid 要发送到的好友现有ID
	 * @param filePath	要发送的文件路径
	 * @param fileMD5	要发送的文件的MD5码
	 * @see MessageHelper
	 */
	private static void reSendFileMessage(Context context, String toUid, String filePath, String fileMD5)
	{
		// 依然用原来的发送文件的逻辑
		SendFileProcessor.doSendLogic(context, toUid, null, Const.CHAT_TYPE_FREIDN$CHAT, filePath, fileMD5);
	}

	/**
	 * 重发送指定的短视频内容到指定的好友id。
	 *
	 * @param context 上下文对象类型
	 * @param toUid 要发送到的好友现有ID
	 * @param filePath	要发送的文件路径
	 * @param fileMD5	要发送的文件的MD5码
	 * @see MessageHelper
	 */
	private static void reSendShortVideoMessage(Context context, String toUid, String filePath, String fileMD5)
	{
		// 依然用原来的发送短视频的逻辑
		SendShortVideoProcessor.doSendLogic(context, toUid, null, Const.CHAT_TYPE_FREIDN$CHAT, filePath, fileMD5);
	}

	/**
	 * 重发送名片消息内容到指定的好友id。
	 *
	 * @param context 上下文对象类型
	 * @param toUid 要发送到的好友现有ID
	 * @param contentMeta	要发送的名片消息
	 * @see MessageHelper
	 */
	private static void reSendContactMessage(Activity context, String toUid, ContactMeta contentMeta)
	{
		// 依然用原来的发送名片消息的逻辑
		MessageHelper.sendContactMessageAsync(context, toUid, contentMeta, null);
	}

	/**
	 * 重发送位置消息内容到指定的好友id。
	 *
	 * @param context 上下文对象类型
	 * @param toUid 要发送到的好友现有ID
	 * @param contentMeta	要发送的位置消息
	 * @see MessageHelper
	 */
	private static void reSendLocationMessage(Activity context, String toUid, LocationMeta contentMeta)
	{
		// 依然用原来的发送位置消息的逻辑
		MessageHelper.sendLocationMessageAsync(context, toUid, contentMeta, null);
	}
}
