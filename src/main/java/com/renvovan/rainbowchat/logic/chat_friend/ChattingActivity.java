/*
 * One-to-one chat screen with a friend whose uid arrives in the intent extra "__friendUid__".
 * initDataFromIntent resolves the uid and a display nickname, initViews builds the message list,
 * the send helpers and the "+" panel, and initListeners wires the buttons to them; the listeners
 * use views and helpers created in initViews, so that must run first. New and changed messages
 * reach the screen through chattingDatasObserver, which either scrolls to the bottom or raises the
 * unread balloon. onResume and onPause mark this friend as the chat in front, and onDestroy
 * releases the avatar, the voice dialog, the adapter and the observer.
 */
package com.renvovan.rainbowchat.logic.chat_friend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.ToolKits;
import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.impl.MoreUIWrapperX;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ReSendHelper;
import com.renvovan.rainbowchat.logic.chat_root.AbstractChattingListAdapter;
import com.renvovan.rainbowchat.logic.chat_root.UserChooserResultConfirm;
import com.renvovan.rainbowchat.logic.chat_root.impl.UnreadMessageBallonWrapper;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.SendFileHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageWrapper;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceDialog;
import com.renvovan.rainbowchat.logic.chat_root.utils.AvatarGetWrapper;
import com.renvovan.rainbowchat.network.http.async.QueryFriendInfo;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.permission.PermissionManager;

import java.util.Observable;
import java.util.Observer;

/**
 * 与好友一对一聊天的界面（IntentFactory.createChatIntent()打开，"__friendUid__"为好友uid）：
 * 消息列表（来自MessagesProvider，与临时聊天、群聊界面共用同一聊天列表adapter），发文本、图片、
 * 语音，及“+”号扩展功能（相册、拍照、文件、名片，见{@link MoreUIWrapperX}）。
 */
public class ChattingActivity extends DataLoadableActivity
{
	/**
	 * Friend uid from the intent, passed to every send helper, the avatar wrapper, the adapter and
	 * the front-chat marker.
	 */
	private String friendUIDForInit;
	/**
	 * Falls back to the uid when the friend is not found in the friends list.
	 */
	private String friendNickname;

	private EditText txtMsg;
	private Button btnSend;
	private Button btnOpenPlusFunctions;
	private ListView listView;
	private FriendChattingListAdapter listAdapter;
	private UnreadMessageBallonWrapper unreadMessageBallonWrapper = null;
	private SendImageWrapper menuWindowForSendPic = null;
	private SendVoiceDialog sendVoiceDialog = null;
	private MoreUIWrapperX moreUIWrapper = null;
	private AvatarGetWrapper avatarGetWrapper = null;

	/**
	 * Message list obtained from MessagesProvider; the adapter reads it through getChattingDatas,
	 * and chattingDatasObserver is attached in initViews and removed in onDestroy.
	 */
	private ArrayListObservable<ChatMsgEntity> chattingDatas = null;
	/**
	 * Refreshes the list on every change. With update data, an outgoing message or an already
	 * visible last row scrolls to the bottom; otherwise only an add raises the balloon by one. For
	 * example, if the user has scrolled up and a friend message arrives, the balloon count goes
	 * from 2 to 3, and other update types leave it unchanged.
	 */
	private final Observer chattingDatasObserver = new Observer()
	{
		@Override
		public void update(Observable observable, Object data)
		{
			listAdapter.notifyDataSetChanged();
			if(data != null)
			{
				@SuppressWarnings("unchecked")
				ArrayListObservable.UpdateDataToObserver<ChatMsgEntity> udto = (ArrayListObservable.UpdateDataToObserver<ChatMsgEntity>) data;
				// 发出的消息或列表已在最后一行时滚到底部，否则计入未读数
				if((udto.getExtraData() != null && udto.getExtraData().isOutgoing()) || listAdapter.isLastItemVisible())
					listAdapter.showLastItem();
				else if(udto.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add)
					unreadMessageBallonWrapper.addUnreadCount(1);
			}
		}
	};

	@Override
	protected void initDataFromIntent()
	{
		friendUIDForInit = getIntent().getStringExtra("__friendUid__");
		RosterElementEntity friend = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(friendUIDForInit);
		// An unknown friend still gets a title, namely the raw uid.
		friendNickname = friend == null ? friendUIDForInit : friend.getNickname();
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.chatting_list_view);
		txtMsg = (EditText) findViewById(R.id.chatting_list_view_msgEdit);
		btnSend = (Button) findViewById(R.id.chatting_list_view_sendBtn);
		btnOpenPlusFunctions = (Button) findViewById(R.id.chatting_list_view_plusBtn);
		((TextView) findViewById(R.id.chatting_list_view_nickNameView)).setText(friendNickname);

