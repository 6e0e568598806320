/*
 * Runs a one-to-one chat with a stranger. The peer's uid, name and an int come from the launching
 * Intent, and the message list is bound to an observable message collection from the IM client's
 * messages provider. Text, image, voice, file, short-video, location and contact-card sends all go
 * out through TMessageHelper or a dedicated processor. The send buttons and the plus-panel actions
 * first check the friend roster and, if the peer is already a friend, offer to switch to the
 * friend chat instead. onResume and onPause set and clear the front-chat uid, the file-status
 * observer and the wake lock in pairs, and onDestroy detaches the message observer; child screens
 * report back through onActivityResult by request code.
 */
package com.renvovan.rainbowchat.logic.chat_guest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.selsatec.android.widget.Action;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TMessageHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TReSendHelper;
import com.renvovan.rainbowchat.logic.chat_root.AbstractChattingListAdapter;
import com.renvovan.rainbowchat.logic.chat_root.UserChooserResultConfirm;
import com.renvovan.rainbowchat.logic.chat_root.impl.UnreadMessageBallonWrapper;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.SendFileHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.SendFileProcessor;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageWrapper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceDialog;
import com.renvovan.rainbowchat.logic.chat_root.utils.AvatarGetWrapper;
import com.renvovan.rainbowchat.logic.more.avatar.ShowUserAvatar;
import com.renvovan.rainbowchat.logic.sns_friend.FriendInfoActivity;
import com.renvovan.rainbowchat.network.http.async.QueryFriendInfo;
import com.renvovan.rainbowchat.permission.PermissionManager;
import com.renvovan.rainbowchat.utils.IntentFactory;

import floatmenu.FloatMenu;
import floatmenu.MenuItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 临时聊天界面（相当于，一对一陌生人聊天）。
 *
 */
public class TempChattingActivity extends DataLoadableActivity
{
    private static final String TAG = TempChattingActivity.class.getSimpleName();
    /**
     * Action id of the "copy" item in the long-press float menu; the menu's click handler compares
     * each item's id with this value, so any new item needs a different id.
     */
    private final int CONTEXT_MENU_ID_COPY = 1;
    
    
    private EditText txtMsg;
    private Button btnSendImage;
    private Button btnSendVoice;
    private Button btnSend;
    private Button btnOpenPlusFunctions;
    private TextView viewNickName;
    private Button btnBack;
    private Button btnSeeGuestInfo;
    private TextView viewTitleHint;
    /**
     * Both are set in initViews; the wake lock is acquired in onResume and released in onPause, so
     * those two calls must stay balanced.
     */
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    private ListView listView;
	private TempChattingListAdapter listAdapter;
	
	private UnreadMessageBallonWrapper unreadMessageBallonWrapper = null;

	private LinearLayout layoutChattingRoot = null;

	/**
	 * <b>功能说明</b>：用于发图片消息的对象封装。
	 */
	private SendImageWrapper menuWindowForSendPic = null;
	private SendVoiceDialog sendVoiceDialog = null;

	// 下面的布局是图片、表情plus等扩展功能对应的布局UI集合框（初始时是隐藏的）
    private FrameLayout layoutbottomContent;
	/**
	 * <b>功能说明</b>：临时聊天界面的“+”号对应的Wrapper。
	 */
	private TMoreUIWrapperX tempMoreUIWrapper = null;
	/**
	 * <b>功能说明</b>：本聊天界面对应的聊天消息数据集合。
	 */
	private ArrayListObservable<ChatMsgEntity> chattingDatas = null;
	/**
	 * Kept as a field so deInitToGuest can remove this same instance from the message collection;
	 * as an anonymous inner class it holds a reference to this activity for as long as it stays
	 * registered.
	 */
	private Observer chattingDatasObserver = null;
	/** 本聊天UI对应的临时聊天对象的id */
    private String tempChatUIDForInit;
    /** 本聊天UI对应的临时聊天对象的name */
    private String tempChatFriendName;
    /** 本聊天UI对应的临时聊天对象的数据（发送加好友请求时使用） */
    private int tempChatMaxFriendForInit;
    
    /** 陌生人头像读取用的辅助包装实现 */
    private AvatarGetWrapper avatarGetWrapper = null;
	/** 长按弹出浮动菜单时的显示坐标点 */
	private Point floatMenuShowPoint = new Point();
	
	/**
	 * Field initializers, including the null default for fileStatusChangedObserver declared
	 * further down, run before this body, so the observer assigned here is the value onResume
	 * later hands to the upload manager.
	 */
	public TempChattingActivity()
	{
		// 创建文件的状态监听observer
		this.fileStatusChangedObserver = createFileStatusChangedObserver();
	}

