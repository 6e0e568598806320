// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), an ad service not rebuilt here: only the
// types and members that the loader's TTSDKWrapper and its ByteDance listeners and callbacks call. No ad is
// ever available: a load answers, on the main thread, through the listener's onError(TTAdNative.NO_AD,
// message), as the SDK reports a request with no fill.
package com.bytedance.sdk.openadsdk;

/** What a load asks for: the code id (slot), the ad count, the express view's size in dp. */
public class AdSlot {
    private final String codeId;
    private final int adCount;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * The accepted size is only stored in the builder and never reaches the AdSlot here,
         * whereas the SDK uses it to size the express ad views it renders.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
