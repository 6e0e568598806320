/*
 * Each method takes the slot configuration's field when both the slot and that field are non-null,
 * and otherwise takes the ad's own value.
 */
package com.norrinix;

/**
 * The splash skip button's settings: the slot's configuration wins over the ad's own values.
 */
public class SkipConfigParser {
    public static String parseSkipBtnPos(AdSlotConfig slotConfig, String adValue) {
        return slotConfig != null && slotConfig.skipBtnPos != null ? slotConfig.skipBtnPos : adValue;
    }

    public static String parseSkipBtnSize(AdSlotConfig slotConfig, String adValue) {
        return slotConfig != null && slotConfig.skipBtnSize != null ? slotConfig.skipBtnSize : adValue;
    }

    /** The countdown shows unless the setting is "0". */
    public static boolean parseSkipCountDown(AdSlotConfig slotConfig, String adValue) {
        String value = slotConfig != null && slotConfig.skipCountDown != null ? slotConfig.skipCountDown : adValue;
        // A null setting therefore shows the countdown: "1" or null gives true, and "0" gives
        // false.
        return !"0".equals(value);
    }
}
