/*
 * Drives an outgoing one-to-one call: initViews registers a P2P event listener, starts the
 * ringback tone and sends the invitation in a background task. The friend's answer arrives through
 * videoCallOutObserver, registered only while resumed: 0 is a refusal, 1 an acceptance that hands
 * off to VVP2PProvider.acceptRequest, and any answer closes the screen without an end-call
 * message. The 30-second timeout and a failed invitation also close it without one. The End button
 * and back go through finish(), which sends an abort to the friend. Every close runs _finish,
 * which unregisters the P2P listener and stops the timer and the tone.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;

import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;

/**
 * 单对单视音频呼出界面。
 *
 */
public class VideoCallOutActivity extends DataLoadableActivity
{
	private static final String TAG = VideoCallOutActivity.class.getSimpleName();

	private TextView viewFriendNickName = null;				// 用于显示好友显示名的文本控件
	private TextView viewHint = null;						// 用于友好提醒的文本控件
	private View btnEnd = null;								// 结束视频对话的按钮
	private ImageView viewAvatar = null;
	private MediaPlayer promtMp = null;						// 播放铃声的媒体控件对象
	
	/**
	 * Read from the intent before initViews; it must parse as a long for the accept path and be in
	 * the friends list, since the lookups are used directly.
	 */
	private String friendUIDForInit = null;					// 要跟其进行视频对话的好友UID
	
	/** 用于接收对方对视频邀请的应答（0拒绝，1同意）的Observer */
	private Observer videoCallOutObserver = new Observer()
	{
		// The argument is unboxed from Integer, so a null or non-Integer value throws here instead
		// of reaching a branch.
		public void update(Observable o, Object arg)
		{
			int responseCode = (Integer)arg;
			
			// 对方拒绝了你的视频请求
			if (responseCode == 0)
			{
				// 友好提示：对方拒绝了你的视频邀请
				showHint($$(R.string.video_call_out_invite_refused), true);
				// Passing true to showHint also plays the end tone; the toast shows the same text.
				WidgetUtils.showToast(VideoCallOutActivity.this, $$(R.string.video_call_out_invite_refused), WidgetUtils.ToastType.INFO);
			}
			// 对方同意了你的视频请求
			else if(responseCode == 1)
			{
				Log.d("BBBBBBBB", "好友同意了你的视频请求！");

				// Starts the call with the friend's UID parsed to long and the nickname from the
				// friends list.
				VVP2PProvider.acceptRequest(VideoCallOutActivity.this, 2, Long.parseLong(friendUIDForInit), MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(friendUIDForInit).getNickname());
			}
			else
			{
				// Any code other than 0 or 1 is formatted into the unknown-response message.
				WidgetUtils.showToast(VideoCallOutActivity.this, MessageFormat.format($$(R.string.video_call_out_respone_unkown), responseCode));
			}
			
			// Reached on every branch, so no abort is sent once the friend has answered.
			finishNotSendReject();
		}
	};
	
	/** 30秒后自动提示好友无应答任务 */
	private DelayedHandler delayedHandler = new DelayedHandler(30 * 1000)
	{
		// Fires after 30 * 1000 = 30000 ms unless _finish stopped it; the invitation is dropped
		// without an abort.
		@Override
		protected void fireRun()
		{
			WidgetUtils.showToastLong(VideoCallOutActivity.this, $$(R.string.video_call_out_invite_time_out), WidgetUtils.ToastType.WARN);
			
			finishNotSendReject();
		}
	};
	
	/**
	 * The observer is set before super.onResume; the null check is needed because the P2P listener
	 * only exists once initViews has run.
	 */
	@Override
	protected void onResume()
	{
		// 本界面被显示后注册监听对方对视频邀请的应答
		MyApplication.getInstance2().getIMClientManager().getTransDataListener().setVideoCallOutObserver(videoCallOutObserver);

		// 界面在前台时恢复处理P2P事件回调
		if(newVVReceiveEventListener != null)
			this.newVVReceiveEventListener.setBack(false);

		super.onResume();
	}
	
