/*
 * Shows another user's profile, taken from the launching intent, with actions to add them as a
 * friend, open a chat, view their avatar and browse their photos and voice clips. The record from
 * the intent is held in friendInfoForInit and shared by view setup, every click handler and both
 * background tasks, so it has to be set before initViews reads it. refreshToView fills in the text
 * fields and starts a count query that reveals the photo and voice sections.
 * PreviewPhotosAsyncTask fetches preview file names from the server and loads up to four
 * thumbnails. Adding a friend goes through static methods: a dialog collects a note, then
 * sendAddFriendRequest checks for self, an existing friend and the friend limit before sending on
 * a background thread.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.OfflineMsgDTO;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.renvovan.rainbowchat.logic.more.avatar.ShowUserAvatar;
import com.renvovan.rainbowchat.logic.profile.ProfileHelper;
import com.renvovan.rainbowchat.logic.profile.photo.UploadPhotoHelper;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * 查看好友信息的界面.
 *
 */
public class FriendInfoActivity extends DataLoadableActivity
{
	/**
	 * Log tag used when refreshToView receives something other than a roster record.
	 */
	private static String TAG = FriendInfoActivity.class.getSimpleName();
	
	/**
	 * Clickable sections that open the photo and voice viewers; the count callbacks in
	 * refreshToView set them visible when a count is above zero.
	 */
	private ViewGroup layoutOfPhotos = null;
	private ViewGroup layoutOfPVoices = null;
	/**
	 * Count labels shown next to those sections, hidden when a count is zero.
	 */
	private TextView viewPhotosCount = null;
	private TextView viewPVoicesCount = null;
	private TextView viewNickname = null;
	private TextView viewUid = null;
	private TextView viewRegisterTime = null;
	private TextView viewStatus = null;
	private TextView viewLatestLoginTime = null;
	private TextView viewGuestFlag = null;
	private TextView viewWhatsup = null;
	private TextView viewOtherCaption = null;
	private ImageView viewAvadar =  null;
	private Button btnAddFriend = null;
	private Button btnOpenChat = null;
	
	/**
	 * The single user record this screen shows; read by every click handler, both async tasks and
	 * checkValidForTempChat.
	 */
	private RosterElementEntity friendInfoForInit = null;
	
