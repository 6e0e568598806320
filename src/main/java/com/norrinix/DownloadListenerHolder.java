/*
 * Keeps a single download callback in a static slot. setListener replaces any earlier one,
 * clearListener empties the slot, and hasListener tests it for null.
 */
package com.norrinix;

import com.norrinix.thirdparty.filedownloader.BaseDownloadTask;

/**
 * 文件下载监听器的持有者
 */
public class DownloadListenerHolder {

    /**
     * Static, so the callback stays referenced until it is cleared or replaced.
     */
    public static DownloadCallback listener;

    public static void setListener(DownloadCallback listener) {
        DownloadListenerHolder.listener = listener;
    }

    public static boolean hasListener() {
        return getListener() != null;
    }

    public static void clearListener() {
        listener = null;
    }

    public static DownloadCallback getListener() {
        return listener;
    }

    /**
     * 文件下载监听者
     */
    public interface DownloadCallback {

        void onTaskChanged(int status, boolean isExpired, DownloadItem downloadItem);

        void onTaskStart(BaseDownloadTask task);

        void onTaskPause(BaseDownloadTask task);

        void onTaskComplete(BaseDownloadTask task);

        void onTaskError(BaseDownloadTask task);

    }

}
