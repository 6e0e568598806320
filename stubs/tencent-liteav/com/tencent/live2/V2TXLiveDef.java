// Stand-in for Tencent's live SDK (LiteAV, com.tencent.live2): its definitions, only the ones the app names.
// The real SDK needs the maker's cloud, native code and a camera; this one is a plain device/renderer stand-in.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveMode { TXLiveMode_RTMP, TXLiveMode_RTC }

    public enum V2TXLiveFillMode { V2TXLiveFillModeFill, V2TXLiveFillModeFit }

    public enum V2TXLivePlayStatus { V2TXLivePlayStatusStopped, V2TXLivePlayStatusPlaying, V2TXLivePlayStatusLoading }

    public enum V2TXLiveStatusChangeReason {
        V2TXLiveStatusChangeReasonInternal, V2TXLiveStatusChangeReasonBufferingBegin,
        V2TXLiveStatusChangeReasonBufferingEnd, V2TXLiveStatusChangeReasonLocalStarted,
        V2TXLiveStatusChangeReasonLocalStopped, V2TXLiveStatusChangeReasonRemoteStarted,
        V2TXLiveStatusChangeReasonRemoteStopped, V2TXLiveStatusChangeReasonRemoteOffline
    }

    public enum V2TXLivePushStatus {
        V2TXLivePushStatusDisconnected, V2TXLivePushStatusConnecting,
        V2TXLivePushStatusConnectSuccess, V2TXLivePushStatusReconnecting
    }

    public enum V2TXLiveVideoResolution {
        V2TXLiveVideoResolution320x240, V2TXLiveVideoResolution640x360, V2TXLiveVideoResolution960x540,
        V2TXLiveVideoResolution1280x720
    }

    public enum V2TXLiveVideoResolutionMode { V2TXLiveVideoResolutionModeLandscape, V2TXLiveVideoResolutionModePortrait }

    public static final class V2TXLiveVideoEncoderParam {
        public V2TXLiveVideoResolution videoResolution;
        public V2TXLiveVideoResolutionMode videoResolutionMode = V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape;

        public V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution resolution) {
            this.videoResolution = resolution;
        }
    }

    public static final class V2TXLivePlayerStatistics {
        public int width;
        public int height;
        public int fps;
    }

    public static final class V2TXLivePusherStatistics {
        public int width;
        public int height;
        public int fps;
    }

    public static final class V2TXLiveVideoFrame {
        public int width;
        public int height;
    }

    /** The mix (picture-in-picture) layout of a pushed stream; null clears it. */
    public static final class V2TXLiveTranscodingConfig {
        public String outputStreamId;
    }
}