    /**
     * Marks this uid as the front temp chat, routes big-file status changes to the list, keeps the
     * screen on, and zeroes the unread flag count for this peer because the user is now looking at
     * the messages.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        // 将当前前台聊天用户uid设置给IMClientManager
		MyApplication.getInstance2().getIMClientManager().setCurrentFrontTempChattingUserUID(tempChatUIDForInit);

		// The observer calls listAdapter.notifyDataSetChanged, which is non-null here because
		// initViews has built the adapter before the activity resumes.
		MyApplication.getInstance2().getBigFileUploadManager().setFileStatusChangedObserver(this.fileStatusChangedObserver);
        
        // Relies on initViews having created wakeLock; onPause releases it again.
        wakeLock.acquire();
        
        // 当前是聊天界面，而只要既然用户已经切到此界面，那正常情况它也一定会看到未读消息的，那
        // 本聊天界面对应的未读消息数就会是0了
	    MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().resetTempChatMessageFlagNum(tempChatUIDForInit);
    }
    
    /**
	 * <b>功能说明</b>：当前聊天界面可见时用于显示大文件上传/下载状态的Observer
	 */
	private Observer fileStatusChangedObserver = null;
	
    /**
     * Undoes onResume: the front uid and the file observer are reset to null so neither keeps
     * pointing at a chat that is no longer visible.
     */
    @Override
	protected void onPause()
	{
		super.onPause();

        // 清除IMClientManager中的当前前台聊天用户uid
		MyApplication.getInstance2().getIMClientManager().setCurrentFrontTempChattingUserUID(null);
		
		MyApplication.getInstance2().getBigFileUploadManager().setFileStatusChangedObserver(null);
	    
	    // A default Android wake lock is reference counted, so a release without a matching
	    // acquire throws; the onResume/onPause pairing keeps the count at zero or one.
	    wakeLock.release();
	    
	    // 隐藏发语音对话框
	    if(this.sendVoiceDialog != null)
	    	this.sendVoiceDialog.hide();
	}

	/**
	 * Frees the avatar bitmaps, dismisses the voice dialog, tells the adapter its parent is going
	 * away, and removes the message observer, all before the base onDestroy. avatarGetWrapper is
	 * used without a null check, so this expects initViews to have completed.
	 */
	@Override
	protected void onDestroy()
	{
		// 释放头像位图资源占用
		avatarGetWrapper.releaseAvatarBitmap();

		// 对象资源回收
		if(this.sendVoiceDialog != null)
			this.sendVoiceDialog.dismiss();

		if(this.listAdapter != null)
			this.listAdapter.forParentDestraoy();

		// 清理聊天信息观察者等
		deInitToGuest(tempChatUIDForInit);

		super.onDestroy();
	}

	/**
	 * The Intent data is a positional list: index 0 is the uid String, 1 the display name String,
	 * 2 an Integer. A different order fails the casts with ClassCastException, and a null at index
	 * 2 fails unboxing with NullPointerException.
	 */
	@Override
	protected void initDataFromIntent()
	{
		// 解析Intent中传入的临时聊天对象数据
		ArrayList datas = IntentFactory.parseTempChatIntent(getIntent());
        tempChatUIDForInit = (String)datas.get(0);
        tempChatFriendName = (String)datas.get(1);
        tempChatMaxFriendForInit = (Integer)datas.get(2);
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.temp_chatting_list_view);
		
		// 取得需要用到的ui控件对象的引用
		txtMsg = (EditText) findViewById(R.id.temp_chatting_list_view_msgEdit);
    	btnSendImage = (Button) findViewById(R.id.temp_chatting_list_view_sendImgBtn);
    	btnSendVoice = (Button) findViewById(R.id.temp_chatting_list_view_sendVoiceBtn);
    	btnSend = (Button) findViewById(R.id.temp_chatting_list_view_sendBtn);
    	btnOpenPlusFunctions = (Button) findViewById(R.id.temp_chatting_list_view_plusBtn);
    	viewNickName = (TextView) findViewById(R.id.temp_chatting_list_view_nickNameView);
    	btnBack = (Button) findViewById(R.id.temp_chatting_list_view_backBtn);
    	btnSeeGuestInfo = (Button) findViewById(R.id.temp_chatting_list_view_seeMoreBtn);
    	viewTitleHint = (TextView) findViewById(R.id.temp_chatting_list_view_titleHintView);
    	
    	// 以下是读取会话框中的对方头像用的（注意：此方法必须在下头的initListViewAndAdapter()方法之前调用）
    	avatarGetWrapper = new AvatarGetWrapper(this, tempChatUIDForInit);
		// The adapter's avatar getters read from this wrapper, so the wrapper must exist and be
		// refreshed before the adapter draws any rows.
		avatarGetWrapper.refreshAvatar(true);
		
