// Stand-in for the AppSp push library (com.anji.plus.ajpushlibrary.AppSpPushConfig): registration with
// the push service, which is not here, so the device is registered nowhere and no push message comes.
package com.anji.plus.ajpushlibrary;

import android.content.Context;

public class AppSpPushConfig {
    private static final AppSpPushConfig INSTANCE = new AppSpPushConfig();

    private AppSpPushConfig() {
    }

    public static AppSpPushConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String secretKey, String initUrl) {
        AppSpPushLog.d("push service not available: " + initUrl);
    }
}
