// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), an ad service not rebuilt here: only the members the
// loader's IQYSDKWrapper and its listeners call. No ad is ever available: every load answers through its listener's
// onError with IQYNative.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.mcto.sspsdk;

/** What one request asks for (kind, id, size, count, time-out). */
public class QyAdSlot {
    public int adType;
    public String codeId;
    public boolean mute;
    public int adCount = 1;
    public int timeOut;

    public static BuilderNative newQyNativeAdSlot() {
        return new BuilderNative();
    }

    public static BuilderNative newQyAwardAdSlot() {
        return new BuilderNative();
    }

    public static BuilderNative newQyBannerAdSlot() {
        return new BuilderNative();
    }

    public static BuilderNative newQySplashAdSlot() {
        return new BuilderNative();
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public static class BuilderNative {
        private final QyAdSlot slot = new QyAdSlot();

        public BuilderNative adType(int adType) {
            slot.adType = adType;
            return this;
        }

        public BuilderNative codeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public BuilderNative mute(boolean mute) {
            slot.mute = mute;
            return this;
        }

        public BuilderNative isMute(boolean mute) {
            slot.mute = mute;
            return this;
        }

        /**
         * This and the other option setters that return without touching the slot drop their
         * argument here, unlike the iQiyi SDK, which applies them to the request.
         */
        public BuilderNative autoDownloadInLandingPage(boolean autoDownload) {
            return this;
        }

        public BuilderNative videoAdOrientation(int orientation) {
            return this;
        }

        public BuilderNative rewardVideoAdOrientation(int orientation) {
            return this;
        }

        public BuilderNative videoPlayOption(QyVideoPlayOption option) {
            return this;
        }

        public BuilderNative adCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public BuilderNative setSupportPreRequest(boolean support) {
            return this;
        }

        public BuilderNative supportPreRequest(boolean support) {
            return this;
        }

        public BuilderNative bannerStyle(QyBannerStyle style) {
            return this;
        }

        public BuilderNative supportNegativeFeedback(boolean support) {
            return this;
        }

        public BuilderNative timeout(int timeOut) {
            slot.timeOut = timeOut;
            return this;
        }

        public QyAdSlot build() {
            return slot;
        }
    }
}
