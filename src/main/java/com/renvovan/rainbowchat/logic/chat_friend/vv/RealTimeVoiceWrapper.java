/*
 * Runs a one-to-one real-time voice call inside a chat Activity. start either answers or places
 * the call through the shared P2P controller. If that succeeds, it shows the bottom control bar,
 * starts the call timer, installs a login listener and registers this object for peer events. Peer
 * events from the SDK are copied into Messages and handled by a Handler, where a peer hang-up
 * tears the call down through stopImpl. The end button and stop ask for confirmation first, while
 * stopNoConfirm ends the call at once. The talking flag is static, so every instance shares one
 * call state.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selsatec.android.widget.TimerViewWrapper;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.vc.core.P2PController;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.text.MessageFormat;

import net.x52im.rainbowav.sdk.AccountManager;
import net.x52im.rainbowav.sdk.iface.ILoginEventListener;
import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;
import net.x52im.rainbowav.sdk.util.NetworkUtil;

/**
 * 实时语音聊天窗口包装器.
 *
 */
public class RealTimeVoiceWrapper extends VoiceAloneProvider implements IReceiveEventListener, IRealTimeVoiceWrapper
{
	private static final String TAG = RealTimeVoiceWrapper.class.getSimpleName();
	
	/**
	 * Passed unchanged to both receiveAction and requestAction and logged when either fails.
	 */
	private int chatType = 1;// 聊天类型
	
	/**
	 * Parsed from friendUid in start and later used as the target of closeAction.
	 */
	private long toAccount;
	/**
	 * True when start was called to answer an incoming call rather than place one.
	 */
	private boolean mReceive;
	
	/** 通话计时器UI */
	private TextView viewTimer = null;

	/** 底部功能按钮栏的根Layout对象 */
	private ViewGroup layoutOfRealTimeVoiceOpr = null;
	/** 底部功能按钮栏的结束按钮 */
	private Button btnEndRealTimeVoice = null;

	/**
	 * Reports the elapsed call time as an hh:mm:ss string to timerChanged, which writes it into
	 * viewTimer.
	 */
	private TimerViewWrapper timerViewWrapper = null;
	
	/** 通话期间的登陆事件监听器 */
	private LoginEventImpl loginEventImpl = null;
	
	/**
	 * Set true only after start succeeds and false at the end of stopImpl. Because it is static, a
	 * second stop on any instance finds no call and does nothing.
	 */
	private static boolean talking = false;
	
	public RealTimeVoiceWrapper(final Activity parentActivity)
	{
		super(parentActivity);
		
		this.loginEventImpl = new LoginEventImpl();
		
		// initViews must run before initListeners, because initListeners attaches to the end
		// button that initViews looks up.
		initViews();
		initListeners();
	}
	
	private void initViews()
	{
		// These lookups need the Activity's current layout to contain all three ids, or the fields
		// stay null.
		viewTimer = (TextView)parentActivity.findViewById(R.id.chatting_list_view_realtime_voice_timerView);

		layoutOfRealTimeVoiceOpr = (ViewGroup)parentActivity.findViewById(R.id.chatting_list_view_realtime_voice_opr_sublayout);
		btnEndRealTimeVoice = (Button)parentActivity.findViewById(R.id.chatting_list_view_realtime_voice_endBtn);
		
		timerViewWrapper = new TimerViewWrapper(parentActivity)
		{
			@Override
			protected void timerChanged(String hh_mm_ssStr)
			{
				viewTimer.setText(hh_mm_ssStr);
			}
		};
	}
	
