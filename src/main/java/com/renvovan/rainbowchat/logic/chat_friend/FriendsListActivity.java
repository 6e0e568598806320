package com.renvovan.rainbowchat.logic.chat_friend;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.gift.GiftsToolsPopupWindow;
import com.renvovan.rainbowchat.logic.chat_friend.impl.FriendsListProvider;
import com.renvovan.rainbowchat.logic.chat_friend.impl.ObserverProvider;
import com.renvovan.rainbowchat.logic.more.UserActivity;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.renvovan.rainbowchat.logic.more.avatar.ShowUserAvatar;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.network.http.async.QueryFriendInfo;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.ToolKits;

import floatmenu.FloatMenu;
import floatmenu.MenuItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 双人聊天首页-好友列表.
 *
 */
public class FriendsListActivity extends DataLoadableActivity
{
    private static final String TAG = FriendsListActivity.class.getSimpleName();

    // Float menu的ID：邀请好友
    private final int FLOAT_MENU_ID_INVITE_FRIEND   = 1;
    // Float menu的ID：查找好友
    private final int FLOAT_MENU_ID_ADD_USER        = 2;

    private FloatMenu floatMenu = null;
    private ViewGroup contentMainFL = null;
    private ViewGroup addFriendLL = null;
    private ListView rosterListView = null;
    private TextView viewLoversCount = null;
    private Button btnMore = null;
    private Button btnPackage = null;
    private ImageView headIcon = null;

    private GiftsToolsPopupWindow giftsToolsPopupWindow = null;

    /** 收到ui层礼物信息通知时的观察者 */
    private Observer receivedGiftObserverForCommonUI = new ObserverProvider.ReceivedGiftObserverForCommonUI(this);

	/**
	 * 访问到的好友列表数据源
	 */
	private ArrayListObservable<RosterElementEntity> staticListData = null;

