/*
 * Shows the incoming one-to-one call prompt for a single friend, rings, and waits for the user to
 * answer. The friend UID is read from the intent in initDataFromIntent and used by initViews, the
 * avatar loader and each background task. Accept starts the chat through VVP2PProvider and closes
 * without a reject; the Reject button, back and permission denial go through finish(), which sends
 * a reject; a cancel from the caller or the 30-second timeout close through finishNotSendReject.
 * Both close paths run _finish, which stops the timer and the ringtone. The cancel observer is
 * registered only while the screen is resumed.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.DelayedHandler;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_root.utils.PromtHelper;
import com.renvovan.rainbowchat.logic.more.avatar.ShowUserAvatar;
import com.renvovan.rainbowchat.permission.PermissionManager;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.text.MessageFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 单对单视音频来电提醒界面。
 *
 */
public class VideoCallComeActivity extends DataLoadableActivity
{
	private static final String TAG = VideoCallComeActivity.class.getSimpleName();

	private TextView viewFriendNickName = null;				// 用于显示好友显示名的文本控件
	private TextView viewHint = null;						// 用于友好提醒的文本控件
	private View btnAccept = null;							// 接受视频通话的按钮
	private View btnReject = null;							// 拒绝视频通话的按钮
	private ImageView viewAvatar = null;
	private MediaPlayer promtMp = null;						// 播放铃声的媒体控件对象
	
	/**
	 * Must be set before initViews runs and must parse as a long for the accept path; it must also
	 * be in the friends list, because each lookup result is used directly.
	 */
	private String friendUIDForInit = null;					// 要跟其进行视频对话的好友UID
	
	/** 对方取消视频通话请求时的处理 */
	private Observer videoCallComeObserver = new Observer()
	{
		// Called by the transport listener only while registered, between onResume and onPause;
		// the argument is ignored, since any call means the caller hung up.
		public void update(Observable o, Object arg)
		{
			// 友好提示：对方已挂断
			showHint($$(R.string.video_call_come_cancle_ask), false);
			
			// 收到对方的取消后立即关闭本界面（不再发送拒绝）
			finishNotSendReject();
		}
	};
	
	/** 30秒后自动提示无应答并关闭本界面的任务 */
	private DelayedHandler delayedHandler = new DelayedHandler(30 * 1000)
	{
		// Runs once the 30 * 1000 = 30000 ms delay given to DelayedHandler has passed, unless
		// _finish has stopped it first.
		@Override
		protected void fireRun()
		{
			WidgetUtils.showToastLong(VideoCallComeActivity.this, $$(R.string.video_call_come_ask_time_out), WidgetUtils.ToastType.WARN);

			// 无应答超时，关闭本界面且不发送拒绝
			finishNotSendReject();
		}
	};
	
	/**
	 * Registration happens on every resume and is cleared in onPause, so a cancel arriving while
	 * the screen is in the background is not delivered here.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// 本界面被显示后注册监听对方取消视频请求的事件
		MyApplication.getInstance2().getIMClientManager().getTransDataListener().setVideoCallComeObserver(videoCallComeObserver);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		// 本界面被隐藏时注销事件监听
		MyApplication.getInstance2().getIMClientManager().getTransDataListener().setVideoCallComeObserver(null);
	}

	/**
	 * <b>不发送拒绝询问</b>方式的本界面销毁方法。
	 */
	public void finishNotSendReject()
	{
		// Stopping the timer and ringtone must still happen on this path, so _finish(true) runs
		// first.
		_finish(true);
		// Calls super.finish directly, because calling finish() here would run this class's
		// override and send a reject.
		super.finish();
	}
	
	@Override
	public void finish()
	{
		// 多数是按back键或拒绝按钮触发的界面销毁，此时会发送拒绝
		_finish(false);
		super.finish();
	}
	
	/**
	 * 本界面销毁时调用的方法.
	 * 
	 * @param pNotSendReject true表示不发送拒绝请求，否则在关闭时自动发一个拒绝 请求
	 */
	public void _finish(boolean pNotSendReject)
	{
		// Nulling the handler after stop makes a second _finish skip this block, for example when
		// finish follows finishNotSendReject.
		if(this.delayedHandler != null)
		{
			// 30秒后自动提示无应答的任务取消掉
			this.delayedHandler.stop();
			this.delayedHandler = null;
		}

		// 界面销毁时取消播放声音
		try
		{
			// MediaPlayer.stop throws IllegalStateException in some player states; catching it
			// lets the close continue.
			if(this.promtMp != null)
				this.promtMp.stop();
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		
		// Only the finish() path passes false, so only back, Reject or permission denial notify
		// the caller.
		if(!pNotSendReject)
		{
			fireReject();
		}
	}
	
	/**
	 * initViews and the tasks read friendUIDForInit, so it is filled in here from the intent.
	 */
	@Override
	protected void initDataFromIntent()
	{
		// 读取本页面要显示的参数
		this.friendUIDForInit = IntentFactory.parseVideoCallComeIntent(getIntent());
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.video_call_come);
		
		setTitle($$(R.string.video_call_come_asking));
		
		// 初始化各控件
		this.viewFriendNickName = (TextView)findViewById(R.id.video_call_come_friendNickNameView);
		this.viewHint = (TextView)findViewById(R.id.video_call_come_hintView);
		this.btnAccept = (View)findViewById(R.id.video_call_come_acceptBtn);
		this.btnReject = (View)findViewById(R.id.video_call_come_rejectBtn);
		
		// 头像初始化
		{
			this.viewAvatar = (ImageView)findViewById(R.id.voipcall_avatarView);
			// The avatar is loaded from cache; avatarUpdate skips a null bitmap and otherwise
			// shows it with rounded corners of radius 10.
			new ShowUserAvatar(VideoCallComeActivity.this, this.friendUIDForInit, this.viewAvatar, false, 120, 120)
			{
				@Override
				protected void avatarUpdate(Bitmap pBitmap)
				{
					if(pBitmap != null)
					{
						viewAvatar.setImageBitmap(ToolKits.getRoundedCornerBitmap(pBitmap, 10.0F));
					}
				}
			}.showCahedAvatar();
		}

		// 界面显示后首先显示要视频通话的好友对象的nickNanme(昵称)
		this.viewFriendNickName.setText(MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(this.friendUIDForInit).getNickname());
		// 然后改变提示界面的提示内容
		showHint($$(R.string.video_call_come_invite_to), false);
		// The player is kept in promtMp so that _finish and the accept task can stop the ringing.
		this.promtMp = PromtHelper.callingPromt(this);

		// queryData returns null and refreshToView does nothing, so loading data on create is
		// turned off.
		this.setLoadDataOnCreate(false);

		// Runs last, after the views exist; a denial is handled as a reject through btnReject.
		permissionCheck();
	}
	
