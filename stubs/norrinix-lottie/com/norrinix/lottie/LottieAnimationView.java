// Stand-in for the ad loader's repackaged, altered Lottie view (com.norrinix.lottie.LottieAnimationView),
// on the served Lottie (com.airbnb.lottie): the members its subclass ReaperLottieAnimationView and the ad
// cards call. The subclass reads its own attributes in init(AttributeSet) and sets the fields below.
package com.norrinix.lottie;

import android.content.Context;
import android.util.AttributeSet;

public class LottieAnimationView extends com.airbnb.lottie.LottieAnimationView {
    /** The view's drawable settings: its repeat count and its scale. */
    public class DrawableSettings {
        public void setRepeatCount(int repeatCount) {
            LottieAnimationView.this.setRepeatCount(repeatCount);
        }

        public void setScale(float scale) {
            LottieAnimationView.this.setScale(scale);
        }
    }

    protected final DrawableSettings lottieDrawable = new DrawableSettings();
    protected boolean autoPlay;
    protected boolean wasAnimatingWhenDetached;

    public LottieAnimationView(Context context) {
        super(context);
        init(null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /** The served view has read its own attributes in its constructor; nothing is left to read. */
    public void init(AttributeSet attrs) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode() && (autoPlay || wasAnimatingWhenDetached)) {
            playAnimation();
            autoPlay = false;
            wasAnimatingWhenDetached = false;
        }
    }
}
