/*
 * Scales each ViewPager page by its distance from the centred page: the centred page (position 0)
 * is full size and pages shrink in step with distance, never below 0.85.
 */
package com.solvoto.user.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ViewPageTransform implements ViewPager.PageTransformer {

    private static final float min_scale = 0.85f;

    final float SCALE_MAX = 0.8f;
    final float ALPHA_MAX = 0.5f;

    //滑动时对每个页面调用,按位置缩放页面,居中页面 position=0
    @Override
    public void transformPage(@NonNull View page, float position) {

        // Example: position -0.1 gives 1 - 0.1 = 0.9, above the floor, so 0.9 is used; position
        // 0.5 gives 0.5, so the floor 0.85 wins. Any page 0.15 or more away stays at 0.85 in every
        // branch below.
        float scaleFactor = Math.max(min_scale, 1 - Math.abs(position));

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            //当页面完全不可见时调用
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position < 0) { // [-1,0)
            //即将可见时调用
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position >= 0 && position < 1) { // [0,1)
            //已经呈现给用户
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position >= 1) { // [1,+Infinity)
            //页面完全不可见
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }

}
