/*
 * Moves one-to-one chat messages into local storage and into the chat list. Incoming messages
 * enter through addChatMessageData. It parses the raw body, and prepareRecievedMessage maps the
 * sender-side type to a received display type. The entity is then stored with the messages
 * provider under the friend's uid and handed to an optional observer, and a sound, a notification
 * and a message list update follow. Outgoing messages go through the addMsgItemToChat_TO_*
 * wrappers, which build entities with ChatMsgEntity factories and store them the same way. On the
 * display side, a row layout is inflated by message type and a ViewHolder is filled from the
 * message text.
 */
package com.renvovan.rainbowchat.logic.chat_friend.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsatec.android.widget.AsyncBitmapLoader;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.AbstractChattingListAdapter;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.SendFileHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.utils.NotificationPromptHelper;
import com.renvovan.rainbowchat.logic.chat_root.utils.PromtHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.Observer;

/**
 * 好友聊天的数据处理：把收到的或本地发出的消息加入消息列表（并存入聊天记录表），
 * 给出声音及通知栏提示，更新“消息”列表。
 */
public class ChatDataHelper
{
	private static final String TAG = ChatDataHelper.class.getSimpleName();

	/**
	 * 收到好友的一条消息（dataContent为发送方发来的原始消息体JSON，见{@link MsgBodyRoot}）。
	 */
	public static void addChatMessageData(Context context, RosterElementEntity ree, String dataContent, long time
			, boolean playPromtAudio, boolean showNotification, Observer addMessagesObserver)
	{
		// A body that cannot be parsed comes back as null, and the message is dropped after
		// logging: nothing is stored and no sound, notification or unread count follows.
		MsgBodyRoot body = MsgBodyRoot.parseFromSender(dataContent);
		if(body == null)
		{
			Log.w(TAG, "无法解析的聊天消息：" + dataContent);
			return;
		}
		// The parsed content and sender-side type go to the overload below, which callers can also
		// use directly when they have already split them.
		addChatMessageData(context, ree, body.getM(), time, playPromtAudio, showNotification, body.getTy(), addMessagesObserver);
	}

	/**
	 * 收到好友的一条消息（已解析出的消息内容及其类型）。
	 */
	public static void addChatMessageData(Context context, RosterElementEntity ree, String messageContent, long time
			, boolean playPromtAudio, boolean showNotification, int msgType, Observer addMessagesObserver)
	{
		// A time of zero or less means none was supplied, so the current time is used. The same
		// value is reused for the message list entry so both show one time.
		long timestamp = time <= 0 ? ToolKits.getTimeStamp() : time;
		ChatMsgEntity cme = prepareRecievedMessage(messageContent, ree.getNickname(), context, timestamp, msgType);
		// An unknown type yields null, so nothing is stored or sent to the observer, yet the
		// sound, notification and message list update below still run.
		if(cme != null)
		{
			// Stored under the friend's uid, the same key the outgoing wrappers use.
			MyApplication.getInstance2().getIMClientManager().getMessagesProvider().putMessage(context, ree.getUser_uid(), cme);
			if(addMessagesObserver != null)
				addMessagesObserver.update(null, cme);
		}

		// The sound depends only on the flag, not on which chat is in front.
		if(playPromtAudio)
			PromtHelper.messagePromt(context);

		// 当前不在与此好友的聊天界面中时：通知栏提示并累加未读数
		int flagNumToAdd = 0;
		String front = MyApplication.getInstance2().getIMClientManager().getCurrentFrontChattingUserUID();
		// No front chat (null) or another friend's chat counts as not reading this one. For
		// example, front "A" and sender "B" gives flagNumToAdd 1 and, if requested, a
		// notification.
		if(front == null || !front.equals(ree.getUser_uid()))
		{
			flagNumToAdd = 1;
			if(showNotification)
				NotificationPromptHelper.showAChatMsgNotivication(context, msgType, messageContent, ree.getUser_uid(), ree.getNickname());
		}

		// Always called, so the message list shows the latest content even while this chat is
		// open; in that case flagNumToAdd is 0 and the unread count is not raised.
		MyApplication.getInstance2().getIMClientManager().getAlarmsProvider()
			.addChatMsgAlarm(context, ree, msgType, messageContent, timestamp, flagNumToAdd);
	}

