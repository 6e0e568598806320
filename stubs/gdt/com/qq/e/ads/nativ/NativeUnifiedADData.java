// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad service not rebuilt here: only the types and members
// that the loader's GDTSDKWrapper and its GDT listeners and callbacks call. No ad is ever available: a load
// answers, on the main thread, through the listener's onNoAD / onError with AdError.NO_AD, as the SDK reports
// a request with no fill.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/** A native ad (never made here: no ad is available). */
public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getImgUrl();

    String getIconUrl();

    boolean isValid();

    boolean isAppAd();

    int getAdPatternType();

    int getAppStatus();

    int getProgress();

    int getECPM();

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                      List<View> clickViews);

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winnerAdnId);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void resume();

    void destroy();
}