    /**
     * 是否有新消息到来的观察者实现. 好友列表主要是刷新消息数的flag
     *
     */
    private Observer addMessagesObserver = new Observer()
    {
        @Override
        public void update(Observable observable, Object data) {
            // 刷新ui
            rosterListAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 好友上、下线（出席事件）观察者实现。
     */
    private Observer friendsLiveStatusChangeObs = new ObserverProvider.FriendLiveStatusChangeObs()
    {

        @Override
        protected void fireOnline(String nickName, String friendUid)
        {
            updateForLiveStatusChanged();
        }

        @Override
        protected void fireOffline(String nickName, String friendUid)
        {
            updateForLiveStatusChanged();
        }

        private void updateForLiveStatusChanged()
        {
            // 刷新ui
            rosterListAdapter.notifyDataSetChanged();
        }
    };

    /** 好友数据能重新刷新ui的观察者 */
    private Observer listDatasObserver = null;

	private RosterListAdapter rosterListAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 设置收到ui层礼物信息通知时的观察者（并将在本Activity的不同生命周期中及时释放）
		MyApplication.getInstance2().getIMClientManager().getTransDataListener()
				.setReceivedGiftObserverForCommonUI(receivedGiftObserverForCommonUI);

		// giftsToolsPopupWindow is still null in a fresh onCreate. This branch only matters if the
		// field was already set.
		if(this.giftsToolsPopupWindow != null) {
			this.giftsToolsPopupWindow.forParentResume();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// 刷新一下ui，不管如何：防止有可能进入本界面时，“好友的上、下线”通知
		// 提前到达，这样会出现：数据都已刷新过但UI没有刷新 的情况。
		this.rosterListAdapter.notifyDataSetChanged();

		this.btnMore.setBackgroundResource(R.drawable.roster_list_view_more_btn_nomal);

		// 每次界面到前台时都要更新观察者
        MyApplication.getInstance2().getIMClientManager().getTransDataListener()
				.setAddMessagesObserver(addMessagesObserver);

		// 更新好友的在线状态前台观察者
        RosterElementEntity.setLiveStatusChangeObs(friendsLiveStatusChangeObs);

		initMyInfoToUI();

		// 头像
        RosterElementEntity myinfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		if(myinfo != null) {
			new ShowUserAvatar(this, myinfo.getUser_uid(), headIcon,true, 120, 120) {
				@Override
				protected void avatarUpdate(Bitmap cachedAvatar) {
					if (viewAvatar != null) {
						viewAvatar.setImageBitmap(ToolKits.toRound(FriendsListActivity.this, cachedAvatar));
					}
				}
			}.showCahedAvatar();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// 当前Activity处于后台时不再接收新消息通知
		MyApplication.getInstance2().getIMClientManager().getTransDataListener()
				.setAddMessagesObserver(null);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Detaches the current observer from the data source so that provider updates no longer
		// reach this destroyed activity. staticListData is created in initViews, so it is non-null
		// whenever an observer exists.
		if(this.listDatasObserver != null)
			this.staticListData.removeObserver(listDatasObserver);
		
		// 及时释放
		MyApplication.getInstance2().getIMClientManager().getTransDataListener()
				.setReceivedGiftObserverForCommonUI(null);
		// 及时停止
		if(this.giftsToolsPopupWindow != null) {
			this.giftsToolsPopupWindow.forParentPause();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		customeTitleBarResId = R.id.roster_list_view_titleBar; // 层布局中title的id
		setContentView(R.layout.friends_list_view);

		getCustomeTitleBar().setLeftBackButtonVisible(false);
		getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
		getCustomeTitleBar().getRightGeneralButton().setText("");
		getCustomeTitleBar().getRightGeneralButton().setBackgroundResource(R.drawable.roster_list_view_more_btn_nomal);

		getCustomeTitleBar().getLeftGeneralButton().setVisibility(View.GONE);
		getCustomeTitleBar().getLeftGeneralButton().setText("");
		getCustomeTitleBar().getLeftGeneralButton().setBackgroundResource(R.drawable.roster_list_view_package_btn);

		this.btnMore = getCustomeTitleBar().getRightGeneralButton();
		this.btnPackage = getCustomeTitleBar().getLeftGeneralButton();

		this.addFriendLL = (ViewGroup)this.findViewById(R.id.roster_list_view_addFriendLL);
		this.headIcon = (ImageView)this.findViewById(R.id.roster_list_view_myInfoLL_headIconView);

		this.contentMainFL = (ViewGroup)this.findViewById(R.id.roster_list_listView_contentMainFL);
		this.viewLoversCount = (TextView)this.findViewById(R.id.roster_list_localinfo_loversCountView);
		rosterListView = (ListView)this.findViewById(R.id.roster_list_listView);
		// The list starts out empty so that createListData and the adapter have a non-null source
		// before refreshToView supplies the provider's list.
		if (staticListData == null) {
			staticListData = new ArrayListObservable<RosterElementEntity>();
		}
		rosterListAdapter = new RosterListAdapter(this);
		rosterListView.setAdapter(rosterListAdapter);

		initFloatMenu();

		// Set title.
		setTitle(R.string.portal_activity_partner);
	}

	/**
	 * 初始化自己的信息.
	 */
	private void initMyInfoToUI()
	{
        RosterElementEntity myinfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		if(myinfo != null) {
			((TextView) findViewById(R.id.chatting_list_myinfo_myNickNameView)).setText(myinfo.getNickname());
			((TextView) findViewById(R.id.chatting_list_myinfo_myMailView))
					.setText(CommonUtils.isStringEmpty(myinfo.getWhatsUp()) ? myinfo.getUser_mail() : myinfo.getWhatsUp());
		}
	}

	/**
	 * 初始化悬浮菜单项.
	 */
	private void initFloatMenu()
	{
		final ArrayList<MenuItem> menuItemList = new ArrayList<MenuItem>();
		menuItemList.add(new MenuItem().setItem($$(R.string.roster_list_view_invite))
				.setItemResId(R.drawable.roster_more_ivnvite_ico)
				.setItemActionId(FLOAT_MENU_ID_INVITE_FRIEND));
		menuItemList.add(new MenuItem().setItem($$(R.string.roster_list_view_search))
				.setItemResId(R.drawable.roster_more_adduser_ico)
				.setItemActionId(FLOAT_MENU_ID_ADD_USER));

		// 创建浮动菜单
		floatMenu = new FloatMenu(this, btnMore);
		floatMenu.items(menuItemList);
		// 设置浮动菜单项目点击事件监听
		floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener()
		{
			@Override
			public void onClick(View v, int position)
			{
				final MenuItem mi = menuItemList.get(position);
				// Every entry in the list is created non-null. Unknown action ids fall through the
				// switch and do nothing.
				if (mi != null)
				{
					switch (mi.getItemActionId())
					{
						// 添加用户
						case FLOAT_MENU_ID_ADD_USER:
							startActivity(IntentFactory.createFindFriendIntent(FriendsListActivity.this));
							break;
						// 邀请好友
						case FLOAT_MENU_ID_INVITE_FRIEND:
							final Intent inviteUserIntent = IntentFactory.createInviteFriendIntent(FriendsListActivity.this);
							startActivity(inviteUserIntent);
							break;
					}
				}
			}
		});
    }

	@Override
	protected void initListeners()
	{
		// This click listener opens the find-friend screen directly, so the float menu built in
		// initFloatMenu is not shown by this button.
		btnMore.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				startActivity(IntentFactory.createFindFriendIntent(FriendsListActivity.this));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		View.OnClickListener packageBtnsClick = new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				showGiftsToolsPopupWindow();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};
		// 小礼物按钮
		btnPackage.setOnClickListener(packageBtnsClick);

		// 空提示界面上的按钮点击事件
		findViewById(R.id.roster_list_view_addFriendLL).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				startActivity(IntentFactory.createFindFriendIntent(FriendsListActivity.this));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		headIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(FriendsListActivity.this, UserActivity.class);
				startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
	}

	@Override
	protected DataFromServer queryData(String... extra)
	{
		DataFromServer dfs = new DataFromServer();
		dfs.setSuccess(true);
		// 从本地获取好友数据
        dfs.setReturnValue(MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getRosterData(this, false));
		return dfs;
	}

	@Override
	protected void refreshToView(Object dataToView)
	{
		// Replaces the data source with the provider's observable list. The adapter's
		// createListData and the count in notifyDataSetChanged read from this field or from the
		// list passed below.
		this.staticListData = (ArrayListObservable<RosterElementEntity>) dataToView;

		// 数据源发生变化时，会通过下面的观察者通知本activity更新UI
        this.listDatasObserver = new Observer()
		{
			@Override
			public void update(Observable observable, Object data) {
				// 刷新listview
				rosterListAdapter.notifyDataSetChanged();
			}
		};
		// 实现对数据变化的监听
		this.staticListData.addObserver(this.listDatasObserver);

		// The adapter is handed the same ArrayList the provider holds, not a copy. Changes made
		// through the provider therefore show up on the next notifyDataSetChanged.
		rosterListAdapter.setListData(this.staticListData.getDataList());
		rosterListAdapter.notifyDataSetChanged();
	}

    private class RosterListAdapter extends AListAdapter2<RosterElementEntity>
    {
        private AsyncBitmapLoader asyncLoader = null;

        public RosterListAdapter(Activity context)
        {
            super(context, R.layout.friends_list_item);
			this.asyncLoader = new AsyncBitmapLoader( AvatarHelper.getUserAvatarSavedDir(context) + "/");
        }

        @Override
        protected ArrayList<RosterElementEntity> createListData()
        {
            // just use super data
            return staticListData.getDataList();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
        	RosterElementEntity bean = null;
        	TextView viewNickname = null;
        	TextView viewMail = null;
        	TextView viewFlagNum = null;
        	TextView viewOfflineFlag = null;
        	TextView viewOnlineFlag = null;
            ImageView viewAvadar = null;

			// A recycled row already carries its three listeners in the view tags. Only a freshly
			// inflated row gets new ones, and every row is rebound to the current bean further
			// down.
			boolean justCreated = false;
			if (convertView == null) {
				justCreated = true;
			}

			bean = listData.get(position);

			if (justCreated) {
				convertView = layoutInflater.inflate(itemResId, null);
			}
			ViewGroup layoutOfGotochat = (ViewGroup) convertView.findViewById(R.id.roster_list_gotochatFL);
			ViewGroup layoutOfDeleteLover = (ViewGroup) convertView.findViewById(R.id.roster_list_deleteLL);

			viewNickname = (TextView) convertView.findViewById(R.id.roster_list_nicknameView);
			viewAvadar = (ImageView) convertView.findViewById(R.id.roster_list_avatarView);
			viewMail = (TextView) convertView.findViewById(R.id.roster_list_mailView);
			viewFlagNum = (TextView) convertView.findViewById(R.id.roster_list_flagNumView);
			viewOnlineFlag = (TextView) convertView.findViewById(R.id.roster_list_statusOnlineFlagView);
			viewOfflineFlag = (TextView) convertView.findViewById(R.id.roster_list_statusOfflineFlagView);

			if (justCreated) {
				ContentOnClickListener playLIstener = new ContentOnClickListener();
				layoutOfGotochat.setOnClickListener(playLIstener);
				layoutOfGotochat.setTag(playLIstener);
				DeleteOnClickListener deleteLIstener = new DeleteOnClickListener();
				layoutOfDeleteLover.setOnClickListener(deleteLIstener);
				layoutOfDeleteLover.setTag(deleteLIstener);
				HeadIconOnClickListener headLIstener = new HeadIconOnClickListener();
				viewAvadar.setOnClickListener(headLIstener);
				viewAvadar.setTag(headLIstener);
			}

            // 好友名
            viewNickname.setText(bean.getNickname());
            // 在好友列表项上，有签名时显示签名，否则显示用户ID
            viewMail.setText(!CommonUtils.isStringEmpty(bean.getWhatsUp(), true) ? bean.getWhatsUp() : "ID: " + bean.getUser_uid());

            // 好友在线状态显示
            if(bean.getLiveStatus() == 0) {
				viewOnlineFlag.setVisibility(View.GONE);
				viewOfflineFlag.setVisibility(View.GONE);
            } else if(1 == bean.getLiveStatus()) {
            	viewOnlineFlag.setVisibility(View.GONE);
				viewOfflineFlag.setVisibility(View.GONE);
            }

        	int messageCount = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getChatMessageFlagNum(bean.getUser_uid());

			// 若有消息数量，则显示，否则就不显示
            if(messageCount > 0) {
                // 显示消息数
				viewFlagNum.setVisibility(View.VISIBLE);
				viewFlagNum.setText(messageCount+"");
            } else {
                viewFlagNum.setVisibility(View.GONE);
            }

			// 显示默认头像
			viewAvadar.setImageResource(R.drawable.default_avatar_yuan_50_3x);
			// 用户头像: 如果头像文件名不为空，则异步加载并显示图片
			if(!CommonUtils.isStringEmpty(bean.getUserAvatarFileName(), true)) {
				// bm is non-null when the loader can return the bitmap at once. Otherwise the
				// callback sets it later and calls notifyDataSetChanged to redraw. 197 is passed
				// as both size arguments.
				Bitmap bm = asyncLoader.loadBitmap(viewAvadar, AvatarHelper.getUserAvatarDownloadURL(context, bean.getUser_uid())
                    , bean.getUserAvatarFileName(), new AsyncBitmapLoader.ImageCallBack(){
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap) {
						imageView.setImageBitmap(bitmap);
						notifyDataSetChanged();
					}
				}, 197, 197);

				if(bm != null) {
					viewAvadar.setImageBitmap(bm);
				}
			}

			// The tags are guaranteed to hold these listener types, because the same views were
			// tagged when the row was created. Rebinding makes a click act on the bean now shown,
			// not the one the view first displayed.
			ContentOnClickListener playListener = (ContentOnClickListener) layoutOfGotochat.getTag();
			playListener.setContentData(bean);

			DeleteOnClickListener deleteListener = (DeleteOnClickListener) layoutOfDeleteLover.getTag();
			deleteListener.setContentData(bean);

			HeadIconOnClickListener headListener = (HeadIconOnClickListener) viewAvadar.getTag();
			headListener.setContentData(bean);

            return convertView;
        }

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			// This toggles between the empty-state prompt and the list on every refresh. It runs
			// even when notifications come from observers before any data has loaded.
			if(getListData().size() > 0) {
				addFriendLL.setVisibility(View.GONE);
				rosterListView.setVisibility(View.VISIBLE);
			} else {
				addFriendLL.setVisibility(View.VISIBLE);
				rosterListView.setVisibility(View.GONE);
			}

			// * 将好友总数显示在UI上
            if (MyApplication.getInstance2().getIMClientManager().getFriendsListProvider() != null) {
				viewLoversCount.setText(MessageFormat.format($$(R.string.roster_list_view_myfriend_count)
						, getListData().size()));
			}
			else {
				viewLoversCount.setText(MessageFormat.format($$(R.string.roster_list_view_myfriend_count)
						, "0/0"));
			}
		}

		private class ContentOnClickListener implements View.OnClickListener
		{
			private RosterElementEntity contentData = null;

			public void setContentData(RosterElementEntity contentData)
			{
				this.contentData = contentData;
			}

			@Override
			public void onClick(View view)
			{
				if (contentData != null)
				{
					Intent intent = IntentFactory.createChatIntent(FriendsListActivity.this, contentData.getUser_uid());
					// 打开聊天界面
					FriendsListActivity.this.startActivity(intent);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		}

		private class DeleteOnClickListener implements View.OnClickListener
		{
			private RosterElementEntity contentData = null;

			public void setContentData(RosterElementEntity contentData){
				this.contentData = contentData;
			}

			@Override
			public void onClick(View view)
			{
				if (contentData != null)
				{
					RainBowAlertDialog.Builder build = new RainBowAlertDialog.Builder(
							FriendsListActivity.this);
					build.setTitle(R.string.roster_list_delete_title).setMessage(
						MessageFormat.format(FriendsListActivity.this.$$(R.string.roster_list_delete_confirm_message)
							, contentData.getNickname()))
						.setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// 删除操作放到异步任务里执行
									new DeleteFriendAsync(FriendsListActivity.this)
											.execute(new RosterElementEntity[]{contentData});
									SensorsDataAutoTrackHelper.trackDialog(dialog, which);
								}
						}).setNegativeButton(R.string.general_no, null).show();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		}

		private class HeadIconOnClickListener implements View.OnClickListener
		{
			private RosterElementEntity contentData = null;

			public void setContentData(RosterElementEntity contentData) {
				this.contentData = contentData;
			}

			@Override
			public void onClick(View v) {
				// A friend without a uid is skipped, so no query is started for it.
				if (contentData != null && contentData.getUser_uid() != null) {
					new QueryFriendInfo(context).execute(false, null, contentData.getUser_uid());
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}
    }

	private class DeleteFriendAsync
			extends AsyncTask<RosterElementEntity, Integer, DataFromServer>
	{
		private Context context = null;
		private RosterElementEntity selectedFriend = null;

		public DeleteFriendAsync(Context context) {
			this.context = context;
		}

		@Override
		protected DataFromServer doInBackground(RosterElementEntity... parems)
		{
			// Only the first entity is used; any extra entries are ignored. No argument yields a
			// null result, which onPostExecute treats as a failure.
			if(parems != null && parems.length > 0) {
				this.selectedFriend = parems[0];
				return deleteSelectedFriend(selectedFriend);
			}
			return null;
		}

		@Override
		protected void onPostExecute(DataFromServer dfs) {
			if(dfs != null && dfs.isSuccess()) {
				// 同时需要删除消息列表
				int alarmIndex = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getChatMessageIndex(this.selectedFriend.getUser_uid());
                // The chat alarm is removed using the index looked up for this friend's uid.
                // Whatever removeAlarm does with an index of -1 is decided by the alarms provider,
                // not here.
                MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().removeAlarm(FriendsListActivity.this, alarmIndex, true, true, true);

                FriendsListProvider rp = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider();
				// 数据源不为null时才能继续，否则不能继续。
				// 原因是因为我们在后面又拿到了数据源用于从中remove掉删除的好友项了
				if(rp != null) {
					// 找到要删除好友的index
					int friendIndex = rp.getIndex(this.selectedFriend.getUser_uid());
					// 好友index=-1表示没有找到，其它值表示找到了
					if(friendIndex != -1) {
						// The removal goes through the provider's list, the same object that
						// queryData returned and refreshToView observes. Its observer then
						// refreshes this screen, so no explicit notify is needed here.
						boolean isSucess = rp.remove(friendIndex);
						if(isSucess) {
							// * 删除完成后显示友好提示
							WidgetUtils.showToast(FriendsListActivity.this
									, MessageFormat.format($$(R.string.roster_list_delete_return_success)
											, selectedFriend.getNickname())
									, WidgetUtils.ToastType.OK);
						}
					} else {
						Log.w(TAG, "删除好友没有继续，原因是要删除的好友在列表的index=-1!");
					}
				}
			} else {
				// Reached both on a server-reported failure and when dfs is null. In the null case
				// an empty detail is shown, so the warning toast appears either way.
				WidgetUtils.showToast(FriendsListActivity.this
						, MessageFormat.format($$(R.string.roster_list_delete_return_failure)
								, selectedFriend.getNickname(), (dfs != null ? dfs.getReturnValue() : ""))
						, WidgetUtils.ToastType.WARN);
			}
		}

		private DataFromServer deleteSelectedFriend(RosterElementEntity selectFriend)
		{
			if (selectFriend != null)
			{
				// Reads the local user's uid without a null check. If getLocalUserInfo() returns
				// null, the background task throws instead of returning null.
				return HttpRestHelper.submitDeleteFriendToServer(
                    MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
						, selectFriend.getUser_uid());
			}
			return null;
        }
	}

	/**
	 * 显示礼物菜单.
	 */
	public void showGiftsToolsPopupWindow()
	{
		// The popup is created lazily on first use and then reused. forParentResume is called only
		// at creation time; after that, onCreate and onDestroy pair it with forParentPause.
		if(this.giftsToolsPopupWindow == null) {
			this.giftsToolsPopupWindow = new GiftsToolsPopupWindow(true, this, null);
			this.giftsToolsPopupWindow.forParentResume();
		}

		this.giftsToolsPopupWindow.loadGiftsData();
		this.giftsToolsPopupWindow.showAtLocation(contentMainFL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 礼物相关的返回结果交给礼物菜单处理
		if(requestCode == 1003) {
			if(this.giftsToolsPopupWindow != null) {
				this.giftsToolsPopupWindow.forParentAvtivityResult();
			}
		}
	}
}
