/*
 * Holds at most one MediaPlayer. play stops and releases any previous player, prepares the new
 * file synchronously and starts it. The completion listener releases the player and then notifies
 * the observer with null arguments. isPlaying only reports whether a player is held, and stop or
 * completion clears it.
 */
package com.selsatec.android;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Observer;

/**
 * 播放语音文件的封装：{@link #play(String)}播放（先停止正在播放的），播放完时通知
 * {@link #setOnCompletionObserver(Observer)}设置的Observer。
 */
public class VoicePlayer
{
	protected final Context context;
	private MediaPlayer mediaPlayer = null;
	private Observer onCompletionObserver = null;

	public VoicePlayer(Context context)
	{
		this.context = context;
	}

	public void setOnCompletionObserver(Observer onCompletionObserver)
	{
		this.onCompletionObserver = onCompletionObserver;
	}

	public void play(String filePath) throws Exception
	{
		stop();
		MediaPlayer mp = new MediaPlayer();
		// beforePlay runs before setDataSource and prepare, so a subclass can still change the
		// audio output settings.
		beforePlay(mp);
		mp.setDataSource(filePath);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer p)
			{
				stop();
				if(onCompletionObserver != null)
					onCompletionObserver.update(null, null);
			}
		});
		// prepare blocks until the file is ready. If it or start throws, mediaPlayer stays null.
		mp.prepare();
		mp.start();
		this.mediaPlayer = mp;
	}

	/** 开始播放前对播放器的设置（子类可覆盖，如选择输出通道） */
	protected void beforePlay(MediaPlayer mp)
	{
	}

	public boolean isPlaying()
	{
		return mediaPlayer != null;
	}

	public void stop()
	{
		MediaPlayer mp = mediaPlayer;
		// The field is cleared first, so a second stop call, such as the one from the completion
		// listener, finds nothing to release.
		mediaPlayer = null;
		if(mp != null)
		{
			try
			{
				// MediaPlayer.stop throws in some states, such as before preparing; release still
				// follows.
				mp.stop();
			}
			catch (Exception e)
			{
			}
			mp.release();
		}
	}

	public void release()
	{
		stop();
	}
}
