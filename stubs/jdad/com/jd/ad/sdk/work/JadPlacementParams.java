// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service not rebuilt here: only the members the
// loader's JDSDKWrapper and its listeners call. No ad is ever available: every load answers on the main
// thread through its listener's failure callback (onAdLoadFailed / nativeAdDidFail) with JadError.NO_AD,
// as the SDK reports a request with no fill.
package com.jd.ad.sdk.work;

/** What one express request asks for: placement, size, time-outs, close button, click area. */
public class JadPlacementParams {
    public String placementId;
    public float width;
    public float height;
    public long tolerateTime;
    public long skipTime;
    public int clickAreaType;
    public boolean closeHide;

    public static class Builder {
        private final JadPlacementParams params = new JadPlacementParams();

        public Builder setPlacementId(String placementId) {
            params.placementId = placementId;
            return this;
        }

        public Builder setSize(float width, float height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setTolerateTime(long tolerateTime) {
            params.tolerateTime = tolerateTime;
            return this;
        }

        public Builder setSkipTime(long skipTime) {
            params.skipTime = skipTime;
            return this;
        }

        public Builder setSplashAdClickAreaType(int type) {
            params.clickAreaType = type;
            return this;
        }

        public Builder setCloseHide(boolean closeHide) {
            params.closeHide = closeHide;
            return this;
        }

        public JadPlacementParams build() {
            return params;
        }
    }
}
