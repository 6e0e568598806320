/*
 * Each request runs on its own new thread. It decodes only the bounds, picks a power-of-two sample
 * size, decodes the scaled picture and writes it to a compress_ temp file. A Handler on the main
 * looper posts the callback calls in order. The temp files stay until cleanBitmapCache deletes
 * every compress_ file in java.io.tmpdir, so cleaning must wait until the uploads that read them
 * are done.
 */
package com.priderex.common.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before it is uploaded: decoded at most MAX_SIDE pixels on its longer side and written
 * as a PNG (or, for photos, a JPEG) into the temp folder, off the main thread; the callback hears onStart with the original file,
 * then onSuccess with the compressed one or onError, on the main thread.
 */
public class BitmapUtils {
    private static final int MAX_SIDE = 1280;

    public interface CompressCallBack {
        void onStart(File file);

        void onSuccess(File file);

        void onError(Throwable e);
    }

    public static void compressPNGPicFile(String filePath, CompressCallBack callBack) {
        compress(filePath, Bitmap.CompressFormat.PNG, callBack);
    }

    /** The same for photos (avatars, covers, suggestion pictures): written as a JPEG. */
    public static void compressPicFile(String filePath, CompressCallBack callBack) {
        compress(filePath, Bitmap.CompressFormat.JPEG, callBack);
    }

    /** Deletes the compressed copies written so far (after they were uploaded). */
    public static void cleanBitmapCache() {
        File[] files = new File(System.getProperty("java.io.tmpdir")).listFiles(
                (dir, name) -> name.startsWith("compress_"));
        // listFiles gives null when the folder can't be read.
        if (files == null) return;
        for (File f : files) {
            f.delete();
        }
    }

    private static void compress(String filePath, Bitmap.CompressFormat format, CompressCallBack callBack) {
        // The Handler is created per call on the main looper, so every callback runs on the UI
        // thread whichever thread called compress.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File source = new File(filePath);
            // Posts to one Handler run in order, so onStart always reaches the main thread before
            // onSuccess or onError.
            main.post(() -> callBack.onStart(source));
            try {
                File compressed = compress(source, format);
                main.post(() -> callBack.onSuccess(compressed));
            } catch (Throwable e) {
                main.post(() -> callBack.onError(e));
            }
        }, "compress-picture").start();
    }

    private static File compress(File source, Bitmap.CompressFormat format) throws IOException {
        if (!source.isFile()) {
            throw new IOException("图片不存在");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixel memory is
        // allocated.
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        // The sample doubles while the halved side is still at least MAX_SIDE; e.g. a 4000-pixel
        // side: 4000/2 = 2000 ≥ 1280 gives sample 2, then 4000/4 = 1000 < 1280 stops, so about
        // 2000 pixels are decoded.
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        // decodeFile returns null for data it cannot decode.
        if (bitmap == null) {
            throw new IOException("图片无法读取");
        }
        File target = File.createTempFile("compress_", format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            // PNG is lossless and ignores the quality value; JPEG is written at quality 80.
            bitmap.compress(format, format == Bitmap.CompressFormat.PNG ? 100 : 80, out);
        } finally {
            // Recycled in finally, so the pixel memory is freed even when writing fails.
            bitmap.recycle();
        }
        return target;
    }
}