	/**
	 * 把收到的消息（消息体类型见{@link MsgBodyRoot}的TYPE_*）转为聊天界面中的一条消息。
	 */
	public static ChatMsgEntity prepareRecievedMessage(String message, String nickName, Context context, long timestamp, int msgType)
	{
		int type;
		// Each sender-side type maps one to one onto a received display type; system info maps to
		// TYPE_SYSTEAM$INFO, which isOutgoing treats as incoming.
		switch (msgType)
		{
			case MsgBodyRoot.TYPE_TEXT: type = ChatMsgEntity.TYPE_COME_TEXT; break;
			case MsgBodyRoot.TYPE_IMAGE: type = ChatMsgEntity.TYPE_COME_IMAGE; break;
			case MsgBodyRoot.TYPE_VOICE: type = ChatMsgEntity.TYPE_COME_VOICE; break;
			case MsgBodyRoot.TYPE_GIFT$SEND: type = ChatMsgEntity.TYPE_COME_GIFT$SEND; break;
			case MsgBodyRoot.TYPE_GIFT$GET: type = ChatMsgEntity.TYPE_COME_GIFT$GET; break;
			case MsgBodyRoot.TYPE_FILE: type = ChatMsgEntity.TYPE_COME_FILE; break;
			case MsgBodyRoot.TYPE_SHORTVIDEO: type = ChatMsgEntity.TYPE_COME_SHORTVIDEO; break;
			case MsgBodyRoot.TYPE_CONTACT: type = ChatMsgEntity.TYPE_COME_CONTACT; break;
			case MsgBodyRoot.TYPE_LOCATION: type = ChatMsgEntity.TYPE_COME_LOCATION; break;
			case MsgBodyRoot.TYPE_SYSTEAM$INFO: type = ChatMsgEntity.TYPE_SYSTEAM$INFO; break;
			// Any other type is logged and null is returned, which callers treat as nothing to
			// store.
			default:
				Log.w(TAG, "未知的消息类型：" + msgType);
				return null;
		}
		// Text is left null in the constructor and set afterwards because only setText fills
		// textObject, parsing it by the type already set here for file, video, contact and
		// location messages.
		ChatMsgEntity cme = new ChatMsgEntity(nickName, timestamp, null, type);
		cme.setText(message);
		return cme;
	}

