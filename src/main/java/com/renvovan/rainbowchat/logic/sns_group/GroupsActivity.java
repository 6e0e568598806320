/*
 * Shows the user's group chats as a list. queryData fetches the group list from the groups
 * provider, and refreshToView binds that observable list to the adapter and adds an observer so
 * later changes to it redraw the rows. The adapter's notifyDataSetChanged switches between the
 * empty create-group panel and the list, getView loads each group's avatar asynchronously, and
 * tapping a row opens that group's chat. A broadcast receiver drops one group's cached avatar, and
 * onDestroy removes both the observer and the receiver.
 */
package com.renvovan.rainbowchat.logic.sns_group;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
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
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.logic.chat_group.impl.GroupsProvider;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.renvovan.rainbowchat.utils.BroadcastToolKits;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 群聊列表界面。
 * 
 */
public class GroupsActivity extends DataLoadableActivity
{
	// ** 子界面的请求码，创建群 
	public static final int REQUEST_CODE_FOR_CREATE_GROUP = 1;

	private final static String TAG = GroupsActivity.class.getSimpleName();
	
	private ViewGroup addGroupLL = null;
	private Button btnCreateGoup = null;
	private ListView groupListView;
	/**
	 * Starts as an empty placeholder and is replaced in refreshToView by the list returned from
	 * queryData.
	 */
	private ArrayListObservable<GroupEntity> staticListData = null;
	private GroupsListAdapter groupListAdapter;
	private BroadcastReceiver resetGroupAvatarCacheBR = null;
	private Observer listDatasObserver = null;
	
