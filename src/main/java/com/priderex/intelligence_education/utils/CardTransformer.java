/*
 * Scales ViewPager pages by their distance from the centre, so the centred page is full size and
 * its neighbours shrink toward 0.78 while being nudged slightly inward.
 */
package com.priderex.intelligence_education.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.78f;
    private static final float MAX_SCALE = 1f;
    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position <= 1) {
            // For example, at position 0.5 the scale is 0.78 + 0.5 × 0.22 = 0.89.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if (position > 0) {
                // The shift is only scale times two pixels.
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
