/*
 * Converts map SDK results into GetLocationPOIEntity places and turns search and location error
 * codes into user-facing messages. It also handles the map screenshot used as a location preview:
 * a unique file name, saving the bitmap under external storage, and uploading it in the background
 * with the local user's uid.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetLocationPOIEntity;
import com.renvovan.rainbowchat.network.http.HttpFileUploadHelper;
import com.selsatec.android.BitmapHelper;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 * 位置消息的公共方法：定位及地点转换、错误码说明、位置预览图（地图截图）的文件名、保存及上传。
 */
public class LocationUtils
{
	private final static String TAG = LocationUtils.class.getSimpleName();

	/** 逆地理编码的结果转为一个地点（所在位置的格式化地址） */
	public static GetLocationPOIEntity changeToPoiItem(RegeocodeResult result)
	{
		// All three parts are needed: the address supplies the text, and the query supplies the
		// point that was looked up.
		if(result == null || result.getRegeocodeAddress() == null || result.getRegeocodeQuery() == null)
			return null;
		String address = result.getRegeocodeAddress().getFormatAddress();
		// The id "regeo" marks a reverse-geocoded place; the formatted address serves as title,
		// snippet and display text alike.
		GetLocationPOIEntity poi = new GetLocationPOIEntity("regeo", result.getRegeocodeQuery().getPoint(), address, address);
		poi.setContentForShow(address);
		return poi;
	}

	/** 定位结果转为一个地点 */
	public static GetLocationPOIEntity changeToPoiItem(AMapLocation location)
	{
		if(location == null)
			return null;
		// A fix with an empty or null POI name takes its title from the address, so the title
		// never comes from an empty name.
		String title = location.getPoiName() != null && location.getPoiName().length() > 0 ? location.getPoiName() : location.getAddress();
		GetLocationPOIEntity poi = new GetLocationPOIEntity("myself", new LatLonPoint(location.getLatitude(), location.getLongitude())
				, title, location.getAddress());
		poi.setContentForShow(location.getAddress());
		return poi;
	}

	/** 地点搜索的错误码说明 */
	public static String getSearchResponseErrorCodeDesc(int errorCode)
	{
		switch (errorCode)
		{
			case 1000: return "成功";
			// Several network failure codes share one message; unknown codes show the number
			// itself.
			case 1802: case 1804: case 1806: return "网络连接失败，请检查网络后再试";
			case 1901: return "搜索参数有误";
			default: return "搜索地点失败（错误码：" + errorCode + "）";
		}
	}

	/** 定位的错误码说明 */
	public static String getLocationErrorDesc(int errorCode)
	{
		switch (errorCode)
		{
			case 0: return "定位成功";
			case 4: return "网络连接失败，请检查网络后再试";
			case 12: return "没有定位权限，请在设置中打开定位权限";
			default: return "定位失败（错误码：" + errorCode + "）";
		}
	}

	/** 位置预览图（地图截图）的新文件名 */
	public static String generateLocationPreviewFileName()
	{
		// A UUID string has 36 characters including four hyphens; removing them leaves 32 hex
		// digits, giving names such as location_ followed by 32 hex digits and .jpg.
		return "location_" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
	}

	/** 位置预览图的本地存放目录 */
	public static String getLocationPreviewSavedDir()
	{
		File sys = Environment.getExternalStorageDirectory();
		// Returns null only when the storage root is null; the folder itself is not created here.
		return sys == null ? null : sys.getAbsolutePath() + "/.rainbowchatx_pro/location";
	}

	/**
	 * 保存地图截图（status为截图是否完整：0为地图未完全载入）。
	 *
	 * @return [0] 是否保存成功（Boolean），[1] 保存的文件（File）
	 */
	public static Object[] saveMapScreenShot(Bitmap bitmap, int status, String locationTitle, String fileName)
	{
		if(bitmap == null || fileName == null || getLocationPreviewSavedDir() == null)
			return null;
		// An incomplete map (status 0) only logs a warning; the bitmap is still saved.
		if(status == 0)
			Log.w(TAG, "地图未完全载入，" + locationTitle + "的截图可能不完整。");
		File f = new File(getLocationPreviewSavedDir(), fileName);
		// Saved at quality 80. The File is returned even when saving failed, so callers must check
		// element 0 first.
		return new Object[]{BitmapHelper.saveBitmapToFile(bitmap, 80, f), f};
	}

	/** 上传位置预览图：execute(文件路径, 文件名) */
	public static class LocationPreviewUploaderAsync extends AsyncTask<String, Integer, Boolean>
	{
		private final Context context;

		public LocationPreviewUploaderAsync(Context context)
		{
			this.context = context;
		}

		@Override
		protected Boolean doInBackground(String... params)
		{
			RosterElementEntity local = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			// Without a logged-in user or both parameters, the upload is skipped and reported as
			// false.
			if(local == null || params == null || params.length < 2)
				return false;
			HashMap<String, String> requestProperties = new HashMap<String, String>();
			requestProperties.put("user_uid", local.getUser_uid());
			requestProperties.put("file_name", params[1]);
			return HttpFileUploadHelper.uploadFile(params[0], params[1], MyApplication.LOCATION_PREVIEW_UPLOADER_CONTROLLER_URL_ROOT, requestProperties);
		}

		@Override
		protected void onPostExecute(Boolean ok)
		{
			// The outcome is only logged; nothing retries or notifies the caller.
			Log.d(TAG, "位置预览图上传" + (ok != null && ok ? "成功" : "失败"));
		}
	}
}
