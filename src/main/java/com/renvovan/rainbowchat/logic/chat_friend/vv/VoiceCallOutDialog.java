/*
 * Runs the caller side of a voice call as a modal dialog that waits for the friend to answer.
 * initViews builds the view, registers a NewVVReceiveEventListener with the VVP2PProvider
 * controller, starts the ring prompt and sends the request in the background; onCreate then
 * registers an observer for the friend's response. A refusal or acceptance closes the dialog
 * without a cancel packet, while the end button, the timeout, a failed send or an unknown response
 * code close it through dismiss(), which also sends a cancel packet. _finish unregisters the P2P
 * listener and stops the timeout handler and the ring, and subclasses hook in through
 * fireWhenFriendAccept and fireEndExtra.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.android.DelayedHandler;
import com.selsatec.android.widget.WidgetUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.utils.RealTimeVoiceMessageHelper;
import com.renvovan.rainbowchat.logic.chat_root.utils.PromtHelper;
import com.renvovan.rainbowchat.logic.more.avatar.ShowUserAvatar;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;

/**
 * 语音通话请求已发出（等待对方响应中） dialog.
 */
public class VoiceCallOutDialog extends Dialog
{
	private  static  final  String TAG = VoiceCallOutDialog.class.getSimpleName();

	/**
	 * Passed to the DelayedHandler below; public so other classes can read it.
	 */
	public static final int DEFAULT_CALLING_TIMEOUT = 30000;

	private Activity parentActivity = null;
	
	private String parentFriendUID = null;
	private TextView viewNickName = null;
	private View btnEnd = null;
	private ImageView viewAvatar = null;
	
	/**
	 * Ring player from PromtHelper.calling2Promt; _finish stops it.
	 */
	private MediaPlayer promtMp = null; 
	
	//**************************************************** 底层网络事件监听 Start
	/**
	 * 实时语音聊天请求被接收方响应时的观察者。
	 */
	private Observer realTimeVoiceCallOutObserver = new Observer()
	{
		// data carries the response code. For 0 or 1 the peer already answered, so the dialog
		// closes without a cancel packet; any other value, say 2, shows a toast with that number
		// and goes through dismiss(), which does send one.
		@Override
		public void update(Observable observable, Object data)
		{
			int responseCode = (Integer)data;
			// 0：对方拒绝
			if(responseCode == 0)
			{
				showHint(parentActivity.getString(R.string.real_time_chat_request_be_refused));

				fireEndExtra();
				//通知界面结束停留在当前页面，触发仅用于通知，并不发数据包
				dismissNotSendReject();
			}
			// 1：对方同意
			else if(responseCode == 1)
			{
				showHint(parentActivity.getString(R.string.real_time_chat_request_be_agree));
				Log.d("BBBBBBBB", "好友同意了你的实时语音聊天请求！");
				
				fireWhenFriendAccept();

				dismissNotSendReject();
			}
			else
			{
				WidgetUtils.showToast(parentActivity, MessageFormat.format("Obtained the feedback,but responseCode={0},unkown parameter!", responseCode));
				dismiss();
			}
		}
	};
	//**************************************************** 底层网络事件监听 End

	private DelayedHandler delayedHandler = new DelayedHandler(DEFAULT_CALLING_TIMEOUT)
	{
		// Timeout branch: warns, then dismiss() sends the cancel packet.
		@Override
		protected void fireRun()
		{
			WidgetUtils.showToastLong(parentActivity, parentActivity.getString(R.string.real_time_chat_request_timeout), WidgetUtils.ToastType.WARN);
			dismiss();
		}
	};

    /**
     * Created and registered in initViews and unregistered in _finish; its back flag is set false
     * while this dialog listens and true once it stops.
     */
    private VideoCallOutActivity.NewVVReceiveEventListener newVVReceiveEventListener = null;

	public VoiceCallOutDialog(Activity parentActivity, int theme, String parentFriendUID)
	{
		super(parentActivity, theme);

		this.parentActivity = parentActivity;
		this.parentFriendUID = parentFriendUID;
	}

	public VoiceCallOutDialog(Activity parentActivity, String parentFriendUID)
	{
		this(parentActivity, R.style.MyDialog, parentFriendUID);
	}
    
    /**
     * Paired with _onPause, which clears the observer slot and sets the back flag true.
     */
    protected void _onResume()
    {
    	// 后台线程底层网络代码回调通知的监听
		MyApplication.getInstance2().getIMClientManager().getTransDataListener().setRealTimeVoiceCallOutObserver(realTimeVoiceCallOutObserver);

        if (null != newVVReceiveEventListener)
        {
            newVVReceiveEventListener.setBack(false);
        }
    }
	
    protected void _onPause()
    {
    	// 后台线程底层网络代码回调通知的监听
		MyApplication.getInstance2().getIMClientManager().getTransDataListener().setRealTimeVoiceCallOutObserver(null);
    	
		if (null != newVVReceiveEventListener)
        {
            newVVReceiveEventListener.setBack(true);
        }
    }

	/**
	 * 本Dialog关闭但本方不发出拒绝实时语音的补充业务。
	 * 此方法用于在本dialog显示的情况下，好友响应实时语音聊天时的处理业务。
	 */
	public void dismissNotSendReject()
	{
		_onPause();
		_finish(true);

		super.dismiss();
	}

	@Override
	public void dismiss()
	{
		_onPause();
		_finish(false);

		super.dismiss();
	}

