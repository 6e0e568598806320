/*
 * Splits seconds into hours, minutes and seconds, with hours not zero-padded: 3725 gives "1:02:05"
 * and 125 gives "02:05".
 */
package com.priderex.common.Utils;

import java.util.Locale;

/**
 * Formats a duration given in seconds as a clock: "mm:ss", or "h:mm:ss" from one hour on.
 */
public class TimeUtil {

    public String stringForTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
