/*
 * Builds the file names, storage directories and download URLs used for short videos and their
 * first-frame thumbnails. A video name encodes its duration and MD5 as "<duration>_<md5>.mp4", and
 * getDurationFromShortVideoFileName reads that duration prefix back out. A thumbnail's name is
 * taken either from the local video name's base or from the video MD5, depending on whether it is
 * stored locally or sent to the server. Directory getters hang off the external storage root and
 * return null when it is missing, and URL getters return null when no local user is logged in.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendshortvideo;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.selsatec.epc.common.file.FileHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.io.File;

/**
 * 短视频的辅助处理助手类。
 */
public class ReceivedShortVideoHelper
{
	private static String TAG = ReceivedShortVideoHelper.class.getSimpleName();

	/**
	 * 根据短视频文件名构造出短视频首贞缩略图的文件名（不含目录路径）。
	 * 
	 * @param videoFileName 本地短视频文件名
	 * @return 本地短视频的首贞缩略图片文件名，如：“1372339241428.jpg”。null 表示视频文件名不合法
	 */
	public static String constructShortVideoThumbName_localSaved(String videoFileName)
	{
		if(videoFileName == null)
		{
			Log.w(TAG, "无效的参数：videoFileName == null!");
			return null;
		}
		
		// Keeps the base name that FileHelper.getFileNameWithoutExt returns and appends ".jpg", so
		// a local thumbnail can be found again from the video file name alone.
		return FileHelper.getFileNameWithoutExt(videoFileName) + ".jpg";
	}
	
	/**
	 * 根据短视频文件的MD5码构造出上传到服务器的首贞缩略图文件名。
	 * 
	 * @param videoFileMd5 短视频的文件MD5值
	 * @return 首贞缩略图文件名，null表示参数不合法
	 * @see #constructShortVideoThumbName_localSaved(String)
	 */
	public static String constructShortVideoThumbName_toServer(String videoFileMd5)
	{
		if(videoFileMd5 == null)
		{
			Log.w(TAG, "无效的参数：videoFileMd5 == null!");
			return null;
		}
		
		//TODO 在此也可以更改文件扩展名哦 ^_^
		return videoFileMd5 + ".jpg";
	}
	
	/**
	 * 根据短视频时长及MD5码构造出短视频的文件名（不含目录路径）。
	 * 
	 * @param duration 短视频的时长
	 * @param videoFileMd5 短视频的文件MD5值
	 * @return 短视频文件名，如：“1234_23dfs231r23rsc2d323f.mp4”。null表示视频文件名不合法
	 */
	public static String constructShortVideoFileName(long duration, String videoFileMd5)
	{
		if(videoFileMd5 == null)
		{
			Log.w(TAG, "无效的参数：fileNameNoExt == null!");
			return null;
		}
		
		// The duration is written exactly as given, and the reader divides it by 1000 to get
		// seconds, so callers pass milliseconds: 5000 and "abc" give "5000_abc.mp4".
		return String.valueOf(duration)+"_"+videoFileMd5 + ".mp4";
	}
	
	/**
	 * 从短视频文件名中取出时长。
	 * 
	 * 注意：本方法中只判断了文件名中是否包含关键词：“_”，并没有对文件名合规性进行校验，所以，如果处理的是
	 * 不是本方法预期的文件（即没有通过本类创建的短视频文件名），会得出异常的结果。
	 * 
	 * @param voiceFileName 具体的短视频文件名，如：“1234_LjeuOnWEG2VnAmAs9vNc.mp4”
	 * @return 该短视频文件的时长，单位：秒
	 * @see #constructShortVideoFileName(long, String)
	 */
	public static int getDurationFromShortVideoFileName(String voiceFileName)
	{
		int duration = 0;

		// A null name, or one with no underscore, falls through and yields 0.
		if(voiceFileName != null && voiceFileName.contains("_"))
		{
			// Takes the text before the first underscore, so "5000_abc.mp4" gives "5000".
			String durationStr = voiceFileName.substring(0, voiceFileName.indexOf("_"));
			try 
			{
				// Integer division truncates: "5999" gives 5 seconds. A non-numeric prefix makes
				// parseLong throw, the exception is swallowed, and the result stays 0.
				duration = (int)(Long.parseLong(durationStr)/1000);
			} 
			catch (Exception e) {}
		}
		
		return duration;
	}
	
