/*
 * The version values are read on each call from this package's PackageInfo; a missing package
 * gives 0 or an empty name instead of an exception. getMac looks through the network interfaces
 * for the one named wlan0 and formats its hardware address as upper-case hex pairs joined by
 * colons. Any failure falls back to the fixed address.
 */
package com.priderex.common.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version code and name from the package manager, and the device id of the requests' header.
 */
public class DeviceUtil {

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // getLongVersionCode needs API 28; the cast to int keeps the low 32 bits, which hold the
        // versionCode.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // versionName may be null, so both null cases give an empty string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The callers above turn null into 0 or an empty name.
            return null;
        }
    }

    /**
     * The device id the requests' header carries (IntellieduHeaderInteceptor): the Wi-Fi interface's
     * hardware address, or "02:00:00:00:00:00", what Android reports where that address is not given.
     */
    public static String getMac(Context context) {
        // Any exception while listing or reading the interfaces, such as a SocketException, falls
        // back to the default below.
        try {
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                // Interfaces not named wlan0 are skipped.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = nif.getHardwareAddress();
                // A missing or empty address stops the search and leads to the default.
                if (mac == null || mac.length == 0) break;
                StringBuilder b = new StringBuilder();
                for (byte x : mac) {
                    if (b.length() > 0) b.append(':');
                    // %02X pads each byte to two digits and prints a negative byte as unsigned,
                    // e.g. bytes 0x0A and -1 give "0A:FF".
                    b.append(String.format("%02X", x));
                }
                return b.toString();
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }
}
