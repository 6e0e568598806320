/*
 * Runs the callee side of an incoming voice or video call as a modal dialog. onCreate sets the
 * static beCalling flag, builds the view, starts the ring prompt and registers an observer with
 * the IM transport listener that closes the dialog when the caller cancels. The accept and reject
 * buttons both go through operationImpl, which acts only if the friend is online. Every closing
 * path reaches _finish, which stops the timeout handler and the ring, sends a reject packet unless
 * told not to, and clears beCalling. show() also asks for camera and microphone permissions, and a
 * denial rejects the call.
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
import com.renvovan.rainbowchat.permission.PermissionManager;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.text.MessageFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 接收到了别人语音/视频通话请求.
 */
public class VoiceCallComeDialog extends Dialog
{
	private  static  final  String TAG = VoiceCallComeDialog.class.getSimpleName();
	// 是否正呼叫着[Dialog存在的就肯定是在呼叫中]
	private static boolean beCalling = false;

	/**
	 * Owner activity, used for strings, toasts, prompts and the packet helpers.
	 */
	private Activity parentActivity = null;
	/**
	 * Caller's uid, used each time the roster entry is looked up.
	 */
	private String parentFriendUID = null;
	
	private TextView viewNickName = null;
	private ViewGroup btnReject = null;
	private ViewGroup btnAccept = null;
	private ImageView viewAvatar = null;
	
	/**
	 * Ring player from PromtHelper.calling2Promt; every closing path stops it in _finish.
	 */
	private MediaPlayer promtMp = null; 
	
	//**************************************************** 底层网络事件监听 Start
	/**
	 * 实时音频聊天请求被取消时的观察者。
	 */
	private Observer realTimeVoiceCallComeObserver = new Observer()
	{
		// Runs when the caller withdraws the request; dismiss() unregisters this observer, stops
		// the ring and clears beCalling.
		@Override
		public void update(Observable observable, Object data)
		{
			showHint(parentActivity.getString(R.string.real_time_chat_be_request_cancel));

			dismiss();
		}
	};
	//**************************************************** 底层网络事件监听 End

	private DelayedHandler delayedHandler = new DelayedHandler(30000)
	{
		// Timeout branch: shows the warning, then takes the normal dismiss() path, which also
		// sends a reject packet.
		@Override
		protected void fireRun()
		{
			WidgetUtils.showToastLong(parentActivity, parentActivity.getString(R.string.real_time_chat_be_request_timeout), WidgetUtils.ToastType.WARN);
			dismiss();
		}
	};

	public VoiceCallComeDialog(Activity parentActivity, int theme, String parentFriendUID)
	{
		super(parentActivity, theme);

		this.parentActivity = parentActivity;
		this.parentFriendUID = parentFriendUID;
	}

	public VoiceCallComeDialog(Activity parentActivity, String parentFriendUID)
	{
		// Uses the shared R.style.MyDialog theme.
		this(parentActivity, R.style.MyDialog, parentFriendUID);
	}
	
	/**
	 * The permission check runs after super.show() because that call runs onCreate on the first
	 * show, so btnReject exists before the denial observer clicks it.
	 */
	@Override
	public void show()
	{
		super.show();
		permissionCheck();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// beCalling is raised before the views are built, so isBeCalling() is already true while
		// setup runs.
		super.onCreate(savedInstanceState);
		
		beCalling = true;

		init();
		
		_onResume();
	}
 
    /**
     * Paired with _onPause, which clears the same slot by setting null.
     */
    protected void _onResume()
    {
		// 后台线程底层网络代码回调通知的监听
		MyApplication.getInstance2().getIMClientManager().getTransDataListener().setRealTimeVoiceCallComeObserver(realTimeVoiceCallComeObserver);
    }
    protected void _onPause()
    {
		// 后台线程底层网络代码回调通知的监听
		MyApplication.getInstance2().getIMClientManager().getTransDataListener().setRealTimeVoiceCallComeObserver(null);
    }

	/**
	 * 本Dialog关闭但本方不发出拒绝实时语音的补充业务。
	 * 此方法用于在本dialog显示的情况下，已确定实时语音聊天时的处理业务。
	 */
	public void dismissNotSendReject()
	{ 
		// The observer is removed before teardown, so a late cancel notice cannot reach a dialog
		// that is already closing.
		_onPause();
		_finish(true);
		
		super.dismiss();
	}
    
	@Override
	public void dismiss()
	{
		// The default closing path; reject clicks, the timeout, a caller cancel and a permission
		// denial all end here, so each sends a reject packet.
		_onPause();
		_finish(false);
		
		super.dismiss();
	}

	/**
	 * 本Dialog关闭时的处理：拒绝（或无响应取消）本次实时语音。
	 *
	 * @param finishNotSendReject 是否取消时不发送拒绝的数据包通知对方
	 */
	public void _finish(boolean finishNotSendReject)
	{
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
		catch(Exception e)
		{
			Log.w(TAG, e);
		}
		
		// 告诉服务器客户端已拒绝你的语音通话请求
		if(!finishNotSendReject)
		{
			fireReject();
		}

		System.out.println("DDDDDDDDDDDD_finish时finishNotSendReject？"+finishNotSendReject);
		
		// Cleared last, after the reject task has been started.
		beCalling = false;
    }

	private void init()
	{
		initViews();
		initListeners();
	}

