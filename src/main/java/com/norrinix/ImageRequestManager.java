/*
 * Holds the Glide request manager for one context and starts a new, independent builder for each
 * load call, from either a URL string or a local file.
 */
package com.norrinix;

import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Starts the loader's image requests (ImageLoader.with) on Glide's request manager.
 */
public class ImageRequestManager {
    public final RequestManager requestManager;

    public ImageRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public ImageRequestBuilder load(String url) {
        return new ImageRequestBuilder(requestManager.load(url));
    }

    public ImageRequestBuilder load(File file) {
        return new ImageRequestBuilder(requestManager.load(file));
    }
}
