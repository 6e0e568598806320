/*
 * Builds a profile photo download URL from the download controller root and a file name, and
 * returns the app-private photo cache directory, creating it when it is missing.
 */
package com.renvovan.rainbowchat.logic.profile.photo;

import android.content.Context;

import com.renvovan.rainbowchat.MyApplication;

import java.io.File;

/**
 * 个人照片的下载地址及本地缓存目录。
 */
public class UploadPhotoHelper
{
	/** 照片（或其缩略图，文件名以"th_"开头）的下载url */
	public static String getPhotoDownloadURL(Context context, String fileName)
	{
		return MyApplication.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT + "?action=profile_photo&file_name=" + fileName;
	}

	/** 照片的本地缓存目录（以"/"结尾） */
	public static String getSendPhotoSavedDirHasSlash(Context context)
	{
		File dir = new File(context.getFilesDir(), "photo");
		if(!dir.exists())
			dir.mkdirs();
		// Callers can append a file name to this path directly.
		return dir.getAbsolutePath() + "/";
	}
}
