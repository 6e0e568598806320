/*
 * Records microphone audio to a file and, while recording, polls elapsed time and peak amplitude
 * on the main thread. start configures and starts a MediaRecorder and then posts the ticker, which
 * reposts itself every 200 ms until the recording flag clears. stop clears the flag, removes the
 * ticker and releases the recorder. duration is written by both the ticker and stop, and
 * afterwards holds the last recording's length.
 */
package com.selsatec.android;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 录音（AMR格式）的封装：{@link #start(String)}开始录到指定文件，{@link #stop()}停止并返回该文件；
 * 录音期间约每200毫秒回调一次{@link #volumnCaptured(double)}（音量，分贝）及
 * {@link #durationChanged(long)}（已录时长，毫秒）。
 */
public abstract class VoiceRecorder
{
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaRecorder recorder = null;
	private String savedPath = null;
	private long startTime = 0;
	private long duration = 0;
	/**
	 * volatile because start and stop may run on another thread while the ticker reads the flag on
	 * the main thread.
	 */
	private volatile boolean recording = false;

	private final Runnable ticker = new Runnable()
	{
		@Override
		public void run()
		{
			// Catches a tick that was already queued when stop ran.
			if(!recording)
				return;
			duration = System.currentTimeMillis() - startTime;
			durationChanged(duration);
			int amp = 0;
			try
			{
				// getMaxAmplitude returns the peak since the previous call, so each tick sees only
				// its own window. Failures read as 0.
				amp = recorder == null ? 0 : recorder.getMaxAmplitude();
			}
			catch (Exception e)
			{
			}
			// Converts amplitude to decibels relative to 1: 1000 gives 60 dB and 32767 about 90.3.
			// Values of 0 or 1 give 0.
			volumnCaptured(amp > 1 ? 20 * Math.log10(amp) : 0);
			handler.postDelayed(this, 200);
		}
	};

	public VoiceRecorder(Context context)
	{
		this.context = context;
	}

	/** 开始录音（可在后台线程中调用） */
	public void start(String savedPath) throws Exception
	{
		File f = new File(savedPath);
		if(f.getParentFile() != null && !f.getParentFile().exists())
			f.getParentFile().mkdirs();
		MediaRecorder r = new MediaRecorder();
		// MediaRecorder needs the source, then the format, then the encoder, then the output file
		// before prepare; any other order throws IllegalStateException.
		r.setAudioSource(MediaRecorder.AudioSource.MIC);
		r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		r.setOutputFile(savedPath);
		r.prepare();
		r.start();
		// Fields are set only after start succeeds, so a failed start leaves the earlier state
		// untouched.
		this.recorder = r;
		this.savedPath = savedPath;
		this.startTime = System.currentTimeMillis();
		this.duration = 0;
		this.recording = true;
		// Posting works from any thread because the handler is bound to the main looper, and the
		// first tick runs without delay.
		handler.post(ticker);
	}

	/** 停止录音，返回录音文件的路径 */
	public String stop() throws Exception
	{
		recording = false;
		handler.removeCallbacks(ticker);
		duration = System.currentTimeMillis() - startTime;
		MediaRecorder r = recorder;
		recorder = null;
		if(r != null)
		{
			try
			{
				// MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
				// for example when stop comes right after start. release still runs, and the
				// exception reaches the caller.
				r.stop();
			}
			finally
			{
				r.release();
			}
		}
		// Returns the path given to the last start, or null if start never succeeded.
		return savedPath;
	}

	public boolean isRecording()
	{
		return recording;
	}

	/** 最近一次录音的时长（毫秒） */
	public long getDuration()
	{
		return duration;
	}

	public void resetDuration()
	{
		duration = 0;
	}

	protected abstract void volumnCaptured(double volumn);

	protected abstract void durationChanged(long duration);
}