	@Override
	protected void onResume() 
	{
		super.onResume(); 
		// Redraws every row so values read during binding, such as the mute-tone preference,
		// reflect changes made on other screens; it also re-checks whether the empty panel should
		// show.
		groupListAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() 
	{
		// The observer exists only after refreshToView has run, so it is null if data never
		// arrived. Removing it stops later changes to the provider's list from reaching this
		// activity's adapter.
		if(listDatasObserver != null)
			staticListData.removeObserver(listDatasObserver);
		
		BroadcastToolKits.resetGroupAvatarCache_UNREGISTER(this, resetGroupAvatarCacheBR);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.groupchat_groups_list_view_titleBar;
		this.setContentView(R.layout.groupchat_groups_list);
		
		this.getCustomeTitleBar().setLeftBackButtonVisible(false);

		this.getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
		// The text is cleared so that only the create-group drawable set as background shows on
		// the title bar button.
		this.getCustomeTitleBar().getRightGeneralButton().setText("");
		this.getCustomeTitleBar().getRightGeneralButton().setBackgroundResource(R.drawable.groupchat_groups_list_creategroup_btn);

		this.addGroupLL = (ViewGroup)this.findViewById(R.id.groupchat_groups_list_view_addGroupLL);
		// The title bar button and the empty-list panel share one click listener, so both start
		// group creation.
		this.btnCreateGoup = this.getCustomeTitleBar().getRightGeneralButton();
		this.groupListView  = (ListView)this.findViewById(R.id.groupchat_groups_list_listView);
		
		// init listView
		if(this.staticListData == null)
			this.staticListData = new ArrayListObservable<GroupEntity>();
		this.groupListAdapter = new GroupsListAdapter(this);
		this.groupListView.setAdapter(this.groupListAdapter);

		initBroadCastReciever();
		
		this.setTitle("群聊");
	}
	
	@Override
	protected void initListeners()
	{
		final View.OnClickListener createGroupLis = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{  
				Intent i = IntentFactory.createGroupMemberActivityIntent(GroupsActivity.this, 0, null, true);
				startActivityForResult(i, GroupsActivity.REQUEST_CODE_FOR_CREATE_GROUP);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};
		
		this.btnCreateGoup.setOnClickListener(createGroupLis); 
		this.addGroupLL.setOnClickListener(createGroupLis);
	}

	protected void initBroadCastReciever()
	{
		BroadcastToolKits.resetGroupAvatarCache_REGISTER(this, this.resetGroupAvatarCacheBR = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
				// The gid identifies the group whose avatar changed. clearGroupAvatarCache turns
				// it into the same URL key that getView used, so only that group's cached image is
				// dropped.
				String gid = intent.getStringExtra("gid");
				Log.i(TAG, "【群聊列表界面-收到重置群"+gid+"头像缓存的广播！】");
				groupListAdapter.clearGroupAvatarCache(gid);
			}
		});
	}

	@Override
	protected DataFromServer queryData(String... params)
	{
		DataFromServer dfs = new DataFromServer();
		// Success is always set, and the list is placed in the return value without any error
		// check.
		dfs.setSuccess(true);
		dfs.setReturnValue(MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupsListData(this, false));
		return dfs;
	}
	@Override
	protected void refreshToView(Object dataToView)
	{
		// The cast relies on queryData having put the provider's ArrayListObservable in the return
		// value.
		staticListData = ((ArrayListObservable<GroupEntity>) dataToView);
		this.listDatasObserver = new Observer()
		{
			@Override
			public void update(Observable o, Object arg)
			{
				groupListAdapter.notifyDataSetChanged();
			}
		};
		this.staticListData.addObserver(this.listDatasObserver);
		// The adapter is given the observable's own backing list rather than a copy. Changes the
		// provider makes therefore appear as soon as the observer calls notifyDataSetChanged.
		this.groupListAdapter.setListData(staticListData.getDataList());
		this.groupListAdapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return false;
	}
	
	@Override
	public void onActivityResult(int requestCode, 
            int resultCode, 
            Intent data)
	{
		switch (requestCode)
		{
			case REQUEST_CODE_FOR_CREATE_GROUP:
			{
				if (resultCode == RESULT_OK)
				{
					// The list is only redrawn here; nothing is reloaded after a group is created.
					groupListAdapter.notifyDataSetChanged();
				}
				break;
			}
			default:
				Log.d(TAG, "!!! onActivityResult-> requestCode="+requestCode );
				break;
		}
	}
	
	private class GroupsListAdapter extends AListAdapter2<GroupEntity>
	{
		private AsyncBitmapLoader asyncLoader = null;
		
		public GroupsListAdapter(Activity context)
		{
			super(context, R.layout.groupchat_groups_list_item);
			
			// AsyncBitmapLoader专注图片加载和内存管理，图的缓存目录必须以"/"结束
			this.asyncLoader = new AsyncBitmapLoader(AvatarHelper.getUserAvatarSavedDir(context) + "/");
		}

		@Override
		protected ArrayList<GroupEntity> createListData()
		{ 
			return staticListData.getDataList();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A null convertView means a new row, and only new rows get a click listener. Recycled
			// rows reuse the listener stored in the content layout's tag.
			boolean needCreateItem = convertView == null;
			GroupEntity rowData = listData.get(position);
			if (needCreateItem) 
			{
				convertView = layoutInflater.inflate(itemResId, null); 
			} 

			ViewGroup layoutOfGotochat = (ViewGroup)convertView.findViewById(R.id.groupchat_groups_list_item_contentLL);
			TextView viewGroupName = (TextView)convertView.findViewById(R.id.groupchat_groups_list_item_nameView);
			TextView viewMemberCount = (TextView)convertView.findViewById(R.id.groupchat_groups_list_item_membernumView);
			ImageView viewGroupIcon = (ImageView)convertView.findViewById(R.id.groupchat_groups_list_item_imageView);
			ImageView viewOwnerIcon = (ImageView)convertView.findViewById(R.id.groupchat_groups_list_item_ownerView);
			TextView viewCreateTime = (TextView)convertView.findViewById(R.id.groupchat_groups_list_item_createTimeView);
			// 静音群图标
			ImageView viewSilentIcon = (ImageView)convertView.findViewById(R.id.groupchat_groups_list_item_silentIconView);

			if(needCreateItem)
			{
				// 点击打开对应群聊的聊天界面
				ContentOnClickListener playLIstener = new ContentOnClickListener();
				layoutOfGotochat.setOnClickListener(playLIstener);
				layoutOfGotochat.setTag(playLIstener);
			} 
			
			viewGroupName.setText(rowData.getG_name());
			viewMemberCount.setText("("+rowData.getG_member_count()+"人)");
			// INVISIBLE rather than GONE keeps the owner icon's space, so rows stay aligned
			// whether or not the user owns the group.
			viewOwnerIcon.setVisibility(GroupsProvider.isGroupOwner(rowData.getG_owner_user_uid())?View.VISIBLE:View.INVISIBLE);
			viewCreateTime.setText("创建于："+rowData.getCreate_time());
			// The silent icon shows only when message tones are turned off for this group.
			if(PreferencesToolkits.isGroupMsgToneOpen(GroupsActivity.this, rowData.getG_id()))
				viewSilentIcon.setVisibility(View.GONE);
			else
				viewSilentIcon.setVisibility(View.VISIBLE);
			
			// 加载群头像图片
			if(rowData.getG_id() != null)
			{
				// 从本地加载头像（没有就从服务器自动下载）
				Bitmap bitmap = this.asyncLoader.loadBitmap(viewGroupIcon, 
						// 群头像的下载url（同时作为缓存key）
					        getGroupAvatarDownloadURL(GroupsActivity.this, rowData.getG_id()), 
					        null,
						// 图片加载完成后的回调
							new AsyncBitmapLoader.ImageCallBack()
							{
									public void imageLoad(ImageView imageView,
															Bitmap bitmap) 
									{ 
											// call back to show image
											imageView.setImageBitmap(bitmap);
											// This callback runs when the image has been fetched
											// later. It sets the image on the view it is given and
											// redraws the list so the new avatar appears.
											GroupsListAdapter.this .notifyDataSetChanged();
									}
							},
							null,
							80,
							80,
							true);
					// 图片已可直接取得时立即显示
					if (bitmap != null)
					{
							viewGroupIcon.setImageBitmap(bitmap);
					} 			
			} 

			ContentOnClickListener playListener = (ContentOnClickListener) layoutOfGotochat.getTag();
			// The row's group is set again on every bind. Without this, a recycled row would open
			// the chat of the group it showed before.
			playListener.setContentData(rowData);
			
			return convertView;
		}
		
		@Override
		public void notifyDataSetChanged()
		{
			super.notifyDataSetChanged();
			
			// With zero groups, the create-group panel is shown and the list is hidden. With one
			// or more groups, the reverse happens.
			if(this.getListData().size() >0)
			{
				addGroupLL.setVisibility(View.GONE);
				groupListView.setVisibility(View.VISIBLE); 
			}
			else
			{
				addGroupLL.setVisibility(View.VISIBLE);
				groupListView.setVisibility(View.GONE); 
			}
		}
		
		public void clearGroupAvatarCache(String gid)
		{
			String cacheKey = getGroupAvatarDownloadURL(GroupsActivity.this, gid);
			this.asyncLoader.clearCache(cacheKey);
		}
		
		/** 内容被点击后的事件处理类 */
		private class ContentOnClickListener implements View.OnClickListener
		{
			private GroupEntity contentData = null;
			
			public void setContentData(GroupEntity contentData)
			{
				this.contentData = contentData;
			}
			
			@Override
			public void onClick(View v)
			{  
				// contentData stays null until the row is first bound, so a click before binding
				// does nothing.
				if(this.contentData  != null)
				{
					startActivity(IntentFactory.createGroupChatIntent(GroupsActivity.this, contentData.getG_id(), contentData.getG_name()));
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}
	}
	
	/**
	 * 获得群头像的下载url（同时用作头像缓存的key）。
	 * <p>
	 * 本地用户信息不存在时返回null。
	 */
	public static String getGroupAvatarDownloadURL(Context context, String gid)
	{
		// Returns null when there is no local user info. Otherwise it builds the URL from the
		// download root, the local user's uid and "<gid>.jpg"; for example, gid 1001 gives
		// file_name=1001.jpg. getView and clearGroupAvatarCache both use this string as the cache
		// key, so any change here affects both the avatar download and cache removal.
		String fileURL = null;
		
		if(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() != null)
			fileURL = MyApplication.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT+"?action=gavartar_d" + "&user_uid="
				+ MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
				+ "&file_name=" + gid + ".jpg";
		
		return fileURL;
	}
}
