/*
 * Sizes an image view so its height follows its measured width. After the normal measure, a
 * positive, finite rate replaces the height with width times rate; any other rate leaves the
 * normal measure in place.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ad's image view that keeps the image's proportion: its height follows its width by the rate
 * the card sets (height / width).
 */
public class HorizonRoundCornImageView extends ImageView {
    public float heightWidthRate;

    public HorizonRoundCornImageView(Context context) {
        super(context);
    }

    public HorizonRoundCornImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightWidthRate(float heightWidthRate) {
        this.heightWidthRate = heightWidthRate;
        // Asks for a new measure so a changed rate takes effect on the next layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (heightWidthRate > 0 && !Float.isInfinite(heightWidthRate)) {
            int width = getMeasuredWidth();
            // Example: width 300 and rate 0.5625 give 168.75, rounded to 169. A rate of 0, a
            // negative rate or NaN fails the test above and keeps the default height.
            setMeasuredDimension(width, Math.round(width * heightWidthRate));
        }
    }
}
