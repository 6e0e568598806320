/*
 * Reads and writes boolean settings in one private SharedPreferences file. Per-group settings use
 * a fixed prefix followed by the group id as the key. Every getter defaults to true, so a key that
 * was never written reads as on.
 */
package com.renvovan.rainbowchat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本程序的偏好设置（声音提示开关等）读写工具。
 */
public class PreferencesToolkits
{
	private static final String SHARED_PREFERENCES_NAME = "rainbowchat_settings";
	private static final String KEY_APP_MSG_TONE = "__app_msg_tone_open__";
	private static final String KEY_GROUP_MSG_TONE_PREFIX = "__group_msg_tone_open__";
	private static final String KEY_GROUP_SHOW_NICK_PREFIX = "__group_show_nick__";

	private static SharedPreferences sp(Context context)
	{
		return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static boolean is(Context context, String key, boolean defaultValue)
	{
		return sp(context).getBoolean(key, defaultValue);
	}

	public static void set(Context context, String key, boolean value)
	{
		// commit() writes to disk synchronously on the calling thread before returning.
		sp(context).edit().putBoolean(key, value).commit();
	}

	/** 程序的新消息声音提示是否开启（默认开启） */
	public static boolean isAPPMsgToneOpen(Context context)
	{
		return is(context, KEY_APP_MSG_TONE, true);
	}

	public static void setAPPMsgToneOpen(Context context, boolean open)
	{
		set(context, KEY_APP_MSG_TONE, open);
	}

	/** 指定群的新消息声音提示是否开启（默认开启） */
	public static boolean isGroupMsgToneOpen(Context context, String gid)
	{
		// The key is the prefix plus gid, e.g. gid "100" gives "__group_msg_tone_open__100". A
		// null gid becomes the text "null" through string concatenation, so all null-gid calls
		// share one key.
		return is(context, KEY_GROUP_MSG_TONE_PREFIX + gid, true);
	}

	public static void setGroupMsgToneOpen(Context context, boolean open, String gid)
	{
		set(context, KEY_GROUP_MSG_TONE_PREFIX + gid, open);
	}

	/** 指定群的聊天界面中是否显示成员昵称（默认显示） */
	public static boolean isGroupShowNick(Context context, String gid)
	{
		return is(context, KEY_GROUP_SHOW_NICK_PREFIX + gid, true);
	}
}