	private void initViews()
	{
    	this.setContentView(R.layout.chatting_real_time_voice_request_come_dialog);
    	
    	// Stops a tap outside the dialog from closing it.
    	this.setCanceledOnTouchOutside(false);
    	
    	viewNickName = (TextView)this.findViewById(R.id.chatting_real_time_voice_request_come_dialog_nickNameView);
    	btnReject = (ViewGroup)this.findViewById(R.id.chatting_real_time_voice_request_come_dialog_rejectBtn);
    	btnAccept = (ViewGroup)this.findViewById(R.id.chatting_real_time_voice_request_come_dialog_acceptBtn);
    	viewAvatar = (ImageView)findViewById(R.id.chatting_real_time_voice_request_come_dialog_target_avatarView);

		/* 好友头像显示 */
		(new ShowUserAvatar(parentActivity, parentFriendUID, viewAvatar, false, 120, 120)
        {
            @Override
            protected void avatarUpdate(Bitmap bitmap)
            {
                if(bitmap != null)
                    viewAvatar.setImageBitmap(ToolKits.getRoundedCornerBitmap(bitmap, 10));
            }
        }).showCahedAvatar();
		/* 好友昵称显示 */
		RosterElementEntity ree = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(parentFriendUID);
		// With no roster entry the nickname view keeps its layout text.
		if(ree != null)
    		this.viewNickName.setText(ree.getNickname());

		// 本地语音提示
		this.promtMp = PromtHelper.calling2Promt(parentActivity);
	}

	private void initListeners()
	{
		this.btnReject.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With the friend offline, operationImpl(false) only shows a toast and leaves the
				// dialog open, but fireRejectExtra still runs.
				operationImpl(false);
				fireRejectExtra();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		this.btnAccept.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				operationImpl(true);
				fireAcceptExtra();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * 播放提示音并显示提示信息.
	 */
	public void showHint(String hint)
	{
		PromtHelper.playendPromt(parentActivity);
		WidgetUtils.showToast(parentActivity, hint, WidgetUtils.ToastType.INFO);
	}

	private void fireReject()
	{
		new AsyncTask<Object, Integer, Integer>()
		{
			@Override
			protected Integer doInBackground(Object... objects)
			{
				RosterElementEntity friendERR = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(parentFriendUID);
				int code = RealTimeVoiceMessageHelper.sendVideoAndVoiceRequest$Reject_to$a(parentActivity, friendERR.getUser_uid(), MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid(),false,-1);

				return code;
			}

			@Override
			protected void onPostExecute(Integer code)
			{
				if (code == 0)
					showHint(parentActivity.getString(R.string.real_time_chat_be_request_abort));
				else
					showHint(parentActivity.getString(R.string.real_time_chat_be_request_abort_faild));
			}
		}.execute();
	}

	/**
	 * Empty hook for subclasses, called after a reject click.
	 */
	protected void fireRejectExtra()
	{};

	/**
	 * Empty hook called from doInBackground, so overrides run off the UI thread.
	 */
	protected void fireAcceptPreExtra()
	{};

	/**
	 * Empty hook called right after an accept click starts its task.
	 */
	protected void fireAcceptExtra()
	{};

	/**
	 * Empty hook run only when the accept task returns a non-zero code, after the dialog is
	 * closed.
	 */
	protected void fireAcceptAndSendMesageButErrorExtra()
	{};
	
	/**
	 * 对请求做“接受”还是“拒绝”的动作处理.
	 * 
	 * @param accept true表示接受请求，否则表示“拒绝”
	 */
	private void operationImpl(final boolean accept)
	{
		final RosterElementEntity ree = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(parentFriendUID);
		final String descStr = accept ? "[Accepted.]" : "[Refused.]";
		
		if(ree.isOnline())
		{
			if(accept)
			{
                new AsyncTask<Object, Integer, Integer>()
                {
                    @Override
                    protected void onPreExecute()
                    {
                        try
                        {
                            if (promtMp != null)
                            {
                                promtMp.stop();
                            }
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, e);
                        }
                    }

                    @Override
                    protected Integer doInBackground(Object... objects)
                    {
                        RosterElementEntity friendERR = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(parentFriendUID);
                        int code = 0;

                        fireAcceptPreExtra();

                        return code;
                    }

                    @Override
                    protected void onPostExecute(Integer code)
                    {
                        if (code == 0)
						{
							Log.d(TAG, descStr);
							dismissNotSendReject();
						}
                        else
                        {
							showHint(parentActivity.getString(R.string.real_time_chat_be_request_agree_faild));
							dismissNotSendReject();
							fireAcceptAndSendMesageButErrorExtra();
						}
                    }
                }.execute();
			}
			else
			{
				dismiss();
			}
		}
		else
		{
			WidgetUtils.showToast(parentActivity, viewNickName.getText() + " is offline.", WidgetUtils.ToastType.INFO);
		}
	}
	
	/**
	 * 是否正呼叫着[true表示正呼叫着，否则表示呼叫已结束或没呼叫].
	 * 
	 * @return true表示正呼叫着，否则表示呼叫已结束或没呼叫
	 */
	public static boolean isBeCalling()
	{
		return beCalling;
	}

	/**
	 * 语音/视频权限检查.
	 */
	private void permissionCheck(){
		// 权限被拒绝后直接“拒绝”本次通话
		Observer obsOnDenied = new Observer() {
			@Override
			public void update(Observable obs, Object data) {
				List<String> permissionNames = (List)data;

				String message = MessageFormat.format(parentActivity.getResources().getString(R.string.rb_permission_fail_to_cancel), permissionNames);
				Log.w(TAG, "[动态权限onDenied]"+ message);
				WidgetUtils.showToastLong(parentActivity, message, WidgetUtils.ToastType.WARN);
				btnReject.performClick();
			}
		};

		PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(parentActivity,
				new Observer() {
					@Override
					public void update(Observable obs, Object data) {
						// 暂无处理
					}
				},
				obsOnDenied);
	}
}
