/*
 * Supplies the banner widget's image loader: the banner calls displayImage for a slide, and Glide
 * loads that path into the given view.
 */
package com.priderex.intelligence_education.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priderex.intelligence_education.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Disk caching is off, so each display loads the image again; icon_banner shows while
        // loading, when path is null, and when loading fails.
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.icon_banner)
                .fallback(R.mipmap.icon_banner)
                .error(R.mipmap.icon_banner)
                .into(imageView);
    }
}