	@Override
	protected void initDataFromIntent()
	{
		// Takes element 0 of the list parsed from the intent and casts it, so the intent must
		// carry a RosterElementEntity first.
		friendInfoForInit = (RosterElementEntity)IntentFactory.parseFriendInfoIntent(getIntent()).get(0);
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		// Points the inherited title-bar id field at this layout's title bar.
		this.customeTitleBarResId = R.id.sns_friend_info_form_titleBar;
		this.setContentView(R.layout.sns_friend_info);
		
		viewNickname = (TextView)findViewById(R.id.sns_friend_info_form_nickNameView);
		viewUid = (TextView)findViewById(R.id.sns_friend_info_form_uidView);
		viewRegisterTime = (TextView)findViewById(R.id.sns_friend_info_form_registerTimeView);
		viewLatestLoginTime = (TextView)findViewById(R.id.sns_friend_info_form_latestLoginTimeView);
		viewGuestFlag = (TextView)findViewById(R.id.sns_friend_info_form_guestFlagView);
		btnAddFriend = (Button)findViewById(R.id.sns_friend_info_form_addFriendBtn);
		btnOpenChat = (Button)findViewById(R.id.sns_friend_info_form_temporay_chat_ex_btn);
		viewAvadar = (ImageView) findViewById(R.id.sns_friend_info_form_friendAdavarImageView);
		
		// These three ids carry the friend-list item prefix but are looked up in this screen's
		// layout.
		viewStatus = (TextView)findViewById(R.id.sns_friend_list_form_item_status);
		viewWhatsup = (TextView)findViewById(R.id.sns_friend_list_form_item_whatsupView);
		viewOtherCaption = (TextView)findViewById(R.id.sns_friend_list_form_item_othercaptionView);


		this.layoutOfPhotos = (ViewGroup)findViewById(R.id.sns_friend_list_form_item_photos_LL);
		this.layoutOfPVoices = (ViewGroup)findViewById(R.id.sns_friend_list_form_item_profilevoices_LL);
		this.viewPhotosCount = (TextView)findViewById(R.id.sns_friend_list_form_item_photos_count);
		this.viewPVoicesCount = (TextView)findViewById(R.id.sns_friend_list_form_item_pvoices_count);



		// 如果此人原本就是您的好朋友
		if(friendInfoForInit != null && MyApplication.getInstance2().getIMClientManager().getFriendsListProvider() != null)
		{
			// Roster membership sets the button layout: an existing friend loses the add button,
			// its separator and the guest flag, and the chat button is relabelled to open the
			// normal chat screen.
			boolean isMyFriend = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster(friendInfoForInit.getUser_uid());
			if(isMyFriend)
			{
				// 隐藏"加为好友"按钮
				btnAddFriend.setVisibility(View.GONE);
				// 同时隐藏按钮间的分隔
				findViewById(R.id.sns_friend_info_form_btns_seperator).setVisibility(View.GONE);
				btnOpenChat.setText("进入聊天界面");
				viewGuestFlag.setVisibility(View.GONE);
			}
		}
		
		setTitle(R.string.sns_friend_info_form_title);

		// No server query runs on create, since queryData returns null; the intent's record is
		// drawn directly below.
		setLoadDataOnCreate(false);
		
		// Besides filling the fields, this starts the photo and voice count query.
		refreshToView(friendInfoForInit);

		// 显示已缓存的头像
		new ShowUserAvatar(this, friendInfoForInit.getUser_uid(), viewAvadar, true, 197, 197) {}.showCahedAvatar();

		// Runs alongside the count query started by refreshToView; each task updates its own
		// views.
		new PreviewPhotosAsyncTask(this).execute();

	}
	
