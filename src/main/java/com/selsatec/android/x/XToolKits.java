/*
 * Turns translucent status-bar drawing on or off by adding or clearing FLAG_TRANSLUCENT_STATUS on
 * the given activity's window. The flag stays in place until it is changed again.
 */
package com.selsatec.android.x;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 与系统界面（状态栏等）相关的小工具。
 */
public class XToolKits
{
	/** 设置（或取消）透明状态栏 */
	public static void setStatusBarTranslucent(Activity activity, boolean translucent)
	{
		if(translucent)
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		else
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
}
