// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), an ad service not rebuilt here: only the members the
// loader's IQYSDKWrapper and its listeners call. No ad is ever available: every load answers through its listener's
// onError with IQYNative.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.mcto.sspsdk;

/** Hears how the download of a download ad's app goes. */
public interface IQyAppDownloadListener {
    void onIdle();

    void onDownloadActive(float progress, String appName);

    void onDownloadPaused(float progress, String appName);

    void onDownloadFailed(String appName);

    void onDownloadFinished(String appName);

    void onInstalled(String appName);
}
