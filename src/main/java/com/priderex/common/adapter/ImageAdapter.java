/*
 * Binds each banner page by building Glide options from the two setters' fields and loading the
 * page's url into the holder's image view. The fields are read on every bind, so a setter affects
 * only pages bound after it is called.
 */
package com.priderex.common.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.priderex.common.Utils.UIUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.zalbenex.beans.kotlin.BannerBean;

import java.util.List;

/**
 * The pages of a home banner: each BannerBean's url as a picture, with the default picture while it loads
 * or when it fails (setDefaultIconID) and rounded corners of setRoundAngle dp (0: square).
 */
public class ImageAdapter extends BannerImageAdapter<Object> {
    private int mDefaultIconID = 0;
    private int mRoundAngle = 0;

    @SuppressWarnings("unchecked")
    public ImageAdapter(List<?> datas) {
        // The unchecked cast lets a list of BannerBean stand in for the List<Object> the base
        // adapter takes; a cast copies nothing.
        super((List<Object>) datas);
    }

    public void setDefaultIconID(int defaultIconID) {
        mDefaultIconID = defaultIconID;
    }

    public void setRoundAngle(int roundAngle) {
        mRoundAngle = roundAngle;
    }

    @Override
    public void onBindView(BannerImageHolder holder, Object data, int position, int size) {
        // An item that is not a BannerBean loads a null model, which Glide shows as the fallback
        // picture when one is set.
        String url = data instanceof BannerBean ? ((BannerBean) data).getUrl() : null;
        RequestOptions options = mRoundAngle > 0
                ? RequestOptions.bitmapTransform(new RoundedCorners(UIUtils.dip2px(holder.imageView.getContext(), mRoundAngle)))
                : RequestOptions.bitmapTransform(new CenterCrop());
        if (mDefaultIconID != 0) {
            options = options.placeholder(mDefaultIconID).error(mDefaultIconID).fallback(mDefaultIconID);
        }
        Glide.with(holder.imageView).load(url).apply(options).into(holder.imageView);
    }
}
