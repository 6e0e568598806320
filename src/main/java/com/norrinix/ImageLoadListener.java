package com.norrinix;

import com.bumptech.glide.request.RequestListener;

/**
 * Told when an ad's image has loaded or failed (Glide's request listener).
 */
public interface ImageLoadListener<R> extends RequestListener<R> {
}
