// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service not rebuilt here: only the members the
// loader's JDSDKWrapper and its listeners call. No ad is ever available: every load answers on the main
// thread through its listener's failure callback (onAdLoadFailed / nativeAdDidFail) with JadError.NO_AD,
// as the SDK reports a request with no fill.
package com.jd.ad.sdk;

import com.jd.ad.sdk.widget.JadCustomController;

public class JadYunSdkConfig {
    public String appId;
    public boolean enableLog;
    public JadCustomController customController;

    public static class Builder {
        private final JadYunSdkConfig config = new JadYunSdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            config.enableLog = enableLog;
            return this;
        }

        public Builder setCustomController(JadCustomController controller) {
            config.customController = controller;
            return this;
        }

        public JadYunSdkConfig build() {
            return config;
        }
    }
}
