/*
 * Shows a call screen that never starts a call. It sets the title to the "name" extra (empty when
 * absent) and shows a no-device hint. Between onCreate and onDestroy it is registered with the IM
 * client manager, so remote hints can reach it.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;

/**
 * 视频（及语音）聊天界面。
 * <p>
 * 通话需要摄像头、音频设备及音视频服务器（net.x52im.rainbowav / com.vc.core），本机都没有：
 * 界面只显示“本设备不支持视频通话”及对方昵称，通话不会建立，{@link #isChatting()}始终为false。
 */
public class VideoActivityNew extends Activity implements IVideoActivity
{
	private static boolean chatting = false;

	private TextView hintView;

	public static boolean isChatting()
	{
		return chatting;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatting_video_activity_new);
		hintView = (TextView) findViewById(R.id.chatting_video_activity_new_hint);
		String name = getIntent().getStringExtra("name");
		setTitle(name == null ? "" : name);
		hintView.setText(R.string.video_call_no_device);
		// Guarded so the screen still opens when the application or its IM manager is not
		// available.
		if(MyApplication.getInstance2() != null && MyApplication.getInstance2().getIMClientManager() != null)
			MyApplication.getInstance2().getIMClientManager().setCurrentVideoChattingActivity(this);
	}

	@Override
	protected void onDestroy()
	{
		// Cleared only if this instance is still the registered one, so destroying an older screen
		// does not unregister a newer one.
		if(MyApplication.getInstance2() != null && MyApplication.getInstance2().getIMClientManager() != null
				&& MyApplication.getInstance2().getIMClientManager().getCurrentVideoChattingActivity() == this)
			MyApplication.getInstance2().getIMClientManager().setCurrentVideoChattingActivity(null);
		super.onDestroy();
	}

	@Override
	public void showHint(String hint, boolean needFinish)
	{
		hintView.setText(hint);
		if(needFinish)
			finish();
	}

	/**
	 * No call runs, so there is nothing to switch.
	 */
	@Override
	public void switchToVoiceOnly(boolean fromRemote)
	{
	}

	@Override
	public void switchToVoiceAndVideo(boolean fromRemote)
	{
	}
}
