/*
 * Listener for an app download's lifecycle; start and progress carry the ad record, while
 * completion and failure carry only the uuid.
 */
package com.norrinix;

/**
 * Told how the download of a download ad's app goes.
 */
public interface DownloadCallback {
    void onDownloadStart(AdData adData);

    void onDownloadProgress(AdData adData, int progress);

    void onDownloadComplete(String uuid, String savePath);

    void onDownloadFailed(String uuid, Throwable cause);

    void onInstalled(AdData adData);
}
