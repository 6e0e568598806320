/*
 * Scales the picture down into a pooled bitmap, then blurs its pixels in place with repeated
 * running-sum box passes along the rows and the columns. Radius and sampling are fixed at
 * construction and feed equals, hashCode and the disk cache key, so Glide reuses a cached result
 * only for the same blur.
 */
package com.priderex.common.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs the picture: it is scaled down by sampling, then box-blurred with the
 * given radius (in the scaled pixels), three passes each way.
 */
public class BlurTransformation extends BitmapTransformation {
    /**
     * Part of every cache key, so blurred results stay apart from those of other transformations.
     */
    private static final String ID = "com.priderex.common.ui.BlurTransformation";
    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(int radius, int sampling) {
        // A negative radius becomes 0 (no blur), and sampling below 1 becomes 1 (no scaling).
        mRadius = Math.max(0, radius);
        mSampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Scaled size, never below 1: a 1000x500 image at sampling 4 becomes 250x125, and a 3x3
        // image at sampling 4 becomes 1x1.
        int width = Math.max(1, toTransform.getWidth() / mSampling);
        int height = Math.max(1, toTransform.getHeight() / mSampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling draws the whole source into the small bitmap, and the
        // filter flag smooths the reduction.
        canvas.scale(1f / mSampling, 1f / mSampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is capped at the longer side; clamp keeps every window read inside the line
        // in any case.
        int radius = Math.min(mRadius, Math.max(width, height));
        // Three box passes each way give a result close to a Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, radius, true);
            boxBlur(pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One box-blur pass along the rows (horizontal) or the columns. */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        // A radius of 0 leaves the pixels unchanged.
        if (radius <= 0) {
            return;
        }
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Each row or column is copied out first, so the running sum reads the original values
        // while the results are written back into pixels.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            // Sums are kept per channel. Alpha uses an unsigned shift because it occupies the sign
            // bit.
            long a = 0, r = 0, g = 0, b = 0;
            int window = 2 * radius + 1;
            // Builds the window for position 0; indexes before the start repeat the first pixel,
            // so radius 2 sums line[0] three times, then line[1] and line[2].
            for (int i = -radius; i <= radius; i++) {
                int c = line[clamp(i, length)];
                a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            // Sliding window: after pixel i is written, the pixel at i-radius leaves and the one
            // at i+radius+1 enters, so each step costs the same whatever the radius.
            for (int i = 0; i < length; i++) {
                // Each channel is the integer mean over window = 2*radius+1 pixels, e.g. radius 1
                // divides by 3.
                int value = (int) (a / window) << 24 | (int) (r / window) << 16 | (int) (g / window) << 8 | (int) (b / window);
                pixels[horizontal ? l * width + i : i * width + l] = value;
                int out = line[clamp(i - radius, length)];
                int in = line[clamp(i + radius + 1, length)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius
                && ((BlurTransformation) o).mSampling == mSampling;
    }

    @Override
    public int hashCode() {
        // Uses the same two values as equals, so equal instances hash alike.
        return ID.hashCode() + mRadius * 1000 + mSampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key joins the id with radius and sampling, so a different blur never reads
        // another's cached file.
        messageDigest.update((ID + mRadius + mSampling).getBytes(Charset.forName("UTF-8")));
    }
}
