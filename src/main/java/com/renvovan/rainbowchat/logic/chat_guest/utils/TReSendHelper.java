package com.renvovan.rainbowchat.logic.chat_guest.utils;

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
 * Resends a failed temporary chat message by dispatching on its stored message type.
 */
public class TReSendHelper
{
	/**
	 * 重新发送同一个消息.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param cme 要重发的消息对象
	 * @param toUid 要发送给谁的uid，此值不能为null且不能为空字符串 ""
	 * @param toNickname 对方昵称
	 */
	public static void reSend(Activity caller, ChatMsgEntity cme, String toUid, String toNickname)
	{
		if(cme != null)
		{
			// These display types (0, 4, 6, 12, 15, 17, 19) differ from the send-side types (0, 1,
			// 2, 5, 6, 7, 8); the routines called below do the mapping.
			switch(cme.getMsgType())
			{
				// 文本消息
				case ChatMsgEntity.TYPE_TO_TEXT:
					// Text goes through the normal send path, so a successful resend adds a new
					// chat entry and a fresh fingerprint.
					reSendTextMessage(caller, toUid, toNickname, cme.getText());
					break;
				// 图片消息
				case ChatMsgEntity.TYPE_TO_IMAGE:
					reSendImageMessage(caller, toUid, cme.getText());
					break;
				// 语音消息
				case ChatMsgEntity.TYPE_TO_VOICE:
					reSendVoiceMessage(caller, toUid, cme.getText());
					break;
				// 消息为文件内容
				case ChatMsgEntity.TYPE_TO_FILE:
				{
					// getTextObject() is cast without a check; the entity for type 12 must hold a
					// FileMeta.
					FileMeta fm = (FileMeta)cme.getTextObject();
					reSendFileMessage(caller, toUid, toNickname, fm.getFilePath(), fm.getFileMd5());
				}
					break;
				// 消息为短视频内容
				case ChatMsgEntity.TYPE_TO_SHORTVIDEO:
				{
					FileMeta fm = (FileMeta)cme.getTextObject();
					reSendShortVideoMessage(caller, toUid, toNickname, fm.getFilePath(), fm.getFileMd5());
				}
					break;
				// 消息为名片(联系人)或地理位置内容
				case ChatMsgEntity.TYPE_TO_CONTACT:
				// Contact and location share one branch and are split again by type; each casts
				// getTextObject() to the matching meta class.
				case ChatMsgEntity.TYPE_TO_LOCATION:
				{
					if(cme.getMsgType() == ChatMsgEntity.TYPE_TO_CONTACT)
					{
						ContactMeta cm = (ContactMeta)cme.getTextObject();
						reSendContactMessage(caller, toUid, toNickname, cm);
					}
					else
					{
						LocationMeta lm = (LocationMeta)cme.getTextObject();
						reSendLocationMessage(caller, toUid, toNickname, lm);
					}
				}
					break;
				// Unknown types only show a dialog; nothing is sent.
				default:
					WidgetUtils.showWithDialog(caller, caller.getResources().getString(R.string.general_prompt)
							, "暂时不支持重发类型为"+cme.getMsgType()+"的消息！");
					break;
			}
		}
		else
		{
			// A null entity shows a dialog instead of resending.
			WidgetUtils.showWithDialog(caller, caller.getResources().getString(R.string.general_prompt)
					, "数据不完整，无法进行消息重发！");
		}
	}
	
	/**
	 * 以异步的方式重发文本消息给对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param toUid 要发送给谁的uid，此值不能为null且不能为空字符串 ""
	 * @param toNickname  对方昵称（用于提示）
	 * @param chatMessage 消息发送内容，不能为null且不能为空字符串 ""
	 */
	private static void reSendTextMessage(Activity caller, String toUid, String toNickname, String chatMessage)
	{
		TMessageHelper.sendPlainTextMessageAsync(caller, toUid, toNickname
				, chatMessage, null);
	}
	
	/**
	 * 重发图片消息给对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param toUid 要发送给谁的uid，此值不能为null且不能为空字符串 ""
	 * @param imageFileName 图片文件名
	 */
	private static void reSendImageMessage(Context caller, String toUid, String imageFileName)
	{
		// Image and voice resends pass the guest chat type to the shared senders.
		PreviewAndSendActivity.doSendLogic(caller, toUid, Const.CHAT_TYPE_GUEST$CHAT, imageFileName);
	}
	
	/**
	 * 重发语音消息给对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param toUid 要发送给谁的uid，此值不能为null且不能为空字符串 ""
	 * @param voiceFileName 待发送语音文件名
	 */
	private static void reSendVoiceMessage(Context caller, String toUid, String voiceFileName)
	{
		SendVoiceProcessor.doSendLogic(caller, toUid, Const.CHAT_TYPE_GUEST$CHAT, voiceFileName);
	}
	
	/**
	 * 重发文件消息给对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param toUid 要发送给谁的uid，此值不能为null且不能为空字符串 ""
	 * @param toNickname  对方昵称（用于提示）
	 * @param filePath 文件路径
	 * @param fileMD5 待发送文件的MD5串
	 */
	private static void reSendFileMessage(Context caller, String toUid, String toNickname, String filePath, String fileMD5)
	{
		// Passes the guest chat type, as the image and voice resends do.
		SendFileProcessor.doSendLogic(caller, toUid, toNickname, Const.CHAT_TYPE_GUEST$CHAT, filePath, fileMD5);
	}
	
	/**
	 * 重发短视频消息给对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param toUid 要发送给谁的uid，此值不能为null且不能为空字符串 ""
	 * @param toNickname  对方昵称（用于提示）
	 * @param filePath 短视频文件路径
	 * @param fileMD5 待发送短视频文件的MD5串
	 */
	private static void reSendShortVideoMessage(Context caller, String toUid, String toNickname, String filePath, String fileMD5)
	{
		// Passes the guest chat type, as the file resend does.
		SendShortVideoProcessor.doSendLogic(caller, toUid, toNickname, Const.CHAT_TYPE_GUEST$CHAT, filePath, fileMD5);
	}
	
	/**
	 * 重发名片给对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param toUid 要发送给谁的uid，此值不能为null且不能为空字符串 ""
	 * @param toNickname  对方昵称（用于提示）
	 * @param meta  要发送的名片（联系人）meta数据对象
	 */
	private static void reSendContactMessage(Activity caller, String toUid, String toNickname, ContactMeta meta)
	{
		// 发送名片
		TMessageHelper.sendContactMessageAsync(caller, toUid, toNickname, meta, null);
	}
	
	/**
	 * 重发地理位置给对方.
	 * 
	 * @param caller 调用本方法的上下文，在Activity中直接传入当前Activity的对象引用即可
	 * @param toUid 要发送给谁的uid，此值不能为null且不能为空字符串 ""
	 * @param toNickname  对方昵称（用于提示）
	 * @param meta  要发送的地理位置meta数据对象
	 */
	private static void reSendLocationMessage(Activity caller, String toUid, String toNickname, LocationMeta meta)
	{
		// 发送地理位置
		TMessageHelper.sendLocationMessageAsync(caller, toUid, toNickname, meta, null);
	}
}
