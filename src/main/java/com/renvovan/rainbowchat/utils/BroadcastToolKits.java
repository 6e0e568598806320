/*
 * Wraps the app-local broadcast manager with send and register helpers keyed by two action
 * strings. The sender puts the group id or file name in an extra, and receivers read it back under
 * the same key.
 */
package com.renvovan.rainbowchat.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 程序内广播（群头像缓存重置、位置预览图上传完成）的发送及注册。
 */
public class BroadcastToolKits
{
	public static final String ACTION_RESET_GROUP_AVATAR_CACHE = "com.renvovan.rainbowchat.RESET_GROUP_AVATAR_CACHE";
	public static final String ACTION_LOCATION_PREVIEW_IMG_UPLOADED = "com.renvovan.rainbowchat.LOCATION_PREVIEW_IMG_UPLOADED";
	public static final String EXTRA_GID = "gid";
	public static final String EXTRA_FILE_NAME = "fileName";

	public static void resetGroupAvatarCache_SEND(Context context, String gid)
	{
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_RESET_GROUP_AVATAR_CACHE).putExtra(EXTRA_GID, gid));
	}

	public static void resetGroupAvatarCache_REGISTER(Context context, BroadcastReceiver receiver)
	{
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_RESET_GROUP_AVATAR_CACHE));
	}

	public static void resetGroupAvatarCache_UNREGISTER(Context context, BroadcastReceiver receiver)
	{
		// A null receiver is ignored, so callers may unregister one that was never created.
		// Unregistering removes the receiver from every filter it was registered with, not only
		// this action.
		if(receiver != null)
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
	}

	public static void locationMsgPreviewImgUploaded_SEND(Context context, String fileName)
	{
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOCATION_PREVIEW_IMG_UPLOADED).putExtra(EXTRA_FILE_NAME, fileName));
	}
}
