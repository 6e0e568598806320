/*
 * Entry point for image loading: with wraps Glide's request manager for the context, and get
 * returns Glide's own instance.
 */
package com.norrinix;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Loads the ads' images (Glide).
 */
public class ImageLoader {
    public static ImageRequestManager with(Context context) {
        return new ImageRequestManager(Glide.with(context));
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }
}