	private void initListeners()
	{
		btnEndRealTimeVoice.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// Passing true makes stopImpl send closeAction so the peer also learns the call
				// ended.
				stop(true);// true代表需要发送关闭指令给对方
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}});
	}
	
	/**
	 * On failure (result not 0) it releases resources and returns, so talking stays false and the
	 * control bar stays hidden. On success the call UI and listeners are set up.
	 */
	@Override
	public void start(boolean mReceive, String friendUid, int anychat_user_id)
	{
		this.mReceive = mReceive;
		this.toAccount = Long.parseLong(friendUid);

		init();

		int result;
		
		if(mReceive){
			result = VVP2PProvider.getInstance(parentActivity).getP2PController().receiveAction(AccountManager.myAccount,
					toAccount,NetworkUtil.getApn(parentActivity), chatType, 0);
			
			// Only the answering side starts audio here; a caller starts audio when the peer
			// accepts (event 8). A failed audioStart only shows a toast and does not abort the
			// call.
			boolean audioStarted = audioStart();
			if(!audioStarted)
			{
				Toast.makeText(parentActivity, "audioStart fail!", Toast.LENGTH_LONG).show();
			}
		}
		else{
			result = VVP2PProvider.getInstance(parentActivity).getP2PController().requestAction(AccountManager.myAccount,
					toAccount, NetworkUtil.getApn(parentActivity), chatType);
			
			 // The caller sets both flags true here, and handler case 8 sets them false once the
			 // peer accepts.
			 myController.mMicphone=true;
             myController.mSound=true;
		}
		
		// 没有开启成功时
		if(result != 0)
		{
			Log.e(TAG, "Request or receive fail,errorCode=" + result);
			Log.e(TAG, "action fail, chatType=" + chatType);
			
			release();
			
			return;
		}
		// 开启成功时
		else
		{
			// running status
			talking = true;

			layoutOfRealTimeVoiceOpr.setVisibility(View.VISIBLE);
			
			// 通话计时器开始计时
			timerViewWrapper.start();
			
			//set LoginEventListener
			P2PController.getInstance().setLoginEventListener(loginEventImpl);
			// register RequestEventListener
			VVP2PProvider.getInstance(parentActivity).getP2PController().registryRequestEventListener(this);
		}
	}

	/**
	 * Shows a yes/no dialog only while a call is active. The yes button goes through
	 * stopNoConfirm, which checks talking again, so a call that ended while the dialog was open is
	 * not torn down twice.
	 */
	@Override
	public void stop(boolean needSendCloseAction)
	{
		if(isTalking())
		{
			RainBowAlertDialog.Builder builder = new RainBowAlertDialog.Builder(parentActivity);
			builder.setTitle(parentActivity.getString(R.string.general_prompt))
					.setMessage(parentActivity.getString(R.string.real_time_chat_end_chatting))
					.setPositiveButton(R.string.general_yes,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							stopNoConfirm(needSendCloseAction);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
					})
                    .setNegativeButton(parentActivity.getString(R.string.general_no),null)
                    .show();
		}
	}

	@Override
	public void stopNoConfirm(boolean needSendCloseAction)
	{
		if(isTalking())
			stopImpl(needSendCloseAction);
	}

	/**
	 * Order of teardown: hide the bar, drop the login listener, optionally notify the peer,
	 * unregister this listener, release, then clear talking and stop the timer. The unregister
	 * step is skipped when the controller is null.
	 */
	private void stopImpl(boolean needSendCloseAction)
	{
		Log.d(TAG, "RealTimeVoiceWrapper.stop begin");

		// 关闭/隐藏 聊天窗口底部功能栏UI
		layoutOfRealTimeVoiceOpr.setVisibility(View.GONE);

		//1 取消登陆事件的监听
		P2PController.getInstance().setLoginEventListener(null);

		//2 发送关闭action给对方(如果需要的话)
		if(needSendCloseAction)
		{
			VVP2PProvider.getInstance(parentActivity).getP2PController().closeAction(AccountManager.myAccount, toAccount, 1);
		}

		// 3 反注册监听器
		if(VVP2PProvider.getInstance(parentActivity).getP2PController() != null)
			VVP2PProvider.getInstance(parentActivity).getP2PController().unRegistryRequestEventListener(this);
		//4 AVCHAT诸事释放操作
		release();

		// not running status now
		talking = false;

		// 通话计时器停止计时
		timerViewWrapper.stop();
		
		Log.d(TAG, "RealTimeVoiceWrapper.stop end");
	}

	@Override
	public boolean isTalking()
	{
		return isTalkingImpl();
	}

	/**
	 * Static so other code can check for a running call without holding a wrapper instance.
	 */
	public static boolean isTalkingImpl()
	{
		return talking;
	}

	@Override
	public ViewGroup getLayoutOfRealTimeVoiceOpr()
	{
		return this.layoutOfRealTimeVoiceOpr;
	}

	@Override
	public void onReceiveEvent(int what, long fromAccount, byte[] detail) 
	{
		// The Bundle keys here must match those read in handleMessage. The event code travels
		// unchanged in msg.what.
		Message msg = new Message();
		msg.what = what;
		Bundle data = new Bundle();
		data.putLong("fromAccount", fromAccount);
		data.putByteArray("detail", detail);
		msg.setData(data);
		handler.sendMessage(msg);
	}
	
	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that constructs
	 * this object, so events are handled on that thread.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			Log.d(TAG, "handler.handleMessage|current thread="+Thread.currentThread());

			// Defaults to 0 when the Bundle has no account.
			long fromAccount = msg.getData().getLong("fromAccount", 0);

			switch(msg.what)
    		{
				case -2://p2p连接失败
					Log.d(TAG,"DEBUG: 与对方p2p连接失败!");
					break;
				
				// 好友接收了请求
		        case 8:
		        	audioStart();

		        	myController.mMicphone=false;
		        	myController.mSound=false;
		        	Log.d(TAG,"DEBUG："+fromAccount+"接受了请求，语音通话中...");
		            break;
		            
		        case 18://对方已挂断
		        {
		        	// The uid is looked up as a string. When the friend is not found, an empty
		        	// string fills the placeholder, so the toast names nobody.
		        	RosterElementEntity ree = MyApplication.getInstance2().getIMClientManager()
		        			.getFriendsListProvider().getFriendInfoByUid("" + fromAccount);
			    	WidgetUtils.showToast(parentActivity, MessageFormat.format(parentActivity.getString(R.string.real_time_chat_has_been_end)
			    			, ree != null ? ree.getNickname() + " " : ""), WidgetUtils.ToastType.INFO);
			    	// stopImpl is called directly, skipping the talking check and the dialog.
			    	stopImpl(false);//对方挂断了时，本方不需要再发送关闭指令
		            break;
		        }
				
				case 20://p2p连接成功
					Log.d(TAG, "Promt: P2P is ok, enjoy it.");
					break;
					
				// 好友开启了语音通话
				case 29:
		        	Log.d(TAG,"DEBUG："+fromAccount+"已切换到语音通话！");
		        	break;
		            
		        default:
		        	break;
    		}
		}
	};

	/**
	 * Installed on P2PController for the length of a call, replacing any earlier login listener;
	 * stopImpl sets the listener back to null.
	 */
	private class LoginEventImpl implements ILoginEventListener
	{
		@Override
		public void onLoginSucc(long fromAccount, byte[] detail)
		{
			Log.i(TAG, "【VV1_for_RealtimeVoice】上报服务器成功（后台登陆重试）.");
			// A successful background re-login may carry a different account id, so the global one
			// is overwritten.
			AccountManager.myAccount = fromAccount;
			
			if(isTalking())
				NetworkUtil.isNetSupport(parentActivity);
		}

		@Override
		public void onLoginFail(long fromAccount, byte[] detail)
		{
			Log.e(TAG, "【VV1_for_RealtimeVoice】上报服务器失败（后台登陆重试）!");
		}
	}

}
