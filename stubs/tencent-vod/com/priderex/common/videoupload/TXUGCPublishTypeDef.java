// Stands in for the type definitions of Tencent Cloud VOD's short-video upload (TXUGCPublishTypeDef
// of its upload SDK, which the app keeps under its own package): the publish parameters, the result
// and the listener, with the members the app's release screens use.
package com.priderex.common.videoupload;

public final class TXUGCPublishTypeDef {
    private TXUGCPublishTypeDef() {
    }

    /** What to upload: the local video and the upload signature the app's server issued. */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
    }

    /** The upload's outcome: retCode 0 on success, with the video's cloud id and address. */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
