package com.priderex.common.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

/**
 * A web view that does not scroll itself: it takes the full height of its page, so the scroll view
 * that holds it (a course's introduction under its header) scrolls page and header together.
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
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
