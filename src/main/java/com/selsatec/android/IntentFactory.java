/*
 * Builds Intents for the image viewer and the short-video player, packing the data source, its
 * type and related directories into fixed extra keys. The video extras are read back by
 * parseShortVideoPlayerActivityIntent, and the image extras are read by the target Activity. The
 * _fromFile and _fromUrl helpers only fill in the type constant and the target class.
 */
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
		// These key strings are shared with the receiving Activity; renaming one here breaks the
		// reader.
		intent.putExtra("__imageDataType__", dataType);
		intent.putExtra("__imageDataSrc__", dataSrc);
		intent.putExtra("__cacheDir__", cacheDir);
		intent.putExtra("__exData1__", exData1);
		intent.putExtra("__exData2__", exData2);
		return intent;
	}

	public static Intent createImageViewActivityIntent_fromFile(Context context, String filePath)
	{
		// A file source needs no cache directory or extra data, so those extras are null.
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
		return createShortVideoPlayerActivityIntent(context, com.selsatec.android.shortvideo.ShortVideoPlayerActivity.VideoDataType.FILE_PATH, filePath, null);
	}

	/** 短视频播放界面（先下载到fileDir） */
	public static Intent createShortVideoPlayerActivityIntent_fromUrl(Context context, String url, String fileDir)
	{
		return createShortVideoPlayerActivityIntent(context, com.selsatec.android.shortvideo.ShortVideoPlayerActivity.VideoDataType.URL, url, fileDir);
	}

	/**
	 * savedDir is null for local files; only URL sources need a place to store the download.
	 */
	private static Intent createShortVideoPlayerActivityIntent(Context context, int dataType, String dataSrc, String savedDir)
	{
		Intent intent = new Intent(context, com.selsatec.android.shortvideo.ShortVideoPlayerActivity.class);
		// These keys must match the ones parseShortVideoPlayerActivityIntent reads.
		intent.putExtra("__videoDataType__", dataType);
		intent.putExtra("__videoDataSrc__", dataSrc);
		intent.putExtra("__savedDir__", savedDir);
		return intent;
	}

	/** 解析短视频播放界面的Intent：[0] 数据源类型（Integer），[1] 文件路径或url，[2] 下载时的存放目录 */
	public static java.util.ArrayList<Object> parseShortVideoPlayerActivityIntent(Intent intent)
	{
		java.util.ArrayList<Object> datas = new java.util.ArrayList<Object>();
		// A missing type extra falls back to FILE_PATH. The list positions follow the order the
		// extras are written above.
		datas.add(intent.getIntExtra("__videoDataType__", com.selsatec.android.shortvideo.ShortVideoPlayerActivity.VideoDataType.FILE_PATH));
		datas.add(intent.getStringExtra("__videoDataSrc__"));
		datas.add(intent.getStringExtra("__savedDir__"));
		// A missing string extra comes back as null.
		return datas;
	}
}
