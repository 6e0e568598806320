/*
 * Holds a Glide RequestOptions and lets callers add a priority and a fixed size, or start from a
 * bitmap transformation. ImageRequestBuilder.apply later merges the held options into a request.
 */
package com.norrinix;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options of the loader's image requests (Glide's request options): priority, size, transformation.
 */
public class ImageRequestOptions {
    public RequestOptions options = new RequestOptions();

    /** The loader's base options: Glide's defaults. */
    public ImageRequestOptions applyBaseOptions() {
        return this;
    }

    public ImageRequestOptions priority(Priority priority) {
        options = options.priority(priority);
        return this;
    }

    public ImageRequestOptions size(int width, int height) {
        // override makes Glide decode to exactly this width and height instead of the target
        // view's size.
        options = options.override(width, height);
        return this;
    }

    public static ImageRequestOptions transformOf(Transformation<Bitmap> transformation) {
        ImageRequestOptions requestOptions = new ImageRequestOptions();
        // Starts from fresh options that carry only the transformation; chain priority or size on
        // the result.
        requestOptions.options = RequestOptions.bitmapTransform(transformation);
        return requestOptions;
    }
}