	@Override
	protected void initListeners()
	{	
		// 当点击"加为好友"按钮的时候
		(btnAddFriend).setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// May be null, which the default below covers.
				RosterElementEntity localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

				// 用户允许加的好友上限（取不到本地用户信息时默认1个）
				int friendMaxCount = CommonUtils.getIntValue(localUserInfo == null?"1":localUserInfo.getMaxFriend());
				sendAddFriendRequestWidthDialog(FriendInfoActivity.this, friendInfoForInit.getUser_uid(), friendInfoForInit.getNickname(), friendMaxCount);

				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		(btnOpenChat).setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only the self check is enabled here; roster membership is tested below to pick
				// the normal or temporary chat screen instead of blocking.
				if(checkValidForTempChat(true, false))
				{
					// 此人原本就是您的好朋友
					if(
							MyApplication.getInstance2().getIMClientManager().getFriendsListProvider() != null
								&& MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster(friendInfoForInit.getUser_uid()))
					{
						// 从当前activity为参数跳转到聊天界面
						startActivity(IntentFactory.createChatIntent(FriendInfoActivity.this, friendInfoForInit.getUser_uid()));
					}
					// 此人以前不是您的好友
					else
					{
						// 从当前activity为参数跳转到临时聊天界面
						startActivity(IntentFactory.createTempChatIntent(FriendInfoActivity.this, friendInfoForInit.getUser_uid(), friendInfoForInit.getNickname()));
					}
				}

				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		findViewById(R.id.sns_friend_info_form_friendAdavarImageView).setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v)
			{
				// Opens the avatar viewer for this user with null as the third argument.
				AvatarHelper.showAvatarImage(FriendInfoActivity.this, friendInfoForInit.getUser_uid(), null);

				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		this.layoutOfPhotos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Guards against a missing record before building the viewer intent.
				if(friendInfoForInit != null)
				{
					startActivity(IntentFactory.createPhotosViewActivityIntent(FriendInfoActivity.this, friendInfoForInit.getUser_uid(), false));
				}

				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		this.layoutOfPVoices.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(friendInfoForInit != null)
				{
					startActivity(IntentFactory.createPVoiceViewActivityIntent(FriendInfoActivity.this, friendInfoForInit.getUser_uid(), false));
				}

				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * 临时聊天前的专用合法性检查（检查通过返回true，否则返回false）.
	 *
	 * @param checkIfMeself 是否检查对方就是您自己
	 * @param checkIsFriend 是否检查对方已经是您的好友
	 * @return true表示检查验证通过，否则返回false
	 */
	private boolean checkValidForTempChat(boolean checkIfMeself, boolean checkIsFriend)
	{
		// 检查是否是您自己
		if(checkIfMeself)
		{
			// A uid equal to the local user's gives a warning toast and false, so nobody opens a
			// temporary chat with themselves.
			if(friendInfoForInit.getUser_uid().equals(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()))
			{
				WidgetUtils.showToastLong(FriendInfoActivity.this
						, this.getString(R.string.sns_friend_info_form_tempchat_self_tip)
						, WidgetUtils.ToastType.WARN);
				return false;
			}
		}
		
		// 检查是否已经是您的好友了
		if(checkIsFriend)
		{
			// With checkIsFriend set, an existing friend is refused and their nickname is filled
			// into the warning; the chat button passes false.
			if(MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster(friendInfoForInit.getUser_uid()))
			{
				WidgetUtils.showToastLong(FriendInfoActivity.this
						, MessageFormat.format($$(R.string.sns_friend_info_form_tempchat_hasadd_tip), friendInfoForInit.getNickname())
						, WidgetUtils.ToastType.WARN);
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	protected DataFromServer queryData(String... params)
	{
		// Never used to load data, because loading on create is switched off in initViews.
		return null;
	}
	
	@Override
	protected void refreshToView(Object dateToView)
	{
		// instanceof is false for null too, so a null or foreign object goes to the warning
		// branch, yet execution still reaches the count query below.
		if(dateToView != null && dateToView instanceof RosterElementEntity)
		{
			RosterElementEntity friendInfo = (RosterElementEntity)dateToView;
			
			viewNickname.setText(friendInfo.getNickname());
			viewUid.setText(friendInfo.getUser_uid());
			viewRegisterTime.setText(friendInfo.getRegister_time());
			// An empty last-login value shows a "never logged in" label; otherwise the GMT
			// timestamp is converted for display.
			viewLatestLoginTime.setText(CommonUtils.isStringEmpty(friendInfo.getLatest_login_time())?"从未登陆":getLatestLoginTimeStr(friendInfo.getLatest_login_time()));
			// The status view holds no text: its colour reflects online state and the drawable set
			// below shows the sex icon.
			viewStatus.setText("");
			
			viewStatus.setTextColor(friendInfo.isOnline()?getResources().getColor(R.color.sns_friend_list_form_item_status_txt_color_online):getResources().getColor(R.color.sns_friend_list_form_item_status_txt_color_offline));
			
			// Whats-up is only overwritten when non-empty, keeping the layout's default; the
			// caption instead falls back to "-".
			if(!CommonUtils.isStringEmpty(friendInfo.getWhatsUp(), true))
				viewWhatsup.setText(friendInfo.getWhatsUp());
			if(!CommonUtils.isStringEmpty(friendInfo.getUserDesc(), true))
				viewOtherCaption.setText(friendInfo.getUserDesc());
			else
				viewOtherCaption.setText("-");
			
			Drawable sexImg = getResources().getDrawable((friendInfo.isMan()?R.drawable.sns_friend_list_form_item_male_img:R.drawable.sns_friend_list_form_item_female_img));
			// setCompoundDrawables draws with the drawable's bounds, so they are set to its
			// minimum size first.
			sexImg.setBounds(0, 0, sexImg.getMinimumWidth(), sexImg.getMinimumHeight()); //设置边界 	
			viewStatus.setCompoundDrawables(null, null, sexImg, null); //在右边画出	
		}
		else
		{
			Log.w(TAG, "dateToView="+dateToView);
			WidgetUtils.showToast(this, "dateToView="+dateToView, WidgetUtils.ToastType.WARN);
		}
		
		// 显示“照片数”和“语音秀”的值
		if(friendInfoForInit == null)
		{
			new RainBowAlertDialog.Builder(FriendInfoActivity.this)
			.setTitle("提示")
			.setMessage("APP出现了未知异常，请退出后再重新启动应用！")
			.setPositiveButton($$(R.string.general_ok),null).show();
			
			return;
		}
		// 查询并显示照片数和语音数
		new ProfileHelper.QueryPhotosAndPVoiceCountAsyncTask(FriendInfoActivity.this, friendInfoForInit.getUser_uid()) {
			@Override
			protected void onPostExecute_findPhotoCount(int p)
			{
				if(p > 0)
				{
					layoutOfPhotos.setVisibility(View.VISIBLE);
					viewPhotosCount.setVisibility(View.VISIBLE);
					viewPhotosCount.setText(String.valueOf(p));
				}
				else
				{
					viewPhotosCount.setVisibility(View.GONE);
				}
			}
			
			@Override
			protected void onPostExecute_findPVoiceCount(int p)
			{
				if(p > 0)
				{
					layoutOfPVoices.setVisibility(View.VISIBLE);
					viewPVoicesCount.setVisibility(View.VISIBLE);
					viewPVoicesCount.setText(String.valueOf(p));
				}
				else
				{
					viewPVoicesCount.setVisibility(View.GONE);
				}
			}
		}.execute();
	}
	
	private static String getLatestLoginTimeStr(String timestampWithGMT)
	{
		// Converts the GMT timestamp to the default time zone in the form yyyy-MM-dd HH:mm.
		return OfflineMsgDTO.convertTimstampToDefaultTimeZone(timestampWithGMT, "yyyy-MM-dd HH:mm");
	}
	
	// **************************************************************** 公开静态方法区
	public static void sendAddFriendRequestWidthDialog(Activity activity,final String friendUserUid, final String friendUserNickName, final int maxFriend)
	{
		// The anonymous subclass supplies sendRequest, passing the typed note on with the uid,
		// nickname and cap captured here.
		new SendLoverRequestUIWrapper(activity, friendUserNickName) {
			@Override
			protected void sendRequest(String saySomethingToHim)
			{
				sendAddFriendRequest(activity, friendUserUid, friendUserNickName, maxFriend, saySomethingToHim);
			}
		}.show();
	}
	
	/**
	 * 构造"加对方为好友的请求"交互界面.
	 */
	private static abstract class SendLoverRequestUIWrapper
	{
		/**
		 * Dialog state: the host activity, the inflated form, its note field and the nickname used
		 * in the hint.
		 */
		private Activity activity = null;
		private View layout = null;
		private TextView editSaySomething = null;
		private String nickNameOfFriend = null;
		
		public SendLoverRequestUIWrapper(Activity activity, String nickNameOfFriend)
		{
			this.activity = activity;
			this.nickNameOfFriend = nickNameOfFriend;
			
			// Inflates the form in the constructor, so show can be called right after
			// construction.
			initViews();
		}
		
		/**
		 * 界面初始化.
		 */
		private void initViews(){
			
			LayoutInflater inflater = activity.getLayoutInflater();
			layout = inflater.inflate(R.layout.sns_friend_request_send_form,
				    (LinearLayout) 	activity.findViewById(R.id.sns_friend_request_send_form_LL));
			
			this.editSaySomething = (TextView)layout.findViewById(R.id.sns_friend_request_send_form_editSaySomthing);
			// The hint names the target user via MessageFormat on a resource pattern.
			this.editSaySomething.setHint(MessageFormat.format(activity.getString(R.string.sns_friend_request_send_form_request_saysomething_hint), this.nickNameOfFriend));
		}
		
		public void show()
		{
			new RainBowAlertDialog.Builder(activity)
			.setTitle(activity.getString(R.string.sns_friend_request_send_form_title))
			.setView(layout)
			.setPositiveButton(activity.getString(R.string.sns_friend_request_send_form_submit_btn_txt), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// String.valueOf turns the field's text into a String; an untouched field
					// gives an empty note.
					String saySomeThing = String.valueOf(editSaySomething.getText());
					
					// Hands the note to the subclass, which starts the request checks and sending.
					sendRequest(saySomeThing);

					SensorsDataAutoTrackHelper.trackDialog(dialog, which);
				}
			}).setNegativeButton(activity.getString(R.string.general_cancel), new DialogInterface.OnClickListener()
			{
   	            @Override
                public void onClick(DialogInterface dialog, int which)
   	            {
   	            	dialog.dismiss();

					SensorsDataAutoTrackHelper.trackDialog(dialog, which);
   	            }
   	        }).show();
		}
		
		// --------------------------------------------------- 抽象定义区
		protected abstract void sendRequest(String saySomethingToHim);
	}
	
	/**
	 * 加对方为好友的实现方法（具体的网络请通信由此完成）.
	 *
	 * @param activity 上下文
	 * @param friendUserIdSentRequestTo 对方的uid
	 * @param friendNickNameSentRequestTo 对方的昵称
	 * @param maxFriend 允许的好友上限（不大于0表示不限制）
	 * @param saySomethingToHim 附带的验证说明
	 */
	public static void sendAddFriendRequest(final Activity activity, final String friendUserIdSentRequestTo, String friendNickNameSentRequestTo, int maxFriend, String saySomethingToHim)
	{
		// A null uid returns silently with no toast.
		if(friendUserIdSentRequestTo == null)
			return;
		
		// 加为好友的人是您自己
		if(friendUserIdSentRequestTo.equals(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()))
		{
			// Requesting yourself is refused with a toast; this needs local user info to be
			// present.
			WidgetUtils.showToastLong(activity, activity.getString(R.string.sns_friend_info_form_add_self_tip), WidgetUtils.ToastType.WARN);
			return;
		}
		// 要添加的好友已经是你的好友啦
		if(MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster(friendUserIdSentRequestTo))
		{
			// An existing roster entry is refused, naming the user in the message.
			WidgetUtils.showToastLong(activity, MessageFormat.format(activity.getString(R.string.sns_friend_info_form_has_friend_tip), friendNickNameSentRequestTo), WidgetUtils.ToastType.WARN);
			return;
		}
		
		// 用户允许加的好友上限
		if(maxFriend > 0)
		{
			// Compares the roster size with the cap; e.g. a cap of 1 with one friend shows the
			// limit dialog, with the cap filled into title and message, and returns.
			int currentFriendCount = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().size();
			// 好友数已达上限
			if(currentFriendCount >= maxFriend)
			{
				new RainBowAlertDialog.Builder(activity)
				.setTitle(MessageFormat.format(activity.getString(R.string.sns_friend_info_form_info_more_than_one_hint_title)
						, maxFriend))
				.setMessage(MessageFormat.format(activity.getString(R.string.sns_friend_info_form_info_more_than_one_hint_msg)
						, maxFriend))
				.setPositiveButton(R.string.general_ok, null).show();

				return;
			}
		}
		
		// 异步发送网络请求
		new AsyncTask<Object, Integer, Integer>()
		{
			@Override
			protected Integer doInBackground(Object... params)
			{
				// Starts at -1 and is replaced by the helper's return code.
				int code = -1;
				
				// 向server发起添加好友请求
				code = MessageHelper.sendAddFriendRequestToServerMessage(activity, friendUserIdSentRequestTo, saySomethingToHim);
				
				return code;
			}
			
			@Override
			protected void onPostExecute(Integer code)
			{
				// Only code 0 counts as success; any other value, including -1, shows the failure
				// toast.
				if(code == 0)
				{
					ToolKits.showCommonTosat(activity, true, R.string.sns_friend_info_form_request_success, Toast.LENGTH_SHORT);
				}
				else
				{
					ToolKits.showCommonTosat(activity, false, R.string.sns_friend_info_form_request_fialure, Toast.LENGTH_SHORT);
				}
			}
		}.execute();
	}
	
	/**
	 * A non-static inner class, so it reads the outer friendInfoForInit and finds preview views
	 * through the activity's findViewById.
	 */
	public class PreviewPhotosAsyncTask
			extends AsyncTask<Object, Integer, DataFromServer>
	{
		private Context parentActivity = null;
		private AsyncBitmapLoader asyncLoader = null;

		public PreviewPhotosAsyncTask(Context parentActivity)
		{
			this.parentActivity = parentActivity;
			// The bitmap loader is built around the directory from
			// UploadPhotoHelper.getSendPhotoSavedDirHasSlash.
			this.asyncLoader = new AsyncBitmapLoader(UploadPhotoHelper.getSendPhotoSavedDirHasSlash(parentActivity), 1024);
		}

		@Override
		protected DataFromServer doInBackground(Object... params)
		{
			// Queries the preview list for the shown user's uid off the UI thread.
			return HttpRestHelper.queryPhotosPreviewListFromServer(friendInfoForInit.getUser_uid());
		}

		@Override
		protected void onPostExecute(DataFromServer result)
		{
			// 只有成功返回才显示（服务端查询出错则不需要显示）
			if (result != null && result.isSuccess())
			{
				try
				{
					// 解析json
					Vector<Vector> rets = new Gson().fromJson((String)result.getReturnValue(), new TypeToken<Vector<Vector>>() {}.getType());
					// 有预览数据时才显示
					if(rets.size() > 0)
					{
						ViewGroup previewLayout = (ViewGroup) findViewById(R.id.sns_friend_list_form_item_photos_previewLL);
						
						int i = 0;
						ImageView[] views = { (ImageView) findViewById(R.id.sns_friend_list_form_item_photos_preview1View)
								, (ImageView) findViewById(R.id.sns_friend_list_form_item_photos_preview2View)
								, (ImageView) findViewById(R.id.sns_friend_list_form_item_photos_preview3View)
								, (ImageView) findViewById(R.id.sns_friend_list_form_item_photos_preview4View) };
						
						previewLayout.setVisibility(View.VISIBLE);
						
						for(Vector row : rets)
						{
							// Column 0 of each row is used as the file name.
							String res_file_name = ((String)row.get(0));
							
							// Rows fill the four preview slots in the order they arrive.
							ImageView imgView = views[i++];
							
							imgView.setVisibility(imgView.VISIBLE);
							
							// 加载缩略图
							Bitmap temp = asyncLoader.loadBitmap(imgView, UploadPhotoHelper.getPhotoDownloadURL(parentActivity, "th_"+res_file_name), "th_"+res_file_name, new AsyncBitmapLoader.ImageCallBack()
							{
								@Override
									public void imageLoad(ImageView imageView, Bitmap imageBitmap)
								{
									imageView.setImageBitmap(imageBitmap);
								}

								@Override
								public void imageLoadFaild(ImageView imageView)
								{
									imageView.setImageResource(R.drawable.common_default_img_no_border_50dp_3x);
								}
							}
							, 100, 100);
							
							// A null immediate result shows the default image until the callback
							// supplies the bitmap.
							if(temp == null)
								imgView.setImageResource(R.drawable.common_default_img_no_border_50dp_3x);
							else
								imgView.setImageBitmap(temp);
						}
						
					}
				}
				catch (Exception e)
				{
					// Any parse or display exception is only logged, leaving whatever previews
					// were already set.
					Log.w(PreviewPhotosAsyncTask.class.getSimpleName(), e.getMessage(), e);
				}
				
			}
		}
	}
}