	/***
	 * 获取存放短视频文件的目录（后面带了"/"）。
	 * 
	 * @return 存放短视频文件的目录（后面带了"/"）。如：“sdcard/.rainbowchatx_pro/shortvideo/”
	 * @see #getReceivedShortVideoSavedDir()
	 */
	public static String getReceivedShortVideoSavedDirHasSlash()
	{
		String dir = getReceivedShortVideoSavedDir();
		// The slash is appended only to a non-null directory, so a missing storage root still
		// comes back as null.
		return (dir == null?null:(dir+"/"));
	}
	
	/***
	 * 获取存放短视频文件的目录。
	 * 
	 * @return 存放短视频文件的目录，如：“sdcard/.rainbowchatx_pro/shortvideo”
	 * @see #getReceivedShortVideoSavedDirHasSlash()
	 */
	public static String getReceivedShortVideoSavedDir()
	{
		String dir = null;
		File sysExternalStorageDirectory = Environment.getExternalStorageDirectory();
		// Gives null when external storage is unavailable or does not exist. The directory itself
		// is only named here, not created.
		if (sysExternalStorageDirectory != null && sysExternalStorageDirectory.exists())
			dir = sysExternalStorageDirectory.getAbsolutePath() + "/.rainbowchatx_pro/shortvideo";
		return dir;
	}
	
	/***
	 * 获取存放短视频首帧缩略图的目录（后面带了"/"）。
	 * 
	 * @return 存放短视频首帧缩略图的目录（后面带了"/"）。如：“sdcard/.rainbowchatx_pro/img/”
	 * @see #getReceivedShortVideoPreviewSavedDir()
	 */
	public static String getReceivedShortVideoPreviewSavedDirHasSlash()
	{
		String dir = getReceivedShortVideoPreviewSavedDir();
		return (dir == null?null:(dir+"/"));
	}
	
	/***
	 * 获取存放短视频首帧缩略图的目录。
	 *  
	 * @return 存放短视频首帧缩略图的目录，如：“sdcard/.rainbowchatx_pro/img”
	 * @see #getReceivedShortVideoPreviewSavedDirHasSlash()
	 */
	public static String getReceivedShortVideoPreviewSavedDir()
	{
		String dir = null;

		File sysExternalStorageDirectory = Environment.getExternalStorageDirectory();
		// Thumbnails go to the shared "img" folder, not the video folder.
		if (sysExternalStorageDirectory != null && sysExternalStorageDirectory.exists())
			dir = sysExternalStorageDirectory.getAbsolutePath() + "/.rainbowchatx_pro/img";

		return dir;
	}
	
	/**
	 * 获得短视频文件的下载URL地址。
	 * 
	 * @param context 上下文环境
	 * @param file_name 短视频保存在服务器上的真实文件名
	 * @param fileMd5 短视频文件的MD5码
	 * @return 下载URL地址，本地用户信息不存在时返回null
	 */
	public static String getShortVideoDownloadURL(Context context, String file_name, String fileMd5)
	{
		String fileURL = null;

		RosterElementEntity localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// The URL carries the local user's uid, so without a logged-in user no URL is built.
		if(localUserInfo != null)
		{
			// The query string passes the server-side file name and the MD5, appended as-is.
			fileURL = MyApplication.SHORTVIDEO_DOWNLOADER_CONTROLLER_URL_ROOT 
						+ "?user_uid="+localUserInfo.getUser_uid()+"&file_name="+file_name
						+ "&file_md5="+fileMd5;
		}

		return fileURL;
	}
	
	/**
	 * Same pattern as getShortVideoDownloadURL but against the thumbnail controller, sending the
	 * thumbnail file name and the video MD5. Returns null when there is no local user.
	 */
	public static String getShortVideoThumbDownloadURL(Context context, String thumbImageFileName, String videofileMd5)
	{
		String fileURL = null;

		RosterElementEntity localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		if(localUserInfo != null)
		{
			fileURL = MyApplication.SHORTVIDEO_THUMB_DOWNLOADER_CONTROLLER_URL_ROOT 
						+ "?user_uid="+localUserInfo.getUser_uid()+"&thumb_image_file_name="+thumbImageFileName
						+ "&video_file_md5="+videofileMd5;
		}

		return fileURL;
	}
}
