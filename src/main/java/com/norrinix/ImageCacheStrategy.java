/*
 * Maps the loader's single cache policy to Glide's DiskCacheStrategy.ALL, which keeps both the
 * fetched data and the decoded result on disk.
 */
package com.norrinix;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * How the loader's image requests keep their images on disk: an ad's images are fetched once to
 * check they load, then shown from the cache.
 */
public enum ImageCacheStrategy {
    AD_IMAGES(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy diskCacheStrategy;

    ImageCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }
}
