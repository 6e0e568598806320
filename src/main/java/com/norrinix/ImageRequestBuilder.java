/*
 * Wraps a Glide request so callers can chain the cache strategy, options and listener before
 * choosing where the image goes. Each step replaces the held request with the one Glide returns
 * and then returns this, so the steps must be chained on this object. A call to into, intoTarget
 * or submit then starts the load.
 */
package com.norrinix;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * One image request of the loader (Glide's request builder): its cache strategy, options and
 * listener, then where the image goes.
 */
public class ImageRequestBuilder {
    public RequestBuilder<Drawable> request;

    public ImageRequestBuilder(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public ImageRequestBuilder cacheStrategy(ImageCacheStrategy strategy) {
        request = request.diskCacheStrategy(strategy.diskCacheStrategy);
        return this;
    }

    public ImageRequestBuilder apply(ImageRequestOptions options) {
        request = request.apply(options.options);
        return this;
    }

    public ImageRequestBuilder listener(RequestListener<Drawable> listener) {
        request = request.listener(listener);
        return this;
    }

    public void into(ImageView imageView) {
        request.into(imageView);
    }

    /**
     * Returns the same target it was given, so the caller keeps a typed handle to it.
     */
    public <T extends Target<Drawable>> T intoTarget(T target) {
        return request.into(target);
    }

    public FutureTarget<Drawable> submit() {
        return request.submit();
    }
}
