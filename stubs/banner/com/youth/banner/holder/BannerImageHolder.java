// Stand-in for Banner 2.x (com.youth.banner.holder.BannerImageHolder): a page that is one image.
package com.youth.banner.holder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class BannerImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerImageHolder(ImageView view) {
        super(view);
        this.imageView = view;
    }
}
