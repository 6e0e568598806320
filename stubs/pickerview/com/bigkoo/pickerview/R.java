// Stand-in for Android-PickerView's R: the one resource its callers name, the picker dialog's window
// animation, which stands in the app's resources (style picker_view_slide_anim).
package com.bigkoo.pickerview;

public final class R {
    public static final class style {
        public static final int picker_view_slide_anim = cn.com.zalbenex.priderex.R.style.picker_view_slide_anim;
    }
}
