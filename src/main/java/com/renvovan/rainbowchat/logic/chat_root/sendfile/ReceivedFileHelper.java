/*
 * Works out where received files are kept on the device and builds the server URL for downloading
 * a big file. The folder is a hidden directory under the external storage root. The folder methods
 * return null when that root is missing or does not exist. The URL method returns null when no
 * local user info is available.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendfile;

import android.content.Context;
import android.os.Environment;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.io.File;

/**
 * 收到的文件的保存路径及下载地址等管理方法。
 */
public class ReceivedFileHelper
{
	public static String getReceivedFileSavedDirHasSlash()
	{
		String result = getReceivedFileSavedDir();
		// A null directory stays null instead of becoming the string "null/", so callers must
		// still check for null.
		return result == null ? null : result + "/";
	}
	
	public static String getReceivedFileSavedDir()
	{
		String result = null;
		
		File sysExternalStorageDirectory = Environment.getExternalStorageDirectory();
		// For a storage root of /storage/emulated/0, the result is
		// /storage/emulated/0/.rainbowchatx_pro/file, with no trailing slash.
		if(sysExternalStorageDirectory != null && sysExternalStorageDirectory.exists())
			result = sysExternalStorageDirectory.getAbsolutePath()+"/.rainbowchatx_pro/file";
		
		return result;
	}
	
	/**
	 * 返回大文件的下载URL地址。
	 * <p>
	 * URL中带有以下参数：
	 * <ul>
	 *  <li>user_uid - 本地用户的uid</li>
	 *  <li>file_md5 - 要下载的文件的md5</li>
	 *  <li>skip_length - 本次下载的跳转长度</li>
	 * </ul>
	 * 
	 * @param fileMd5 要下载的文件的md5
	 * @param skipLength 本次下载的跳转长度（单位：字节）
	 * @param context 当前活动的Activity
	 * @return 大文件的下载地址，本地用户信息不存在时返回null
	 */
	public static String getBigFileDownloadURL(Context context, String fileMd5, long skipLength)
	{
		String fileURL = null;

		RosterElementEntity localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// For a user with uid 400070, MD5 abc and skip length 1024, this gives
		// ROOT?user_uid=400070&file_md5=abc&skip_length=1024, where ROOT is the download root. The
		// values are joined as they are, without URL encoding.
		if(localUserInfo != null)
			fileURL = MyApplication.BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT
					+"?user_uid="+localUserInfo.getUser_uid()
					+"&file_md5="+fileMd5
					+"&skip_length="+skipLength;
			
		return fileURL;
	}
}
