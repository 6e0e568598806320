// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), an ad service not rebuilt here: only the members the
// loader's IQYSDKWrapper and its listeners call. No ad is ever available: every load answers through its listener's
// onError with IQYNative.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.mcto.sspsdk;

import android.content.Context;

public class QySdk {
    /** Read by the wrapper through reflection. */
    public static final String SDK_VERSION = "1.4.01";
    private static QyClient sClient;

    public interface InitCallBack {
        void success();

        void fail(int code, String message);
    }

    public static synchronized void init(Context context, QySdkConfig config, InitCallBack callBack) {
        sClient = new QyClient(config);
        callBack.success();
    }

    public static synchronized QyClient getAdClient() {
        return sClient;
    }
}
