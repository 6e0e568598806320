package com.selsatec.android.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 计时显示：{@link #start()}后每秒以"HH:mm:ss"形式回调一次已用时长，{@link #stop()}后停止。
 */
public abstract class TimerViewWrapper
{
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long startTime = 0;
	private boolean running = false;

	private final Runnable tick = new Runnable()
	{
		@Override
		public void run()
		{
			if(!running)
				return;
			long s = (System.currentTimeMillis() - startTime) / 1000;
			timerChanged(String.format("%02d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60));
			handler.postDelayed(this, 1000);
		}
	};

	public TimerViewWrapper(Activity parentActivity)
	{
	}

	public void start()
	{
		startTime = System.currentTimeMillis();
		running = true;
		handler.post(tick);
	}

	public void stop()
	{
		running = false;
		handler.removeCallbacks(tick);
	}

	/** 已用时长变化（每秒一次，主线程中） */
	protected abstract void timerChanged(String hh_mm_ssStr);
}