	/**
	 * 显示用于在屏幕上显示数提醒信息的方法。
	 * 
	 * @param pContent 提示内容
	 * @param pplayEndPrompt true表示本方法要播放对话结束提示音，否则本方法只简单显示通知给用户
	 */
	public void showHint(String pContent, boolean pplayEndPrompt)
	{
		// When true the end-of-call tone plays before the text changes; every caller in this class
		// passes false.
		if(pplayEndPrompt)
			PromtHelper.playendPromt(this);
		
		this.viewHint.setText(pContent);
	}
	
	/**
	 * 拒绝来电方式下关闭本界面时调用此方法发送拒绝通知给对方。
	 */
	private void fireReject()
	{
		// The friend lookup and send run off the UI thread; onPostExecute then shows 0 as a sent
		// refusal and any other code as a failed send. The screen is already finishing when this
		// starts, since only _finish calls it.
		new AsyncTask<Object, Integer, Integer>()
		{
			@Override
			protected Integer doInBackground(Object... params)
			{
				// 从好友列表中取出本好友的完整信息
				RosterElementEntity friendERR = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(friendUIDForInit);
				return MessageHelper.sendVideoAndVoiceRequest$Reject_to$a(VideoCallComeActivity.this, friendERR.getUser_uid(), MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
			}
			
			@Override
			protected void onPostExecute(Integer code)
			{
				if(code == 0)
				{
					showHint($$(R.string.video_call_come_refuse_invite), false);
				}
				else
				{
					showHint($$(R.string.video_call_come_send_refuse_failure), false);
				}
			}
		}.execute();
	}
	
	@Override
	protected void initListeners()
	{
		this.btnAccept.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 接受视频邀请并启动视频通话
				new AsyncTask<Object, Integer, Integer>()
				{
					@Override
					protected void onPreExecute()
					{
						// 停止声音（如果有的话）
						try
						{
							// onPreExecute runs on the UI thread, so the ringtone stops before the
							// chat is started in the background.
							if(promtMp != null)
								promtMp.stop();
						}
						catch (Exception e)
						{
							Log.w(TAG, e);
						}
					}
					
					@Override
					protected Integer doInBackground(Object... params)
					{
						// 从好友列表中取出本好友的完整信息
						RosterElementEntity friendERR = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(friendUIDForInit);

						// Long.parseLong throws NumberFormatException if the UID is not numeric.
						VVP2PProvider.startAVChat(VideoCallComeActivity.this, 2, Long.parseLong(friendUIDForInit), friendERR.getNickname());
						
						return 0;
					}
					
					@Override
					protected void onPostExecute(Integer code)
					{
						if(code == 0)
							showHint($$(R.string.video_call_come_received), false);
						else
							showHint($$(R.string.video_call_come_receive_failure), false);

						// Closing through finishNotSendReject keeps an accepted call from also
						// sending a reject.
						finishNotSendReject();
					}
				}.execute();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		this.btnReject.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// finish() here runs _finish(false), which sends the reject to the caller.
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}

		});
	}
	
	@Override
	protected DataFromServer queryData(String... params)
	{
		return null;
	}
	
	@Override
	protected void refreshToView(Object troubleObj)
	{
	}

	/**
	 * 动态权限检查（摄像头、录音等权限的授权）。
	 */
	private void permissionCheck()
	{
		// Receives the list of permission names that were not granted; MessageFormat puts the list
		// into the resource pattern for the toast and the log.
		Observer obsOnDenied = new Observer()
		{
			@Override
			public void update(Observable o, Object notPermittionList)
			{
				// The argument is cast unchecked, so the PermissionManager must pass a List of
				// String.
				List<String> permissionNames = (List<String>) notPermittionList;

				String message = MessageFormat.format(getResources().getString(R.string.rb_permission_fail_to_cancel), permissionNames);
				Log.w(TAG, "[动态权限onDenied]" + message);

				WidgetUtils.showToastLong(VideoCallComeActivity.this, message, WidgetUtils.ToastType.WARN);

				// 权限被拒绝时按拒绝来电处理
				btnReject.performClick();
			}
		};

		// 视频通话需要的摄像头和录音运行时权限
		PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(this, new Observer()
		{
			// The grant callback needs no action; the prompt simply stays open.
			@Override
			public void update(Observable o, Object notPermittionList)
			{
				// 本处方法不用做啥
			}
		}, obsOnDenied);
	}
}
