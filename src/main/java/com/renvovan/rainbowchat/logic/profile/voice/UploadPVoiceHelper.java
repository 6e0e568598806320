/*
 * Builds the local folder for personal voice signature recordings and the download URL for an
 * uploaded one. It also holds the duration and cleanup limits used by the recording code. Both
 * lookups return null when storage or a logged-in local user is missing.
 */
package com.renvovan.rainbowchat.logic.profile.voice;

import android.content.Context;
import android.os.Environment;

import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;

import java.io.File;

/**
 * UploadPVoiceHelper 语音个签所在的工具方法。
 *
 */
public class UploadPVoiceHelper {

	/** 录制发语音动作被认为"无效"时的最小录音时长，单位：毫秒 */
	public final static long MIN_DURATION_FOR_SEND = 1;

	/** 允许发送的语音允许的最大时长，单位：毫秒（此值设置为60秒，即1分钟） */
	public final static long MAX_DURATION_FOR_SEND = 60*1*1000;

	/** 语音临时文件的命名前缀常量 */
	public final static String TEMP_VOICE_FILE_NAME_PREFIX = "temp_";

	/** 当某个录音文件被创建超过此常量时便有可能被作为废文件清理 */
	public final static long MAX_TIME_FOR_OLD_VOICE_FILE = 1000*60*60; // 清理1小时之前的废文件

	private static final String TAG = UploadPVoiceHelper.class.getSimpleName();

	/**
	 * 获取语音个签文件保存目录（带/符号）。
	 * 
	 * @param ctx 上下文
	 * @return 保存目录，无法获取存储器时返回null
	 */
	public static String getSendVoiceSavedDirHasSlash(Context ctx)
	{
		String sendVoiceSavedDir = getSendVoiceSavedDir(ctx);
		// Only a real directory gets the trailing slash, so a missing storage root stays null and
		// does not turn into the string "null/".
		return sendVoiceSavedDir == null?null:(sendVoiceSavedDir+"/");
	}

	/**
	 * 获取语音个签文件保存目录（没有结尾处的/符号）。
	 *
	 * @param ctx 上下文
	 * @return 保存目录，无法获取存储器时返回null
	 */
	public static String getSendVoiceSavedDir(Context ctx)
	{
		String directory = null;
		File sdCardDir = Environment.getExternalStorageDirectory(); // 获取到的是系统内置存储器
		// A null root and a root that does not exist both leave directory null, which callers
		// treat as "no storage".
		if (sdCardDir != null && sdCardDir.exists()) {
			String svDir = sdCardDir.getAbsolutePath();
			final Const _const = MyApplication.getInstance2()._const;
			// For example, a root of /sdcard gives /sdcard/.rainbowchatx_pro/pvoice.
			directory = svDir+"/.rainbowchatx_pro/pvoice";
		}

		return directory;
	}

	/**
	 * 取得给定语音文件名对应的远程下载地址。
	 * 
	 * @param ctx context
	 * @param file_name 用户已经上传到服务器上的语音个签文件名（仅文件名而已，并非完整URL）
	 * @return 远程语音地址
	 */
	public static String getVoiceDownloadURL(Context ctx, String file_name)
	{
		String url = null;
		// Without a local user there is no uid for the query, so the result stays null. Otherwise
		// action, user_uid and file_name are appended unchanged: file_name x.amr ends the URL with
		// &file_name=x.amr.
		if(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() != null)
		{
			url = MyApplication.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT+"?action=pvoice_d"
					+ "&user_uid="+ MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
					+ "&file_name="+ file_name;
		}

		return url;
	}
}
