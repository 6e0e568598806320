/*
 * Reads device facts: system properties through reflection on the hidden
 * android.os.SystemProperties class, screen sizes, and device identifiers.
 * getSystemPropertyBoolean builds on getSystemProperty, and the debug and test switches build on
 * getSystemPropertyBoolean. The screen methods differ by signature: without a context they return
 * dp from the system resources, and with a context they return pixels.
 */
package com.norrinix.common;

import java.lang.reflect.Method;

/**
 * The device facts the loader reads: system properties (debug switches set with setprop).
 */
public class Device {

    /** Reads a system property; the default when it is unset or cannot be read. */
    public static String getSystemProperty(String key, String defaultValue) {
        // Any failure, from a missing class to a security error, falls back to the default.
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, defaultValue);
            return value == null || "".equals(value) ? defaultValue : (String) value;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static boolean getSystemPropertyBoolean(String key, boolean defaultValue) {
        // Passing a null default lets an unset property be told apart from a set one. Any value
        // other than true, in any letter case, reads as false; "1", for example, gives false.
        String value = getSystemProperty(key, null);
        return value == null ? defaultValue : "true".equalsIgnoreCase(value);
    }

    /** The screen's width in dp. */
    public static int getScreenWidth() {
        // Uses the system resources, so no context is needed; 1080 px at density 2.75 gives 393
        // dp.
        android.util.DisplayMetrics m = android.content.res.Resources.getSystem().getDisplayMetrics();
        return Math.round(m.widthPixels / m.density);
    }

    /** The screen's height in dp. */
    public static int getScreenHeight() {
        android.util.DisplayMetrics m = android.content.res.Resources.getSystem().getDisplayMetrics();
        return Math.round(m.heightPixels / m.density);
    }

    /** The screen's height in px. */
    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean getBooleanProperty(String key, boolean defaultValue) {
        return getSystemPropertyBoolean(key, defaultValue);
    }

    /** A network runs in its test mode when debug.reaper.test.<network> is "true". */
    public static boolean isTestDevice(String platformName) {
        // platformName "abc" reads the property debug.reaper.test.abc; when it is unset the result
        // is false.
        return getSystemPropertyBoolean("debug.reaper.test." + platformName, false);
    }

    public static String getAndroidId(android.content.Context context) {
        // Read from the secure settings through the context's content resolver.
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    /** Apps cannot read the MAC address; the placeholder address Android answers with. */
    public static String getMacAddress(android.content.Context context) {
        return "02:00:00:00:00:00";
    }

    /** Debug mode is switched on by the debug.reaper.debug property. */
    public static boolean isDebugMode() {
        return getSystemPropertyBoolean("debug.reaper.debug", false);
    }

    /** The OAID comes from the phone maker's identifier service, which this device does not have: none. */
    public static String getOaid() {
        return "";
    }

    /** The screen's width in px. */
    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