		// Created before the adapter, because the adapter's avatar getters read from this wrapper.
		avatarGetWrapper = new AvatarGetWrapper(this, friendUIDForInit);
		avatarGetWrapper.refreshAvatar(true);

		listView = (ListView) findViewById(R.id.chatting_list_view_listView);
		// 与此好友的消息列表（adapter创建时即要读取）
		chattingDatas = MyApplication.getInstance2().getIMClientManager().getMessagesProvider().getMessages(this, friendUIDForInit);
		// Created before the adapter, since both the observer and onScrollToBottom use it; a
		// balloon click jumps to the newest message.
		unreadMessageBallonWrapper = new UnreadMessageBallonWrapper(this, R.id.chatting_list_view_unreadBallonBtn)
		{
			@Override
			protected void fireOnClickBallon()
			{
				listAdapter.showLastItem();
			}
		};
		// Must come after chattingDatas is assigned, because the adapter reads the list when it is
		// created.
		listAdapter = new FriendChattingListAdapter(this, listView);
		listView.setAdapter(listAdapter);

		// Photo picking and capture; their results come back through onActivityResult.
		menuWindowForSendPic = new SendImageWrapper(this, (LinearLayout) findViewById(R.id.chatting_list_view_rootLL)
				, friendUIDForInit, Const.CHAT_TYPE_FREIDN$CHAT);
		// Every action, known or not, ends by hiding the panel.
		moreUIWrapper = new MoreUIWrapperX(this, (FrameLayout) findViewById(R.id.chatting_list_view_bottomContentFL))
		{
			@Override
			protected void fireChatFunctionsAction(int actionId)
			{
				switch (actionId)
				{
					case MORE_ACTION_ID_IMAGE:
						menuWindowForSendPic.doChoosePhoto();
						break;
					case MORE_ACTION_ID_PHOTO:
						menuWindowForSendPic.doTakePhoto();
						break;
					case MORE_ACTION_ID_FILE:
						SendFileHelper.openFileChooser(ChattingActivity.this);
						break;
					case MORE_ACTION_ID_CONTACT:
						// The request code 1010 is the one matched in onActivityResult to handle
						// the chosen contact card.
						startActivityForResult(IntentFactory.createUserChooseActivityIntent(ChattingActivity.this, 0, Const.CHAT_TYPE_FREIDN$CHAT, friendUIDForInit), 1010);
						break;
					default:
						break;
				}
				hide();
			}
		};

		// The observer is attached only after listAdapter exists, because update calls it; the
		// current messages are then bound and the list scrolls to the newest.
		chattingDatas.addObserver(chattingDatasObserver);
		listAdapter.setListData(chattingDatas.getDataList());
		listAdapter.notifyDataSetChanged();
		listAdapter.showLastItem();

