// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is an ad service not rebuilt here: only
// the members the loader's KSSDKWrapper calls. No ad is ever available: every load answers through the
// listener's onError with KsLoadManager.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public boolean showLandscape;
    public boolean videoSoundEnable;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.showLandscape = landscape;
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
