/*
 * Answers from NotificationManagerCompat, which reports whether the user has turned on
 * notifications for this app.
 */
package com.norrinix;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the host app may show notifications. */
public class PushEnabledChecker {
    public static boolean isPushEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