	/**
	 * These wrappers build an outgoing entity carrying the fingerprint fp and store it. The file,
	 * video, contact and location variants also return the stored entity, so the caller keeps the
	 * very instance held by the provider.
	 */
	public static void addMsgItemToChat_TO_TEXT(Context context, String friend_uid, String chatMessage, String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_TEXT(chatMessage, fp));
	}

	public static void addMsgItemToChat_TO_IMAGE(Context context, String friend_uid, String imageFileName, String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_IMAGE(imageFileName, fp));
	}

	public static void addMsgItemToChat_TO_VOICE(Context context, String friend_uid, String voiceFileName, String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_VOICE(voiceFileName, fp));
	}

	public static void addMsgItemToChat_TO_GIFT$FOR$SEND(Context context, String friend_uid, String giftIdent, String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_GIFT$FOR$SEND(giftIdent, fp));
	}

	public static void addMsgItemToChat_TO_GIFT$FOR$GET(Context context, String friend_uid, String giftIdent, String fp)
	{
		addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_GIFT$FOR$GET(giftIdent, fp));
	}

	public static ChatMsgEntity addMsgItemToChat_TO_FILE(Context context, String friend_uid, String fileName
			, String fileMd5, long fileLength, String filePath, String fp)
	{
		return addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_FILE(fileName, fileMd5, fileLength, filePath, fp));
	}

	public static ChatMsgEntity addMsgItemToChat_TO_SHORTVIDEO(Context context, String friend_uid, String fileName
			, String fileMd5, long fileLength, String filePath, String fp)
	{
		return addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_SHORTVIDEO(fileName, fileMd5, fileLength, filePath, fp));
	}

	public static ChatMsgEntity addMsgItemToChat_TO_CONTACT(Context context, String friend_uid, String contactMetaJson, String fp)
	{
		return addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_CONTACT(contactMetaJson, fp));
	}

	public static ChatMsgEntity addMsgItemToChat_TO_LOCATION(Context context, String friend_uid, String locationMetaJson, String fp)
	{
		return addMsgItemToChat(context, friend_uid, ChatMsgEntity.createChatMsgEntity_TO_LOCATION(locationMetaJson, fp));
	}

	/**
	 * Stores the given instance itself and hands it back unchanged.
	 */
	public static ChatMsgEntity addMsgItemToChat(Context context, String friend_uid, ChatMsgEntity chatMessage)
	{
		MyApplication.getInstance2().getIMClientManager().getMessagesProvider().putMessage(context, friend_uid, chatMessage);
		return chatMessage;
	}

	/** 聊天列表中一行消息的控件（各消息类型的布局中没有的控件为null） */
	public static class ViewHolder
	{
		public int isComMsg;
		public TextView mvSendTime;
		public ViewGroup mvContentMainLayout;
		/** 消息内容：图片消息为ImageView，其它为TextView */
		public View mvContent;
		public ImageView mvChatSendFaild;
		public ImageView mvUserHead;
		public TextView mvUserName;
		public View evSendstatusSencondaryLayout;
		public TextView evSendstatusSencondaryHintView;
		public ImageView evContent_playStatus;
		public ImageView evGiftRotateEfectView;
		public TextView evDialogueForGiftView;
		public TextView evPriceForSendView;
		public ImageView ev_chatcontent_fileicon_forFile;
		public TextView ev_chatcontent_filesize_forFile;
		public ImageView ev_chatcontent_previewimg_forShorVideo;
		public ImageView ev_chatcontent_headicon_forContact;
		public TextView ev_chatcontent_desc_forContact;
		public ImageView ev_chatcontent_previewimg_forLocation;
		public TextView ev_chatcontent_desc_forLocation;
		public ProgressBar evProgressBar;
		public View.OnClickListener contentOnClickListener;
		public View.OnClickListener headIconOnClickListener;
		public View.OnClickListener sendFialedOnClickListener;
	}

	/** 按消息类型（ChatMsgEntity.TYPE_*，14为状态提示）取得聊天列表一行的布局 */
	public static View inflateChattingListItemView(LayoutInflater layoutInflater, int msgType)
	{
		// Order matters: the image types must be tested before isOutgoing, which would otherwise
		// send TYPE_TO_IMAGE to the generic right layout. For example, 4 gives the right image
		// layout, 5 the left one, 0 the right text layout and 1 (system info) the left text
		// layout. 14 is matched by value because no ChatMsgEntity constant holds it.
		int layoutId;
		if(msgType == 14)
			layoutId = R.layout.chatting_list_item_status;
		else if(msgType == ChatMsgEntity.TYPE_TO_IMAGE)
			layoutId = R.layout.chatting_list_item_image_right;
		else if(msgType == ChatMsgEntity.TYPE_COME_IMAGE)
			layoutId = R.layout.chatting_list_item_image_left;
		else if(ChatMsgEntity.isOutgoing(msgType))
			layoutId = R.layout.chatting_list_item_right;
		else
			layoutId = R.layout.chatting_list_item_left;
		return layoutInflater.inflate(layoutId, null);
	}

	/** 按消息类型把消息内容显示到一行的控件中 */
	public static void setChatMessageItemContentValue(final Context context, final AbstractChattingListAdapter adapter
			, ViewHolder vh, String text, int msgType, AsyncBitmapLoader asyncLoader)
	{
		// Every optional control is hidden first, and only the matching branch below shows what it
		// needs. Controls missing from the inflated layout are null, and setVisible skips them.
		setVisible(vh.evContent_playStatus, false);
		setVisible(vh.evGiftRotateEfectView, false);
		setVisible(vh.ev_chatcontent_fileicon_forFile, false);
		setVisible(vh.ev_chatcontent_filesize_forFile, false);
		setVisible(vh.ev_chatcontent_headicon_forContact, false);
		setVisible(vh.ev_chatcontent_desc_forContact, false);
		setVisible(vh.ev_chatcontent_desc_forLocation, false);

		// The casts of mvContent rely on the layout chosen in inflateChattingListItemView: image
		// types get an ImageView there, every other type a TextView.
		switch (msgType)
		{
			case ChatMsgEntity.TYPE_TO_IMAGE:
			case ChatMsgEntity.TYPE_COME_IMAGE:
			{
				// 发出的图片已在本地图片目录中，收到的图片按文件名缓存到同一目录
				Bitmap b = asyncLoader.loadBitmap((ImageView) vh.mvContent
						, SendImageHelper.getImageDownloadURL(context, text, true), text
						, new AsyncBitmapLoader.ImageCallBack()
						{
							@Override
							public void imageLoad(ImageView imageView, Bitmap bitmap)
							{
								// Runs when a bitmap arrives later, redrawing the list so the row
								// can show it.
								adapter.notifyDataSetChangedNotSelectLastLine();
							}
						}, null, 300, 300, false);
				// A non-null result is available at once; otherwise a default picture stays until
				// the callback redraws the row.
				if(b != null)
					((ImageView) vh.mvContent).setImageBitmap(b);
				else
					((ImageView) vh.mvContent).setImageResource(R.drawable.chatting_list_item_image_default);
				break;
			}
			case ChatMsgEntity.TYPE_TO_VOICE:
			case ChatMsgEntity.TYPE_COME_VOICE:
				setVisible(vh.evContent_playStatus, true);
				((TextView) vh.mvContent).setText(SendVoiceHelper.getDurationFromVoiceFileName(text) + "\"");
				break;
			case ChatMsgEntity.TYPE_TO_GIFT$SEND:
			case ChatMsgEntity.TYPE_COME_GIFT$SEND:
			case ChatMsgEntity.TYPE_TO_GIFT$GET:
			case ChatMsgEntity.TYPE_COME_GIFT$GET:
				// The rotating effect is shown only for a received gift of the send kind; the
				// other three gift types hide it.
				setVisible(vh.evGiftRotateEfectView, msgType == ChatMsgEntity.TYPE_COME_GIFT$SEND);
				((TextView) vh.mvContent).setText(context.getString(R.string.chat_msg_gift, text));
				break;
			case ChatMsgEntity.TYPE_TO_FILE:
			case ChatMsgEntity.TYPE_COME_FILE:
			case ChatMsgEntity.TYPE_TO_SHORTVIDEO:
			case ChatMsgEntity.TYPE_COME_SHORTVIDEO:
			{
				// Unparsable JSON gives null, which shows as an empty name and size; the icon is
				// then picked for an empty name.
				FileMeta fm = FileMeta.fromJSON(text);
				String name = fm == null ? "" : fm.getFileName();
				setVisible(vh.ev_chatcontent_fileicon_forFile, true);
				setVisible(vh.ev_chatcontent_filesize_forFile, true);
				vh.ev_chatcontent_fileicon_forFile.setImageResource(SendFileHelper.getFileIconDrawableId(name));
				// Integer division drops the remainder: 1536 bytes shows as 1 KB and 500 bytes as
				// 0 KB.
				vh.ev_chatcontent_filesize_forFile.setText(fm == null ? "" : (fm.getFileLength() / 1024) + " KB");
				((TextView) vh.mvContent).setText(name);
				break;
			}
			case ChatMsgEntity.TYPE_TO_CONTACT:
			case ChatMsgEntity.TYPE_COME_CONTACT:
			{
				// A null ContactMeta shows an empty nickname and an empty uid in the description
				// string.
				ContactMeta cm = ContactMeta.fromJSON(text);
				setVisible(vh.ev_chatcontent_desc_forContact, true);
				((TextView) vh.mvContent).setText(cm == null ? "" : cm.getNickName());
				vh.ev_chatcontent_desc_forContact.setText(context.getString(R.string.chat_msg_contact, cm == null ? "" : cm.getUid()));
				break;
			}
			case ChatMsgEntity.TYPE_TO_LOCATION:
			case ChatMsgEntity.TYPE_COME_LOCATION:
			{
				LocationMeta lm = LocationMeta.fromJSON(text);
				setVisible(vh.ev_chatcontent_desc_forLocation, true);
				((TextView) vh.mvContent).setText(lm == null ? "" : lm.getLocationTitle());
				vh.ev_chatcontent_desc_forLocation.setText(lm == null ? "" : lm.getLocationContent());
				break;
			}
			default:
				((TextView) vh.mvContent).setText(text);
				break;
		}
	}

	private static void setVisible(View v, boolean visible)
	{
		// Null views are skipped because each row layout holds only some of the controls. GONE
		// also frees the space the control took.
		if(v != null)
			v.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
