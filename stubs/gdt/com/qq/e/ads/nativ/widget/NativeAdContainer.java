// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad service not rebuilt here: only the types and members
// that the loader's GDTSDKWrapper and its GDT listeners and callbacks call. No ad is ever available: a load
// answers, on the main thread, through the listener's onNoAD / onError with AdError.NO_AD, as the SDK reports
// a request with no fill.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The container a native ad's views are bound in. */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
