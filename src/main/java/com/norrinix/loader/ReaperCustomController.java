/*
 * Holds the host's privacy choices as static public fields behind static getters, so all code in
 * the process reads one shared setting. The booleans are false, and the strings and the location
 * null, until the host assigns them.
 */
package com.norrinix.loader;

/**
 * The host's privacy switches: which device data the ad networks may read. Nothing is allowed
 * unless the host says so.
 */
public class ReaperCustomController {
    public static boolean canUseWifiState;
    public static boolean canUseOaid;
    public static boolean canUseWriteExternal;
    public static boolean canUsePhoneState;
    public static boolean canUseLocation;
    public static boolean canUseAppList;
    /**
     * Device ids the host may supply itself; both stay null unless set.
     */
    public static String devOaid;
    public static String devImei;

    public static boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    public static boolean isCanUseOaid() {
        return canUseOaid;
    }

    public static String getDevOaid() {
        return devOaid;
    }

    public static boolean isCanUseWriteExternal() {
        return canUseWriteExternal;
    }

    public static boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public static String getDevImei() {
        return devImei;
    }

    public static boolean isCanUseLocation() {
        return canUseLocation;
    }

    public static boolean isCanUseAppList() {
        return canUseAppList;
    }

    /**
     * Stays null until the host assigns a ReaperLocation.
     */
    public static ReaperLocation reaperLocation;

    /** The location the host hands the networks, or null. */
    public static ReaperLocation getReaperLocation() {
        return reaperLocation;
    }

    /**
     * Like the other switches, false until the host sets it.
     */
    public static boolean canUseAndroidId;

    public static boolean isCanUseAndroidId() {
        return canUseAndroidId;
    }
}
