// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad service not rebuilt here: only the types and members
// that the loader's GDT listeners and callbacks call. No ad is ever available; the loads themselves would be
// made by a GDTSDKWrapper, which the program does not hold, so these listeners stay out of the build
// (build/excluded/ads.txt) and nothing here loads: a no-fill answers onNoAD / onError with an AdError.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/** A native ad (never made here: no ad is available). */
public interface NativeUnifiedADData {
    String getTitle();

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

    void resume();

    void destroy();
}
