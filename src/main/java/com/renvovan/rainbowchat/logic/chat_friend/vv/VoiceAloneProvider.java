/*
 * Wraps the shared VcController for audio-only calls and switches the speakerphone as a headset is
 * plugged in or out. init fetches the controller from VVP2PProvider, initializes it and registers
 * the headset receiver; audioStart then starts audio. release unregisters the receiver,
 * uninitializes the controller and turns the speaker back on, so it should follow init.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.vc.core.VcController;

public class VoiceAloneProvider {
	private static final String TAG = VoiceAloneProvider.class.getSimpleName();

	protected VcController myController;
	private BroadcastsHandler mBoardcaseHandler = null;
	protected AudioManager mAudioManager = null;
	protected Activity parentActivity = null;
	
	public VoiceAloneProvider(Activity _parentActivity){
		this.parentActivity = _parentActivity;
	}
	
	/**
	 * Must run before audioStart, which needs myController, and before the receiver can use
	 * mAudioManager.
	 */
	protected void init()
	{
		mAudioManager = (AudioManager) parentActivity.getSystemService(Context.AUDIO_SERVICE);
		myController = VVP2PProvider.getInstance(parentActivity).getVcController();
	    myController.init(parentActivity.getApplicationContext());
	    
	    //注册监听耳机插入与拔出
	    mBoardcaseHandler = new BroadcastsHandler();
	    IntentFilter filter = new IntentFilter();
	    filter.addAction(Intent.ACTION_HEADSET_PLUG);
	    parentActivity.registerReceiver(mBoardcaseHandler, filter);
	}
	
	/**
	 * 释放VV相关的资源。
	 */
	protected void release()
	{
		Log.i(TAG, "RealTimeVoiceProvider.release begin...");
		
		// Clearing the field after unregistering keeps a second release from failing, since
		// unregistering a receiver that is not registered throws IllegalArgumentException.
		if(mBoardcaseHandler != null)
		{
			parentActivity.unregisterReceiver(mBoardcaseHandler);
			mBoardcaseHandler = null;
		}
	 
		if(myController != null)
		{
			myController.uninit();
		}
		
		if(mAudioManager != null)
		{
			// Leaves the speakerphone on after the call, whatever the headset state.
			mAudioManager.setSpeakerphoneOn(true);
			mAudioManager = null;
		}
		
		Log.i(TAG, "RealTimeVoiceProvider.release end...");
	}
	
	protected boolean audioStart(){
		boolean flage = false;
		if(myController != null)
		{
			// startAudio is called only when initAudio returns true; that same result is returned
			// to the caller.
			flage = myController.initAudio(parentActivity.getApplicationContext(),0);
			if(flage == true)
				myController.startAudio();
		}
		else
		{
			Log.e(TAG, "audioStart fail,myController is null");
		}
		return flage;
	}
	
	private class BroadcastsHandler extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			 PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
			// A state extra of 1 means plugged in and turns the speaker off; a missing extra
			// defaults to 0 and turns it on.
			if(intent.getAction().equalsIgnoreCase(Intent.ACTION_HEADSET_PLUG))
			{
				// 插入耳机时关闭扬声器，拔出时打开
				if(intent.getIntExtra("state", 0)==1)
				{	
					Log.d(TAG, "broadcasts speakerphone off");
					mAudioManager.setSpeakerphoneOn(false);
				} 
				else
				{
					Log.d(TAG, "broadcasts speakerphone on");
					mAudioManager.setSpeakerphoneOn(true);
				}
			}
		}
		
	}
}
