/*
 * Plays sounds for chat events. Every short prompt plays the system's default notification sound
 * once, and only when the user's message-tone preference is on. The two calling methods start the
 * default ringtone on loop and hand the player back, and the caller must stop and release it.
 */
package com.renvovan.rainbowchat.logic.chat_root.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.renvovan.rainbowchat.utils.PreferencesToolkits;

/**
 * 声音提示：新消息、新好友、发送语音、呼叫等场景下播放系统提示音。
 */
public class PromtHelper
{
	private static final String TAG = PromtHelper.class.getSimpleName();

	private static void playNotification(Context context)
	{
		if(!PreferencesToolkits.isAPPMsgToneOpen(context))
			return;
		try
		{
			Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// A missing default or an unavailable ringtone is skipped silently, and any exception
			// is only logged, so a sound failure never interrupts the calling code.
			Ringtone r = uri == null ? null : RingtoneManager.getRingtone(context, uri);
			if(r != null)
				r.play();
		}
		catch (Exception e)
		{
			Log.w(TAG, "提示音播放失败：" + e.getMessage());
		}
	}

	/** 收到新消息 */
	public static void messagePromt(Context context) { playNotification(context); }
	/** 提醒（如消息未送达、加好友被拒） */
	public static void tixintPromt(Context context) { playNotification(context); }
	/** 新好友添加成功 */
	public static void newFriendAddSucessPromt(Context context) { playNotification(context); }
	/** 语音消息已发出 */
	public static void voiceSendPromt(Context context) { playNotification(context); }
	/** 开始录音 */
	public static void voiceRecordingPromt(Context context) { playNotification(context); }
	/** 通话结束 */
	public static void playendPromt(Context context) { playNotification(context); }

	/** 视频呼叫中的循环铃声；返回播放器以便调用者停止，无可用铃声时返回null */
	public static MediaPlayer callingPromt(Context context)
	{
		return loopRingtone(context);
	}

	/** 实时语音呼叫中的循环铃声 */
	public static MediaPlayer calling2Promt(Context context)
	{
		return loopRingtone(context);
	}

	/**
	 * Not gated by the message-tone preference. MediaPlayer.create returns null when the ringtone
	 * can't be prepared, and that null is passed back as is.
	 */
	private static MediaPlayer loopRingtone(Context context)
	{
		try
		{
			Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			if(uri == null)
				return null;
			MediaPlayer mp = MediaPlayer.create(context, uri);
			if(mp != null)
			{
				mp.setLooping(true);
				mp.start();
			}
			return mp;
		}
		catch (Exception e)
		{
			Log.w(TAG, "铃声播放失败：" + e.getMessage());
			return null;
		}
	}
}
