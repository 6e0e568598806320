/*
 * Checks whether the Tencent, Baidu or Gaode map app is installed, and launches that app's driving
 * route planner through its URI scheme with start and destination coordinates and names. The popup
 * window offers the three apps plus cancel. It dismisses itself on any tap and forwards only the
 * three map buttons to the caller's listener, which tells them apart by view id. Callers check
 * installation before opening, since open does not.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renvovan.rainbowchat.R;

/**
 * 调用第三方地图（腾讯、百度、高德）进行导航：检查是否已安装，以其公开的URI打开路线规划，
 * 及选择用哪个地图导航的弹出框。
 */
public class MapNaviUtils
{
	public static final String PKG_TENCENT_MAP = "com.tencent.map";
	public static final String PKG_BAIDU_MAP = "com.baidu.BaiduMap";
	public static final String PKG_GAODE_MAP = "com.autonavi.minimap";

	public static boolean isTencentMapInstalled(Context context) { return isInstalled(context, PKG_TENCENT_MAP); }
	public static boolean isBaiduMapInstalled(Context context) { return isInstalled(context, PKG_BAIDU_MAP); }
	public static boolean isGdMapInstalled(Context context) { return isInstalled(context, PKG_GAODE_MAP); }

	private static boolean isInstalled(Context context, String pkg)
	{
		try
		{
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// that exception is the only signal used here.
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	public static void openTencentMap(Activity activity, double latFrom, double lonFrom, String titleFrom, double latTo, double lonTo, String titleTo)
	{
		// Coordinates are appended with Double.toString, so 39.9 and 116.4 give
		// fromcoord=39.9,116.4; only the names are URI-encoded.
		open(activity, "qqmap://map/routeplan?type=drive&from=" + enc(titleFrom) + "&fromcoord=" + latFrom + "," + lonFrom
				+ "&to=" + enc(titleTo) + "&tocoord=" + latTo + "," + lonTo);
	}

	public static void openBaiDuNavi(Activity activity, double latFrom, double lonFrom, String titleFrom, double latTo, double lonTo, String titleTo)
	{
		// The URI declares coord_type=gcj02, so Baidu reads the passed coordinates in that
		// coordinate system.
		open(activity, "baidumap://map/direction?origin=latlng:" + latFrom + "," + lonFrom + "|name:" + enc(titleFrom)
				+ "&destination=latlng:" + latTo + "," + lonTo + "|name:" + enc(titleTo) + "&coord_type=gcj02&mode=driving");
	}

	public static void openGaoDeNavi(Activity activity, double latFrom, double lonFrom, String titleFrom, double latTo, double lonTo, String titleTo)
	{
		open(activity, "amapuri://route/plan/?slat=" + latFrom + "&slon=" + lonFrom + "&sname=" + enc(titleFrom)
				+ "&dlat=" + latTo + "&dlon=" + lonTo + "&dname=" + enc(titleTo) + "&dev=0&t=0");
	}

	private static String enc(String s)
	{
		// A null name becomes no text at all, rather than the word null appearing in the URI.
		return s == null ? "" : Uri.encode(s);
	}

	/** 打开第三方地图（未安装时抛出异常，由调用者提示） */
	private static void open(Activity activity, String uri)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	/** 选择用哪个地图导航的弹出框：三个按钮的点击交给itemsOnClick */
	public static class ThridpartMapNavigationChoicePopWindow extends PopupWindow
	{
		public ThridpartMapNavigationChoicePopWindow(Activity context, final View.OnClickListener itemsOnClick)
		{
			super(context);
			View v = context.getLayoutInflater().inflate(R.layout.chatting_location_goto_3rdnavi_choice_dialog, null);
			View.OnClickListener lis = new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// Dismissing first means the popup closes even if the forwarded listener opens
					// another screen or throws.
					dismiss();
					if(view.getId() != R.id.chatting_location_goto_3rdnavi_choice_dialog_btn_cancel && itemsOnClick != null)
						itemsOnClick.onClick(view);
				}
			};
			v.findViewById(R.id.chatting_location_goto_3rdnavi_choice_dialog_btn_tencent).setOnClickListener(lis);
			v.findViewById(R.id.chatting_location_goto_3rdnavi_dialog_btn_pick_baidu).setOnClickListener(lis);
			v.findViewById(R.id.chatting_location_goto_3rdnavi_dialog_btn_pick_gaode).setOnClickListener(lis);
			v.findViewById(R.id.chatting_location_goto_3rdnavi_choice_dialog_btn_cancel).setOnClickListener(lis);
			setContentView(v);
			// Full screen width, with the height fitted to the inflated layout.
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setFocusable(true);
			setBackgroundDrawable(new ColorDrawable(0xB0000000));
		}
	}
}
