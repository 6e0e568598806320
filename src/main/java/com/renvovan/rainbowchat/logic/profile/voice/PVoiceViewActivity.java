/*
 * Shows the voice clips stored on one user's profile as a grid and lets the user play them, and,
 * when the intent grants management rights, record, upload or delete them. The intent gives the
 * owner uid and the rights flag. queryData and refreshToView turn the server's JSON rows into grid
 * items. ListAdapterImpl draws each item and shares one player, plus the one entity now playing,
 * with its click listeners. An upload or a delete is followed by reloading or trimming that list.
 * finish() hands the final item count back to the caller.
 */
package com.renvovan.rainbowchat.logic.profile.voice;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.HttpFileDownloadHelper;
import com.selsatec.android.VoicePlayer;
import com.selsatec.android.widget.AProgressDialog;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.SimpleGridView;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.renvovan.rainbowchat.logic.chat_root.utils.VoicePlayerEx;
import com.renvovan.rainbowchat.logic.profile.photo.PhotosViewActivity;
import com.renvovan.rainbowchat.logic.profile.photo.ViewPhotoActivity;
import com.renvovan.rainbowchat.permission.PermissionManager;
import com.renvovan.rainbowchat.utils.IntentFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class PVoiceViewActivity extends DataLoadableActivity
{
	private static final String TAG = PVoiceViewActivity.class.getSimpleName();

	/**
	 * 传送进来的语音所有者的user_uid（即表示查看哪个UID的用户的语音页面）.
	 */
	private String voiceOfUid = null;
	/**
	 * 是否有语音资源的管理权限（即是否能上传/删除等）.
	 */
	private boolean canMgr = false;
	
	/**
	 * Empty-state layout; the adapter's notifyDataSetChanged shows it, and hides the grid,
	 * whenever the item count is zero.
	 */
	private LinearLayout llNoAlarms = null;
	/** 语音列表的 GridView控件. */
	private SimpleGridView onlineGridView = null;
	
	/**
	 * Created lazily on the first add-button click after the audio permission is granted, then
	 * reused. It is hidden in onPause, which also stops recording, and dismissed in onDestroy.
	 */
	private UploadPVoiceDialog sendVoiceDialog = null;
	
	/**
	 * Progress dialog shown while an upload runs; both upload result callbacks dismiss it only if
	 * it is still showing.
	 */
	private AProgressDialog uploadingPd = null;
	
	/**
	 * Hiding the dialog here also stops any recording in progress (see UploadPVoiceDialog.hide),
	 * so recording does not carry on in the background.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		
		if(this.sendVoiceDialog != null)
			this.sendVoiceDialog.hide();
	}
	
	@Override
	protected void onDestroy()
	{
		// 释放语音播放器，以免退出后音频仍在后台播放
		if(onlineGridView.getGridViewAdapter() != null)
			((ListAdapterImpl) onlineGridView.getGridViewAdapter()).forParentDestraoy();
		
		// Dismiss rather than hide so the dialog's window is closed along with the activity; hide
		// would leave it for reuse.
		if(this.sendVoiceDialog != null)
			this.sendVoiceDialog.dismiss();
			
		super.onDestroy();
	}
	
	/**
	 * Returns the number of items shown under "__current_count_" with RESULT_OK, so the caller can
	 * see how many voices remain after uploads or deletes.
	 */
	@Override
	public void finish()
	{
		Bundle bundle = new Bundle();
		bundle.putInt("__current_count_"
				, onlineGridView.getGridViewAdapter().getListData().size());
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(RESULT_OK, mIntent);
		super.finish();
	}
	
	@Override
	protected void initDataFromIntent()
	{
		// The parsed list has the owner uid at index 0 and the management flag at index 1; both
		// casts depend on that order.
		ArrayList intentDatas = IntentFactory.parsePVoiceViewActivityIntent(getIntent());
		this.voiceOfUid = (String)intentDatas.get(0);
		this.canMgr = (Boolean)intentDatas.get(1);
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.main_more_profile_pvoice_gridview_list_titleBar;
		setContentView(R.layout.main_more_profile_pvoice_gridview_list);
		
		this.llNoAlarms = (LinearLayout)findViewById(R.id.main_more_profile_pvoice_gridview_list_noAlarmsLL);
		
		// setup online views
		this.onlineGridView = createGridViewObjForOnline(this, getOnlineGridViewListDatas(this)); // 通过构造方法传入列表数据可自动在界面显示
		((ViewGroup)findViewById(R.id.main_more_profile_pvoice_gridview_list_contentLL)).addView(this.onlineGridView);
		
		this.uploadingPd = new AProgressDialog(this, $$(R.string.main_more_profile_pvoice_viewall_uploading));
		
		// Only a manager gets the add button (its click handler is set in initListeners); delete
		// buttons on items use the same flag in getView.
		if(this.canMgr)
		{
			getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
			getCustomeTitleBar().getRightGeneralButton().setBackgroundResource(R.drawable.main_more_profile_voice_add_btn);
			
			setTitle($$(R.string.main_more_profile_pvoice_viewall_forme_title));
		}
		else
		{
			getCustomeTitleBar().getRightGeneralButton().setVisibility(View.GONE);
			
			setTitle($$(R.string.main_more_profile_pvoice_viewall_forother_title));
		}
		
		// 刷新online列表
		this.onlineGridView.getGridViewAdapter().notifyDataSetChanged();
	}
	
	@Override
    protected void initListeners()
    {
    	getCustomeTitleBar().getRightGeneralButton().setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View v)
			{
				// The dialog is built and shown only inside the permission observer, so recording
				// starts only after the audio permission has been requested.
				PermissionManager.requestPermission_RECORD_AUDIO(PVoiceViewActivity.this, new Observer()
				{
					@Override
					public void update(Observable arg0, Object arg1)
					{
						if(sendVoiceDialog == null)
						{
							sendVoiceDialog = new UploadPVoiceDialog(PVoiceViewActivity.this)
							{
								@Override					
								protected void processUploadVoice(String voiceFileNameAfterPreprocess)
								{
									// The recorded and preprocessed file name goes to
									// uploadNewVoice, which uploads it and reloads the list.
									uploadNewVoice(voiceFileNameAfterPreprocess);
								}
							};
						}
						
						sendVoiceDialog.show();
					}
				}, null);// end requestPermission
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
    }
	//--------------------------------------------------------------------------------------------------------------------列表及其它初始化说明(onlineGridView)
	/**
	 * 创建语音列表对应的GridView.
	 * 
	 * @param context 上下文对象
	 * @param childListDatas 渲染列表用的数据
	 * @return to render SimpleGridView object
	 */
	private SimpleGridView createGridViewObjForOnline(Activity context, ArrayList<SimpleGridView.DefaultElementDTO> childListDatas)
	{
		// Overrides createListAdapter so the grid uses ListAdapterImpl; onDestroy relies on this
		// when it casts the adapter to call forParentDestraoy.
		return new SimpleGridView(context
				, R.layout.main_more_profile_pvoice_gridview
				, R.id.main_more_profile_pvoice_gridview_id
				, R.layout.main_more_profile_pvoice_gridview_item
				, R.id.main_more_profile_pvoice_gridview_item_textView
				, R.id.main_more_profile_pvoice_gridview_item_imageView
				, childListDatas)
		{
			@Override
			protected SimpleGridView.DefaultListAdapter createListAdapter(Activity context, int maingridviewitem_layout_res_id
					, int maingridviewitem_text_view_id, int maingridviewitem_image_view_id
					, ArrayList<SimpleGridView.DefaultElementDTO> listDatas)
			{
				SimpleGridView.DefaultListAdapter adapter = new ListAdapterImpl(context
						, maingridviewitem_layout_res_id
						, maingridviewitem_text_view_id
						, maingridviewitem_image_view_id);
				
				adapter.setListData(listDatas);
				
				return adapter;
			}
		};
	}
	
	/**
	 * Uploads a recorded file through SendVoiceHelper and drives the UI from the three callbacks:
	 * processing shows the progress dialog, failure closes it and warns, success closes it and
	 * reloads data so the new clip appears.
	 */
	private void uploadNewVoice(String voiceFileNameAfterPreprocess)
	{
		ChatMsgEntity.SendStatusSecondaryResult sendStatusSecondaryResult = new ChatMsgEntity.SendStatusSecondaryResult()
		{
			@Override
			public void processing()
			{
				uploadingPd.show();
			}
			
			@Override
			public void processFaild()
			{
				if(uploadingPd.isShowing())
					uploadingPd.dismiss();
				
				WidgetUtils.showToast(PVoiceViewActivity.this
						, $$(R.string.main_more_profile_pvoice_viewall_uploadfaild), WidgetUtils.ToastType.WARN);
			}
			
			@Override
			public void processOk()
			{
				if(uploadingPd.isShowing())
					uploadingPd.dismiss();
				
				WidgetUtils.showToast(PVoiceViewActivity.this
						, $$(R.string.main_more_profile_pvoice_viewall_uploadok), WidgetUtils.ToastType.OK);

				// refresh data
				loadData();
			}
		};
		
		SendVoiceHelper.processVoiceUpload(this, voiceFileNameAfterPreprocess, sendStatusSecondaryResult, true);
	}
	
	//--------------------------------------------------------------------------------------------------------------------org列表及其它初始化
	@Override
	protected DataFromServer queryData(String... params)
	{
		// The second argument, 1, is the same value passed to parseProfileResourceToIdentDTO in
		// refreshToView, so the query and the parsing agree on the resource kind.
		return PhotosViewActivity.queryProfileResource(this.voiceOfUid, 1);
	}
	
	@Override
	protected void refreshToView(Object result)
	{
		// 显示数据
		if(result != null)
		{
			// The result is a JSON string holding an array of rows, each row itself an array; for
			// example "[[...],[...]]" yields two grid items.
			Vector<Vector> ret = new Gson().fromJson((String)result, new TypeToken<Vector<Vector>>(){}.getType());
			
			ArrayList<SimpleGridView.DefaultElementDTO> listDatas = new ArrayList<>();
			for(Vector row : ret)
			{
				PhotosViewActivity.IdentDTO cr = PhotosViewActivity.parseProfileResourceToIdentDTO(
						row, this.voiceOfUid, 1);
				// The IdentDTO becomes the item's ident (through its item action), with empty text
				// and no image; getIdentData later casts it back to IdentDTO for display.
				listDatas.add(new SimpleGridView.DefaultElementDTO(createOnlineSenceAction(this, cr), "", null));
			}
			
			// 显示查询数据
			this.onlineGridView.getGridViewAdapter().setListData(listDatas);
			this.onlineGridView.getGridViewAdapter().notifyDataSetChanged();
		}
		else
			Log.w(PVoiceViewActivity.class.getSimpleName(), "result==null!!");
	}
	
	/**
	 * 语音信息列表初始数据的来源.
	 * <p>
	 * 即定义该列表初始显示哪些数据（数据由后续查询加载）.
	 * 
	 * @param context 上下文对象
	 * @return 该列表显示的数据
	 */
	private ArrayList<SimpleGridView.DefaultElementDTO> getOnlineGridViewListDatas(Activity context)
	{
		ArrayList<SimpleGridView.DefaultElementDTO> listDatas = new ArrayList<>();
		
		return listDatas;
	}

	/**
	 * 列表点击动作（Action）的构造方法<br>
	 * 将真正的列表点击后的业务逻辑代码通过此方法进行动态注入。
	 *
	 * @param context 上下文
	 * @param indentId 每个列表项目所代表的数据唯一标识，可据此在数据源中找到某一具体的数据实体以进行相关的处理
	 * @return 列表点击后的动作（Action）对象
	 */
	private SimpleGridView.DefaultItemAction createOnlineSenceAction(Context context, Object indentId)
	{
		return new SimpleGridView.DefaultItemAction(indentId)
		{	
			@Override
			public void actionPerformed(Object indentId)
			{}
		};
	}
	//--------------------------------------------------------------------------------------------------------------------End for 在线列表定义
	/** 语音GridView所用的ListAdapter. */
	private class ListAdapterImpl extends SimpleGridView.DefaultListAdapter
	{
		/** 录音文件的播放器包装类. */
		private VoicePlayerImpl voicePlayerWrapper = null;
		/** 当前正在播放中的语音的实体数据. */
		private PhotosViewActivity.IdentDTO _currentVoicePlayingCME = null;
		
		/**
		 * 默认构造方法 .
		 * <p>
		 * 
		 * @param context 上下文
		 * @param maingridviewitem_layout_res_id 列表即item的layout的res id
		 * @param maingridviewitem_text_view_id 列表item中文本组件的id
		 * @param maingridviewitem_image_view_id 列表item中图片组件的id
		 */
		public ListAdapterImpl(Activity context, int maingridviewitem_layout_res_id
				, int maingridviewitem_text_view_id, int maingridviewitem_image_view_id)
		{
			super(context, maingridviewitem_layout_res_id
					, maingridviewitem_text_view_id, maingridviewitem_image_view_id);
			
			this.voicePlayerWrapper = new VoicePlayerImpl();
		}
		/**
		 * 在requestAdapter中的父Activity或Fragment的onDestory中调用。
		 */
		public void forParentDestraoy()
		{
			this.voicePlayerWrapper.release();
		}
		
		/**
		 * Returns the IdentDTO at a position, or null when the position is out of range or the row
		 * is null; with 3 items, positions 0 to 2 resolve and 3 or -1 give null.
		 */
		public PhotosViewActivity.IdentDTO getIdentData(int position)
    	{
    		// get SimpleCursorAdapter like data here
    		if(position >= 0 && position <= (this.listData.size()-1))
    		{
    			SimpleGridView.DefaultElementDTO rowData = (SimpleGridView.DefaultElementDTO)this.listData.get(position);
    			if(rowData != null)
    				return ((PhotosViewActivity.IdentDTO)rowData.get__ident__());
    			else
        			return null;
    		}
    		else
    			return null;
    	}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			boolean needCreateItem = convertView == null;
			
			// get SimpleCursorAdapter like data here
			PhotosViewActivity.IdentDTO extraData = this.getIdentData(position);
			
			// Rows without data produce no view.
			if(extraData == null)
				return null;

			ViewGroup voiceClickableMainRL = null;
			ViewGroup voiceDeleteRL = null;
			TextView view = null;
			TextView viewCount = null;
			TextView viewSize = null;
			TextView viewDuaration = null;
			ImageView tvContent_playStatus = null;
			ProgressBar tvGetProgressBar = null;
			if(needCreateItem)
	        {
	            convertView = this.layoutInflater.inflate(this.itemResId, null);
	            
	            voiceClickableMainRL = (ViewGroup)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_voiceClickableMainFL);	
	            voiceDeleteRL = (ViewGroup)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_deleteView_RL);
	            view = (TextView)convertView.findViewById(this.maingridviewitem_text_view_id);
	            viewCount = (TextView)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_downloadCountView);
	            viewSize = (TextView)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_fileSizeHumanView);
	            viewDuaration = (TextView)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_duationView);
	            tvContent_playStatus = (ImageView)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_playStatus_for_voice);
	            tvGetProgressBar = (ProgressBar)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_downloadProgress_for_voice);
	        }
	        else
	        {
	            voiceClickableMainRL = (ViewGroup)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_voiceClickableMainFL);	
	            voiceDeleteRL = (ViewGroup)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_deleteView_RL);
                view =(TextView)convertView.findViewById(this.maingridviewitem_text_view_id);
                viewCount = (TextView)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_downloadCountView);
                viewSize = (TextView)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_fileSizeHumanView);
                viewDuaration = (TextView)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_duationView);
                tvContent_playStatus = (ImageView)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_playStatus_for_voice);
	            tvGetProgressBar = (ProgressBar)convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_downloadProgress_for_voice);
	        }
			
			// Each new item view gets its own play and delete listeners, stored as view tags;
			// recycled views keep theirs and are only rebound below.
			if(needCreateItem)
	        {
				// 点击播放内容的监听器
				ContentOnClickListener contentOnClickListener = new ContentOnClickListener();
				voiceClickableMainRL.setOnClickListener(contentOnClickListener);
				voiceClickableMainRL.setTag(contentOnClickListener);
				
				// 点击删除语音按钮的事件监听器
				DeleteOnClickListener deleteOnClickListener = new DeleteOnClickListener();
				voiceDeleteRL.setOnClickListener(deleteOnClickListener);
				voiceDeleteRL.setTag(deleteOnClickListener);
			}
			
			if(PVoiceViewActivity.this.canMgr)
				voiceDeleteRL.setVisibility(View.VISIBLE);
			else
				voiceDeleteRL.setVisibility(View.GONE);
			
			viewCount.setText(extraData.getView_count());
            viewSize.setText(extraData.getRes_human_size());
            
            String voiceFileName = extraData.getRes_file_name();
            if(voiceFileName != null)
            {
            	int duration = SendVoiceHelper.getDurationFromVoiceFileName(voiceFileName);
            	// The duration comes from the file name and is shown with a seconds mark, so a
            	// duration of 5 displays as 5''.
            	viewDuaration.setText(String.valueOf(duration)+"''");
            }
            
            // 设置播放状态
	        setupPlayStatusForVoiceView(extraData, tvContent_playStatus);
	        // 设置下载状态
	        setupDownloadStatusForVoiceView(extraData, tvGetProgressBar);
			
			// Rebinding on every call makes a recycled view's listeners act on the row it now
			// shows, not the row it was first made for.
			ContentOnClickListener contentOnClickListener = (ContentOnClickListener)voiceClickableMainRL.getTag();
			contentOnClickListener.setContentData(extraData);
			
			DeleteOnClickListener deleteOnClickListener = (DeleteOnClickListener)voiceDeleteRL.getTag();
			deleteOnClickListener.setPosition(position);
			
			return convertView;
		}
		
		/**
		 * 设置语音播放时的播放中动画效果.
		 * @param entity 语音实体数据
		 * @param viewPlayStatus 显示播放状态的组件
		 */
		protected void setupPlayStatusForVoiceView(PhotosViewActivity.IdentDTO entity, ImageView viewPlayStatus)
		{
			// Only the entity that is the same object as the current playing one gets the
			// animation; every other item is reset to the static icon, which also stops a recycled
			// view's old animation.
			if(this.voicePlayerWrapper.isEntityVoicePlaying(entity))
			{
				int playAnim_resId = R.drawable.main_more_profile_pvoice_playing_anim;
				if(playAnim_resId != 0)
				{
					viewPlayStatus.setImageResource(playAnim_resId);
					AnimationDrawable playingAnim = (AnimationDrawable)viewPlayStatus.getDrawable();
					playingAnim.start();
				}
			}
			else
			{
				int normal_resId = R.drawable.main_more_profile_pvoice_gridview_item_voice_icon;
				viewPlayStatus.setImageResource(normal_resId);
			}
		}
		
		/**
		 * Shows the progress bar only while the status is 1 (downloading), using the stored
		 * progress; statuses 0, 2 and 3 hide it, and any other value leaves its visibility
		 * unchanged.
		 */
		protected void setupDownloadStatusForVoiceView(PhotosViewActivity.IdentDTO entity, ProgressBar viewProgressBar)
		{
			int progressStatus = entity.getDownloadStatus().getStatus();
			switch (progressStatus)
			{
				case 0:	// 未下载
					viewProgressBar.setVisibility(View.GONE);
					break;
				case 1:	// 下载中
					viewProgressBar.setVisibility(View.VISIBLE);
					viewProgressBar.setProgress(entity.getDownloadStatus().getProgress());
					break;
				case 2:	// 下载完成
				case 3:	// 下载失败
					viewProgressBar.setVisibility(View.GONE);
					break;
			}
		}
		
		/**
		 * Every data refresh also switches between the grid and the empty-state layout; the null
		 * checks cover calls made before onlineGridView is assigned in initViews.
		 */
		@Override
		public void notifyDataSetChanged()
		{
			super.notifyDataSetChanged();
			
			if(this.getCount() <= 0)
			{
				PVoiceViewActivity.this.llNoAlarms.setVisibility(View.VISIBLE);
				
				if(PVoiceViewActivity.this.onlineGridView != null)
					PVoiceViewActivity.this.onlineGridView.setVisibility(View.GONE);
			}
			else
			{
				PVoiceViewActivity.this.llNoAlarms.setVisibility(View.GONE);
				
				if(PVoiceViewActivity.this.onlineGridView != null)
					PVoiceViewActivity.this.onlineGridView.setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * 删除对应position语音元素的监听器.
		 * <p>
		 * 点击删除后将触发弹出一个选择对话框让用户确认是否真的要做删除操作。
		 * <p>
		 * 删除操作在后台完成后，列表也将删除对应项。
		 */
		private class DeleteOnClickListener implements View.OnClickListener
		{	
			// 列表中的第几条数据的标识
			int position = 0;
			
			public void setPosition(int position)
			{
				this.position = position;
			}
			
			@Override
			public void onClick(View v)
			{
				// The entity is captured now, so the background delete uses this row's resource id
				// and file name even if the list changes while the dialog is open.
				final PhotosViewActivity.IdentDTO extraData = getIdentData(this.position);

				RainBowAlertDialog.Builder builder = 
						new RainBowAlertDialog.Builder( ListAdapterImpl.this.context).setTitle( R.string.general_prompt)
						.setMessage( PVoiceViewActivity.this.$$(R.string.main_more_profile_pvoice_viewall_deletehint))
						.setPositiveButton(R.string.general_yes
						, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
									DataLoadingAsyncTask<String, Integer, DataFromServer> task = new DataLoadingAsyncTask<String,Integer,DataFromServer>(
									ListAdapterImpl.this.context
									, PVoiceViewActivity.this.$$(R.string.main_more_profile_pvoice_viewall_deleting)
									)
									{

									@Override
									protected DataFromServer doInBackground(String... params)
									{
										// Runs off the UI thread inside DataLoadingAsyncTask,
										// which shows the deleting message while it works.
										return ViewPhotoActivity.deleteBinaryRes_pvoice(
												extraData.getResource_id(), extraData.getRes_file_name());
									
									}
									
									@Override
									protected void onPostExecuteImpl(Object result)
									{
										// 列表中删除此项数据
										removeItem(position);	
									}
									};
									task.execute();
								
								SensorsDataAutoTrackHelper.trackDialog(dialog, which);
							}
						});
						builder.setNegativeButton(ListAdapterImpl.this.context.getString(R.string.general_no), null);
						builder.show();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}
		
		/**
		 * 用来包装一个表示当前正在播放中的语音实体对象、语音播放器VoicePlayer等。
		 */
		private class VoicePlayerImpl
		{
			private VoicePlayer voicePlayer = null;
			
			public VoicePlayerImpl()
			{
				// The completion observer clears the playing state and redraws the list, so the
				// animation stops when a clip ends by itself.
				this.voicePlayer = new VoicePlayerEx(context, true);
				// 设置播完回调后要处理的事情（界面处理等）
				this.voicePlayer.setOnCompletionObserver(new Observer() {			
					@Override
					public void update(Observable o, Object arg)
					{
						clearPlayingStatus(true);
					}
				});
			}
			
			/**
			 * 关闭播放器（停止播放并回收相关资源）.
			 * <p>
			 * 注意：一般不要调用，这个方法是当不打算再使用语音播放的时候调用（例如页面onDestory时等）.
			 * 
			 * @see VoicePlayer#release()
			 */
			private void release()
			{
				this.voicePlayer.release();
			}
			
			/**
			 * 当前的语音文件数据，是否就是正在被播放的那一个.
			 */
			private boolean isEntityVoicePlaying(PhotosViewActivity.IdentDTO entity)
			{
				// Identity comparison: a different IdentDTO object with the same data does not
				// count as playing.
				return _currentVoicePlayingCME != null && _currentVoicePlayingCME == entity;
			}
			
			/**
			 * 清除正在播放中状态（包括更新相关UI）.
			 * <p>
			 * @param needReLoadUI 是否需要刷新整个列表UI
			 */
			private void clearPlayingStatus(boolean needReLoadUI)
			{
				this.setPlayingStatus(null, needReLoadUI);
			}
			
			/**
			 * 设置正在播放中的语音实体对象（包括更新相关UI）.
			 * <p>
			 * @param entity 目标设定，此为null表示清除正在播放状态
			 * @param needReLoadUI 是否需要刷新整个列表UI
			 */
			private void setPlayingStatus(PhotosViewActivity.IdentDTO entity, boolean needReLoadUI)
			{
				// Sets the shared playing entity; when needReLoadUI is false the caller must
				// refresh the list itself.
				_currentVoicePlayingCME = entity;
				// 列表要刷新重画（用来恢复播放中动画等）
				if(needReLoadUI)
					ListAdapterImpl.this.notifyDataSetChanged();
			}
			
			/**
			 * 播放指定实体中对应的语音消息.
			 * <p>
			 * 播放流程说明：本方法中将会先检测本地缓存，如果本地有缓存语音，则立即播放、否则就要前往
			 * 下载后再播放。
			 * 
			 * @param entity 实体数据对象
			 * @return true表示本地语音已正常开始播放、否则未立即播放成功（含需先下载的情况）
			 */
			private boolean playVoice(final PhotosViewActivity.IdentDTO entity)
			{
				// Requires the playing entity to be set first, as ContentOnClickListener does; if
				// it is null nothing plays and false is returned.
				boolean sucess = false;
				
				if(_currentVoicePlayingCME != null)
				{
					String voiceFileName = entity.getRes_file_name();
					if(voiceFileName != null)
					{
						String voiceFilePath = UploadPVoiceHelper.getSendVoiceSavedDirHasSlash(ListAdapterImpl.this.context)+voiceFileName;
						File voiceFile = new File(voiceFilePath);
						
						// 如果本地已存在语音文件，则直接立即播放之
						if(voiceFile.exists())
						{
							// 开始播放语音
							try
							{
								voicePlayer.play(voiceFilePath);
								sucess = true;
							}
							catch (Exception e1)
							{
								WidgetUtils.showToast(ListAdapterImpl.this.context
										, ListAdapterImpl.this.context.getString(R.string.chat_playvoice_play_faild), WidgetUtils.ToastType.WARN);
							}
						}
						// 否则需要去下载后再播放
						else
						{
							new HttpFileDownloadHelper.DownloadAsyncRoot((Activity)ListAdapterImpl.this.context
								// regroup url
								, UploadPVoiceHelper.getVoiceDownloadURL(ListAdapterImpl.this.context, voiceFileName)
								, UploadPVoiceHelper.getSendVoiceSavedDir(ListAdapterImpl.this.context))
							{
								@Override
								protected void onPreExecute()
								{
									// Marks the entity as downloading (status 1) and redraws so
									// its progress bar appears.
									entity.getDownloadStatus().setStatus(1);
									ListAdapterImpl.this.notifyDataSetChanged();
								}
								
								@Override
								protected void onProgressUpdate(Integer... progress)
								{
									entity.getDownloadStatus().setProgress(progress[0]);
									ListAdapterImpl.this.notifyDataSetChanged();
								}
								
								@Override
								protected void onPostExecute_onSucess(String fileSavedPath)
								{
									// show voice download sucessfully, then play it...
									try
									{
										voicePlayer.play(fileSavedPath);
										// Once the download succeeds the entity is made the
										// playing one again (it was cleared when playVoice
										// returned false), with status 2 and a single redraw
										// instead of two.
										setPlayingStatus(entity, false);
										entity.getDownloadStatus().setStatus(2);
										ListAdapterImpl.this.notifyDataSetChanged();
									}
									catch (Exception e)
									{
										WidgetUtils.showToast(ListAdapterImpl.this.context
												, ListAdapterImpl.this.context.getString(R.string.chat_playvoice_play_faild3), WidgetUtils.ToastType.WARN);
										clearPlayingStatus(true);
									}
								}
								
								@Override
								protected void onPostExecute_onException(Exception exception)
								{
									WidgetUtils.showToast(ListAdapterImpl.this.context
											, ListAdapterImpl.this.context.getString(R.string.chat_playvoice_play_faild4), WidgetUtils.ToastType.WARN);
									// Status 3 marks a failed download, which hides the progress
									// bar; clearing the state redraws the list.
									entity.getDownloadStatus().setStatus(3);
									clearPlayingStatus(true);
								}
							}.execute();
						}
					}
				}
				return sucess;
			}
			
			/**
			 * 停止播放语音.
			 * <p>
			 * 本方法可一直调用，即便是当前未在播放中。
			 * 
			 **/
			private void stopVoice()
			{
				// 自己清除正在播放状态（同时把列表刷出去以便恢复列表显示）
				clearPlayingStatus(true);
				
				// 停止正在播放中的录音文件
				try
				{
					voicePlayer.stop();
				}
				catch (Exception e)
				{
					Log.w(TAG, e);
				}
			}
		}
		
		/**
		 * 点击播放语音的事件监听器.
		 * <p>
		 * 点击语音文件后，如果当前是播放中则会停止、否则（未在播放中则）将开始播放。
		 */
		private class ContentOnClickListener implements View.OnClickListener
		{
			/** 当前列表点击位置所代表的voice实体对象. */
			private PhotosViewActivity.IdentDTO contentData = null;
			
			public ContentOnClickListener() {
			}
			
			public void setContentData(PhotosViewActivity.IdentDTO contentData)
			{
				this.contentData = contentData;
			}
			
			@Override
			public void onClick(View v)
			{
				// 要停止播放
				if(voicePlayerWrapper.isEntityVoicePlaying(this.contentData))
				{
					voicePlayerWrapper.stopVoice();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				
				// 设置当前正在播放中的Voice实体对象值
				boolean playSucess = false;
				// The entity must be set before playVoice, which plays only when a current entity
				// exists; the redraw here starts the playing animation at once.
				voicePlayerWrapper.setPlayingStatus(this.contentData, true);
				playSucess = voicePlayerWrapper.playVoice(this.contentData);
				
				// 播放不成功则清除播放中状态(因为正常完成播放是由播放器的回调逻辑来清除播放状态的)
				if(!playSucess)
					voicePlayerWrapper.clearPlayingStatus(true);
				
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}
	}
}
