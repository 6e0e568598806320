/*
 * Receives the Baidu SDK's interaction callbacks for one registered native ad view and passes them
 * on. Exposure and click each post a task to the app listener when there is one, and then always
 * dispatch a ShowEvent or ClickEvent. Status changes of app-download ads are turned into start,
 * progress, finish, install and failure calls on the wrapper's download callback. Exposure
 * failure, union click and paused downloads are only logged.
 */
package com.norrinix.wrapper;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.norrinix.ClickEvent;
import com.norrinix.ReaperLog;
import com.norrinix.ShowEvent;
import com.norrinix.AdEventManager;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;

public class NativeExposureListener implements NativeResponse.AdInteractionListener{
    /**
     * Every callback reads the app listener, AdData, Baidu response and wrapper through this
     * handle's feedListener and related fields.
     */
    public final NativeAdCallback nativeAdCallback;
    public final SimpleNativeAdCallBack callback;
    /**
     * Marks whether onDownloadStart has been sent for this view, so that it is sent only once even
     * across many progress updates.
     */
    public boolean impressionReported;

    public NativeExposureListener(NativeAdCallback nativeAdCallback,
                                  SimpleNativeAdCallBack callback) {
        this.nativeAdCallback = nativeAdCallback;
        this.callback = callback;
        this.impressionReported = false;
    }

    @Override
    public void onADExposed() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "onADExposed");
        // The app callback is posted as a task rather than called here. The ShowEvent below is
        // sent and dispatched either way.
        if (nativeAdCallback.feedListener.listener != null) {
            ThreadUtils.post(new ExposedTask(NativeExposureListener.this));
        } else {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                    "listener is null, not reaper_callback onNativeAdShow. uuid: "
                            + nativeAdCallback.adData.getUuid());
        }
        ShowEvent showEvent = new ShowEvent();
        showEvent.adData = nativeAdCallback.adData;
        showEvent.eventType = 1;
        showEvent.send();
        AdEventManager.getInstance().dispatch(nativeAdCallback.feedListener.wrapperLoader.wrapper.context, showEvent);
    }

    @Override
    public void onADExposureFailed(int i) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "onADExposureFailed " + i);
    }

    @Override
    public void onADStatusChanged() {
        // Only app-download ads are handled; status changes of other ads are ignored.
        if (nativeAdCallback.feedListener.wrapperLoader.wrapper.isAppDownloadAd(nativeAdCallback.response)) {
            int status = nativeAdCallback.response.getDownloadStatus();
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status: " + status);
            // 0..100 is the download progress
            if (status >= 0
                    && status <= 100) {
                // The first status from 0 to 100 sends start and then progress. For example,
                // statuses 0, 35 and 101 give start, progress(0), progress(35) and complete.
                if (!impressionReported) {
                    ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  START");
                    // The download callback is looked up again for every call, and a missing one
                    // only produces an error log.
                    if (BaiduSDKWrapper.getDownloadCallback(nativeAdCallback.feedListener.wrapperLoader.wrapper) != null) {
                        BaiduSDKWrapper.getDownloadCallback(nativeAdCallback.feedListener.wrapperLoader.wrapper).onDownloadStart(nativeAdCallback.adData);
                    } else {
                        ReaperLog.logErrorWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, the mCallback is null");
                    }
                    impressionReported = true;
                }
                ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  ACTIVE");
                if (BaiduSDKWrapper.getDownloadCallback(nativeAdCallback.feedListener.wrapperLoader.wrapper) != null) {
                    BaiduSDKWrapper.getDownloadCallback(nativeAdCallback.feedListener.wrapperLoader.wrapper).onDownloadProgress(nativeAdCallback.adData, status);
                } else {
                    ReaperLog.logErrorWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, the mCallback is null");
                }
            } else if (status == 101) {
                ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  FINISHED");
                if (BaiduSDKWrapper.getDownloadCallback(nativeAdCallback.feedListener.wrapperLoader.wrapper) != null) {
                    // Completion and failure calls pass the uuid and null rather than the AdData.
                    BaiduSDKWrapper.getDownloadCallback(nativeAdCallback.feedListener.wrapperLoader.wrapper).onDownloadComplete(nativeAdCallback.adData.getUuid(), null);
                } else {
                    ReaperLog.logErrorWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, the mCallback is null");
                }
            } else if (status == 102) {
                // Status 102 is only logged; no callback is made for it.
                ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  PAUSED");

            } else if (status == 103) {
                ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  INSTALLED");
                if (BaiduSDKWrapper.getDownloadCallback(nativeAdCallback.feedListener.wrapperLoader.wrapper) != null) {
                    BaiduSDKWrapper.getDownloadCallback(nativeAdCallback.feedListener.wrapperLoader.wrapper).onInstalled(nativeAdCallback.adData);
                } else {
                    ReaperLog.logErrorWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, the mCallback is null");
                }
            } else if (status == 104) {
                ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  FAILED");
                if (BaiduSDKWrapper.getDownloadCallback(nativeAdCallback.feedListener.wrapperLoader.wrapper) != null) {
                    BaiduSDKWrapper.getDownloadCallback(nativeAdCallback.feedListener.wrapperLoader.wrapper).onDownloadFailed(nativeAdCallback.adData.getUuid(), (Throwable) null);
                } else {
                    ReaperLog.logErrorWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, the mCallback is null");
                }
            } else {
                // Any other status value is logged as FAILED but makes no callback.
                ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView onADStatusChanged, status:  FAILED");
            }
        }
    }

    @Override
    public void onAdClick() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "onAdClick");
        // The click callback is posted as a task only when an app listener exists. The click event
        // is dispatched in every case.
        if (nativeAdCallback.feedListener.listener != null) {
            ThreadUtils.post(new ClickTask(NativeExposureListener.this));
        } else {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                    "listener is null, not reaper_callback onClicked. uuid: "
                            + nativeAdCallback.adData.getUuid());
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.adData = nativeAdCallback.adData;
        clickEvent.eventType = 1;
        AdEventManager.getInstance().dispatch(nativeAdCallback.feedListener.wrapperLoader.wrapper.context, clickEvent);
    }

    @Override
    public void onAdUnionClick() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "onAdUnionClick");
    }
}