		setLoadDataOnCreate(false);
	}

	@Override
	protected void initListeners()
	{
		findViewById(R.id.chatting_list_view_backBtn).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
		findViewById(R.id.chatting_list_view_seeMoreBtn).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Opens the friend's profile by querying their info.
				new QueryFriendInfo(ChattingActivity.this).execute(false, null, friendUIDForInit);
			}
		});
		findViewById(R.id.chatting_list_view_sendImgBtn).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				listAdapter.showLastItem();
				menuWindowForSendPic.showChoice();
			}
		});
		findViewById(R.id.chatting_list_view_sendVoiceBtn).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The voice dialog is built lazily on the first grant and reused on later ones.
				PermissionManager.requestPermission_RECORD_AUDIO(ChattingActivity.this, new Observer()
				{
					@Override
					public void update(Observable o, Object arg)
					{
						listAdapter.showLastItem();
						if(sendVoiceDialog == null)
							sendVoiceDialog = new SendVoiceDialog(ChattingActivity.this, friendUIDForInit, Const.CHAT_TYPE_FREIDN$CHAT);
						sendVoiceDialog.show();
					}
				}, null);
			}
		});
		// Only reachable when the input has text, because the text watcher hides this button
		// otherwise.
		btnSend.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// 发送成功后才清空输入框
				MessageHelper.sendPlainTextMessageAsync(ChattingActivity.this, friendUIDForInit, txtMsg.getText().toString(), new Observer()
				{
					@Override
					public void update(Observable observable, Object data)
					{
						txtMsg.setText("");
					}
				});
			}
		});
		btnOpenPlusFunctions.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The keyboard is hidden before the panel toggles, so the two do not overlap.
				ToolKits.hideInputMethod(ChattingActivity.this, txtMsg);
				moreUIWrapper.auto();
				listAdapter.showLastItem();
			}
		});
		// 有文字时显示“发送”，否则显示“+”
		txtMsg.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			public void afterTextChanged(Editable s)
			{
				// Send and "+" always share one slot; exactly one of them is visible.
				boolean hasText = s.length() > 0;
				btnSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
				btnOpenPlusFunctions.setVisibility(hasText ? View.GONE : View.VISIBLE);
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// 本界面在前台时收到此好友的消息不再计入未读数
		MyApplication.getInstance2().getIMClientManager().setCurrentFrontChattingUserUID(friendUIDForInit);
		MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().resetChatMessageFlagNum(friendUIDForInit);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Cleared when paused, so this friend counts as in front only while the screen is shown;
		// the voice dialog is only hidden here and is dismissed in onDestroy.
		MyApplication.getInstance2().getIMClientManager().setCurrentFrontChattingUserUID(null);
		if(sendVoiceDialog != null)
			sendVoiceDialog.hide();
	}

	@Override
	protected void onDestroy()
	{
		// The list comes from a provider rather than this activity, so the observer is removed to
		// stop later changes calling into a destroyed adapter.
		avatarGetWrapper.releaseAvatarBitmap();
		if(sendVoiceDialog != null)
			sendVoiceDialog.dismiss();
		listAdapter.forParentDestraoy();
		chattingDatas.removeObserver(chattingDatasObserver);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Photo results go to the image wrapper. Request 1010 with data is a chosen contact card,
		// and other codes or null data are ignored.
		if(requestCode == SendImageWrapper.REQUEST_CODE_CHOOSE_PHOTO || requestCode == SendImageWrapper.REQUEST_CODE_TAKE_PHOTO)
			menuWindowForSendPic.onParantActivityResult(requestCode, resultCode, data);
		// 选好名片：确认后发出名片，附言（如有）随后发出
		else if(requestCode == 1010 && data != null)
		{
			final ContactMeta card = (ContactMeta) data.getSerializableExtra("selected_user");
			new UserChooserResultConfirm(this, friendNickname, friendUIDForInit, card)
			{
				@Override
				protected void loadHeadIcon(ImageView toImageView) { toImageView.setImageBitmap(avatarGetWrapper.getFriendAvatarBitmap()); }

				@Override
				protected void doClickOK(final String toSayContent)
				{
					// The card is sent first and the optional note only in its callback, so the
					// note follows the card; an empty note is skipped.
					MessageHelper.sendContactMessageAsync(ChattingActivity.this, friendUIDForInit, card, new Observer()
					{
						@Override
						public void update(Observable o, Object arg)
						{
							if(!CommonUtils.isStringEmpty(toSayContent, true))
								MessageHelper.sendPlainTextMessageAsync(ChattingActivity.this, friendUIDForInit, toSayContent, null);
						}
					});
				}

				@Override
				protected void afterClickOK(EditText toSay) { ToolKits.hideInputMethod(ChattingActivity.this, toSay); listAdapter.showLastItem(); }

				@Override
				protected void doClickCancel(EditText toSay) { ToolKits.hideInputMethod(ChattingActivity.this, toSay); }
			};
		}
	}

	/**
	 * Binds the shared chat list adapter to this friend: its list, its send and resend paths, and
	 * its avatars.
	 */
	private class FriendChattingListAdapter extends AbstractChattingListAdapter
	{
		public FriendChattingListAdapter(Activity context, ListView listView)
		{
			super(context, listView, friendUIDForInit, true);
		}

		@Override
		protected ArrayListObservable<ChatMsgEntity> getChattingDatas()
		{
			return chattingDatas;
		}

		@Override
		protected void sendImageOrVoiceMessageAsyncImpl(int msgType, String fileName, String fingerPring)
		{
			// Only image and voice types are sent; any other type does nothing.
			if(msgType == ChatMsgEntity.TYPE_TO_IMAGE)
				MessageHelper.sendImageMessageAsync(context, friendUIDForInit, fileName, fingerPring, null);
			else if(msgType == ChatMsgEntity.TYPE_TO_VOICE)
				MessageHelper.sendVoiceMessageAsync(context, friendUIDForInit, fileName, fingerPring, null);
		}

		@Override
		protected void reSendImpl(ChatMsgEntity cme)
		{
			ReSendHelper.reSend(context, cme, friendUIDForInit);
		}

		@Override
		protected Bitmap getLocalAvatarBitmap()
		{
			return avatarGetWrapper.getLocalAvatarBitmap();
		}

		@Override
		protected Bitmap getFriendAvatarBitmap()
		{
			return avatarGetWrapper.getFriendAvatarBitmap();
		}

		@Override
		protected void onScrollToBottom()
		{
			// Reaching the bottom means every message has been seen, so the balloon count goes
			// back to zero.
			if(unreadMessageBallonWrapper != null)
				unreadMessageBallonWrapper.resetUnreadCount();
		}
	}
}
