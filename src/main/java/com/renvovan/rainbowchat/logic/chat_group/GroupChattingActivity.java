/*
 * Runs the chat screen for one group, or for the world channel when GroupEntity.isWorldChat
 * accepts the group id taken from the launching Intent. initViews finds the views and builds the
 * adapter, the plus panel and the image sender, then attaches an observer to the provider-owned
 * observable message list; that observer refreshes the list and either scrolls to the newest row
 * or counts unseen rows in a balloon. initListeners binds the send buttons, the panel, silence,
 * group info and a long-press copy menu, with the image, voice and text buttons gated by this
 * group's speech-prohibition checker. onResume marks the screen as the foreground group chat,
 * hooks the upload observer and takes a wake lock; onPause clears the mark and releases the lock;
 * onDestroy detaches from the shared provider and checker. Results from the pickers, recorder,
 * contact chooser and location screen come back through onActivityResult and are dispatched by
 * request code.
 */
package com.renvovan.rainbowchat.logic.chat_group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.AsyncBitmapLoader2;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_group.impl.GroupChattingMoreUIWrapperX;
import com.renvovan.rainbowchat.logic.chat_group.impl.ProhibitSpeechCheckerProvider;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GReSendHelper;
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
import com.renvovan.rainbowchat.logic.chat_root.utils.AvatarGetWrapperJustLocal;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.renvovan.rainbowchat.logic.sns_group.GroupInfoActivity;
import com.renvovan.rainbowchat.logic.sns_group.GroupsActivity;
import com.renvovan.rainbowchat.network.http.async.QueryGroupInfo;
import com.renvovan.rainbowchat.permission.PermissionManager;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import floatmenu.FloatMenu;
import floatmenu.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GroupChattingActivity extends DataLoadableActivity
{
	private final static String TAG = GroupChattingActivity.class.getSimpleName();
	
	private ListView listView = null;
	private GroupChattingListAdapter listAdapter = null;
	
	/**
	 * Action id stored on the "copy" float-menu item and matched in the menu click handler to tell
	 * that item apart.
	 */
	private final int CONTEXT_MENU_ID_COPY = 1;
	
	//悬浮菜单的显示位置
	private Point floatMenuShowPoint = new Point();
	
	private TextView viewTitle;					//标题
	/**
	 * Key for everything group-specific here: message list, prohibition checker, preferences,
	 * alarms and every send call.
	 */
	private String gidFromIntent = null;		//group所属的群id
	private String gnameFromIntent = null;		//群名称

	private PowerManager powerManager = null;
	/**
	 * Created in initViews; acquired in onResume and released in onPause, so each foreground
	 * period holds exactly one acquisition.
	 */
	private PowerManager.WakeLock wakeLock = null;
	
	//以下UI组件是所有聊天消息前端界面都有的标准部分
	private ImageView viewSilentIco = null;

	private Button btnSendImage = null;			//发送图片按钮
	private Button btnSendVoice = null;			//发送语音按钮
	private EditText txtMsg = null;				//消息输入框
	private Button btnSend = null;				//发送文本消息按钮
	private Button btnOpenPlusFunctions = null;//展开+号功能面板按钮
	private TextView viewProhibit = null;		//禁言状态界面显示
	private Button btnBack = null;				//title中标准的"返回"按钮

	//以下UI组件仅在世界频道时可见
	private ViewGroup layoutUserHint = null;
	private ViewGroup layoutSilence = null;
	private CheckBox btnSilence = null;

	//以下UI组件仅在群聊天时可见
	private ViewGroup layoutViewGroupInfo = null;		//title中的右边按钮view
	private Button btnViewGroupInfo = null;				//title右边的"群资料查看"按钮
	
	//"新消息"提示气泡
	private UnreadMessageBallonWrapper unreadMessageBallonWrapper = null;
	
	private LinearLayout layoutChattingRoot = null;
	
	//发送图片消息管理器
	private SendImageWrapper menuWindowForSendPic = null;
	//发送语音消息界面
	private SendVoiceDialog sendVoiceDialog = null;
	
	//+号功能面板UI（就是默认隐藏的那个发图片、拍摄、视频、位置等按钮所在的整个界面）
	private FrameLayout layoutbottomContent = null;
	/**
	 * Wraps the hidden "+" panel; its fireChatFunctionsAction is overridden in initChatFunctionsUI
	 * to start each function and hide itself.
	 */
	private GroupChattingMoreUIWrapperX bbsMoreUIWrapper = null;
	
	/**
	 * Starts as an empty placeholder in initListViewAndAdapter and is replaced in initToGroup by
	 * the provider's list for this group, which the adapter reads through getChattingDatas.
	 */
	private ArrayListObservable<ChatMsgEntity> chattingDatas = null;
	private Observer chattingDatasObserver = null;
	
	/**
	 * Supplies the local user's avatar bitmap to the adapter and must be released in onDestroy.
	 */
	private AvatarGetWrapperJustLocal avatarGetWrapper = null;
	
	//群聊时"是否显示用户昵称"标志位，消息界面列表刷新时直接取用此变量
	private boolean isShowUserNick = true;
	
	//大文件上传状态变化的回调，用于实时刷新聊天界面列表
	private Observer fileStatusChangedObserver = null;
	//构造方法
	public GroupChattingActivity()
	{
		// Built in the constructor, before any view exists; this is safe only because it is handed
		// to the upload manager no earlier than onResume.
		this.fileStatusChangedObserver = createFileStatusChangedObserver();
	}
	
	@Override
	protected void initDataFromIntent()
	{
		//从Intent中获取gid和gname
		ArrayList<String> datas = IntentFactory.parseBBSChatIntent(getIntent());
		// The parsed list is positional: index 0 is the group id and index 1 the group name, so a
		// list shorter than two entries fails here.
		this.gidFromIntent = datas.get(0);
		this.gnameFromIntent = datas.get(1);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The old value is kept so the list is redrawn only when the nickname setting actually
		// changed while this screen was away, e.g. true before and false after leaving the group
		// settings.
		boolean isShowUserNick_old = isShowUserNick;
		isShowUserNick = PreferencesToolkits.isGroupShowNick(this, gidFromIntent);
		if(isShowUserNick_old != isShowUserNick)
		{
			//群聊界面上用户昵称的显示/隐藏发生变化，此处刷新列表即可刷新界面上可见的所有item中用户昵称的显示
			listAdapter.notifyDataSetChanged();
		}
		
		
		// 消息提示音关闭时显示静音图标
		if (PreferencesToolkits.isGroupMsgToneOpen(this, gidFromIntent))
			viewSilentIco.setVisibility(View.GONE);
		else
			viewSilentIco.setVisibility(View.VISIBLE);
		
		//把本聊天界面标识到IM底层
		MyApplication.getInstance2().getIMClientManager().setCurrentFrontGroupChattingGroupID(this.gidFromIntent);
		//把大文件处理管理者中的回调对象设置为当前聊天界面的
		MyApplication.getInstance2().getBigFileUploadManager().setFileStatusChangedObserver(this.fileStatusChangedObserver);

		
		//设置唤醒锁
		wakeLock.acquire();
		
		//更新alarm中的群聊数提示数字
		if(isWorldChat())
			MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getBBSAlarmData().resetFlagNum();
		else
		{
			// For ordinary groups the unread counter is reset per group id, and the title is
			// refreshed from the provider's group entity so a rename made elsewhere shows up on
			// return.
			MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().resetGroupChatMessageFlagNum(gidFromIntent);
		
			GroupEntity ge = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidFromIntent);
			if(ge != null)
			{
				this.gnameFromIntent = ge.getG_name();
				refreshTitle();
			}
		}
	}

	@Override
	protected void onPause()
	{
		// Undoes the foreground marking so incoming messages for this group are again treated as
		// arriving while the chat is not shown.
		super.onPause();

		//取消本聊天界面在IM底层的标识
		MyApplication.getInstance2().getIMClientManager().setCurrentFrontGroupChattingGroupID(null);
		// The upload observer is cleared here only for ordinary groups; the world channel path
		// leaves it registered.
		if(!isWorldChat())
		{
			//清除大文件处理管理者中的回调对象
			MyApplication.getInstance2().getBigFileUploadManager().setFileStatusChangedObserver(null);
		}

		//解除wakeLock
		wakeLock.release();
		
		// 在最后防止dialog窗口泄露   
		if (sendVoiceDialog != null)
			sendVoiceDialog.hide();
	}
	
	
	/**
	 * Order matters: the avatar bitmap, the voice dialog and adapter resources go first, then this
	 * screen's observer is removed from the shared message list and the checker's observer is
	 * cleared, because both the list and the checker outlive this Activity and their observers
	 * touch its views.
	 */
	@Override
	protected void onDestroy()
	{
		//释放头像资源
		avatarGetWrapper.releaseAvatarBitmap();

		// 在最后防止dialog窗口泄露   
		if (sendVoiceDialog != null)
			sendVoiceDialog.dismiss();
		
		//释放adapter资源
		if (listAdapter != null)
			listAdapter.forParentDestraoy();

		
		//数据清理
		deInitToGroup(gidFromIntent);
		
		//解除禁言观察者
		ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).setProhibitObserver(null);
		
		super.onDestroy();
	}
	
	/**
	 * 初始化界面组件。
	 */
	protected void initViews(Bundle savedInstanceState)
	{
		// Every findViewById below depends on this layout being set first.
		setContentView(R.layout.groupchat_chatting_list_view);

		// 标题
		viewTitle = ((TextView) findViewById(R.id.multi_chatting_list_view_titileView));
		//静音图标
		viewSilentIco = (ImageView) findViewById(R.id.multi_chatting_list_view_silentIconView);
		//输入框
		txtMsg = ((EditText) findViewById(R.id.multi_chatting_list_view_msgEdit));
		btnSendImage = ((Button) findViewById(R.id.multi_chatting_list_view_sendImgBtn));
		btnSendVoice = ((Button) findViewById(R.id.multi_chatting_list_view_sendVoiceBtn));
		btnSend = ((Button) findViewById(R.id.multi_chatting_list_view_sendBtn));
		btnOpenPlusFunctions = ((Button) findViewById(R.id.multi_chatting_list_view_plusBtn));

		btnBack = ((Button) findViewById(R.id.multi_chatting_list_view_backBtn));
		viewProhibit = ((TextView) findViewById(R.id.multi_chatting_list_view_prohibitText));

		//世界频道的用户提示
		layoutUserHint = (ViewGroup) findViewById(R.id.multi_chatting_list_view_userHintForBBS);
		//"静音"设置按钮（仅在世界频道时有效）
		layoutSilence = (ViewGroup) findViewById(R.id.multi_chatting_list_view_silenceLayout);
		btnSilence = (CheckBox)findViewById(R.id.multi_chatting_list_view_silenceBtn);
		layoutViewGroupInfo = (ViewGroup) findViewById(R.id.widget_title_viewGroupInfoLayout);
		btnViewGroupInfo = (Button) findViewById(R.id.widget_title_right_viewGroupInfoBtn);
		// World channel: hides the group-info button and shows the silence switch and user hint.
		// Ordinary group: the opposite, plus the title from the Intent name.
		if(isWorldChat())
		{
			//"群资料"按钮
			layoutViewGroupInfo.setVisibility(View.GONE);

			//世界频道显示"静音"按钮和用户提示
			layoutSilence.setVisibility(View.VISIBLE);
			layoutUserHint.setVisibility(View.VISIBLE);
		}
		else
		{
			//"群资料"按钮
			layoutViewGroupInfo.setVisibility(View.VISIBLE);

			//"静音"按钮
			layoutSilence.setVisibility(View.GONE);

			// 隐藏世界频道用户提示
			layoutUserHint.setVisibility(View.GONE);

			//刷新标题
			refreshTitle();
		}

		//加载头像资源
		avatarGetWrapper = new AvatarGetWrapperJustLocal(this);
		// Avatar wrapper is created before the adapter because the adapter asks it for the local
		// avatar bitmap while binding rows.
		avatarGetWrapper.refreshAvatar(true);

		// 列表
		listView = ((ListView) findViewById(R.id.multi_chatting_list_view_listView));
		//init adapter
		initListViewAndAdapter();
		
		// The root layout and bottom panel container are looked up before SendImageWrapper and the
		// plus panel are built, since both take these containers as parents.
		layoutChattingRoot = (LinearLayout)findViewById(R.id.multi_chatting_list_view_rootLL);
		layoutbottomContent = (FrameLayout) findViewById(R.id.multi_chatting_list_view_bottomContentFL);
		
		menuWindowForSendPic = new SendImageWrapper(this, layoutChattingRoot, gidFromIntent, Const.CHAT_TYPE_GROUP$CHAT);
		
		// init "+" 按钮功能块UI
		initChatFunctionsUI();

		//初始化当前聊天列表数据和数据改变观察者
		initToGroup();
		
		//初始化电源管理器
		powerManager = ((PowerManager) getSystemService(POWER_SERVICE));
		// FULL_WAKE_LOCK keeps screen and CPU on while the chat is in the foreground; the tag only
		// labels the lock.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "RainbowChat:My Lock GroupChattingAc");
		
		// queryData returns null and refreshToView is empty, so nothing is loaded through the base
		// class path when the Activity is created.
		setLoadDataOnCreate(false);

		//初始化禁止发言管理器
		initProhibitSpeechChecker();
	}
	
	protected void initListeners()
	{
		// While muted, a tap only shows the prohibition toast; otherwise the list jumps to the
		// newest row and the photo choice menu opens.
		btnSendImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view)
			{
				//未被禁言时
				if(!ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).isProhibit())
				{
					listAdapter.showLastItem();
					menuWindowForSendPic.showChoice();
				}
				// 当提示禁言时
                else
                    hintForProhibit();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
		});
		
		
		btnSendVoice.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				//未被禁言时
				if(!ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).isProhibit())
				{
					// The dialog is created lazily on the first granted permission request and
					// then reused; onPause hides it and onDestroy dismisses it.
					PermissionManager.requestPermission_RECORD_AUDIO(GroupChattingActivity.this, new Observer() {
		                 @Override
		                 public void update(Observable o, Object arg) {
		                	//权限申请OK
		                	listAdapter.showLastItem();
		                	
		     				if (sendVoiceDialog == null)
		     				{
		     					sendVoiceDialog = new SendVoiceDialog(GroupChattingActivity.this, gidFromIntent, Const.CHAT_TYPE_GROUP$CHAT);
		     				}
		     				sendVoiceDialog.show();
		                 }
		             }, null);
				}
				// 当提示禁言时
				else{
					hintForProhibit();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		// 文本消息发送
		btnSend.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// send message
				//未被禁言时才发送
				if(!ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).isProhibit())
				{
					// The observer runs only on a successful send: it clears the input box and
					// tells the checker about the send so rapid sending can trigger a mute. A
					// failed send keeps the typed text.
					sendPlainTextMessage(new Observer() {
                        @Override
                        public void update(Observable observable, Object data) {
                            //清空输入框内的内容
                            txtMsg.setText("");
                            //触发一次禁言检查者的数据监测
                            ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).updateForSend();
						}
					});
				}
				// 当提示禁言时
				else{
					hintForProhibit();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		// 点击禁言状态时提示
		viewProhibit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hintForProhibit();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
		
		btnBack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				GroupChattingActivity.this.finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		
		//如果是“世界频道”，则设置“静音”按钮
		if(this.isWorldChat())
		{
			// Checked means silent: the world channel tone preference, stored under the literal id
			// "-1", is set to the opposite of isChecked, and the switch background and gravity
			// move to match.
			btnSilence.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if (isChecked)
					{
						PreferencesToolkits.setGroupMsgToneOpen(GroupChattingActivity.this, false, "-1");
						// 只设置背景图片
						btnSilence.setBackgroundDrawable(getResources().getDrawable(R.drawable.multi_chatting_list_view_silence_on));
						// 开启时调整Button位于右边
						btnSilence.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
						WidgetUtils.showToast(GroupChattingActivity.this, "世界频道静音模式已开启！", WidgetUtils.ToastType.OK);
					} else
					{
						PreferencesToolkits.setGroupMsgToneOpen(GroupChattingActivity.this, true, "-1");
						// 只设置背景图片
						btnSilence.setBackgroundDrawable(getResources().getDrawable(R.drawable.multi_chatting_list_view_silence_off));
						// 关闭时调整Button位于左边
						btnSilence.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						WidgetUtils.showToast(GroupChattingActivity.this, "世界频道静音模式已关闭！", WidgetUtils.ToastType.OK);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
				}
			});
			
			//init
			boolean isChecked = !PreferencesToolkits.isGroupMsgToneOpen(this, "-1");
			btnSilence.setChecked(isChecked);
		}
		//如果是普通“群”，则显示“群资料”维护按钮
		else
		{
			// Group info is queried asynchronously with the group id and local uid; with no local
			// user info the tap does nothing.
			btnViewGroupInfo.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view)
				{
					RosterElementEntity localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
					if(localUserInfo != null)
					{
						//打开群资料界面（异步查询群资料数据）
						new QueryGroupInfo(GroupChattingActivity.this).execute(gidFromIntent, localUserInfo.getUser_uid());
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
		}
		
		//绑定"+"号按钮功能块MoreUIWrapper相关监听器
		initChatFunctionsLisnter();

		//长按事件
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int listItemPosition, long id) {
                // checkIndexValid guards against a stale position after the list changed between
                // press and callback.
                if (listAdapter.checkIndexValid(listItemPosition)) {
                    final ChatMsgEntity d = listAdapter.getListData().get(listItemPosition);
                    if (d != null) {
                        // 复制菜单
                        final ArrayList<MenuItem> menuItemList = new ArrayList<>();
                    	// 可复制内容的消息类型时
                    	if (d.getMsgType() == ChatMsgEntity.TYPE_COME_TEXT || d.getMsgType() == ChatMsgEntity.TYPE_TO_TEXT) {
                    		menuItemList.add(new MenuItem().setItem("复制内容").setItemActionId(CONTEXT_MENU_ID_COPY));
                    	}
                    	
                    	FloatMenu floatMenu = new FloatMenu(GroupChattingActivity.this);
                    	floatMenu.items(menuItemList);

						floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
							@Override
							public void onClick(View v, int position) {
                                // position indexes menuItemList, the same list passed to
                                // floatMenu.items, so both share one order.
                                MenuItem mi = menuItemList.get(position);
                                if (mi != null) {
                                    if (mi.getItemActionId() == CONTEXT_MENU_ID_COPY) {
                                        ToolKits.copyTextToClipborad(GroupChattingActivity.this, d.getText());
                                        WidgetUtils.showToast(GroupChattingActivity.this, "复制成功", WidgetUtils.ToastType.OK);
                                    }
                                }
                            }
						});

                    	// Shown at the point stored by dispatchTouchEvent from the ACTION_DOWN of
                    	// this long press.
                    	floatMenu.show(floatMenuShowPoint);
					}
                }

				// Returning true consumes the long press, so no ordinary item click follows it.
				return true;
            }
        });
	}
	
	
	// 记录按下时的位置，用于显示悬浮菜单
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Only ACTION_DOWN updates the point; the event is still passed on to super so normal
		// touch handling continues.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			floatMenuShowPoint.x = (int)ev.getRawX();
			floatMenuShowPoint.y = (int)ev.getRawY();
		}
		return super.dispatchTouchEvent(ev);
	}

	
	private void initListViewAndAdapter()
	{
		// The placeholder list prevents a null list before initToGroup installs the provider's
		// list.
		if(chattingDatas == null)
			chattingDatas = new ArrayListObservable<ChatMsgEntity>();
		
		// Clicking the balloon scrolls to the newest row; the adapter then calls onScrollToBottom,
		// which resets the count.
		unreadMessageBallonWrapper = new UnreadMessageBallonWrapper(this, R.id.multi_chatting_list_view_unreadBallonBtn) {
			@Override
			protected void fireOnClickBallon() {
				if(listAdapter != null)
					listAdapter.showLastItem();
            }
        };

		listAdapter = new GroupChattingListAdapter(this, listView);
		listView.setAdapter(listAdapter);
	}

	private void initChatFunctionsUI()
	{
		//实例化封装类对象
		bbsMoreUIWrapper = new GroupChattingMoreUIWrapperX(this, layoutbottomContent) {
			@Override
			protected void fireChatFunctionsAction(int actionId) {
				// Every case hides the panel once it has started its action; request codes 1005,
				// 1010 and 1012 are the ones handled again in onActivityResult.
				switch (actionId)
				{
				    //相册
				    case MORE_ACTION_ID_IMAGE:
				    	menuWindowForSendPic.doChoosePhoto();
				        //隐藏面板
				        hide();
				    	break;
				    //拍摄
				    case MORE_ACTION_ID_PHOTO:
				    	menuWindowForSendPic.doTakePhoto();
				        //隐藏面板
				        hide();
				    	break;
					//文件
				    case MORE_ACTION_ID_FILE:
				    	SendFileHelper.openFileChooser(GroupChattingActivity.this);
				        //隐藏面板
				        hide();
				    	break;
				    //视频
				    case MORE_ACTION_ID_SHORTVIDEO:
						// The panel is hidden right away, before the asynchronous permission
						// result arrives; the recorder opens only if permission is granted.
						PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(GroupChattingActivity.this, new Observer() {
                            @Override
                            public void update(Observable o, Object arg) {
								//打开短视频录制预览界面
								GroupChattingActivity.this.startActivityForResult(IntentFactory.createShortVideoRecordActivityIntent(GroupChattingActivity.this), 1005);
                            }
						}, null);
				        //隐藏面板
				        hide();
				    	break;
					//发名片
				    case MORE_ACTION_ID_CONTACT:
				    	Intent i = IntentFactory.createUserChooseActivityIntent(GroupChattingActivity.this, 0, Const.CHAT_TYPE_GROUP$CHAT, gidFromIntent);
				    	GroupChattingActivity.this.startActivityForResult(i, 1010);
				        //隐藏面板
				        hide();
				    	break;
				    //位置
				    case MORE_ACTION_ID_LOCATION:
						Intent intent = IntentFactory.createGetLocationActivityIntent(GroupChattingActivity.this);
						GroupChattingActivity.this.startActivityForResult(intent, 1012);
				        //隐藏面板
				        hide();
				    	break;
				    default:
				        break;
				}
			}

			@Override
			protected boolean isForBBS()
			{
				// Lets the panel wrapper know whether it serves the world channel so it can adjust
				// its functions.
				return isWorldChat();
			}
		};
	}

	private void initChatFunctionsLisnter()
	{
		// The keyboard is closed before toggling so the panel and the keyboard do not compete for
		// the bottom of the screen.
		btnOpenPlusFunctions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				// 切换"功能面板"的同时最好即刻关闭输入法
				ToolKits.hideInputMethod(GroupChattingActivity.this, txtMsg);
                //切换"功能面板"
                bbsMoreUIWrapper.auto();
				listAdapter.showLastItem();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

		//edittext被点击准备输入新内容时

		txtMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				listAdapter.showLastItem();
                bbsMoreUIWrapper.hide();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

		// Gaining focus also hides the panel, covering focus changes that are not clicks on the
		// box.
		txtMsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    bbsMoreUIWrapper.hide();
                }
            }
        });

		//给“发送“和”+“按钮自动切换
		txtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
				autoSwitchSendAndPlusBtn();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				autoSwitchSendAndPlusBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
				autoSwitchSendAndPlusBtn();
            }

			// Runs on all three watcher callbacks; in beforeTextChanged it still sees the old
			// text. Example: typing "a" into an empty box shows Send and hides "+", deleting the
			// last character swaps them back.
			private void autoSwitchSendAndPlusBtn() {
				String txt = txtMsg.getText().toString();
				if (txt != null && txt.length() > 0) {
					btnSend.setVisibility(View.VISIBLE);
					btnOpenPlusFunctions.setVisibility(View.GONE);
				} else {
					btnSend.setVisibility(View.GONE);
					btnOpenPlusFunctions.setVisibility(View.VISIBLE);
				}
			}
		});

		//为列表添加事件监听器
		listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
				// Any down, up or move on the list closes the keyboard and panel; returning false
				// leaves scrolling and item clicks to the ListView.
				switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
						ToolKits.hideInputMethod(GroupChattingActivity.this, txtMsg);
                        //同时关闭bbsMoreUIWrapper视图
                        bbsMoreUIWrapper.hide();
                        break;
                }
                return false;
            }
        });
	}
	
	private void initProhibitSpeechChecker()
	{
		ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent)
		.setProhibitObserver(new Observer() {
			//@param data int[0]=本次禁言状态的检查结果码，int[1]在仍处于禁言时表示"剩余禁言时长（单位：秒）"
			@Override
			public void update(Observable observable, Object data) {
				// The checker sends int[2]; anything else, including null, is ignored. Code 0
				// shows the label with a fixed starting count, code 1 hides it with a toast, code
				// 2 writes the remaining seconds from values[1].
				int[] values = (int[])data;
				if(values != null && values.length == 2)
				{
					int checkResultCode = values[0];
					
					//首次检测到禁言时
					if(checkResultCode == 0)
					{
						viewProhibit.setVisibility(View.VISIBLE);
						viewProhibit.setText(String.valueOf(30));
					}
					//解除禁言后更改ui显示
					else if(checkResultCode == 1)
					{
						viewProhibit.setVisibility(View.GONE);
						
						WidgetUtils.showToast(GroupChattingActivity.this, "发言限制已经解除，请勿继续刷屏哦！", WidgetUtils.ToastType.OK);
					}
					//仍在禁言时，显示剩余时长
					else if(checkResultCode == 2)
					{
						// Visibility is set here too so the countdown appears even if the code 0
						// update was never seen.
						if(viewProhibit.getVisibility() != View.VISIBLE)
							viewProhibit.setVisibility(View.VISIBLE);
						viewProhibit.setText(String.valueOf(values[1]));
					}
				}
			}
		});
	}

	
	private void initToGroup()
	{
		//数据变化观察者
		chattingDatasObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// Each change of the observable list redraws first; scrolling and balloon handling
				// follow only when the change carries update data.
				listAdapter.notifyDataSetChanged();
				
				if(data != null)
				{
					//是否发自自己本人的消息
					ArrayListObservable.UpdateDataToObserver<ChatMsgEntity> udto = (ArrayListObservable.UpdateDataToObserver<ChatMsgEntity>)data;
					// Outgoing messages always scroll to the newest row. For incoming ones, a
					// visible last row keeps following new rows, otherwise each add bumps the
					// balloon by one, so three arrivals while scrolled up show 3.
					if(udto.getExtraData() != null && udto.getExtraData().isOutgoing())
					{
						// UI显示最后一行
						if(listAdapter != null)
							listAdapter.showLastItem();
					}
					else
					{
						//最后一行不可见时，用气泡提示新消息数
						if(!listAdapter.isLastItemVisible())
						{
							//有新消息时则更新气泡的新消息数字提示
							if(udto != null && udto.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add
									&& unreadMessageBallonWrapper != null)
								unreadMessageBallonWrapper.addUnreadCount(1);
						}
						else if(listAdapter != null)
							listAdapter.showLastItem();
					}
				}
			}
		};
		
		//init data
		chattingDatas = MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().getMessages(this, gidFromIntent);
		//增加观察者
		chattingDatas.addObserver(chattingDatasObserver);
		//更新ui
		listAdapter.setListData(chattingDatas.getDataList());
		listAdapter.notifyDataSetChanged();
		//自动显示最后一行
		listAdapter.showLastItem();
	}

	private void deInitToGroup(String gidForInit)
	{
		// The list is fetched again from the provider by id and this screen's observer is removed
		// from what it returns.
		chattingDatas = MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().getMessages(this, gidForInit);
		if(chattingDatas != null && chattingDatasObserver != null)
			chattingDatas.removeObserver(chattingDatasObserver);
	}

	/**
	 * 创建大文件状态变化观察者对象：状态一旦改变即刷新聊天界面列表，
	 * 以便实时显示上传进度等状态。
	 */
	private Observer createFileStatusChangedObserver()
	{
		return new Observer()
		{
			@Override
			public void update(Observable observable, Object data)
			{
				//刷新之！
				listAdapter.notifyDataSetChanged();
			}
		};
	}
	
	/**
	 * 发送文本消息。
	 * 
	 * @param sucessObs
	 */
	protected void sendPlainTextMessage(Observer sucessObs)
	{
		// the text message
		String message = txtMsg.getText().toString();
		// Reads the box at click time; the send button is visible only while the box holds text.
		sendPlainTextMessage(message, sucessObs);
	}
	
	/**
	 * 发送指定文本消息。
	 * 
	 * @param messageText 要发送的消息
	 * @param sucessObs
	 */
	public void sendPlainTextMessage(String messageText, Observer sucessObs)
	{
		// The send runs asynchronously, so sucessObs is invoked later, not before this method
		// returns.
		GMessageHelper.sendPlainTextMessageAsync(this, gidFromIntent, messageText, sucessObs);
	}
	
	
	@Override
	protected DataFromServer queryData(String... params)
	{
		// Nothing is loaded through the base class; the data comes from the provider in
		// initToGroup.
		return null;
	}

	@Override
	protected void refreshToView(Object dataToView)
	{
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false means no options menu is shown for this screen.
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 选择图片或拍照的结果交给发送图片管理器处理
		if(requestCode == SendImageWrapper.REQUEST_CODE_CHOOSE_PHOTO || requestCode == SendImageWrapper.REQUEST_CODE_TAKE_PHOTO)
		{
			menuWindowForSendPic.onParantActivityResult(requestCode,resultCode,data);
		}
		// 选择文件后进行发送处理
		else if(requestCode == 1004)
		{
			if (data != null)
			{
				// Only the first path of the returned "paths" list is sent; an empty or missing
				// list sends nothing.
				List<String> lightFiles = data.getStringArrayListExtra("paths");
				if(lightFiles != null && lightFiles.size() > 0)
				{
					Log.i(TAG, "【文件选择】选中了发送的文件" + lightFiles.get(0));
					
					//开始发送文件消息
					new SendFileProcessor(this, Const.CHAT_TYPE_GROUP$CHAT, gidFromIntent, null, lightFiles.get(0)).doSend();
				}
			}
			else
			{
				Log.w(TAG, "没有选中有效的文件路径，发送没有继续！");
			}
		}
		else if(requestCode == 1006)
		{
			// If the group-info screen returns quit or dismiss, the group is gone for this user
			// and this chat closes.
			if(resultCode == GroupInfoActivity.RESULT_CODE_QUIT_GROUP || resultCode == GroupInfoActivity.RESULT_CODE_DISMISS_GROUP)
				finish();
		}
		else if(requestCode == 1005)
		{
			// Missing duration defaults to 0 ms and missing max-time flag to false before the
			// video is sent.
			if(data != null)
			{
				//录制的短视频的路径
				String shortVideoPath = data.getStringExtra("path");
				//录制的短视频的时长（单位：毫秒）
				long shortVideoDuration = data.getLongExtra("duration", 0L);
				//录制的短视频是否达到允许录制的最大时长了
				boolean reachedMaxRecordTime = data.getBooleanExtra("reachedMaxRecordTime", false);
				
				Log.i(TAG, "【短视频录制完成回调】录制完成(时长："+shortVideoDuration+"ms)，存放路径为："+shortVideoPath);
				
				//开始发送短视频
				new SendShortVideoProcessor(this
						, Const.CHAT_TYPE_GROUP$CHAT, gidFromIntent, null
						, shortVideoPath, shortVideoDuration, reachedMaxRecordTime).doSend();
			}
			else
			{
				Log.w(TAG, "无效的回调数据，发送短视频没有继续！");
			}
		}
		else if(requestCode == 1010)
		{
	 		if(data != null)
	 		{
	 			final ContactMeta selectedContactUser = (ContactMeta)data.getSerializableExtra("selected_user");
	 			
				String toName = this.gnameFromIntent;
				// The world channel has no usable id, so a fixed text label is shown in the
				// confirmation dialog instead.
				String toId = isWorldChat()?"世界频道无ID":this.gidFromIntent;
				new UserChooserResultConfirm(GroupChattingActivity.this, toName, toId, selectedContactUser) {
					@Override
					protected void loadHeadIcon(ImageView toImageView) {
                        //使用AsyncBitmapLoader2方式实现异步加载
						String groupIconUrl = GroupsActivity.getGroupAvatarDownloadURL(GroupChattingActivity.this, gidFromIntent);
                        //异步加载头像
                        AsyncBitmapLoader2.loadBitmap(toImageView
                                , groupIconUrl
                                , R.drawable.groupchat_groups_icon_default
                                , R.drawable.groupchat_groups_icon_default);
                    }

					@Override
					protected void doClickOK(final String toSayContent) {
						//名片消息发送成功后，再发送附加的留言（如果有的话）
						Observer obsAfterSucess = new Observer() {
							@Override
							public void update(Observable observable, Object data) {
								// The note typed in the dialog is sent as a plain text message
								// only after the card message succeeded, and only if it is not
								// empty.
								if (!CommonUtils.isStringEmpty(toSayContent, true))
									sendPlainTextMessage(toSayContent, null);
							}
						};
						//发送名片消息
						GMessageHelper.sendContactMessageAsync(GroupChattingActivity.this
								, gidFromIntent
								, selectedContactUser
								, obsAfterSucess);
					}

					@Override
					protected void afterClickOK(EditText toSay) {
						//关闭软键盘
						ToolKits.hideInputMethod(GroupChattingActivity.this, toSay);
						// Scrolls to the newest row so the card just sent is in view.
						listAdapter.showLastItem();
					}

					@Override
					protected void doClickCancel(EditText toSay) {
						//关闭软键盘
						ToolKits.hideInputMethod(GroupChattingActivity.this, toSay);
					}
				};
	 		}
		}

		// 用户获取具体位置
		else if(requestCode == 1012)
		{
			if(data != null)
			{
				final LocationMeta lm = (LocationMeta)data.getSerializableExtra("selected_location");
				// A null location shows a prompt dialog; a null result Intent does nothing.
				if(lm != null)
				{
					Log.d(TAG, "【群组/BBS聊天】马上发出位置消息指令：-> "+lm.getLocationTitle()+" ,"+lm.getLocationContent()+" ,经度："+lm.getLongitude()+"，纬度："+lm.getLatitude()+", 图片："+lm.getPrewviewImgFileName());

					//群发位置消息
					GMessageHelper.sendLocationMessageAsync(GroupChattingActivity.this, gidFromIntent, lm, null);
				}
				else
				{
					WidgetUtils.showWithDialog(GroupChattingActivity.this, $$(R.string.general_prompt), $$(R.string.get_location_is_null));
				}
			}
		}
	}
	
	private class GroupChattingListAdapter extends AbstractChattingListAdapter {

        public GroupChattingListAdapter(Activity context, ListView theListViewBtContact) {
            super(context, theListViewBtContact, null, false);
        }

        @Override
        public int getItemViewType(int position) {
			// An out-of-range position gets view type -1 and getView returns null instead of
			// reaching the parent with a bad index.
			if (positionValid(position))
				return super.getItemViewType(position);
			else
				return -1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (positionValid(position))
				return super.getView(position, convertView, parent);
			else
				return null;
		}

		//检查position是否有效
		private boolean positionValid(int position)
		{
			// Valid positions are 0 to size minus 1. Example: 5 messages allow 0 to 4; 5 or -1 are
			// rejected, as is any position while the list is null.
			return getChattingDatas() != null && position >=0 && position <= getChattingDatas().getDataList().size() -1 ;
		}


		@Override
		protected boolean isShowNickName() {
			// Read on every bind, so the value updated in onResume takes effect on the next
			// notifyDataSetChanged.
			return isShowUserNick;
		}

		protected void setupUserNickNameVisible(int msgType, TextView tvUserName) {
			// Nicknames appear only on incoming rows; outgoing rows always hide the name view.
			if(!ChatMsgEntity.isOutgoing(msgType))
			{
				// 当消息接收时，显示用户昵称
				tvUserName.setVisibility(View.VISIBLE);
			}
			else
			{
				tvUserName.setVisibility(View.GONE);
			}
		}

		@Override
		protected void sendImageOrVoiceMessageAsyncImpl(int msgType, String imageOrVoiceFileName, String fingerPring) {
			// Only outgoing image and voice types are sent; any other type is ignored.
			if(msgType == ChatMsgEntity.TYPE_TO_IMAGE)
			{
				//聊天群的图片消息发送
				GMessageHelper.sendImageMessageAsync(context, gidFromIntent, imageOrVoiceFileName, fingerPring, null);
			}
			else if(msgType == ChatMsgEntity.TYPE_TO_VOICE)
			{
				//聊天群的语音消息发送
				GMessageHelper.sendVoiceMessageAsync(context, gidFromIntent, imageOrVoiceFileName, fingerPring, null);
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
        protected void setupHeadIconForGetView(final ChatMsgEntity entity, ImageView viewHead) {

            // Super sets up the default head icon first; only incoming rows then load the sender
            // avatar.
            super.setupHeadIconForGetView(entity, viewHead);

            int msgType = entity.getMsgType();
            //若为接收到的消息，则异步加载发送者头像
            if (!entity.isOutgoing()) {
                //获取文件名作为Cache key
                final String fileNameForAvatar = entity.getUserAvatarFileNameForBBSCome();
                //加载成功后把文件名写回消息对象的观察者
                Observer fileNameCallBack = new Observer() {
                    @Override
                    public void update(Observable observable, Object data) {
                        // write the filename back to message entity
                        String dowloadFileName = (String)data;
                        if (dowloadFileName != null)
                            entity.setUserAvatarFileNameForBBSCome(dowloadFileName);
                    }
                };
                //异步加载逻辑中用到的UI回调
                Bitmap bitmap = asyncLoader.loadBitmap(viewHead
                        , AvatarHelper.getUserAvatarDownloadURL(context, entity.getUidForBBSCome())
                        , fileNameForAvatar
                        , new AsyncBitmapLoader.ImageCallBack() {
                            @Override
                            public void imageLoad(ImageView imageView, Bitmap bitmap) {
                                imageView.setImageBitmap(bitmap);
                                //通知界面刷新以便显示头像
                                notifyDataSetChanged();
                            }
                        }, fileNameCallBack, 140, 140, false);

                // 若本地有缓存，则直接显示
                if (bitmap == null)
                    viewHead.setImageDrawable(null);
                else
                    viewHead.setImageBitmap(bitmap);
            }
		}

		@Override
		protected void onScrollToBottom() {
			//重置"新消息"气泡的显示状态（不显示且将未读数清空）
			if (unreadMessageBallonWrapper != null)
				unreadMessageBallonWrapper.resetUnreadCount();
		}

		@Override
		protected void reSendImpl(ChatMsgEntity entity) {
			// Resending is delegated with this group id so the retried message reaches the same
			// group.
			GReSendHelper.reSend(context, entity, gidFromIntent);
		}
	}

	private boolean isWorldChat()
	{
		// Depends only on the id from the Intent, so the answer stays fixed for the whole screen
		// lifetime.
		return GroupEntity.isWorldChat(this.gidFromIntent);
	}
	
	private void refreshTitle()
	{
		// A null name keeps whatever title the layout already shows.
		if (gnameFromIntent != null)
			viewTitle.setText(gnameFromIntent);
	}

	/**
	 * 显示当前正被禁言的toast提示。
	 */
	private void hintForProhibit()
	{
		// Shared by the three gated send buttons and the prohibition label click.
		WidgetUtils.showToast(this, $$(R.string.bbs_send_message_prohibit_hint), WidgetUtils.ToastType.INFO);
	}

}
