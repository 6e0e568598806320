/*
 * Sets a view's tooltip text through an implementation chosen once, when the class loads: the
 * platform View method on API 26 and above, otherwise ViewTooltip. setTooltip forwards each call
 * to IMPL, which is public and non-final, so replacing it changes all later calls.
 */
package com.norrinix;

import android.os.Build;
import android.view.View;

public class TooltipCompat {
    public interface TooltipImpl {
        void setTooltip(View view, CharSequence text);
    }

    public static class ApiTooltipImpl implements TooltipImpl {
        @Override
        public void setTooltip(View view, CharSequence text) {
            view.setTooltipText(text);
        }
    }

    public static class LegacyTooltipImpl implements TooltipImpl {
        @Override
        public void setTooltip(View view, CharSequence text) {
            ViewTooltip.setTooltipText(view, text);
        }
    }

    public static TooltipImpl IMPL;

    static {
        if (Build.VERSION.SDK_INT >= 26) {
            IMPL = new ApiTooltipImpl();
        } else {
            IMPL = new LegacyTooltipImpl();
        }
    }

    public static void setTooltip(View view, CharSequence tooltipText) {
        IMPL.setTooltip(view, tooltipText);
    }
}
