// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service not rebuilt here: only the members the
// loader's JDSDKWrapper and its listeners call. No ad is ever available: every load answers on the main
// thread through its listener's failure callback (onAdLoadFailed / nativeAdDidFail) with JadError.NO_AD,
// as the SDK reports a request with no fill.
package com.jd.ad.sdk.imp;

import android.os.Handler;
import android.os.Looper;

import com.jd.ad.sdk.model.error.JadError;
import com.jd.ad.sdk.work.JadPlacementParams;

/** What the express ads share: a load that finds no ad, the bid price (none) and release. */
public class JadExpressAd {
    public final JadPlacementParams params;
    public final JadListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public JadExpressAd(JadPlacementParams params, JadListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdLoadFailed(JadError.NO_AD, JadError.NO_AD_MSG);
                }
            }
        });
    }

    public Extra getJadExtra() {
        return new Extra();
    }

    public void destroy() {
        destroyed = true;
    }

    /** The bid of a loaded ad. */
    public static class Extra {
        /**
         * Always 0 here, while the JD SDK reports the bid price of the loaded ad.
         */
        public int getPrice() {
            return 0;
        }
    }
}
