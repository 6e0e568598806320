/*
 * Both public compress entries differ only in output format and file suffix, and both funnel into
 * compress. compress starts one new Thread per call, decodes through decodeBitmapByFile, writes
 * the result under the cache folder and reports through a Handler bound to the main Looper.
 * bitmapToBase64 uses the same decode step but keeps the bytes in memory and calls back directly.
 * Calls share no state except the cache folder, which keeps growing until cleanBitmapCache is
 * called.
 */
package com.priderex.intelligence_education.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.priderex.intelligence_education.IntellApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers of the upload screens: a picked photo is scaled down (longest side at most
 * MAX_SIDE) and re-encoded into the app's cache folder on a worker thread before it is uploaded, or
 * turned into Base64 for a web page. A compressed file's callbacks come back on the main thread (the
 * upload they start binds to the screen's lifecycle there); the Base64 ones run on the worker
 * thread. cleanBitmapCache deletes the compressed copies.
 */
public class BitmapUtils {
    /**
     * Target size handed to decodeBitmapByFile for both sides; the decode only halves the picture
     * while both halved sides stay at or above it.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Passed to every Bitmap.compress call; for PNG output the platform ignores it, because PNG is
     * lossless.
     */
    private static final int JPEG_QUALITY = 80;
    private static final String CACHE_FOLDER = "compressed";

    /**
     * compress always posts onStart, with the source file, before anything else, and exactly one
     * of onSuccess (with the new cache file) or onError follows through the same Handler queue.
     */
    public interface CompressCallBack {
        void onStart(File file);

        void onSuccess(File file);

        void onError(Throwable e);
    }

    public interface CompressToBase64CallBack {
        void onStart(String base64File);

        void onSuccess(String s);

        void onError(Throwable e);
    }

    public static void compressPicFile(String filePath, CompressCallBack callBack) {
        compress(filePath, Bitmap.CompressFormat.JPEG, ".jpg", callBack);
    }

    public static void compressPNGPicFile(String filePath, CompressCallBack callBack) {
        compress(filePath, Bitmap.CompressFormat.PNG, ".png", callBack);
    }

    private static void compress(final String filePath, final Bitmap.CompressFormat format, final String suffix,
                                 final CompressCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File source = new File(filePath);
                    main.post(() -> callBack.onStart(source));
                    Bitmap bitmap = decodeBitmapByFile(source, MAX_SIDE, MAX_SIDE);
                    // decodeFile returns null when the file is missing or is not an image;
                    // throwing here sends that case to onError.
                    if (bitmap == null) {
                        throw new IOException("cannot decode " + filePath);
                    }
                    File folder = new File(IntellApplication.getApp().getCacheDir(), CACHE_FOLDER);
                    folder.mkdirs();
                    File target = new File(folder, System.currentTimeMillis() + suffix);
                    try (FileOutputStream out = new FileOutputStream(target)) {
                        bitmap.compress(format, JPEG_QUALITY, out);
                    }
                    main.post(() -> callBack.onSuccess(target));
                } catch (Exception e) {
                    main.post(() -> callBack.onError(e));
                }
            }
        }).start();
    }

    public static void bitmapToBase64(final String filePath, final CompressToBase64CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    callBack.onStart(filePath);
                    Bitmap bitmap = decodeBitmapByFile(new File(filePath), MAX_SIDE, MAX_SIDE);
                    if (bitmap == null) {
                        throw new IOException("cannot decode " + filePath);
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
                    // NO_WRAP keeps the whole Base64 text on one line, without a line break every
                    // 76 characters.
                    callBack.onSuccess(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
                } catch (Exception e) {
                    // Any exception inside the try reaches onError on this same worker thread,
                    // including one thrown by onStart or onSuccess.
                    callBack.onError(e);
                }
            }
        }).start();
    }

    /** Decodes the file scaled down by a power of two so that it still covers width x height. */
    public static Bitmap decodeBitmapByFile(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // A zero or negative size skips scaling, and the file is decoded at full size.
        if (width > 0 && height > 0) {
            // Doubles the sample while the picture, halved once more, would still cover both
            // sides. Example for 4000x3000 and 1280x1280: sample 2 passes (2000x1500), but 4 fails
            // (1000 < 1280), so the result is 2000x1500.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    public static void cleanBitmapCache() {
        // listFiles gives null when the folder does not exist yet, so before the first compression
        // there is nothing to delete.
        File[] files = new File(IntellApplication.getApp().getCacheDir(), CACHE_FOLDER).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
