package com.selsatec.android.widget;

import android.app.Activity;
import android.os.Bundle;

/**
 * 程序中所有Activity的根类：提供取字符串资源的便捷方法及状态栏文字颜色的配置点。
 */
public class ActivityRoot extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		configStatusBarTextColorDark();
	}

	/** 设置状态栏文字为深色（子类可覆盖以改变或取消） */
	protected void configStatusBarTextColorDark()
	{
		if(android.os.Build.VERSION.SDK_INT >= 23)
			getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}

	/** 布局中标题栏的id（0为无标题栏），在setContentView之前设置 */
	protected int customeTitleBarResId = 0;
	private CustomeTitleBar customeTitleBar = null;

	public CustomeTitleBar getCustomeTitleBar()
	{
		if(customeTitleBar == null && customeTitleBarResId != 0)
		{
			android.view.View v = findViewById(customeTitleBarResId);
			if(v != null)
			{
				customeTitleBar = new CustomeTitleBar(this, v);
				customeTitleBar.setTitle(getTitle());
			}
		}
		return customeTitleBar;
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color)
	{
		super.onTitleChanged(title, color);
		if(getCustomeTitleBar() != null)
			customeTitleBar.setTitle(title);
	}

	/** 取字符串资源 */
	public String $$(int resId)
	{
		return getString(resId);
	}
}
