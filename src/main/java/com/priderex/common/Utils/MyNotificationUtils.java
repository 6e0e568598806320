/*
 * Every call builds a Notification.Builder on a channel and posts it with
 * NotificationManager.notify. The manager helper creates the channel at low importance the first
 * time it is missing, so no separate setup call is needed. Progress notifications use the caller's
 * channel name, while the done and failed ones always use the fixed "download" channel. The
 * caller's id decides which notification each call replaces.
 */
package com.priderex.common.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The download notifications of the update service: progress while the apk downloads, then done or
 * failed, all under one notification id so each replaces the last.
 */
public class MyNotificationUtils {
    private static final String CHANNEL_ID = "download";

    public static void showNotificationProgress(Context context, String title, String content, int id,
                                                String channelName, int progress, int max) {
        // E.g. progress 40 of max 100 shows a 40% bar. It stays ongoing while progress < max and
        // can be swiped away once progress reaches max.
        Notification notification = builder(context, channelName)
                .setContentTitle(title)
                .setContentText(content)
                .setProgress(max, progress, false)
                .setOngoing(progress < max)
                .build();
        // notify with an id already shown updates that notification in place.
        manager(context, channelName).notify(id, notification);
    }

    /** The apk is downloaded: the progress notification becomes a finished one. */
    public static void showNotificationProgressApkDown(Context context, int id) {
        // Auto-cancel removes the finished notification when it is tapped.
        Notification notification = builder(context, CHANNEL_ID)
                .setContentTitle("Update")
                .setContentText("Download complete")
                .setAutoCancel(true)
                .build();
        manager(context, CHANNEL_ID).notify(id, notification);
    }

    public static void showNotificationDownLoadError(Context context, int id) {
        Notification notification = builder(context, CHANNEL_ID)
                .setContentTitle("Update")
                .setContentText("Download failed")
                .setAutoCancel(true)
                .build();
        manager(context, CHANNEL_ID).notify(id, notification);
    }

    private static Notification.Builder builder(Context context, String channel) {
        // The system download icon is used for all three states.
        return new Notification.Builder(context, channel).setSmallIcon(android.R.drawable.stat_sys_download);
    }

    private static NotificationManager manager(Context context, String channel) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel(channel) == null) {
            // The channel string is both the id and the name users see; IMPORTANCE_LOW shows the
            // notification without sound.
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }
}
