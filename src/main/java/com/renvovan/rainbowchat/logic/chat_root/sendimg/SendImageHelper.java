/*
 * Provides the chat image directory under external storage, the .jpg file name and the download
 * URL built from the local user's uid, and uploads an image before its message is sent.
 * processImageUpload finds the file in the chat directory or in the profile photo directory and
 * rejects files over the size limit. It then posts the file on a background task to one of two
 * upload URLs and reports back through the result callback. On every path shown, the callback
 * first gets processing() and then one of processOk() or processFaild().
 */
package com.renvovan.rainbowchat.logic.chat_root.sendimg;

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
import com.renvovan.rainbowchat.logic.profile.photo.UploadPhotoHelper;
import com.renvovan.rainbowchat.network.http.HttpFileUploadHelper;

import java.io.File;
import java.util.HashMap;

/**
 * 图片消息的公共方法：本地存放目录、文件名、下载地址，及发送前的上传（与语音消息的
 * SendVoiceHelper同一做法：先把图片文件上传到HTTP服务端，成功后才发出图片消息）。
 */
public class SendImageHelper
{
	private final static String TAG = SendImageHelper.class.getSimpleName();

	/** 允许发送的图片文件最大字节数 */
	public final static long MAX_FILE_SIZE_FOR_SEND = 2 * 1048576L;

	/** 以MD5码组成图片文件名 */
	public static String constructImageFileName(String fileNameNoExt)
	{
		if(fileNameNoExt == null)
		{
			Log.w(TAG, "无效的参数：fileNameNoExt == null!");
			return null;
		}
		// The caller supplies the name without an extension: "abc" becomes "abc.jpg".
		return fileNameNoExt + ".jpg";
	}

	public static String getSendPicSavedDirHasSlash(Context context)
	{
		String dir = getSendPicSavedDir(context);
		if(dir == null)
			return null;
		// The trailing slash lets callers append a bare file name directly; null is passed through
		// when external storage is unavailable.
		return dir + "/";
	}

	/** 发出及收到的聊天图片的本地存放目录 */
	public static String getSendPicSavedDir(Context context)
	{
		File sysExternalStorageDirectory = Environment.getExternalStorageDirectory();
		// The path depends only on the external storage root; when that root is missing, null is
		// returned so callers can show an error instead of writing.
		if(sysExternalStorageDirectory != null && sysExternalStorageDirectory.exists())
			return sysExternalStorageDirectory.getAbsolutePath() + "/.rainbowchatx_pro/img";
		return null;
	}

	public static String getImageDownloadURL(Context context, String file_name, boolean needDump)
	{
		RosterElementEntity userInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// With uid 42, file a.jpg and needDump true, the query part is
		// ?action=image_d&user_uid=42&file_name=a.jpg&need_dump=1. Without a logged-in user, no
		// URL is produced.
		if(userInfo != null)
			return MyApplication.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT + "?action=image_d&user_uid="
					+ userInfo.getUser_uid() + "&file_name=" + file_name + "&need_dump=" + (needDump ? "1" : "0");
		return null;
	}

	/**
	 * 上传图片文件（成功、失败经result通知）。
	 *
	 * @param imageFileName 图片的文件名（在{@link #getSendPicSavedDir(Context)}中，
	 *                      usedForUploadProfilePhoto为true时在个人相册的目录中）
	 * @param usedForUploadProfilePhoto true表示上传的是个人相册照片
	 */
	public static void processImageUpload(final Context context, String imageFileName
			, final ChatMsgEntity.SendStatusSecondaryResult result, final boolean usedForUploadProfilePhoto)
	{
		// processing() fires before any check, so even a null file name gives processing followed
		// by processFaild.
		if(result != null)
			result.processing();

		if(imageFileName == null)
		{
			Log.d(TAG, "【SendPic】要上传的图片文件名居然是null!");
			if(result != null)
				result.processFaild();
			return;
		}

		try
		{
			// usedForUploadProfilePhoto picks both this directory and, later, the upload URL, so
			// the file is always sent to the endpoint matching where it was read from.
			final File fileOfImage = new File((usedForUploadProfilePhoto ?
					UploadPhotoHelper.getSendPhotoSavedDirHasSlash(context) : getSendPicSavedDirHasSlash(context)) + imageFileName);
			if(fileOfImage.length() > MAX_FILE_SIZE_FOR_SEND)
			{
				WidgetUtils.showToast(context, context.getString(R.string.chat_sendpic_image_is_so_big), WidgetUtils.ToastType.WARN);
				if(result != null)
					result.processFaild();
				return;
			}

			final RosterElementEntity localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			if(localUser != null)
			{
				// The cast requires context to be an Activity; any other Context throws here, and
				// the catch below reports failure.
				new DataLoadingAsyncTask<Object, Integer, Boolean>((Activity) context, false)
				{
					@Override
					protected Boolean doInBackground(Object... params)
					{
						HashMap<String, String> p = new HashMap<String, String>();
						p.put("user_uid", localUser.getUser_uid());
						p.put("file_name", fileOfImage.getName());
						return HttpFileUploadHelper.uploadFile(fileOfImage.getAbsolutePath(), fileOfImage.getName()
								, usedForUploadProfilePhoto ? MyApplication.MY$PHOTO_UPLOAD_CONTROLLER_URL_ROOT
										: MyApplication.MSG$IMG_UPLOAD_CONTROLLER_URL_ROOT, p);
					}

					@Override
					protected void onPostExecuteImpl(Object ok)
					{
						if(result != null)
						{
							// A null result from the background task counts as failure, the same
							// as false.
							if(ok != null && (Boolean) ok)
								result.processOk();
							else
								result.processFaild();
						}
					}
				}.execute();
			}
			else if(result != null)
				result.processFaild();
		}
		catch (Exception e)
		{
			if(result != null)
				result.processFaild();
			Log.e(TAG, "【SendPic】出错了。", e);
		}
	}
}
