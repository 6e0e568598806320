/*
 * Measures the web view with an AT_MOST height far larger than any screen, so it takes its
 * content's full height and the enclosing scroll parent does the scrolling.
 */
package com.priderex.common.Utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * A web view that takes the whole height of its page instead of scrolling itself, for pages placed inside a
 * scrolling parent (the course detail's NestedScrollView scrolls it with the rest).
 */
public class WebviewSelfScrollStyle extends WebView {

    public WebviewSelfScrollStyle(Context context) {
        super(context);
    }

    public WebviewSelfScrollStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size within the bits MeasureSpec leaves for it, since its top
        // two bits hold the mode.
        int expanded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expanded);
    }
}
