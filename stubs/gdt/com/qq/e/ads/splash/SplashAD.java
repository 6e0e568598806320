// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad service not rebuilt here: only the types and members
// that the loader's GDTSDKWrapper and its GDT listeners and callbacks call. No ad is ever available: a load
// answers, on the main thread, through the listener's onNoAD / onError with AdError.NO_AD, as the SDK reports a
// request with no fill.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/** A splash ad of a position: fetched first, then shown in a container (never, here: no fill). */
public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(AdError.NO_AD, AdError.NO_AD_MSG));
            }
        });
    }

    /**
     * Shows nothing; the real SDK puts the fetched splash in the container.
     */
    public void showAd(ViewGroup container) {
    }

    public boolean isValid() {
        return false;
    }

    public int getECPM() {
        return -1;
    }

    /**
     * These two report nothing; the real SDK tells its server the bid outcome.
     */
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