	/**
	 * Mirrors onResume: the answer observer is cleared and P2P events are dropped while the screen
	 * is hidden.
	 */
	@Override
	protected void onPause()
	{
		// 本界面被隐藏时注销事件监听
    	MyApplication.getInstance2().getIMClientManager().getTransDataListener().setVideoCallOutObserver(null);

		// 界面转入后台时忽略P2P事件回调
		if(newVVReceiveEventListener != null)
			this.newVVReceiveEventListener.setBack(true);

		super.onPause();
	}

	/**
	 * <b>不发送拒绝询问</b>方式的本界面销毁方法。
	 */
	public void finishNotSendReject()
	{
		// No end-call message is sent on this path, because the friend already answered, the wait
		// timed out or the invitation failed.
		_finish(true);
		// super.finish is called directly so that this class's finish override does not send an
		// abort.
		super.finish();
	}
	
	/**
	 * Back and the End button end up here; _finish(false) sends the abort before the screen
	 * closes.
	 */
	@Override
	public void finish()
	{
		// 多数是按back键或结束按钮触发的界面销毁，此时会发送结束通话通知
		_finish(false);
		super.finish();
	}
	
	/**
	 * 本界面销毁时调用的方法.
	 * 
	 * @param pNotSendEndCall true表示不发送结束通话请求，否则在关闭时自动发一个结束通话请求
	 */
	public void _finish(boolean pNotSendEndCall)
	{
		// 取消事件监听
		VVP2PProvider.getInstance(this).getP2PController().unRegistryRequestEventListener(this.newVVReceiveEventListener);
		
		// Nulling the handler after stop makes later _finish calls skip this block.
		if(this.delayedHandler != null)
		{
			// 30秒后自动提示无应答的任务取消掉
			this.delayedHandler.stop();
			this.delayedHandler = null;
		}

		// 界面销毁时取消播放声音
		try
		{
			// MediaPlayer.stop can throw IllegalStateException; catching it keeps the close going.
			if(this.promtMp != null)
				this.promtMp.stop();
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		
		// Only finish() passes false, so only an abort by this user notifies the friend.
		if(!pNotSendEndCall)
		{
			fireEndCall();
		}
	}
	
	@Override
	protected void initDataFromIntent()
	{
		// 读取本页面要显示的参数
		this.friendUIDForInit = IntentFactory.parseVideoCallOutIntent(getIntent());
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.video_call_out);

		setTitle($$(R.string.video_call_out_inviting));

		// 初始化各控件
		this.viewFriendNickName = (TextView)findViewById(R.id.video_call_out_friendNickNameView);
		this.viewHint = (TextView)findViewById(R.id.video_call_out_hintView);
		this.btnEnd = (View)findViewById(R.id.video_call_out_endBtn);
		// 头像初始化
		{
			this.viewAvatar = (ImageView)findViewById(R.id.voipcall_avatarView);
			// Loaded from cache; avatarUpdate ignores a null bitmap and shows others with corner
			// radius 10.
			new ShowUserAvatar(VideoCallOutActivity.this, this.friendUIDForInit, this.viewAvatar, false, 120, 120)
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
		
		// 注册P2P事件回调监听
		this.newVVReceiveEventListener = new NewVVReceiveEventListener(this);
		// Stays registered until _finish unregisters this same instance.
		VVP2PProvider.getInstance(this).getP2PController().registryRequestEventListener(newVVReceiveEventListener);
		
		// Kept in promtMp so _finish can stop the ringback.
		this.promtMp = PromtHelper.callingPromt(this);
		
		// 向好友发送视频邀请
		sendRequest();

		// queryData and refreshToView do nothing here, so data loading on create is off.
		this.setLoadDataOnCreate(false);
	}
	
	/**
	 * 显示用于在屏幕上显示数提醒信息的方法。
	 * 
	 * @param pContent 提示内容
	 * @param pplayEndPrompt true表示本方法要播放对话结束提示音，否则本方法只简单显示通知给用户
	 */
	public void showHint(String pContent, boolean pplayEndPrompt)
	{
		if(pplayEndPrompt)
			PromtHelper.playendPromt(this);
		
		this.viewHint.setText(pContent);
	}
	
	/**
	 * 给好友发送呼叫视频的通知。
	 * 
	 */
	private void sendRequest()
	{
		// Sends the invitation off the UI thread. Code 0 switches the hint to waiting for an
		// answer; any other code shows a hint and a toast and closes the screen.
		new AsyncTask<Object, Integer, Integer>()
		{
			@Override
			protected Integer doInBackground(Object... params)
			{
				// 从好友列表中取出本好友的完整信息
				RosterElementEntity friendERR = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(friendUIDForInit);
				return MessageHelper.sendVideoAndVoiceRequest$Requestting_from$a(VideoCallOutActivity.this, friendERR.getUser_uid(), MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
			}
			
			@Override
			protected void onPostExecute(Integer code)
			{
				if(code == 0)
				{
					showHint($$(R.string.video_call_out_wait_respone), false);
				}
				else
				{
					showHint($$(R.string.video_call_out_send_invite_failure), false);
					WidgetUtils.showToast(VideoCallOutActivity.this, $$(R.string.video_call_out_send_invite_failure), WidgetUtils.ToastType.WARN);
					// No abort is sent, since the invitation itself was not delivered.
					finishNotSendReject();
				}
			}
		}.execute();
	}
	
	/**
	 * 结束当前视频过程的通知。
	 * 
	 */
	private void fireEndCall()
	{
		// Sends the abort off the UI thread once the screen has begun finishing; 0 updates the
		// hint, and any other code is logged and toasted.
		new AsyncTask<Object, Integer, Integer>()
		{
			@Override
			protected Integer doInBackground(Object... params)
			{
				// 从好友列表中取出本好友的完整信息
				RosterElementEntity friendERR = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(friendUIDForInit);
				return MessageHelper.sendVideoAndVoiceRequest$Abort_from$a(VideoCallOutActivity.this, friendERR.getUser_uid(), MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
			}
			
			@Override
			protected void onPostExecute(Integer code)
			{
				if(code == 0)
				{
					showHint($$(R.string.video_call_out_cancle_invite), false);
				}
				else
				{
					Log.w(VideoCallOutActivity.class.getSimpleName(), $$(R.string.video_call_out_send_cancle_failure));

					WidgetUtils.showToast(VideoCallOutActivity.this, $$(R.string.video_call_out_send_cancle_failure), WidgetUtils.ToastType.WARN);
				}
			}
		}.execute();
	}
	
	@Override
	protected void initListeners()
	{
		// finish() runs _finish(false), so pressing End sends the abort.
		this.btnEnd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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
	 * Null until initViews creates it, which is why onResume and onPause check it.
	 */
	private NewVVReceiveEventListener newVVReceiveEventListener = null;

	/**
	 * 本内部类用于处理vv p2p回调，回调信息统一转交由主线程的Handler来处理，
	 * 界面在后台时忽略回调.
	 *
	 */
	public static  class NewVVReceiveEventListener implements  IReceiveEventListener {

		/**
		 * When true, incoming P2P events are dropped rather than queued for later.
		 */
		private boolean isBack = false;
		private Activity activity = null;
		private Handler handler = null;

		public NewVVReceiveEventListener(Activity activity) {
			this.activity = activity;
			// The no-argument Handler binds to the looper of the thread that builds it; initViews
			// builds it, so messages are handled on the main thread.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {

					Bundle bundle = msg.getData();
					long fromAccount = bundle.getLong("fromAccount");

					// Event 20 is logged as a p2p connection success and -2 as a failure; other
					// event types are ignored.
					switch (msg.what) {
						case 20:
							Log.d(TAG, "DEBUG: 与对方p2p连接成功!");
							break;
						case -2:
							Log.d(TAG, "DEBUG: 与对方p2p连接失败!");
							break;
						default:
							break;
					}
				}
			};
		}

		/**
		 * Copies eventType into what, and fromAccount and the raw detail bytes into a Bundle, then
		 * posts it so handling happens on the handler's thread.
		 */
		@Override
		public void onReceiveEvent(int eventType, long fromAccount, byte[] arg) {
			if(!isBack)
			{
				Message msg = new Message();
				msg.what = eventType;
				Bundle bundle = new Bundle();
				bundle.putLong("fromAccount", fromAccount);
				bundle.putByteArray("detail", arg);
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		}

		public void setBack(boolean isBack) {
			this.isBack = isBack;
		}

	}
}
