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
 * as a PNG into the temp folder, off the main thread; the callback hears onStart with the original file,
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
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File source = new File(filePath);
            main.post(() -> callBack.onStart(source));
            try {
                File compressed = compressPNG(source);
                main.post(() -> callBack.onSuccess(compressed));
            } catch (Throwable e) {
                main.post(() -> callBack.onError(e));
            }
        }, "compress-picture").start();
    }

    private static File compressPNG(File source) throws IOException {
        if (!source.isFile()) {
            throw new IOException("图片不存在");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("图片无法读取");
        }
        File target = File.createTempFile("compress_", ".png");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /** As compressPNGPicFile, written as a JPEG (quality 80): the book screens' uploads. */
    public static void compressPicFile(String filePath, CompressCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File source = new File(filePath == null ? "" : filePath);
            main.post(() -> callBack.onStart(source));
            try {
                File png = compressPNG(source);
                Bitmap bitmap = BitmapFactory.decodeFile(png.getAbsolutePath());
                png.delete();
                if (bitmap == null) {
                    throw new IOException("图片无法读取");
                }
                File target = File.createTempFile("compress_", ".jpg");
                try (FileOutputStream out = new FileOutputStream(target)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } finally {
                    bitmap.recycle();
                }
                main.post(() -> callBack.onSuccess(target));
            } catch (Throwable e) {
                main.post(() -> callBack.onError(e));
            }
        }, "compress-picture").start();
    }

    /** Deletes the compressed copies left in the temp folder once their screen is gone. */
    public static void cleanBitmapCache() {
        File[] files = new File(System.getProperty("java.io.tmpdir")).listFiles((dir, name) -> name.startsWith("compress_"));
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
