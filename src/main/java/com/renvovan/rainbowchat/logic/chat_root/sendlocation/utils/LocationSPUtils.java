/*
 * Stores and reads string values for the location feature in one private SharedPreferences file.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils;

import android.content.Context;

/**
 * 位置功能的本地存储（SharedPreferences，如最近一次定位的结果）。
 */
public class LocationSPUtils
{
	private static final String SP_NAME = "rainbowchat_location";

	public static void putString(Context context, String key, String value)
	{
		// apply() updates the in-memory values at once and writes to disk asynchronously.
		context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getString(Context context, String key)
	{
		// Returns null when the key was never stored.
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, null);
	}
}
