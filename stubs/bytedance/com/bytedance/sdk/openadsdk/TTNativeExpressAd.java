// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), an ad service not rebuilt here: only the
// types and members that the loader's TTSDKWrapper and its ByteDance listeners and callbacks call. No ad is
// ever available: a load answers, on the main thread, through the listener's onError(TTAdNative.NO_AD,
// message), as the SDK reports a request with no fill.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.Map;

/** An express (rendered by the SDK) ad (never made here: no ad is available). */
public interface TTNativeExpressAd {
    View getExpressAdView();

    int getInteractionType();

    int getImageMode();

    Map<String, Object> getMediaExtraInfo();

    ComplianceInfo getComplianceInfo();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setVideoAdListener(ExpressVideoAdListener listener);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void render();

    void destroy();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
