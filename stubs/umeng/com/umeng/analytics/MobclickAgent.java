// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): there is no analytics service
// here; the session data it would save before the process ends is nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onKillProcess(Context context) {
    }
}
