// Stand-in for Tencent Cloud VOD's short-video upload (the TXUGCPublish sample code apps vendor as
// com.priderex.common.videoupload): the upload's parameters, result and listener, as the callers use them.
package com.priderex.common.videoupload;

public class TXUGCPublishTypeDef {

    /** What to upload: the local video and the upload signature the app's server issued. */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
    }

    /** The upload's outcome: retCode 0 with the video's id and address, else a code and a message. */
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
