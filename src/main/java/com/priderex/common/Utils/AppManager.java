/*
 * Keeps one process-wide list of open activities so screens can be finished by class, all at once,
 * or together with the process. Activities join through addActivity and leave through
 * removeActivity. Every method that touches the list is synchronized on the single instance, and
 * AppExit finishes everything before it kills the process.
 */
package com.priderex.common.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用中Activity的管理：登记打开的Activity，可按类关闭、全部关闭或退出应用。
 */
public class AppManager
{
	/**
	 * Created when the class loads, so getAppManager needs no null check or locking.
	 */
	private static final AppManager instance = new AppManager();

	private final List<Activity> activityStack = new ArrayList<Activity>();

	private AppManager()
	{
	}

	public static AppManager getAppManager()
	{
		return instance;
	}

	/** 登记一个打开的Activity */
	public synchronized void addActivity(Activity activity)
	{
		// Null and an activity already listed are ignored, so one activity is never held twice.
		if(activity != null && !activityStack.contains(activity))
			activityStack.add(activity);
	}

	/** 注销一个Activity（不关闭它） */
	public synchronized void removeActivity(Activity activity)
	{
		activityStack.remove(activity);
	}

	/** 关闭并注销指定类的所有Activity */
	public synchronized void removeActivityDis(Class<?> cls)
	{
		for(Iterator<Activity> it = activityStack.iterator(); it.hasNext(); )
		{
			Activity a = it.next();
			if(a.getClass().equals(cls))
			{
				// Removing through the iterator keeps the loop valid while the list shrinks.
				it.remove();
				if(!a.isFinishing())
					a.finish();
			}
		}
	}

	/** 关闭所有登记的Activity */
	public synchronized void finishAllActivity()
	{
		// A copy is walked, so the loop stays valid even if the list changes while activities are
		// finished.
		for(Activity a : new ArrayList<Activity>(activityStack))
		{
			if(a != null && !a.isFinishing())
				a.finish();
		}
		activityStack.clear();
	}

	/** 退出应用：关闭所有Activity并结束进程 */
	public void AppExit(Context context)
	{
		// AppExit itself is not synchronized; the lock is taken inside finishAllActivity.
		finishAllActivity();
		Process.killProcess(Process.myPid());
	}
}
