// Stand-in for Tencent Cloud VOD's short-video upload (TXUGCPublish of the vendored upload sample). There is
// no cloud video service here: a video with a signature is "published" where it lies, and the listener hears
// the whole file sent and then the result with an id and the file's own address, on the main thread, as the
// real upload reports a finished upload. A missing signature or file is refused as the real one refuses it
// (publishVideo's return code, nothing reported).
package com.priderex.common.videoupload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

public class TXUGCPublish {
    public static final int ERR_UGC_REQUEST_FAILED = 1001;
    public static final int ERR_UGC_INVALID_SIGNATURE = 1012;
    public static final int ERR_UGC_INVALID_VIDOPATH = 1013;
    public static final int ERR_UGC_FILE_NOT_EXIST = 1015;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /** 0 when the upload started; otherwise the reason it could not start. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || TextUtils.isEmpty(param.signature)) {
            return ERR_UGC_INVALID_SIGNATURE;
        }
        if (TextUtils.isEmpty(param.videoPath)) {
            return ERR_UGC_INVALID_VIDOPATH;
        }
        final File video = new File(param.videoPath);
        if (!video.isFile()) {
            return ERR_UGC_FILE_NOT_EXIST;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                mListener.onPublishProgress(video.length(), video.length());
                TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                result.retCode = 0;
                result.descMsg = "publish success";
                // The id here is the path's hash and then the length, both in hex: a path hashing
                // to 0x1a2b with 4096 bytes gives "1a2b1000". The real upload returns an id that
                // the cloud service issues.
                result.videoId = Integer.toHexString(video.getAbsolutePath().hashCode()) + Long.toHexString(video.length());
                result.videoURL = Uri.fromFile(video).toString();
                mListener.onPublishComplete(result);
            }
        });
        return 0;
    }
}
