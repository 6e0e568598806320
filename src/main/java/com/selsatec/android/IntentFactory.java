package com.selsatec.android;

import android.content.Context;
import android.content.Intent;

/**
 * 框架内通用界面（图片查看、短视频播放）的Intent构造；目标界面以类名指定。
 */
public class IntentFactory
{
	/** 图片来源：本地文件 */
	public static final int IMAGE_DATA_TYPE_FILE = 0;
	/** 图片来源：内容Uri */
	public static final int IMAGE_DATA_TYPE_URI = 1;
	/** 图片来源：网络url（下载到缓存目录后显示） */
	public static final int IMAGE_DATA_TYPE_URL = 2;

	/** 图片查看界面（或其子类界面cls）：dataSrc按dataType为文件路径、Uri或url，exData1/2供子类使用 */
	public static Intent createImageViewActivityIntent(Context context, Class<?> cls, int dataType, String dataSrc
			, String cacheDir, String exData1, String exData2)
	{
		Intent intent = new Intent(context, cls);
		intent.putExtra("__imageDataType__", dataType);
		intent.putExtra("__imageDataSrc__", dataSrc);
		intent.putExtra("__cacheDir__", cacheDir);
		intent.putExtra("__exData1__", exData1);
		intent.putExtra("__exData2__", exData2);
		return intent;
	}

	public static Intent createImageViewActivityIntent_fromFile(Context context, String filePath)
	{
		return createImageViewActivityIntent(context, com.selsatec.android.widget.ImageViewActivity.class
				, IMAGE_DATA_TYPE_FILE, filePath, null, null, null);
	}

	public static Intent createImageViewActivityIntent_fromUrl(Context context, String url, String cacheDir)
	{
		return createImageViewActivityIntent(context, com.selsatec.android.widget.ImageViewActivity.class
				, IMAGE_DATA_TYPE_URL, url, cacheDir, null, null);
	}

	/** 短视频播放界面（本地文件） */
	public static Intent createShortVideoPlayerActivityIntent_fromFile(Context context, String filePath)
	{
		Intent intent = new Intent().setClassName(context, "com.selsatec.android.shortvideo.ShortVideoPlayerActivity");
		intent.putExtra("__filePath__", filePath);
		return intent;
	}

	/** 短视频播放界面（先下载到fileDir） */
	public static Intent createShortVideoPlayerActivityIntent_fromUrl(Context context, String url, String fileDir)
	{
		Intent intent = new Intent().setClassName(context, "com.selsatec.android.shortvideo.ShortVideoPlayerActivity");
		intent.putExtra("__url__", url);
		intent.putExtra("__fileDir__", fileDir);
		return intent;
	}
}
