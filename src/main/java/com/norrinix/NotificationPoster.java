/*
 * Puts a notification in the foreground through the download service, deferring the call until the
 * service is bound if it is not yet connected.
 */
package com.norrinix;

import android.app.Notification;

public class NotificationPoster {
    /**
     * Returns true when the notification starts at once and false when it is deferred to the bind
     * callback.
     */
    public boolean notifyOrQueue(final int notifyId, final Notification notification) {
        if (DownloadServiceManager.getInstance().isServiceConnected()) {
            DownloadServiceManager.getInstance().startForeground(notifyId, notification);
            return true;
        } else {
            // 服务未连接时，连接成功后再执行
            DownloadServiceManager.getInstance().bindService(new Runnable() {
                @Override
                public void run() {
                    DownloadServiceManager.getInstance().startForeground(notifyId, notification);
                }
            });
            return false;
        }
    }
}
