/*
 * Holds a value for an animated property, optionally linked to a keyframe animation that setValue
 * calls. getValue passes its frame arguments to the one reused frameInfo through a(...) and hands
 * the result to getValueInternal. Here getValueInternal ignores that result and returns the stored
 * value, so a subclass must override it to compute a value per frame.
 */
package com.norrinix;

import com.norrinix.lottie.animation.keyframe.BaseKeyframeAnimation;

public class LottieValueHolder<T> {
    public BaseKeyframeAnimation<?, ?> animation;
    public final LottieFrameInfo<T> frameInfo;
    public T value;

    public T getValueInternal(LottieFrameInfo<T> lottieFrameInfo) {
        return this.value;
    }

    public LottieValueHolder() {
        this.frameInfo = new LottieFrameInfo<>();
        this.value = null;
    }

    public LottieValueHolder(T t) {
        this.frameInfo = new LottieFrameInfo<>();
        this.value = null;
        this.value = t;
    }

    public final void setValue(T t) {
        this.value = t;
        BaseKeyframeAnimation<?, ?> baseKeyframeAnimation = this.animation;
        if (baseKeyframeAnimation != null) {
            baseKeyframeAnimation.e();
        }
    }

    public final T getValue(float f, float f2, T t, T t2, float f3, float f4, float f5) {
        return getValueInternal(this.frameInfo.a(f, f2, t, t2, f3, f4, f5));
    }

    public final void setAnimation(BaseKeyframeAnimation<?, ?> baseKeyframeAnimation) {
        this.animation = baseKeyframeAnimation;
    }
}