		// 初始化列表数据和适配器
		listView = (ListView) findViewById(R.id.temp_chatting_list_view_listView);
		// Uses listView from the line above and avatarGetWrapper; it also creates the adapter that
		// initChatFunctionsLisnter and initToGuest later dereference.
		initListViewAndAdapter();
		
		// 取得聊天界面的根布局
		layoutChattingRoot = (LinearLayout) findViewById(R.id.chatting_list_view_rootLL);
		// 图片、表情等扩展功能对应的布局UI集合框
	    layoutbottomContent = (FrameLayout) findViewById(R.id.temp_chatting_list_view_bottomContentFL);
	    
	    // 聊天界面中的发图片行为的处理wrapper
		menuWindowForSendPic = new SendImageWrapper(this, layoutChattingRoot, tempChatUIDForInit, Const.CHAT_TYPE_GUEST$CHAT);
        
	    // Needs layoutbottomContent, assigned just above; initToGuest on the next line needs
	    // listAdapter and viewNickName, which are already in place by then.
	    initChatFunctionsUI();
	    
	    initToGuest();
		
        // 本界面可见时保持屏幕常亮
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created here and only acquired in onResume, so the screen stays on only while this chat
        // is in the foreground.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "RainbowChat:MyLockTempchat");

        // 不在界面创建时加载数据
        setLoadDataOnCreate(false);
	}

	@Override
	protected void initListeners()
	{
		// 点击昵称、标题提示或查看按钮时，跳转到对方基本信息界面
		View.OnClickListener lisToSeeFriendInfo = new View.OnClickListener() {
			public void onClick(View v) {
				// Starts an asynchronous lookup of the peer by uid; what is shown with the result
				// is decided inside QueryFriendInfo.
				new QueryFriendInfo(TempChattingActivity.this).execute(false, null, tempChatUIDForInit);
		    }
		};
		viewNickName.setOnClickListener(lisToSeeFriendInfo);
		viewTitleHint.setOnClickListener(lisToSeeFriendInfo);
		btnSeeGuestInfo.setOnClickListener(lisToSeeFriendInfo);

		btnSendImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 如果对方已经是自己的好友，则就提示并阻止聊天了
	    		if(checkIsMyFriend())
	    			return;
	    		
		    	// 滚动到最后一条消息
				listAdapter.showLastItem();
				
				// Scrolls first so the newest message stays visible, then opens the image source
				// choice; the chosen or captured image comes back through onActivityResult with
				// the wrapper's request codes.
				menuWindowForSendPic.showChoice();
		    }
		});
		
		// 发语音按钮的点击事件处理
		btnSendVoice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 如果对方已经是自己的好友，则就提示并阻止聊天了
	    		if(checkIsMyFriend())
	    			return;
	    		
				//--------------------------------------- 执行发语音代码前先检查录音权限
				PermissionManager.requestPermission_RECORD_AUDIO(TempChattingActivity.this
						, new Observer() {
							@Override
							public void update(Observable o, Object arg) {
								// 显示出语音对讲控件
								listAdapter.showLastItem();
								// The dialog is built lazily on the first granted permission and
								// reused afterwards; onPause hides it and onDestroy dismisses it.
								if(sendVoiceDialog == null){
									sendVoiceDialog = new SendVoiceDialog(TempChattingActivity.this, tempChatUIDForInit, Const.CHAT_TYPE_GUEST$CHAT);
								}
								sendVoiceDialog.show();
							}
						}, null);
		    }
		});
		
		// "发送"控件的按下行为事件处理
		btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
	    		// 如果对方已经是自己的好友，则就提示并阻止聊天了
	    		if(checkIsMyFriend())
	    			return;
	    		
				// The text is read from the input field; the observer passed as the success
				// callback is what clears the field, so the text is not cleared at this point.
				sendPlainTextMessage(new Observer() {
					@Override
					public void update(Observable observable, Object data) {
						txtMsg.setText("");
					}
				});
		    }
		});
		
		// 返回事件的处理代码
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
	    		finish();
		    }
		});


		// 添加好友按钮
		View.OnClickListener addFriendLis = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Sends the add-friend request using the uid, name and int that initDataFromIntent
				// read from the Intent.
				FriendInfoActivity.sendAddFriendRequestWidthDialog(TempChattingActivity.this
						, tempChatUIDForInit, tempChatFriendName, tempChatMaxFriendForInit);
			}
		};
		final Button btnAddFriend = (Button)findViewById(R.id.temp_chatting_list_view_hint_addFriendBtn);
		btnAddFriend.setOnClickListener(addFriendLis);


		initChatFunctionsLisnter();
		
		// 长按聊天消息时弹出浮动菜单
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view, int listItemPosition, long id) {
				// Guards against a stale position, since the list data can change between layout
				// and the long press.
				if(listAdapter.checkIndexValid(listItemPosition)) {
					final ChatMsgEntity chatMsg = listAdapter.getListData().get(listItemPosition);
					if(chatMsg != null) {
						ArrayList<MenuItem> menuItemList = new ArrayList<>();
						// Only incoming or outgoing text messages get a "copy" item; for other
						// message types the menu is still built and shown with an empty item list.
						if(chatMsg.getMsgType() == ChatMsgEntity.TYPE_COME_TEXT || chatMsg.getMsgType() == ChatMsgEntity.TYPE_TO_TEXT) {
							menuItemList.add(new MenuItem().setItem("复制内容").setItemActionId(CONTEXT_MENU_ID_COPY));
						}

						FloatMenu floatMenu = new FloatMenu(TempChattingActivity.this);
						floatMenu.items(menuItemList);
						//定位弹出
						floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
							@Override
							public void onClick(View v, int position) {
								final MenuItem mi = menuItemList.get(position);
								if(mi != null) {
									if(mi.getItemActionId() == CONTEXT_MENU_ID_COPY) {
										// Copies the text of the message captured when the long
										// press happened, not whatever sits at that position when
										// the item is clicked.
										ToolKits.copyTextToClipborad(TempChattingActivity.this, chatMsg.getText());
										WidgetUtils.showToast(TempChattingActivity.this, "复制成功", WidgetUtils.ToastType.OK);
									}
								}
							}
						});
						// floatMenuShowPoint holds the raw screen coordinates of the last
						// ACTION_DOWN recorded in dispatchTouchEvent, so the menu opens where the
						// finger went down.
						floatMenu.show(floatMenuShowPoint);
					}
				}
				// Returning true consumes the long press in every case, so Android does not also
				// deliver an item click for it.
				return true;
			}
		});
	}
 

	/**
	 * 初始化列表view相关数据和适配器。
	 */
	private void initListViewAndAdapter()
	{
		// Creates an empty placeholder collection only if none exists yet; initToGuest replaces it
		// with the provider's collection, and the adapter reads whichever one the field holds
		// through getChattingDatas.
		if(this.chattingDatas == null)
			this.chattingDatas = new ArrayListObservable<ChatMsgEntity>();

		// 正式创建“未读消息”气泡浮动UI wrapper
		unreadMessageBallonWrapper = new UnreadMessageBallonWrapper(this
				, R.id.temp_chatting_list_view_unreadBallonBtn){
			@Override
			protected void fireOnClickBallon() {
				// 滚动到最下面
				if(listAdapter != null)
					listAdapter.showLastItem();
			}
		};

		this.listAdapter = new TempChattingListAdapter(this, listView, tempChatUIDForInit);
		listView.setAdapter(listAdapter);
	}

	/**
	 * Dispatches results by request code. Only the image codes pass resultCode on; for the other
	 * codes a null data Intent ends the branch and resultCode is not examined.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		//** 图片发送功能完成后需要实现的代码段 - 开始
		if(requestCode == SendImageWrapper.REQUEST_CODE_CHOOSE_PHOTO || requestCode == SendImageWrapper.REQUEST_CODE_TAKE_PHOTO)
		{
			// 将回调过来的数据直接转给图片发送wrapper来完成真正的发送逻辑
			menuWindowForSendPic.onParantActivityResult(requestCode, resultCode, data);
		}
		//** 图片发送功能完成后需要实现的代码段 - 结束
		//----------------------------------------------------------------------------------------------
		//** 文件选择器选择完文件后回调回本Activity的处理代码 - 开始
		else if(requestCode == 1004)
		{
			if(data != null)
			{
			    // Only the first path is sent; for example, with paths [a, b] only a reaches
			    // SendFileProcessor.
			    List<String> list = data.getStringArrayListExtra("paths");
				if (list != null && list.size() > 0) {
					Log.i(TAG, "【文件选择】选中了发送的文件" + list.get(0));// 只发选择的第一个文件
					new SendFileProcessor(this, Const.CHAT_TYPE_GUEST$CHAT, this.tempChatUIDForInit, this.tempChatFriendName, list.get(0)).doSend();
				}
			}
			else
			{
				Log.w(TAG, "没有选中有效的文件路径，发送没有继续！");
			}
		}
		//** 文件选择器选择完文件后回调回本Activity的处理代码 - 结束
		//----------------------------------------------------------------------------------------------
		//** 发送短视频完成后需要实现的代码段 - 开始
		else if(requestCode == 1005)
		{
			if(data != null)
			{
				String path = data.getStringExtra("path");
				// Missing extras fall back to a duration of 0 ms and reachedMaxRecordTime false.
				long duration = data.getLongExtra("duration", 0);
				boolean reachedMaxRecordTime = data.getBooleanExtra("reachedMaxRecordTime", false);

				Log.i(TAG, "【短视频录制完成回调】录制完成(时长：" + duration + "ms)，存放路径为：" + path);
				new SendShortVideoProcessor(this, Const.CHAT_TYPE_GUEST$CHAT, tempChatUIDForInit, tempChatFriendName, path, duration, reachedMaxRecordTime).doSend();
			}
			else
			{
				Log.w(TAG, "无效的回调数据，发送短视频没有继续！");
			}
		}
		//** 发送短视频完成后需要实现的代码段 - 结束
		//----------------------------------------------------------------------------------------------
		// 通用——》位置分享
		else if(requestCode == 1012)
		{
			if(data != null)
			{
				// A null location shows a prompt dialog instead of sending.
				final LocationMeta lm = (LocationMeta)data.getSerializableExtra("selected_location");
				if(lm != null)
				{
					Log.d(TAG, "【陌生人聊天】马上发出位置消息指令：-> "+lm.getLocationTitle()+" ,"+lm.getLocationContent()+" ,经度："+lm.getLongitude()+"，纬度："+lm.getLatitude()+", 图片："+lm.getPrewviewImgFileName());
					//** 将位置信息存放到数据集合中并到聊天窗口中显示且发送出去 - 开始
					// 将位置信息发送出去并显示到界面上来（Observer内指的是发送成功后要做的动作)
					TMessageHelper.sendLocationMessageAsync(TempChattingActivity.this, tempChatUIDForInit, tempChatFriendName, lm, null);
					//** 将位置信息存放到数据集合中并到聊天窗口中显示且发送出去 - 结束
				}
				else
				{
					WidgetUtils.showWithDialog(this, $$(R.string.general_prompt), $$(R.string.get_location_is_null));
				}
			}
		}
		//----------------------------------------------------------------------------------------------
		// 名片消息：选择用户后回调回本Activity的处理代码
		else if(requestCode == 1010)
		{
			if(data != null)
			{
				// 要发送名片数据
				final ContactMeta selectedContactUser = (ContactMeta)data.getSerializableExtra("selected_user");
				// 聊天对象uid，即当前聊天界面的uid
				String toName = tempChatFriendName;
				String toId = tempChatUIDForInit;

				// Shows the card-confirmation UI for the selected contact, addressed to the
				// current peer. The avatar loaded at 90 by 90 is the recipient's (toId), not the
				// selected contact's.
				new UserChooserResultConfirm(this
						, toName, toId, selectedContactUser) {
					@Override
					protected void loadHeadIcon(ImageView toImageView) {
						new ShowUserAvatar(TempChattingActivity.this, toId, toImageView, true, 90, 90).showCahedAvatar();
					}

					@Override
					protected void doClickOK(final String toSayContent) {
						// 名片消息发送成功后，再发送附言文本消息
						Observer obsAfterSucess = new Observer() {
							@Override
							public void update(Observable observable, Object data) {
								// The note is sent only after the card's success callback fires
								// and only if CommonUtils.isStringEmpty, called with true, reports
								// it non-empty; so the card always goes out before any note.
								if(!CommonUtils.isStringEmpty(toSayContent, true))
									TMessageHelper.sendPlainTextMessageAsync(TempChattingActivity.this
											, tempChatUIDForInit, tempChatFriendName, toSayContent, null);
							}
						};
						//发送名片消息
						TMessageHelper.sendContactMessageAsync(TempChattingActivity.this
								, tempChatUIDForInit, tempChatFriendName, selectedContactUser, obsAfterSucess);
					}


					@Override
					protected void afterClickOK(EditText toSay) {
						// Hides the keyboard opened for the note, then scrolls so the just-sent
						// card is visible.
						ToolKits.hideInputMethod(TempChattingActivity.this, toSay);
						listAdapter.showLastItem();
					}

					@Override
					protected void doClickCancel(EditText toSay) {
						ToolKits.hideInputMethod(TempChattingActivity.this, toSay);
					}
				};
			}
		}
	}
	
	/**
	 * 发文本消息（根据输入框中的文本内容自动组装好文本数据包）。
	 * @param sucessObs
	 */
	protected void sendPlainTextMessage(Observer sucessObs)
	{
		// Sends the raw field text; no trimming or empty check is done here.
		sendPlainTextMessage(txtMsg.getText().toString(), sucessObs);
	}
	
	/**
	 * 发文本消息（参数中指定要发送的文本内容）。
	 * 
	 * @param message
	 * @param sucessObs
	 */
	public void sendPlainTextMessage(String message, Observer sucessObs)
	{
		// Passes the peer's uid and name so the helper can address the message and record it for
		// this conversation.
		TMessageHelper.sendPlainTextMessageAsync(this, tempChatUIDForInit, tempChatFriendName, message, sucessObs);
	}
	
	 /**
  	 * 对方是否已经是自己的好友，是则提示并确认后关闭本聊天界面，跳转到好友聊天界面，直白说
  	 * 就是用本方法防止好友被添加后用临时聊天界面与之聊天之用
  	 * @return
  	 */
  	private boolean checkIsMyFriend()
  	{
  		// Returns true as soon as the peer is in the roster, while the confirmation dialog is
  		// still open, so every caller drops its action whatever the user then chooses. Only
  		// confirming opens the friend chat and finishes this screen; cancelling leaves the user
  		// here with nothing sent.
  		if(isMyFriend())
  		{
  			// 隐藏软键盘
  			ToolKits.hideInputMethod(this, txtMsg);
  			
  			// Fills the placeholders of the resource string with the peer's display name.
  			String tips = MessageFormat.format($$(R.string.temp_chat_has_already_be_friend_confirm)
  					, tempChatFriendName);
  			WidgetUtils.areYouSure(this
  					, tips
  					, $$(R.string.temp_chat_has_already_be_friend_confirm_title)
  					, new Action()
  			{
				@Override
				public void actionPerformed(Object mayEmptyObj)
				{
					// The friend chat is started before finish() so it is launched while this
					// activity is still alive.
					gotoFriendChatting();
					finish();
				}
  			}
  			, null);
  			
  			return true;
  		}
  		
  		return false;
  	}
  	
  	/**
  	 * 判断本临时聊天的陌生人是否已经是自己的好友了（如果是就不再允许本聊天界面之用户使用了，
  	 * 否则一旦被加为好友允许在使用临时聊天界面则是不合逻辑的）。
  	 * @return
  	 */
  	private boolean isMyFriend()
  	{
  		// Membership is decided by the friends-list provider's roster lookup on this peer's uid.
  		return MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster(this.tempChatUIDForInit);
  	}
  	
  	/**
  	 * 跳转到（好友）聊天界面的在此实现方法。
  	 */
  	private void gotoFriendChatting()
  	{
  		startActivity(IntentFactory.createChatIntent(this, tempChatUIDForInit));
  	}


	/**
	 * This screen loads no data through the base class; initViews turns off load-on-create, and
	 * the list is driven by the message collection instead.
	 */
	@Override
	protected DataFromServer queryData(String... params) {
		//no use
		return null;
	}
	@Override
	protected void refreshToView(Object dataToView) {
		//no use
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown for this activity.
		return false;
	}

	/**
	 * Runs before any child view sees the touch, so every ACTION_DOWN anywhere on screen updates
	 * the point; a long press always follows its own down event, so the menu point matches the
	 * pressed row.
	 */
	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		// 记录父对象中经过的最新的点击坐标，用于长按弹出浮动菜单时显示的坐标点
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			floatMenuShowPoint.x = (int) ev.getRawX();
			floatMenuShowPoint.y = (int) ev.getRawY();
		}
		return super.dispatchTouchEvent(ev);
	}

	// 大文件上传/下载状态变化时刷新聊天列表
	private Observer createFileStatusChangedObserver() {
		return new Observer(){
			@Override
			public void update(Observable observable, Object data) {
				// Every upload or download status change redraws the whole list rather than a
				// single row.
				listAdapter.notifyDataSetChanged();
			}};
	}


	/**
	 * Connects the shared chat-list base class to this activity's state: the message collection,
	 * both avatars, the unread balloon, and guest-chat sending and resending.
	 */
	private class TempChattingListAdapter extends AbstractChattingListAdapter {

        public TempChattingListAdapter(Activity context, ListView theListViewBtContact, String tempChatUIDForInit)
		{
			super(context, theListViewBtContact, tempChatUIDForInit, true);
		}

		/**
		 * 发送图片或语音消息给对方的方法实现。
		 * @param fp
		 * @param _content
		 */
		@Override
        protected void sendImageOrVoiceMessageAsyncImpl(int _messageType, String _content, String fp) {
			// 如果是图片消息
			if(_messageType == ChatMsgEntity.TYPE_TO_IMAGE)
			{
				// The trailing null means no success observer; the list updates through the
				// message collection's observer instead.
				TMessageHelper.sendImageMessageAsync(this.context
						, tempChatUIDForInit
						, tempChatFriendName
						, _content
						, fp
						, null);
			}
			// 如果是语音消息
			else if(_messageType == ChatMsgEntity.TYPE_TO_VOICE)
			{
				TMessageHelper.sendVoiceMessageAsync(this.context
						, tempChatUIDForInit
						, tempChatFriendName
                        , _content
						, fp
						, null);
			}
		}

		@Override
        protected ArrayListObservable<ChatMsgEntity> getChattingDatas() {
			return chattingDatas;
		}

		@Override
        protected Bitmap getLocalAvatarBitmap() {
			return avatarGetWrapper.getLocalAvatarBitmap();
		}

		@Override
        protected Bitmap getFriendAvatarBitmap() {
			return avatarGetWrapper.getFriendAvatarBitmap();
		}

		@Override
		protected void onScrollToBottom() {
			// Reaching the bottom means every message has been seen, so the balloon count goes
			// back to zero.
			if(unreadMessageBallonWrapper != null) {
				//清零
				unreadMessageBallonWrapper.resetUnreadCount();
			}
		}

		@Override
		protected void reSendImpl(ChatMsgEntity entity) {
			// Resending goes through the guest-chat helper with this peer's uid and name, not the
			// friend-chat path.
			TReSendHelper.reSend(this.context
					, entity
					, tempChatUIDForInit
					, tempChatFriendName);
		}
	}


	
	/** 初始化聊天功能中的“+”按钮对应的扩展UI布局 */
	private void initChatFunctionsUI() 
	{
		// Each plus-panel action runs the friend check first, then launches its screen and hides
		// the panel. The request codes used here, 1005, 1010 and 1012, must match the branches in
		// onActivityResult.
		tempMoreUIWrapper = new TMoreUIWrapperX(this, this.layoutbottomContent)
		{
			@Override
			protected void fireChatFunctionsAction(int actionId)
			{
				// 如果对方已经是自己的好友，则就提示并阻止聊天了
	    		if(checkIsMyFriend())
	    			return;

				switch (actionId)
				{
					// 相册（图库）选择界面
					case MORE_ACTION_ID_IMAGE:
						// The picked or taken photo returns through onActivityResult, which hands
						// it back to menuWindowForSendPic.
						menuWindowForSendPic.doChoosePhoto();
						hide();
						break;
					// 拍摄图片界面
					case MORE_ACTION_ID_PHOTO:
						menuWindowForSendPic.doTakePhoto();
						hide();
						break;

					// 文件选择界面
					case MORE_ACTION_ID_FILE:
					{
						// start the selector activity
						SendFileHelper.openFileChooser(TempChattingActivity.this);
						hide();
					}
						break;
					// ** 短视频录制 ********************************************************************/
					case MORE_ACTION_ID_SHORTVIDEO:
						{
							//--------------------------------------- 执行短视频处理代码前先检查相机和录音权限
							PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(TempChattingActivity.this
									, new Observer() {
										@Override
										public void update(Observable o, Object arg) {
											// 打开短视频录制操作界面
											startActivityForResult(IntentFactory.createShortVideoRecordActivityIntent(TempChattingActivity.this), 1005);
										}
									}, null);

							hide();
						}

						break;
					case MORE_ACTION_ID_CONTACT:
                    {
                        // 打开选择名片用的选择界面
                        Intent chooseUserIntent = IntentFactory.createUserChooseActivityIntent(TempChattingActivity.this, 0, Const.CHAT_TYPE_GUEST$CHAT, tempChatUIDForInit);
                        // 转到选择用户界面
                        startActivityForResult(chooseUserIntent, 1010);

                        hide();
                        break;
                    }
					case MORE_ACTION_ID_LOCATION:
					{
						// 打开选择位置分享用的选择界面
						Intent intent = IntentFactory.createGetLocationActivityIntent(TempChattingActivity.this);
						startActivityForResult(intent, 1012);

						hide();
						break;
					}
					default:
						break;
				}
			}
		};
	}
	
	/** 初始化聊天功能中的“+”等控件交互行为 */
	private void initChatFunctionsLisnter() 
	{
		// 显示出更多扩展功能框（图片、位置等）
		this.btnOpenPlusFunctions.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{
				// 隐藏软键盘 - 开始
		    	ToolKits.hideInputMethod(TempChattingActivity.this, txtMsg);
		    	// 隐藏软键盘 - 结束

				tempMoreUIWrapper.auto();
                // Scrolls so the last message stays visible above the bottom area.
                listAdapter.showLastItem();
			}
		});
		// 当“输入框”被点击时就隐藏扩展UI布局（图片、位置等）
		this.txtMsg.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{
				// Tapping the input brings up the keyboard, so the plus panel is hidden to leave
				// only one of them on screen.
				listAdapter.showLastItem();
				tempMoreUIWrapper.hide();
			}
		});
		// 当输入框获得焦点时也就隐藏扩展UI布局（图片、位置等）
		this.txtMsg.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Covers focus arriving without a click, such as from the keyboard or
				// programmatically; losing focus leaves the panel as it is.
				if(hasFocus)
					tempMoreUIWrapper.hide();
			}
		});	
		
		// 为输入框添加内容变化监听这用于自动切换“发送”和“更多功能”控件
        this.txtMsg.addTextChangedListener(new TextWatcher(){
		    // All three callbacks run the same check. beforeTextChanged sees the old text, so the
		    // visibility that sticks is the one set by afterTextChanged.
		    public void onTextChanged(CharSequence s, int start, int before, int count)
		    {
		    	autoSwitchSendAndPlusBtn();
		    }
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
				autoSwitchSendAndPlusBtn();
			}
			
			public void afterTextChanged(Editable s)
			{
				autoSwitchSendAndPlusBtn();
			}
			
			// 根据输入文本框内的文本长度自动切换按钮的显示（长度>0显示发送文本按钮，否则隐藏；
			// 更多功能按钮始终隐藏）
			private void autoSwitchSendAndPlusBtn()
			{
				String txt = txtMsg.getText().toString();
				// Example: for "" both buttons become GONE; for "hi" the send button becomes
				// VISIBLE and the plus button GONE. The plus button is set GONE in both branches,
				// so after any text change it stays hidden.
				if(txt != null && txt.length() > 0)
				{
					btnSend.setVisibility(View.VISIBLE);
					btnOpenPlusFunctions.setVisibility(View.GONE);
				}
				else
				{
					btnSend.setVisibility(View.GONE);
					btnOpenPlusFunctions.setVisibility(View.GONE);	
				}
			}
		});
   
		// 给聊天列表绑定触发行为时要做的事情：隐藏编辑框等
        listView.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				// DOWN, MOVE and UP hide the keyboard and the plus panel; other actions such as
				// CANCEL do nothing.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_UP:
					
					// 触发行为时要做的事情：隐藏软键盘输入
			    	ToolKits.hideInputMethod(TempChattingActivity.this, txtMsg);

			    	// 触发行为时要做的事情：隐藏扩展UI布局（图片、位置等）
					tempMoreUIWrapper.hide();
				}
				// Returning false leaves the event unconsumed, so the list still scrolls and still
				// receives clicks and long presses.
				return false;
			}
		});
	}

	/**
  	 * 初始化和聊天对象相关的页面控件数据。
  	 */
  	private void initToGuest()
  	{
		// Shows the name taken from the Intent; it is not refreshed from the server here.
		viewNickName.setText(tempChatFriendName);

        // 消息数据集合变化时主动更新界面 - begin
        chattingDatasObserver = new Observer(){
			@Override
			public void update(Observable observable, Object data) {
				listAdapter.notifyDataSetChanged();

				if(data != null) {
					@SuppressWarnings("unchecked")
					ArrayListObservable.UpdateDataToObserver<ChatMsgEntity> udto
							= (ArrayListObservable.UpdateDataToObserver<ChatMsgEntity>) data;
					// 额外数据不为null且是发出的消息，则滚动到底部
					if(udto.getExtraData() != null
							&& udto.getExtraData().isOutgoing()) {
						if(listAdapter != null) {
							// 滚动到底部
							listAdapter.showLastItem();
						}
					}
					else {
						// 列表未显示到最后一条时，增加未读消息数
						if(!listAdapter.isLastItemVisible()) {
							if(udto != null && udto.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add) {
								if(unreadMessageBallonWrapper != null) {
									// 要显示的浮动UI中未读数做累加
									unreadMessageBallonWrapper.addUnreadCount(1);
								}
							}
						}
						else {
							if(listAdapter != null) {
								// 滚动到底部
								listAdapter.showLastItem();
							}
						}
					}
				}
			}
		};
		// Replaces the placeholder made in initListViewAndAdapter with the provider's collection
		// for this uid; the adapter's getChattingDatas reads this field, so it sees the new
		// collection.
		this.chattingDatas =  MyApplication.getInstance2().getIMClientManager().getMessagesProvider().getMessages(this, this.tempChatUIDForInit);
		this.chattingDatas.addObserver(chattingDatasObserver);
		// The adapter is given the collection's underlying list, so it shows current contents; the
		// observer added above triggers the redraws.
		this.listAdapter.setListData(this.chattingDatas.getDataList());
		this.listAdapter.notifyDataSetChanged();
		listAdapter.showLastItem();
    	// 消息数据集合变化时主动更新界面 - end
	}
  	
  	/**
  	 * Fetches the collection again by uid instead of using the field, then removes the observer
  	 * only when both are non-null, so a screen whose setup never finished does not fail here.
  	 */
  	private void deInitToGuest(String _chatUserUid)
  	{
  		// 队列通知释放注册
		this.chattingDatas = MyApplication.getInstance2().getIMClientManager().getMessagesProvider().getMessages(this, _chatUserUid);
		if(this.chattingDatas != null && this.chattingDatasObserver != null)
			this.chattingDatas.removeObserver(chattingDatasObserver);
  	}
}
