/*
 * Shows the home message list, drawn from the alarms provider's observable list, and opens a
 * different screen for each tapped row according to its message type. initViews sets up the title
 * bar, the empty-list view and the list, loads the data, builds the no-network and BBS areas, the
 * "+" float menu and a group-avatar broadcast receiver. initListeners then wires clicks onto views
 * created there. A long press stores the row index and the last ACTION_DOWN screen point from
 * dispatchTouchEvent, and that row's float menu sends its actions back to the provider. onDestroy
 * removes the observers and the receiver registered on the application-wide objects so they stop
 * pointing at this activity.
 */
package com.renvovan.rainbowchat.logic.alarm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.AListAdapter2;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.logic.alarm.AlarmsProvider.AlarmMessageDto;
import com.renvovan.rainbowchat.logic.chat_group.impl.GroupsProvider;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.renvovan.rainbowchat.logic.sns_group.GroupsActivity;
import com.renvovan.rainbowchat.utils.BroadcastToolKits;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.LaguageHelper;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.renvovan.rainbowchat.utils.ToolKits;

import floatmenu.FloatMenu;
import floatmenu.MenuItem;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

public class AlarmsActivity extends DataLoadableActivity
{
	/** 用于debug调试用 */
	private static final String TAG = AlarmsActivity.class.getSimpleName();
	
	// 用于弹出的Context Menu的常量标识
	/**删除*/
	private final int CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW = 1;
	/**置顶聊天*/
	private final int CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW = 2;
	/**取消置顶*/
	private final int CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW = 3;
	/**设为已读*/
	private final int CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW = 4;
	/**设为未读*/
	private final int CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW = 5;
	
	/**添加好友*/
	private final int FLOAT_MENU_ID_ADD$USER_FOR_ADD_BUTTON = 1;
	/**创建群聊*/
	private final int FLOAT_MENU_ID_CREATE$GROUP_FOR_ADD_BUTTON = 2;


	/**
	 * Created in _initListView and used by the data observer, the broadcast receiver, onResume and
	 * both menus, so none of those may run before it exists.
	 */
	private AlarmsListAdapter listAdapter;
	
	/**
	 * Shown or hidden together with llNoAlarms by the adapter's notifyDataSetChanged override.
	 */
	private ListView listView;
	/**
	 * The title bar's right general button, taken in _initListView; _initFLoatMenu_forAddButton
	 * anchors its menu to it, so it must run after _initListView.
	 */
	private Button btnAdd;

	/** list view 的弹出菜单的位置 */
	private Point floatMenuShowPoint_forListView = new Point();
	/** 标题栏增加、群聊按钮的弹出菜单 */
	private FloatMenu floatMenu_forAddButton = null;
	/** 列表数据的观察者对象 */
	private Observer listDatasObserver = null;
	/** 列表为空时要显示的控件 */
	private LinearLayout llNoAlarms = null;
	/** 无网络连接时的提示及快捷自助操作按钮 */
	private NetConnectionFaildHintWrapper netConnectionFaildHintWrapper = null;
	/** bbs消息的相关UI包装器 */
	private BBSAlarmUIWrapper bbsAlarmUIWrapper = null;


	@Override
  public void onBackPressed()
  {
	  super.onBackPressed();
  }

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		// Set before the layout is inflated; the getCustomeTitleBar() calls below come after both
		// steps.
		customeTitleBarResId = R.id.main_alarms_list_titleBar;
		setContentView(R.layout.main_alarms_list_view);
		
		// must put here,as an example we can set title just like the following.
		this.setTitle(R.string.portal_activity_news);
		
		// hide title bar 'backward' button
		getCustomeTitleBar().setLeftBackButtonVisible(false);
		
		// 标题栏
		getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
		// The text is cleared and a drawable used as background, so the button shows only the
		// icon.
		getCustomeTitleBar().getRightGeneralButton().setText("");
		getCustomeTitleBar().getRightGeneralButton().setBackgroundResource(R.drawable.main_alarms_head_right_btn);
		
		// Must be looked up before _initListView, whose first listAdapter.notifyDataSetChanged()
		// toggles llNoAlarms; without it that call would hit a null field.
		llNoAlarms = (LinearLayout)findViewById(R.id.main_alarms_list_noAlarmsLL);
		
