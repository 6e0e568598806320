/*
 * Both checks read the active network from ConnectivityManager through the application context. A
 * missing service or no active network counts as offline.
 */
package com.priderex.common.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online and whether it is on Wi-Fi.
 */
public class NetUtils {

    public static boolean iConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only an active network of TYPE_WIFI counts; a connected Wi-Fi that is not the active
        // network does not.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
