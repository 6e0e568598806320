/*
 * Runs fireRun once on the main thread, delayMillis after construction, unless stop removes the
 * pending run first. Posting happens in the constructor, so the timer starts as soon as the object
 * exists, and running again needs a new instance.
 */
package com.selsatec.android;

import android.os.Handler;
import android.os.Looper;

/**
 * 延时执行：创建后经过delayMillis毫秒在主线程中执行{@link #fireRun()}，之前调用{@link #stop()}则取消。
 */
public abstract class DelayedHandler extends Handler
{
	private final Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			fireRun();
		}
	};

	public DelayedHandler(int delayMillis)
	{
		super(Looper.getMainLooper());
		postDelayed(runnable, delayMillis);
	}

	/** 取消尚未执行的延时任务 */
	public void stop()
	{
		removeCallbacks(runnable);
	}

	protected abstract void fireRun();
}
