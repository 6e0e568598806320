package com.norrinix;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads the ads' images (Glide).
 */
public class ImageLoader {
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
