// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), an ad service not rebuilt here: only the
// types and members that the loader's TTSDKWrapper and its ByteDance listeners and callbacks call. No ad is
// ever available: a load answers, on the main thread, through the listener's onError(TTAdNative.NO_AD,
// message), as the SDK reports a request with no fill.
package com.bytedance.sdk.openadsdk;

/** The SDK's set-up: the app's id and its data settings (a JSON list of name/value pairs). */
public class TTAdConfig {
    private final String appId;
    private final String data;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        data = builder.data;
    }

    public static class Builder {
        private String appId;
        private String data;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
