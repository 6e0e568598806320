/*
 * Names, locates and uploads voice-message files. Sent voice files are named
 * "<durationMs>_<name>.amr", and getDurationFromVoiceFileName reads the leading number back as
 * whole seconds. processVoiceUpload finds the file in either the chat-voice or the profile-voice
 * directory and rejects files over 1048576 bytes. It then passes the name, user uid, absolute path
 * and upload URL to VoiceUploadAsync, whose boolean outcome is reported through the result's
 * processing, processOk and processFaild callbacks.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendvoice;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.profile.voice.UploadPVoiceHelper;
import com.renvovan.rainbowchat.network.http.HttpFileUploadHelper;

import java.io.File;
import java.util.HashMap;

public class SendVoiceHelper
{
	private final static String TAG = SendVoiceHelper.class.getSimpleName();

	/**
	 * 临时语音文件的文件名前缀.
	 */
	public final static String TEMP_VOICE_FILE_NAME_PREFIX = "temp_";

	/**
	 * 用于发送的语音最大允许时长（单位：毫秒）.
	 * 默认60秒.
	 */
	// 本项目先暂定为60秒钟
	public final static long MAX_DURATION_FOR_SEND = 60 * 1000;

	/**
	 * 用于发送的语音最短允许时长（单位：秒）.
	 * 默认1秒，不足1秒语音即被认为是用户误操作（按得太快）.
	 */
	// 本项目先暂定为1秒钟
	public final static long MIN_DURATION_FOR_SEND = 1;

	/**
	 * 临时语音文件最长保留时间（单位：毫秒）.
	 */
	public final static long MAX_TIME_FOR_OLD_VOICE_FILE = 1000*60*60;// 60分钟

	public static String constructVoiceFileName(String fileNameNoExt)
	{
		if(fileNameNoExt == null)
		{
			Log.w(TAG, "无效的参数：fileNameNoExt == null!");
			return null;
		}
		return fileNameNoExt +".amr";
	}

	/**
	 * Prefixes the millisecond duration, e.g. duration 5300 and name "abc" give "5300_abc.amr"; a
	 * null name yields null.
	 */
	public static String constructVoiceFileName(long duration, String fileNameNoExt)
	{
		if(fileNameNoExt == null)
		{
			Log.w(TAG, "无效的参数：fileNameNoExt == null!");
			return null;
		}
		return String.valueOf(duration)+"_"+fileNameNoExt +".amr";
	}
	
	/**
	 * Parses the text before the first underscore as milliseconds and truncates it to seconds,
	 * e.g. "5300_abc.amr" gives 5; a null name, no underscore or a non-numeric prefix gives 0.
	 */
	public static int getDurationFromVoiceFileName(String voiceFileName)
	{
		if(voiceFileName != null && voiceFileName.contains("_"))
		{
			// 文件名中“_”之前的部分即语音时长
			String durStr = voiceFileName.substring(0, voiceFileName.indexOf("_"));
			try
			{
				// 毫秒为单位的时长数字，换算成秒后返回
				long dur = Long.parseLong(durStr);
				return (int)(dur/1000);
			}
			catch (Exception e)
			{}
		}
		
		return 0;
	}

	/**
	 * Appends a slash to the directory from getSendVoiceSavedDir and passes null through when
	 * external storage is unavailable; callers concatenate a file name directly onto the result.
	 */
	public static String getSendVoiceSavedDirHasSlash(Context context)
	{
		String voiceDir = SendVoiceHelper.getSendVoiceSavedDir(context);
		if(voiceDir == null)
			return null;
		
		return voiceDir +"/";
	}

	/**
	 * 获得语音消息文件的本地保存目录（位于外部存储根目录下）。
	 * 
	 * @return 存放语音文件的路径，外部存储不可用时返回null
	 */
	public static String getSendVoiceSavedDir(Context context)
	{
		File sysExternalStorageDirectory = Environment.getExternalStorageDirectory();
		if(sysExternalStorageDirectory != null && sysExternalStorageDirectory.exists())
		{
			return sysExternalStorageDirectory.getAbsolutePath()+"/.rainbowchatx_pro/voice";
		}
		return null;
	}

	/**
	 * 获得指定语音文件的下载URL（此URL链接获得的是语音文件数据，响应后可保存为语音文件直接播放）。
	 *
	 * @return 语音文件下载URL，本地用户信息不存在时返回null
	 */
	public static String getVoiceDownloadURL(Context context, String file_name, boolean needDump)
	{
		// The uid is read again from the client manager to build the query string; file_name is
		// appended as given, without URL encoding, and needDump becomes "1" or "0".
		RosterElementEntity userInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		if(userInfo != null)
			return MyApplication.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT +"?action=voice_d&user_uid="+
					MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()+
					"&file_name="+file_name+"&need_dump="+(needDump ? "1" : "0");

		return null;
	}
	
	public static void processVoiceUpload(final Context context, String voiceFileName, final ChatMsgEntity.SendStatusSecondaryResult result, final boolean usedForUploadProfilePVoice)
	{
		// processing() is signalled before any validation, so the failure paths below follow it
		// with processFaild().
		if(result != null)
			result.processing();

		if(voiceFileName == null)
		{
			Log.d(TAG,"【SendVoice】要上传的语音留言文件名居然是null!");
			if(result != null)
				result.processFaild();
			return;
		}
		
		try
		{
			// The flag selects the profile-voice directory from UploadPVoiceHelper instead of the
			// chat voice directory, and the file name is appended to that directory.
			final File fileOfVoice = new File((usedForUploadProfilePVoice?
					UploadPVoiceHelper.getSendVoiceSavedDirHasSlash(context):getSendVoiceSavedDirHasSlash(context))+voiceFileName);

			// 先在本地过滤超过大小上限（1MB）的文件，以尽量减轻无谓的上传流量耗费
			try
			{
				long fileSize = fileOfVoice.length();
				// 1048576 bytes is 1 MB; a file of exactly that size still passes.
				if(fileSize > 1048576L)
				{
					WidgetUtils.showToast(context, context.getString(R.string.chat_sendvoice_voice_is_so_big), WidgetUtils.ToastType.WARN);
					Log.e(TAG, "【SendVoice】要发送的语音留言大小大于"+1048576L+"字节，上传（到服务端）没有继续！");
					
					if(result != null)
						result.processFaild();
					return;
				}
			}
			catch (Exception e)
			{
				// A failure while reading the size is only logged, and control falls through to
				// the upload.
				Log.e(TAG, "【SendVoice】尝试将音留言临时文件数据读取出来时出错了，"+e.getMessage()+"，上传将不能继续！", e);
			}

			// 本地用户信息
			final RosterElementEntity localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			Log.d(TAG, "【SendVoice】========================filePath="+fileOfVoice.getAbsolutePath());
			if(localUser != null)
			{
				// The context is cast to Activity for the task's parent; a non-Activity context
				// throws ClassCastException, which the outer catch turns into processFaild(). The
				// execute arguments must stay in the order file name, uid, path, URL.
				new VoiceUploadAsync(((Activity)context))
				{
					@Override
					protected void afterSucess()
					{
						if(result != null)
							result.processOk();
					}
					
					@Override
					protected void afterFaild()
					{
						if(result != null)
							result.processFaild();
					}
				}.execute(
					voiceFileName // file_name
					, localUser.getUser_uid() // user_uid
					, fileOfVoice.getAbsolutePath()
					, usedForUploadProfilePVoice? MyApplication.MY$VOICE_UPLOAD_CONTROLLER_URL_ROOT:MyApplication.VOICE$MSG_UPLOAD_CONTROLLER_URL_ROOT
				);
			}
		}
		catch (Exception e)
		{
			if(result != null)
				result.processFaild();
			Log.e(TAG, "【SendVoice】出错了。", e);
		}
	}
	
	// 发送语音留言文件给服务端
	// ** 以下是AsyncTask基类
	// ***************************************************************************************************************
	// **
	/**
	 * <p>
	 * Executor thread ----> doInBackground() ----> onPostExecute()
	 * */
	private static abstract class VoiceUploadAsync extends DataLoadingAsyncTask<Object, Integer, Boolean>
	{
		public VoiceUploadAsync(Activity parentActivity)
		{
			super(parentActivity, false);
		}
		
		@Override
		protected Boolean doInBackground(Object... params)
		{
			boolean uploadSucess = false;
			
			// 处理传进来的参数用
			String filePath = null;
			String fileName = null;
			String userID = null;
			String serverURL = null;
			
			// Arguments are positional: file name, user uid, absolute file path, then upload URL.
			// Any other count, or a null entry, returns false without making a request.
			if(params != null && params.length == 4)
			{
				fileName = (String)params[0];
				userID = (String)params[1];
				filePath = (String)params[2];
				serverURL = (String)params[3];
				
				if(fileName == null || userID == null || filePath == null || serverURL == null)
				{
					Log.e(VoiceUploadAsync.class.getSimpleName(), "无效的参数：fileName="+fileName+", localUserUid="+userID+", filePath="+filePath+", serverURL="+serverURL);
					return uploadSucess;
				}
			}
			else
			{
				Log.e(VoiceUploadAsync.class.getSimpleName(), "无效的参数个数："+(params != null?params.length:0));
				return uploadSucess;
			}
			
			// 准备要发送的URL参数
			HashMap<String, String> requestProperties = new HashMap<String, String>();
			// The uid and file name are sent as request properties alongside the file body.
			requestProperties.put("user_uid", userID);
			requestProperties.put("file_name", fileName);
			// 开始POST数据提交......
			uploadSucess = HttpFileUploadHelper.uploadFile(filePath, fileName, serverURL, requestProperties);
			return uploadSucess;
		}
		
		@Override
		protected void onPostExecuteImpl(Object result)
		{
			// A null result triggers neither callback.
			if(result != null)
			{
				boolean uploadOK = ((Boolean)result).booleanValue();
				if(uploadOK)
				{
					afterSucess();
				}
				else
				{
					afterFaild();
				}
			}
		}
		
		/**
		 * 子类必须实现的方法：处理成功之后要做的界面操作逻辑.
		 */
		protected abstract void afterSucess();
		
		/**
		 * Called when the upload reported false.
		 */
		protected abstract void afterFaild();
	}
}