		/**
         * 本Dialog关闭时的处理：取消本次实时语音聊天。
         *
         * @param finishNotSendReject 是否取消时不发送取消的数据包通知对方
         */
	public void _finish(boolean finishNotSendReject)
	{
		VVP2PProvider.getInstance(this.parentActivity).getP2PController().unRegistryRequestEventListener(this.newVVReceiveEventListener);

		if(delayedHandler != null)
		{
			delayedHandler.stop();
			delayedHandler = null;
		}

		try 
		{
			if(this.promtMp != null)
			{
				this.promtMp.stop();
			}
		} 
		catch (Exception e) 
		{
			Log.w(TAG, e);
		} 

		// 若finishNotSendReject为false，则发出取消通话请求给服务器，表示发起语音聊天的本方已主动取消通话
		// 否则，可能是服务器返回了响应消息，同意了语音通话请求
		if(!finishNotSendReject)
		{
			this.sendEndCall();
		}
    }

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		init();
		
		_onResume();
	}

	private void init()
	{
		// init视图初始化
		initViews();
		// init监听器
		initListeners();
	}

	private void initViews()
	{
    	// Setup order is view, avatar and nickname, P2P listener, ring, then the request, so the
    	// ring and listener are in place before the request leaves.
    	this.setContentView(R.layout.chatting_real_time_voice_request_out_dialog);

    	this.setCanceledOnTouchOutside(false);

    	viewNickName = (TextView)this.findViewById(R.id.chatting_real_time_voice_request_out_dialog_nickNameView);
    	btnEnd = (ViewGroup)this.findViewById(R.id.chatting_real_time_voice_request_out_dialog_end_btn);
    	viewAvatar = (ImageView)this.findViewById(R.id.chatting_real_time_voice_request_out_dialog_target_avatarView);


		/* 头像显示 */
		(new ShowUserAvatar(parentActivity, parentFriendUID, viewAvatar, false, 120, 120)
        {
            @Override
            protected void avatarUpdate(Bitmap bitmap)
            {
                if(bitmap != null)
                    viewAvatar.setImageBitmap(ToolKits.getRoundedCornerBitmap(bitmap, 10));
            }
        }).showCahedAvatar();
		/* 昵称显示 */
		RosterElementEntity ree = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(parentFriendUID);
		if(ree != null)
    		this.viewNickName.setText(ree.getNickname());

		// 注册音视频请求事件监听
        this.newVVReceiveEventListener = new VideoCallOutActivity.NewVVReceiveEventListener(this.parentActivity);
        VVP2PProvider.getInstance(this.parentActivity).getP2PController().registryRequestEventListener(this.newVVReceiveEventListener);

    	// 本地语音提示
    	this.promtMp = PromtHelper.calling2Promt(parentActivity);

		// 发出语音请求
		this.sendRequest();
	}

	/**
	 * 播放提示音并显示提示信息.
	 */
	public void showHint(String hint)
	{
		PromtHelper.playendPromt(parentActivity);
		WidgetUtils.showToast(parentActivity, hint, WidgetUtils.ToastType.INFO);
	}
	
	/**
	 * 发出语音请求（发出但不代表好友就一定接收，这有可能不在线）.
	 */
	private void sendRequest()
	{
		new AsyncTask<Object, Integer, Integer>()
	        {
        		@Override
	        	protected Integer doInBackground(Object... params)
	        	{
        			RosterElementEntity friendERR = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(parentFriendUID);
        			int code = RealTimeVoiceMessageHelper.sendRealTimeVoiceRequest$Requestting_from$a(parentActivity, friendERR.getUser_uid(), MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid(),false,-1);

					return code;
				}
	        	
        		@Override
	        	protected void onPostExecute(Integer code)
	        	{
        			// 命令发出成功
	        		if(code == 0)
	        		{
						Log.d(TAG, "Request has been sent out,please wait...");
	        		}
	        		// 命令发生失败
	        		else
	        		{
						showHint(parentActivity.getString(R.string.real_time_chat_request_send_faild));

						dismiss();
					}
        		}
	        }.execute();
	}
	
	/**
	 * 发出“语音/视频”取消请求给服务器（仅用于表明主动请求本方通知服务器已取消).
	 */
	private void sendEndCall()
	{
        new AsyncTask<Object, Integer, Integer>()
        {
        	@Override
        	protected Integer doInBackground(Object... params)
        	{
        		RosterElementEntity friendERR = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(parentFriendUID);
        		int code = RealTimeVoiceMessageHelper.sendVideoAndVoiceRequest$Abort_from$a(parentActivity, friendERR.getUser_uid(), MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());

				return code;
			}
        	
        	@Override
        	protected void onPostExecute(Integer code)
        	{
        		// 命令发送成功
        		if(code == 0)
        		{
        			showHint(parentActivity.getString(R.string.real_time_chat_request_canceled));
        		}
        		// 命令发送失败
				else
        		{
					Log.w(VideoCallOutActivity.class.getSimpleName(), "Canceled request is failed to send."); 

					WidgetUtils.showToast(parentActivity, parentActivity.getString(R.string.real_time_chat_request_canceled_request_send_faild), WidgetUtils.ToastType.WARN);
				} 
        	}
        }.execute();		
	}
	
	/**
	 * 初始化监听器.
	 */
	protected void initListeners()
	{
		// fireEndExtra runs before dismiss(), so a subclass sees the end while the dialog is still
		// up.
		this.btnEnd.setOnClickListener(new View.OnClickListener()
    	{	
			@Override
			public void onClick(View v)
			{
				// 通信完成
				fireEndExtra();

				// 关闭dialog，会执行_onPause方法，并发出取消请求给服务器
				dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
		});
	}
	
	/**
	 * Empty hook, called when the friend accepts, before the dialog closes.
	 */
	protected void fireWhenFriendAccept()
	{}
	
	/**
	 * Empty hook, called on a refusal and on an end button click.
	 */
	protected void fireEndExtra()
	{}
}
