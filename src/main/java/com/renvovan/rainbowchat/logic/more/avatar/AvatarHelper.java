/*
 * Builds the avatar download URL and the cache directory that the avatar loaders and the avatar
 * upload share.
 */
package com.renvovan.rainbowchat.logic.more.avatar;

import android.app.Activity;
import android.content.Context;

import com.renvovan.rainbowchat.MyApplication;

import java.io.File;

/**
 * 用户头像的下载地址及本地缓存目录。
 */
public class AvatarHelper
{
	/** 用户头像的下载url（同时作为缓存key） */
	public static String getUserAvatarDownloadURL(Context context, String uid)
	{
		// Example: uid 400069 gives the controller root followed by "?user_uid=400069".
		return MyApplication.AVATAR_DOWNLOAD_CONTROLLER_URL_ROOT + "?user_uid=" + uid;
	}

	/** 头像的本地缓存目录 */
	public static String getUserAvatarSavedDir(Context context)
	{
		// The directory lies in app-internal storage and is created on first use.
		File dir = new File(context.getFilesDir(), "avatar");
		if(!dir.exists())
			dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public static String getUserAvatarSavedDirHasSlash(Context context)
	{
		return getUserAvatarSavedDir(context) + "/";
	}

	/** 查看用户头像大图 */
	public static void showAvatarImage(Activity activity, String uid, String avatarFileName)
	{
		ShowUserAvatar.showAvatarInBrowser(activity, getUserAvatarDownloadURL(activity, uid));
	}
}
