/*
 * Snapshots device facts from android.os.Build and the app's package name once, at construction.
 * There are no setters, and a null context leaves only the package name null.
 */
package com.renvovan.rainbowchat.logic.chat_root.meta;

import android.content.Context;
import android.os.Build;

/**
 * 登录时随登录信息提交给服务端的设备信息（BI数据）。
 */
public class BusinessIntelligence
{
	private String brand;
	private String model;
	private String osVersion;
	private int sdkInt;
	private String packageName;

	public BusinessIntelligence(Context context)
	{
		this.brand = Build.BRAND;
		this.model = Build.MODEL;
		this.osVersion = Build.VERSION.RELEASE;
		this.sdkInt = Build.VERSION.SDK_INT;
		this.packageName = context == null ? null : context.getPackageName();
	}

	public String getBrand() { return brand; }
	public String getModel() { return model; }
	public String getOsVersion() { return osVersion; }
	public int getSdkInt() { return sdkInt; }
	public String getPackageName() { return packageName; }
}
