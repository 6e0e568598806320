// Stands in for Tencent Cloud VOD's short-video upload (TXUGCPublish of its upload SDK, kept by the
// app under its own package). The cloud can't be had here: this "cloud" is a folder on the machine
// (the app's cache, vod/). publishVideo copies the local video there in chunks on a worker thread,
// reports the progress and the outcome on the main thread through the same listener calls, and
// answers with the stored file's id and its file: address. A missing signature or file fails
// (retCode != 0) as the real upload does.
package com.priderex.common.videoupload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class TXUGCPublish {
    /** The codes the callers compare with 0. */
    public static final int ERR_NO_SIGNATURE = 1001;
    public static final int ERR_NO_FILE = 1002;
    public static final int ERR_UPLOAD = 1003;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String customKey) {
        this.context = context.getApplicationContext();
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the upload; 0 when it started (the outcome comes through the listener). */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        Thread worker = new Thread(() -> upload(param), "vod-upload");
        worker.setDaemon(true);
        worker.start();
        return 0;
    }

    private void upload(TXUGCPublishTypeDef.TXPublishParam param) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        File source = param.videoPath == null ? null : new File(param.videoPath);
        if (param.signature == null || param.signature.isEmpty()) {
            result.retCode = ERR_NO_SIGNATURE;
            result.descMsg = "上传签名无效";
        } else if (source == null || !source.isFile()) {
            result.retCode = ERR_NO_FILE;
            result.descMsg = "视频文件不存在";
        } else {
            String id = UUID.randomUUID().toString().replace("-", "");
            File dir = new File(context.getCacheDir(), "vod");
            File target = new File(dir, id + suffix(source.getName()));
            long total = source.length();
            try {
                dir.mkdirs();
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[64 * 1024];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        long uploaded = done;
                        main.post(() -> {
                            if (listener != null) listener.onPublishProgress(uploaded, total);
                        });
                    }
                }
                result.retCode = 0;
                result.descMsg = "";
                result.videoId = id;
                result.videoURL = Uri.fromFile(target).toString();
            } catch (IOException e) {
                result.retCode = ERR_UPLOAD;
                result.descMsg = "上传失败：" + e.getMessage();
            }
        }
        main.post(() -> {
            if (listener != null) listener.onPublishComplete(result);
        });
    }

    private static String suffix(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
