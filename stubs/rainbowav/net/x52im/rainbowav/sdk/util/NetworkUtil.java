// Stand-in for the real-time audio/video SDK's network check (net.x52im.rainbowav.sdk.util.NetworkUtil):
// asks Android's ConnectivityManager.
package net.x52im.rainbowav.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil
{
	public static boolean isNetSupport(Context context)
	{
		NetworkInfo ni = activeNetwork(context);
		return ni != null && ni.isConnected();
	}

	public static String getApn(Context context)
	{
		NetworkInfo ni = activeNetwork(context);
		return ni == null ? null : ni.getTypeName();
	}

	private static NetworkInfo activeNetwork(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