		// Order matters: _initListView creates listAdapter and assigns btnAdd, which the
		// add-button menu and the broadcast receiver use. The data load follows the observer
		// registration, so change notifications from the load reach the list.
		_initListView();
		_initExtraDatas();
		_initOtherUI();
		_initFLoatMenu_forAddButton();
		_initBroadCastReciever();
	}
	
	/**
	 * 当前屏幕中被选中的列表项下标。
	 */
    private int current_position_index = -1;
    
	/**
	 * 初始化界面列表UI。
	 */
	private void _initListView()
	{
		//## 【1】初始化数据观察者
		listDatasObserver = new Observer() {
			
			@Override
			public void update(Observable observable, Object data) 
			{
				// Goes through the overridden notifyDataSetChanged, so each change also updates
				// the empty-list view.
				listAdapter.notifyDataSetChanged();
			}
		};
		// Registered on the application-wide alarm list; onDestroy removes it again so the list
		// stops holding this activity.
		MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getAlarmsData().addObserver(listDatasObserver);
		
		//## 【2】初始化列表UI
		btnAdd = getCustomeTitleBar().getRightGeneralButton();
		listView = (ListView)findViewById(R.id.main_alarms_list_listView);
		listAdapter = new AlarmsListAdapter(AlarmsActivity.this);
		listView.setAdapter(listAdapter);
		// Sets the empty-list or list visibility at once from the data already present, before any
		// change notification arrives.
		listAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 初始化其它界面UI。
	 */
	private void _initOtherUI()
	{
		//## 【1】“断网”提示（UI）和操作入口初始化
		netConnectionFaildHintWrapper = new NetConnectionFaildHintWrapper(this);
		// 本观察者仅用于此activity中断网提示和操作入口UI的刷新
		Observer netConnectedChangeForAlarmActivityObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data)
			{
				// Guards against an update arriving while the wrapper field is still unset.
				if(netConnectionFaildHintWrapper != null)
					netConnectionFaildHintWrapper.refreshUI();
			}
		};
		// 设置网络连接状态观察者（在onDestroy()中会被重置）
		MyApplication.getInstance2().getIMClientManager().getBaseEventListener().setNetworkStatusObserver(netConnectedChangeForAlarmActivityObserver);
		
		//## 【2】BBS相关UI初始化
		bbsAlarmUIWrapper = new BBSAlarmUIWrapper(this);
		// Only non-null payloads are passed on, so a null notification leaves the BBS area
		// unchanged.
		Observer bbsMsgObs = new Observer() {
			@Override
			public void update(Observable observable, Object data)
			{
				if(data != null)
					bbsAlarmUIWrapper.refreshData((AlarmMessageDto)data);
			}
		};
		// Set as the BBS data's observer rather than added; onDestroy sets it back to null.
		MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getBBSAlarmData().setObserver(bbsMsgObs);
	}
	
	/**
	 * Uses listView, btnAdd and floatMenu_forAddButton, all created in initViews, so it needs
	 * initViews to have run first.
	 */
	@Override
	protected void initListeners()
	{
		// 列表的长按弹出菜单
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				// 给定的位置参数有效时
				if(listAdapter.checkIndexValid(position))
				{
					// 记录相关位置信息
					current_position_index = position;
					// The index is kept in two places: the activity field is what
					// fireContextMenuItemSelected_forListView later reads, e.g. a long press on
					// row 2 makes a later "delete" remove index 2.
					listAdapter.setSelectedListViewIndex(position);
					
					// 获取被选中项的数据映射
					AlarmMessageDto d = listAdapter.getListData().get(current_position_index);
					
					// 组装弹出菜单项数据
			        final ArrayList<MenuItem> menuItemList = new ArrayList<MenuItem>();
			        // Which items appear depends on the row's type, pin state and unread count.
			        addContextMenuItems_forListView(menuItemList, d);
			        
			        //组装FLOAT式弹出菜单
			        FloatMenu floatMenu = new FloatMenu(AlarmsActivity.this);
			        floatMenu.items(menuItemList);
			        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener()
					{
						@Override
						public void onClick(View v, int menuItemPosition)
						{
							// menuItemPosition indexes the same list given to items(), which maps
							// the tap back to its MenuItem and action id.
							MenuItem mi = menuItemList.get(menuItemPosition);
							if(mi != null)
								fireContextMenuItemSelected_forListView(mi);
						}
					});
			        
			        // 显示菜单
			        floatMenu.show(floatMenuShowPoint_forListView);
				}
				
				// Returning true consumes the long press, so the row's normal item click does not
				// also fire.
				return true;
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				listAdapter.setSelectedListViewIndex(position);
				
				// Reads back the index just set, i.e. the clicked position.
				AlarmMessageDto amd = listAdapter.getItem(listAdapter.getSelectedListViewIndex());
				// A row with no data only records the click for analytics and stops.
				if(amd == null)
				{
					SensorsDataAutoTrackHelper.trackListView(parent, view, position);
					return;
				}
				
                // 好友验证提醒
				if(amd.getMessageType() == AlarmsProvider.MESSAGE_TYPE_ADD_FRIEND_REQUEST)
				{
					// Friend-verification reminder rows open the verification list, whatever their
					// extra data.
					startActivity(IntentFactory.createVerificationRemindersActivityIntent(AlarmsActivity.this));
				}
                // “访客”聊天消息
				else if(amd.getMessageType() == AlarmsProvider.MESSAGE_TYPE_TEMP_CHAT)
				{
					// The guest message body's getF() value is used as the sender uid. A sender
					// already in the roster gets a normal chat, otherwise a temporary chat titled
					// with the nickname carried in the message.
					MsgBody4Guest tcmd = (MsgBody4Guest)amd.getExtraObj_for_tempChatMessage();
					if(tcmd != null)
					{
						String fromUid = tcmd.getF();
						
						// 他真的已经是您好友了？
						if(MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster(fromUid))
							startActivity(IntentFactory.createChatIntent(AlarmsActivity.this, fromUid));
						else
							startActivity(IntentFactory.createTempChatIntent(AlarmsActivity.this, fromUid, tcmd.getNickName()));
					}
				}
				// “好友”聊天消息
				else if(amd.getMessageType() == AlarmsProvider.MESSAGE_TYPE_FRIEND_CHAT)
				{
					// Same roster check as for guest messages, but the uid and nickname come from
					// the roster entry attached to the row.
					RosterElementEntity roster = (RosterElementEntity)amd.getExtraObj_for_reviceMessage();
					if(roster != null)
					{
						// 他真的已经是您好友了？
						if(MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster(roster.getUser_uid()))
							startActivity(IntentFactory.createChatIntent(AlarmsActivity.this, roster.getUser_uid()));
						else
							startActivity(IntentFactory.createTempChatIntent(AlarmsActivity.this, roster.getUser_uid(), roster.getNickname()));
					}
				}
				// 验证请求被拒应答
				else if(amd.getMessageType() == AlarmsProvider.MESSAGE_TYPE_ADD_FRIEND_BE_REJECT)
				{
					// A rejected friend request opens the profile of the user who rejected it,
					// when that entity is present.
					RosterElementEntity ree = (RosterElementEntity)amd.getExtraObj_for_addFriendBeReject();
					if(ree != null)
					{
						startActivity(IntentFactory.createFriendInfoIntent(AlarmsActivity.this, ree));
					}
				}
				// 群聊消息
				else if(amd.getMessageType() == AlarmsProvider.MESSAGE_TYPE_GROUP_CHAT)
				{
					// The group id is kept as the row's extra object and the group name as its
					// title; both must be non-null or nothing opens.
					String gid = (String)amd.getExtraObj_for_groupChatMessage();
					String gname = amd.getTitle();
					Log.i(TAG, "从首页点击进入群聊：gid="+gid+", gname="+gname);
					
					if(gid != null && gname != null)
						startActivity(IntentFactory.createGroupChatIntent(AlarmsActivity.this, gid, gname));
				}
				// 帮助
				else if(amd.getMessageType() == AlarmsProvider.MESSAGE_TYPE_HELP)
				{
					// 启动相应的帮助提示页面
					startActivity(IntentFactory.createHelpActivityIntent(AlarmsActivity.this
							, 0
							, true));
				}
				// 常见问题解答
				else if(amd.getMessageType() == AlarmsProvider.MESSAGE_TYPE_QNA)
				{
					// 启动Web浏览页面显示常见Q&A
					startActivity(IntentFactory.createCommonWebActivity2Intent(
							AlarmsActivity.this
							, (LaguageHelper.isChinese_SimplifiedChinese()?MyApplication.RBCHAT_QNA_CN_URL:MyApplication.RBCHAT_QNA_EN_URL)
							, $$(R.string.main_alarms_list_view_qna_title)
							, true));
				}
				else
				{
					// Any other message type only gets a toast.
					WidgetUtils.showToast(AlarmsActivity.this, "Temporarily do not have this function.");
				}
				// Reached after every handled type, so each real click is tracked once.
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
		
		// add button
		btnAdd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
		    // The menu was built and anchored to btnAdd in _initFLoatMenu_forAddButton.
		    floatMenu_forAddButton.show();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
	
	/**
	 * “+”按钮点击后弹出FloatMenu菜单相关初始化实现。
	 */
	private void _initFLoatMenu_forAddButton()
	{
        // Kept final so the click callback can map a menu position back to the item and its action
        // id.
        final ArrayList<MenuItem> menuItemList = new ArrayList<MenuItem>();
        // The action id set here is what the switch in the click callback compares against.
        menuItemList.add(new MenuItem().setItem("添加好友")
				.setItemResId(R.drawable.main_alarms_floatmenu_adduser).setItemActionId(FLOAT_MENU_ID_ADD$USER_FOR_ADD_BUTTON));
        menuItemList.add(new MenuItem().setItem("创建群聊")
				.setItemResId(R.drawable.main_alarms_floatmenu_addgroup).setItemActionId(FLOAT_MENU_ID_CREATE$GROUP_FOR_ADD_BUTTON));

        //组装FLOAT式弹出菜单
        floatMenu_forAddButton = new FloatMenu(AlarmsActivity.this, btnAdd);
        floatMenu_forAddButton.items(menuItemList);
        floatMenu_forAddButton.setOnItemClickListener(new FloatMenu.OnItemClickListener()
		{
			@Override
			public void onClick(View v, int menuItemPosition)
			{
				MenuItem mi = menuItemList.get(menuItemPosition);
				if(mi != null)
				{
					// An action id matching neither case does nothing.
					switch (mi.getItemActionId())
					{
						case FLOAT_MENU_ID_ADD$USER_FOR_ADD_BUTTON:
		            		startActivity(IntentFactory.createFindFriendIntent(AlarmsActivity.this));
							break;
						case FLOAT_MENU_ID_CREATE$GROUP_FOR_ADD_BUTTON:
		        			startActivity(IntentFactory.createGroupMemberActivityIntent(AlarmsActivity.this
		            				, 0, null, true));
							break;
					}
				}
			}
		});

	}
	
	/**
	 * 加载本页面列表的数据。
	 */
	protected void _initExtraDatas()
	{
		//## 本页面列表的数据加载
		MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().loadDatasOnce();
	}
	
	/**
	 * 查询远程数据（本页面无需查询）。
	 */
	@Override
	protected DataFromServer queryData(String... params)
	{
		// Returns null: this page loads its data through the alarms provider, not by a remote
		// query.
		return null;
	}
	
	/**
	 * Left empty because queryData supplies no data to display.
	 */
	@Override
	protected void refreshToView(Object dataToView)
	{
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Redraws rows on return, which also re-reads each group's mute preference in getView.
		listAdapter.notifyDataSetChanged();
		
		// Updates the BBS mute icon, whose setting may have changed on another screen.
		bbsAlarmUIWrapper.onParentResume();
	}

	@Override
	protected void onDestroy()
	{
		//## 重置网络连接状态观察者，以免继续引用本activity
		MyApplication.getInstance2().getIMClientManager().getBaseEventListener().setNetworkStatusObserver(null);
		
		//## 取消数据列表监听
		if(MyApplication.getInstance2().getIMClientManager().getAlarmsProvider() != null)
    {
		    // The provider and its list are null-checked, so shutdown still works when either is
		    // missing.
		    ArrayListObservable<AlarmMessageDto> alarmDatas = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getAlarmsData();
		    if(alarmDatas != null)
		    {
		        if(listDatasObserver != null)
		            alarmDatas.removeObserver(listDatasObserver);
		    }
		    
		    //## BBS消息观察者
		    MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getBBSAlarmData().setObserver(null);
    }
		
		// 注销广播接收器
    BroadcastToolKits.resetGroupAvatarCache_UNREGISTER(this, resetGroupAvatarCacheBR);
		
		// Called last, after every listener tied to this activity has been detached.
		super.onDestroy();
	}

	/**
	 * Returning false means the system shows no options menu for this page.
	 */
	@Override
	 public boolean onCreateOptionsMenu(Menu menu)
	 {
	    // 本页面不使用选项菜单
	    return false;
	 }
	
	/**
	 * 记录用户最后一次按下时的屏幕坐标x y，用作列表弹出菜单的显示位置。
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Only the press is recorded, before normal dispatch, so the long-press listener later in
		// the same gesture sees it; a finger at screen point (540, 800) puts the row menu there.
		if(ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			floatMenuShowPoint_forListView.x = (int)ev.getRawX();
			floatMenuShowPoint_forListView.y = (int)ev.getRawY();
		}
		
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 列表子项FLOAT式弹出菜单定义。
	 */
	protected void addContextMenuItems_forListView(ArrayList<MenuItem> menuItemsList, AlarmMessageDto d)
	{
		// A null list gets nothing; the row itself is not null-checked.
		if(menuItemsList == null)
			return;
		
		// 群聊消息、好友消息、访客消息提醒下可以置顶及设置已读/未读
		if(d.getMessageType() == AlarmsProvider.MESSAGE_TYPE_GROUP_CHAT || d.getMessageType() == AlarmsProvider.MESSAGE_TYPE_FRIEND_CHAT || d.getMessageType() == AlarmsProvider.MESSAGE_TYPE_TEMP_CHAT)
		{
			// Chat rows get a pin toggle that offers the opposite of the current state: a pinned
			// row shows "unpin".
			if(d.isAlwaysTop())
			{
				menuItemsList.add(new MenuItem().setItem("取消置顶").setItemResId(R.drawable.main_alarms_menu_item_uptop_ico)
						.setItemActionId(CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW));
			}
			else
			{
				menuItemsList.add(new MenuItem().setItem("置顶聊天").setItemResId(R.drawable.main_alarms_menu_item_top_ico)
						.setItemActionId(CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW));
			}
			
			// The unread count string is parsed with 0 as the fallback argument. For example "3"
			// gives 3 and offers mark-as-read, while "0" offers mark-as-unread. Chat rows end up
			// with three items (pin, read state, delete); every other row gets only delete.
			int flagNum = CommonUtils.getIntValue(d.getFlagNum(), 0);
			if(flagNum > 0)
			{
				menuItemsList.add(new MenuItem().setItem("设为已读").setItemResId(R.drawable.main_alarms_menu_item_read_ico)
						.setItemActionId(CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW));
			}
			else
			{
				menuItemsList.add(new MenuItem().setItem("设为未读").setItemResId(R.drawable.main_alarms_menu_item_unread_ico)
						.setItemActionId(CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW));
			}
		}
		
		// “所有”项目都提供“删除”功能
		menuItemsList.add(new MenuItem().setItem($$(R.string.general_delete)).setItemResId(R.drawable.main_alarms_menu_item_del_ico)
				.setItemActionId(CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW));
	}
	
	/**
	 * 选中了指定的list item子项后的弹出菜单点击处理。
	 */
	protected void fireContextMenuItemSelected_forListView(MenuItem item)
	{
		// The row is fetched from the provider's list using the index saved by the long press, not
		// from the adapter.
		ArrayListObservable<AlarmMessageDto> alarmDatas = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getAlarmsData();
		
		// 当前项的数据
		AlarmMessageDto currentItemDto = (AlarmMessageDto)alarmDatas.getDataList().get(current_position_index);
		
		// Action ids are those set in addContextMenuItems_forListView.
		switch (item.getItemActionId())
		{
			case CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW:
				// 系统定义的项不能删除
				if(currentItemDto != null && AlarmsProvider.isSystemDefineAlarm(currentItemDto.getMessageType()))
				{
					WidgetUtils.showToast(this, getString(R.string.main_alarms_list_view_cant_delete_systemdefine), WidgetUtils.ToastType.INFO);
					return;
				}

				// Deletion only happens after the user confirms in this dialog; cancel does
				// nothing.
				new RainBowAlertDialog.Builder(this)
						.setTitle($$(R.string.general_are_u_sure))
						.setMessage($$(R.string.main_alarms_list_view_delete_item_hint))
						.setPositiveButton($$(R.string.general_ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface di, int i)
							{
								// Removal goes through the provider by the saved index; the
								// provider's list change then reaches the adapter through its
								// observer.
								MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().removeAlarm(AlarmsActivity.this, current_position_index, true);
								SensorsDataAutoTrackHelper.trackDialog(di, i);
							}
						})
						.setNegativeButton($$(R.string.general_cancel), null)
						.show();
				break;
					case CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW:
						// true marks the row as read, false (below) as unread; the redraw then
						// shows the new badge state.
						MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().setupReadOrUnread(AlarmsActivity.this, currentItemDto, true);
						listAdapter.notifyDataSetChanged();
						break;
					case CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW:
						MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().setupReadOrUnread(AlarmsActivity.this, currentItemDto, false);
						listAdapter.notifyDataSetChanged();
						break;
					case CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW:
						// true pins the row, false (below) unpins it; the list is redrawn right
						// after.
						MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().setAlwaysTop(AlarmsActivity.this, true, currentItemDto);
						listAdapter.notifyDataSetChanged();
						break;
					case CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW:
						MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().setAlwaysTop(AlarmsActivity.this, false, currentItemDto);
						listAdapter.notifyDataSetChanged();
						break;
				}
	}

	/** 后台的广播接收器  */
	private BroadcastReceiver resetGroupAvatarCacheBR = null;

	/**
	 * 初始化本activity需要用到的广播接收器。
	 */
	protected void _initBroadCastReciever()
	{
		// 注册：“清空某个群的头像缓存”广播接收器
		resetGroupAvatarCacheBR = new BroadcastReceiver()
		{
			// Registered through BroadcastToolKits in _initBroadCastReciever and unregistered the
			// same way in onDestroy.
			@Override
			public void onReceive(Context context, Intent intent) {
				// Reports the broadcast to the analytics helper before handling it.
				PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
				// 提取必要参数
				String gid = intent.getStringExtra("gid");
				// The "gid" extra names the group whose cached avatar is dropped so the next draw
				// fetches it again.
				Log.i(TAG, "【首页\"消息\"-收到重置群聊"+gid+"头像缓存的广播！】");
				// 清除该群头像在异步图片加载器中的缓存
				listAdapter.clearGroupAvatarCache(gid);
			}
		};

		// 给当前activity注册广播接收器
		BroadcastToolKits.resetGroupAvatarCache_REGISTER(this, resetGroupAvatarCacheBR);
	}

	/**
	 * bbs消息的UI包装器。
	 * 
	 */
	private static class BBSAlarmUIWrapper
	{
		/**
		 * Holds the hosting activity, which supplies the BBS views, the avatar loader directory
		 * and the preference context.
		 */
		private Activity parentActivity = null;
		private ViewGroup layoutOfBBSAlarm = null;
		private ViewGroup layoutOfMessage = null;
		private ViewGroup layoutOfClickHint = null;
		
		private ImageView viewMessageAlarmHeadIcon = null;
		private TextView viewMessageAlarmDate = null;
		private TextView viewMessageAlarmFlagNum = null;
		private TextView viewMessageAlarmTitle = null;
		private TextView viewMessageAlarmMsg = null;
		private ImageView viewSilence = null;
		
		protected AsyncBitmapLoader asyncLoader = null;
		
		public BBSAlarmUIWrapper(Activity parentActivity)
		{
			this.parentActivity = parentActivity;
			// This loader has its own cache, separate from the list adapter's.
			this.asyncLoader = new AsyncBitmapLoader(AvatarHelper.getUserAvatarSavedDirHasSlash(parentActivity), 1024);
			
			// initViews must run before initListeners, which sets a click handler on
			// layoutOfBBSAlarm.
			this.initViews();
			this.initListeners();
		}
		
		private void initViews()
		{
			this.layoutOfBBSAlarm = (ViewGroup)this.parentActivity.findViewById(R.id.main_alarms_bbs_layout);
			this.layoutOfMessage = (ViewGroup)this.parentActivity.findViewById(R.id.main_alarms_bbs_message_alarmRL);
			this.layoutOfClickHint = (ViewGroup)this.parentActivity.findViewById(R.id.main_alarms_bbs_click_hintRL);
			this.viewMessageAlarmHeadIcon = (ImageView)this.parentActivity.findViewById(R.id.main_alarms_bbs_message_alarm_headIconView);
			this.viewMessageAlarmDate = (TextView)this.parentActivity.findViewById(R.id.main_alarms_bbs_message_alarm_dateView);
			this.viewMessageAlarmFlagNum = (TextView)this.parentActivity.findViewById(R.id.main_alarms_bbs_message_alarm_flagNumView);
			this.viewMessageAlarmTitle = (TextView)this.parentActivity.findViewById(R.id.main_alarms_bbs_message_alarm_titleView);
			this.viewMessageAlarmMsg = (TextView)this.parentActivity.findViewById(R.id.main_alarms_bbs_message_alarm_msgView);
			this.viewSilence = (ImageView)this.parentActivity.findViewById(R.id.main_alarms_bbs_silenceImageView);
		}
		
		private void initListeners()
		{
			this.layoutOfBBSAlarm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					// 打开bbs聊天界面
					GroupEntity bbsGe = GroupsProvider.getDefaultWordChatEntity();
        	// Tapping the BBS area opens the default group chat under that entity's id and name.
        	parentActivity.startActivity(IntentFactory.createGroupChatIntent(parentActivity, bbsGe.getG_id(), bbsGe.getG_name()));
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
		}
		
		private void refreshSilenceUI()
		{
			// 根据bbs的消息免打扰设置刷新图标
			if(!PreferencesToolkits.isGroupMsgToneOpen(this.parentActivity, "-1"))
			{
				this.viewSilence.setImageResource(R.drawable.bbs_chatting_layout_silence_icon);
			}
			else
			{
				this.viewSilence.setImageResource(R.drawable.bbs_chatting_layout_member_icon);
			}
		}
		
		/**
		 * Called from the activity's onResume so the mute icon follows setting changes made
		 * elsewhere.
		 */
		private void onParentResume()
		{
			this.refreshSilenceUI();
		}

		/**
		 * The message preview and the click hint are mutually exclusive: one is VISIBLE while the
		 * other is GONE.
		 */
		private void setMessageAlarmVisible(boolean visible)
		{
			if(visible)
			{
				this.layoutOfMessage.setVisibility(View.VISIBLE);
				this.layoutOfClickHint.setVisibility(View.GONE);
			}
			else
			{
				this.layoutOfMessage.setVisibility(View.GONE);
				this.layoutOfClickHint.setVisibility(View.VISIBLE);
			}
		}
		
		public void refreshData(AlarmMessageDto data)
		{
			if(data != null)
			{
				// Date, count, title and text fill the preview before it is made visible at the
				// end.
				this.viewMessageAlarmDate.setText(data.getDateHuman());
				this.viewMessageAlarmFlagNum.setText(data.getFlagNum());
				this.viewMessageAlarmTitle.setText(data.getTitle());
				this.viewMessageAlarmMsg.setText(data.getMsgContent());
				
				// 未读消息数大于0时才显示小红点哦
				if(CommonUtils.getIntValue(data.getFlagNum()) <= 0)
					this.viewMessageAlarmFlagNum.setVisibility(View.GONE);
				else
					this.viewMessageAlarmFlagNum.setVisibility(View.VISIBLE);
				
				// The avatar URL is built from the row's extra object taken as a uid string. A
				// bitmap already available is returned at once; otherwise the callback rounds and
				// sets it when the load finishes.
				Bitmap bitmap = this.asyncLoader.loadBitmap(this.viewMessageAlarmHeadIcon, AvatarHelper.getUserAvatarDownloadURL(this.parentActivity, (String)data.getExtraObj()), null
						, new AsyncBitmapLoader.ImageCallBack()
				{
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap)
					{
						imageView.setImageBitmap(ToolKits.toRound(parentActivity, bitmap));
					}
				}, 100, 100);
				
				// 头像显示为圆形
				bitmap = ToolKits.toRound(this.parentActivity, bitmap);
				
				// With no bitmap yet, the default round avatar is shown until the callback
				// replaces it.
				if(bitmap == null)
					this.viewMessageAlarmHeadIcon.setImageResource(R.drawable.default_avatar_yuan_50_3x);
				else
					this.viewMessageAlarmHeadIcon.setImageBitmap(bitmap);
				
				// 设置可见
				this.setMessageAlarmVisible(true);
			}
			else
			{
				// 设置不可见
				this.setMessageAlarmVisible(false);
			}
		}
	}
	
	/**
	 * 无网络连接时的提示和操作入口UI的包装器。
	 * 
	 */
	private static class NetConnectionFaildHintWrapper
	{
		/**
		 * Gives access to the no-network bar inside the host activity's layout.
		 */
		private Activity parentActivity = null;
		private ViewGroup layoutOfNetFaild = null;
		
		public NetConnectionFaildHintWrapper(Activity parentActivity)
		{
			this.parentActivity = parentActivity;
			
			this.initViews();
			this.initListeners();
			// Sets the initial visibility at creation; later changes come from the network status
			// observer in _initOtherUI.
			this.refreshUI();
		}
		
		private void initViews()
		{
			this.layoutOfNetFaild = (ViewGroup)parentActivity.findViewById(R.id.main_alarms_list_netFaildRL);
		}
		
		private void initListeners()
		{
			this.layoutOfNetFaild.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					// 打开系统设置界面（由用户去手动检查网络）
					parentActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
		}

		/**
		 * The bar shows while ClientCoreSDK reports no server connection and hides once it does.
		 */
		public void refreshUI()
		{
			// 连接状态无效时
			if(!ClientCoreSDK.getInstance().isConnectedToServer())
				this.layoutOfNetFaild.setVisibility(View.VISIBLE);
			// 连接状态正常时
			else
				this.layoutOfNetFaild.setVisibility(View.GONE);	
		}
	}

	/**
	 * 用于首页列表的适配器。
	 *
	 */
	private class AlarmsListAdapter extends AListAdapter2<AlarmMessageDto>
	{
		/**
		 * -1 means no row selected; set by both click listeners.
		 */
		protected int selectedListViewIndex = -1;
		
		private AsyncBitmapLoader asyncLoader = null;
		
		public AlarmsListAdapter(Activity context)
		{
			super(context, R.layout.main_alarms_list_item2);
			
			// A separate loader from the BBS wrapper's, shared by group and user avatars in the
			// rows.
			this.asyncLoader = new AsyncBitmapLoader(AvatarHelper.getUserAvatarSavedDirHasSlash(context));
		}
		
		@Override
		protected ArrayList<AlarmMessageDto> createListData()
		{
			// The adapter's rows come from the provider's list, so index positions here match the
			// provider's indexes used by the row menu.
			ArrayListObservable<AlarmMessageDto> alarmDatas = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getAlarmsData();
			return alarmDatas.getDataList();
		}

		/**
		 * Row views are recycled, so every visibility and icon is set on each call; otherwise a
		 * reused view would keep the previous row's badge, pin or mute icon.
		 */
		@Override
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
			// 是否要创建布局item
			boolean needCreateItem = false;
			// 列表数据中的当前项对应的实体数据Bean
			AlarmMessageDto rowData = null;
			
			// 没有可复用的item时需新建
			if (convertView == null)
			{
				needCreateItem = true;
			} 
			
			// 取得对应行的数据
			rowData = listData.get(position);
			
			// 需创建
			if (needCreateItem)
			{
				// Inflated only when no recycled view is supplied.
				convertView = layoutInflater.inflate(itemResId, null);
			}
			
			TextView viewTitle = (TextView)convertView.findViewById(R.id.main_alarms_list_item_titleView);
			TextView viewMsgContent = (TextView)convertView.findViewById(R.id.main_alarms_list_item_msgView);
			TextView viewDate = (TextView)convertView.findViewById(R.id.main_alarms_list_item_dateView);
			TextView viewFlagNum = (TextView)convertView.findViewById(R.id.main_alarms_list_item_flagNumView);
			ImageView viewIcon = (ImageView)convertView.findViewById(R.id.main_alarms_list_item_iconView);
			ImageView viewSilentIcon = (ImageView)convertView.findViewById(R.id.main_alarms_list_item_silentIconView);
			ImageView viewIsAlwaysTop = (ImageView)convertView.findViewById(R.id.main_alarms_list_item_alwayTopIconView);
			TextView viewTitleLeftFlag = (TextView)convertView.findViewById(R.id.main_alarms_list_item_titleLeftFlagView);
			
			viewTitle.setText(rowData.getTitle());
			viewMsgContent.setText(rowData.getMsgContent());
			viewDate.setText(rowData.getDateHuman());
			// The badge shows only for a non-empty count above zero: "5" is shown, "0" or an empty
			// string hides it.
			if(rowData.getFlagNum() != null && rowData.getFlagNum().length() > 0 && Integer.parseInt(rowData.getFlagNum()) > 0)
			{
				viewFlagNum.setVisibility(View.VISIBLE);
				viewFlagNum.setText(rowData.getFlagNum());
			}
			else
				viewFlagNum.setVisibility(View.GONE);
			
			// Pin icon follows the row; guest flag and mute icon are reset here and only turned on
			// by the branches below.
			viewIsAlwaysTop.setVisibility(rowData.isAlwaysTop()?View.VISIBLE:View.GONE);
			viewTitleLeftFlag.setVisibility(View.GONE);
			viewSilentIcon.setVisibility(View.GONE);
			
			// ## 个人头像相关
			boolean needUserAvatar = false;
			// 首页列表的图标（好友的头像或好友消息首页图标）
			String uidForUserAvatar = null;
			// Passed to the loader together with the uid; a non-empty file name comes from the
			// sender's profile or guest message.
			String fileNameForUserAvatar = null;
			// Only guest messages set this callback, to keep the file name learned from a
			// download.
			Observer fileNameCallBack = null;
			// 好友验证拒绝应答
			if(rowData.getMessageType() == AlarmsProvider.MESSAGE_TYPE_ADD_FRIEND_BE_REJECT)
			{
				// The fixed reject icon is set first; the avatar fields read below only take
				// effect if needUserAvatar is true.
				viewIcon.setImageResource(R.drawable.main_alarms_sns_addfriendreject2r_message_icon);
				
				RosterElementEntity srcUserInfo = (RosterElementEntity)rowData.getExtraObj_for_reviceMessage();
				if(srcUserInfo != null)
				{
					fileNameForUserAvatar = srcUserInfo.getUserAvatarFileName();
					if(!CommonUtils.isStringEmpty(fileNameForUserAvatar, true))
					{
						needUserAvatar = false;
						uidForUserAvatar = srcUserInfo.getUser_uid();
					}
				}
			}
			// “好友”聊天消息
			else if(rowData.getMessageType() == AlarmsProvider.MESSAGE_TYPE_FRIEND_CHAT)
			{
				// The default chat icon stays unless the sender has a non-empty avatar file name.
				viewIcon.setImageResource(R.drawable.main_alarms_chat_message_icon);
				
				RosterElementEntity srcUserInfo = (RosterElementEntity)rowData.getExtraObj_for_reviceMessage();
				if(srcUserInfo != null)
				{
					fileNameForUserAvatar = srcUserInfo.getUserAvatarFileName();
					// 只在有对方的头像文件名信息时才显示其个人头像，否则显示默认的好友聊天消息图标
					if(!CommonUtils.isStringEmpty(fileNameForUserAvatar, true))
					{
						needUserAvatar = true;
						uidForUserAvatar = srcUserInfo.getUser_uid();
					}
				}
			}
			// “访客”聊天消息
			else if(rowData.getMessageType() == AlarmsProvider.MESSAGE_TYPE_TEMP_CHAT)
			{
				// Guest rows show a text badge before the title with its own background.
				viewTitleLeftFlag.setVisibility(View.VISIBLE);
				viewTitleLeftFlag.setText($$(R.string.main_alarms_list_view_item_title_flag_guest));
				viewTitleLeftFlag.setBackgroundResource(R.drawable.main_alarms_item_flag_guest_bg_ico);
				
				viewIcon.setImageResource(R.drawable.main_alarms_tenpchat_message_icon);
				
				// Final so the download callback can write the file name back into this message
				// body.
				final MsgBody4Guest tcmd = (MsgBody4Guest)rowData.getExtraObj_for_tempChatMessage();
				if(tcmd != null)
				{
					// Guest rows request an avatar whenever the message body exists, even without
					// a known file name.
					needUserAvatar = true;
					uidForUserAvatar = tcmd.getF();
					fileNameForUserAvatar = tcmd.getUserAvatarFileName();
					// 头像下载完成后回传的文件名记录到消息对象中
					fileNameCallBack = new Observer(){
						@Override
						public void update(Observable observable, Object data)
						{
							String dowloadFileName = (String)data;
							if(dowloadFileName != null)
								tcmd.setUserAvatarFileName(dowloadFileName);
						}
					};
				}
			}
			// “群聊”消息
			else if(rowData.getMessageType() == AlarmsProvider.MESSAGE_TYPE_GROUP_CHAT)
			{
				// The group id is the row's extra object; with null, the row keeps the default
				// group icon and no mute icon.
				String gid = (String)rowData.getExtraObj_for_groupChatMessage();
				
				viewIcon.setImageResource(R.drawable.groupchat_groups_icon_default);
				if(gid != null)
				{
					// 此群消息提示音开启时不显示免打扰图标
        	if(PreferencesToolkits.isGroupMsgToneOpen(AlarmsActivity.this, gid))
        		viewSilentIcon.setVisibility(View.GONE);
    			else
    				viewSilentIcon.setVisibility(View.VISIBLE);
					
					// 使用异步图片加载器加载群头像
					Bitmap bitmap = this.asyncLoader.loadBitmap(viewIcon, GroupsActivity.getGroupAvatarDownloadURL(AlarmsActivity.this, gid)
							, null
							, new AsyncBitmapLoader.ImageCallBack() {
						
						// When the download finishes, the callback sets the bitmap and redraws the
						// list; the next getView then receives the cached bitmap.
						@Override
						public void imageLoad(ImageView imageView, Bitmap bitmap)
						{
							imageView.setImageBitmap(bitmap);
							notifyDataSetChanged();
						}
					}, null, 100, 100, true);
					
					// A non-null result is an immediately available bitmap, set at once without a
					// callback.
					if(bitmap != null)
						viewIcon.setImageBitmap(bitmap);
				}
			}
			// 好友请求验证提醒项
			else if(rowData.getMessageType() == AlarmsProvider.MESSAGE_TYPE_ADD_FRIEND_REQUEST)
			{
				// Friend-request rows use a fixed icon, as do help and Q&A rows below.
				viewIcon.setImageResource(R.drawable.main_alarms_sns_addfriendrequest_message_icon);
			}
			// help帮助手册
			else if(rowData.getMessageType() == AlarmsProvider.MESSAGE_TYPE_HELP)
			{
				viewIcon.setImageResource(R.drawable.main_alarms_sns_undefine_icon);
			}
			// QNA:常见问题解答
			else if(rowData.getMessageType() == AlarmsProvider.MESSAGE_TYPE_QNA)
			{
				viewIcon.setImageResource(R.drawable.main_alarms_sns_undefine_icon);
			}
			// 未知的行
			else
			{
				// Unknown types fall back to the system message icon.
				viewIcon.setImageResource(R.drawable.main_alarms_system_message_icon);
			}
			
			// 只有在指定头像uid时才加载此用户的头像，否则跳过不加载
			if(needUserAvatar && uidForUserAvatar != null)
			{
				// 使用异步图片加载器加载用户头像
				Bitmap userAvatarBitmap = this.asyncLoader.loadBitmap(viewIcon, AvatarHelper.getUserAvatarDownloadURL(context, uidForUserAvatar)
						, fileNameForUserAvatar
						, new AsyncBitmapLoader.ImageCallBack() {
					
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap)
					{
						// Same redraw-after-download pattern as group avatars.
						imageView.setImageBitmap(bitmap);
						notifyDataSetChanged();
					}
				}, fileNameCallBack, 100, 100, false);
				
				// An immediate bitmap replaces the type icon set above; otherwise that icon stays
				// until the callback.
				if(userAvatarBitmap != null)
					viewIcon.setImageBitmap(userAvatarBitmap);
			}
			
			return convertView;
	    }
		
		public int getSelectedListViewIndex()
		{
			return selectedListViewIndex;
		}
		
		public void setSelectedListViewIndex(int selectedListViewIndex)
		{
			this.selectedListViewIndex = selectedListViewIndex;
		}
		
		/**
		 * Every notify also switches between list and empty view: with getCount() 0 the empty
		 * layout shows and the list is GONE.
		 */
		@Override
		public void notifyDataSetChanged()
		{
			super.notifyDataSetChanged();
			
			if(getCount() <= 0)
			{
				llNoAlarms.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			else
			{
				llNoAlarms.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * 首页列表（ListView）中干掉对应的群聊头像缓存数据（该方法主要配合广播接收器使用）。
		 * 
		 * @param gid
		 * @see #resetGroupAvatarCacheBR
		 */
    public void clearGroupAvatarCache(String gid)
    {
      // The cache key is the same group avatar URL used by getView's loadBitmap, so clearing it
      // forces that row's group avatar to be fetched again.
      String cacheKey = GroupsActivity.getGroupAvatarDownloadURL(AlarmsActivity.this, gid);
      this.asyncLoader.clearCache(cacheKey);
    }
	}
}
