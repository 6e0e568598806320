/*
 * Configures a Lottie view from the reaper_lottie_* styleable attributes before running the
 * base-class initialisation. The constructors only delegate to the base class. init obtains one
 * TypedArray and applies its settings in a fixed order: animation source first, then playback
 * flags, then repeat, assets, progress, merge paths, colour filter and scale. It then recycles the
 * array and calls super.init with the same attrs.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.norrinix.loader.R;
import com.norrinix.lottie.LottieAnimationView;

/**
 * LottieAnimationView，从 reaper_lottie_* 属性初始化。
 */
public class ReaperLottieAnimationView extends LottieAnimationView {

    public ReaperLottieAnimationView(Context context) {
        super(context);
    }

    public ReaperLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaperLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * At most one source is loaded, with priority raw resource, then file name, then URL; setting
     * both a raw resource and a file name throws IllegalArgumentException. In the layout editor
     * preview no source is loaded, but every other attribute below still applies.
     */
    @Override
    public void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.Reaper_LottieAnimationView);
        if (!isInEditMode()) {
            boolean hasRawRes = ta.hasValue(R.styleable.Reaper_LottieAnimationView_reaper_lottie_rawRes);
            boolean hasFileName = ta.hasValue(R.styleable.Reaper_LottieAnimationView_reaper_lottie_fileName);
            boolean hasUrl = ta.hasValue(R.styleable.Reaper_LottieAnimationView_reaper_lottie_url);
            if (hasRawRes && hasFileName) {
                throw new IllegalArgumentException("lottie_rawRes and lottie_fileName cannot be used at " +
                        "the same time. Please use only one at once.");
            }
            if (hasRawRes) {
                // An id of 0 means the attribute did not resolve to a resource, so no animation is
                // set rather than passing an invalid id.
                int rawResId = ta.getResourceId(R.styleable.Reaper_LottieAnimationView_reaper_lottie_rawRes, 0);
                if (rawResId != 0) {
                    setAnimation(rawResId);
                }
            } else if (hasFileName) {
                String fileName = ta.getString(R.styleable.Reaper_LottieAnimationView_reaper_lottie_fileName);
                if (fileName != null) {
                    setAnimation(fileName);
                }
            } else if (hasUrl) {
                String url = ta.getString(R.styleable.Reaper_LottieAnimationView_reaper_lottie_url);
                if (url != null) {
                    setAnimationFromUrl(url);
                }
            }
        }

        // Both inherited flags are set together and only when the attribute is true; an absent
        // attribute leaves them untouched.
        if (ta.getBoolean(R.styleable.Reaper_LottieAnimationView_reaper_lottie_autoPlay, false)) {
            wasAnimatingWhenDetached = true;
            autoPlay = true;
        }

        // The loop flag writes straight to the drawable, and the repeatCount attribute is applied
        // afterwards, so it wins. For example, loop=true with repeatCount=2 ends with a repeat
        // count of 2.
        if (ta.getBoolean(R.styleable.Reaper_LottieAnimationView_reaper_lottie_loop, false)) {
            // 无限循环
            lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
        }

        if (ta.hasValue(R.styleable.Reaper_LottieAnimationView_reaper_lottie_repeatMode)) {
            // The RESTART fallback is never used, because the value is read only when hasValue is
            // true.
            setRepeatMode(ta.getInt(R.styleable.Reaper_LottieAnimationView_reaper_lottie_repeatMode, LottieDrawable.RESTART));
        }

        if (ta.hasValue(R.styleable.Reaper_LottieAnimationView_reaper_lottie_repeatCount)) {
            setRepeatCount(ta.getInt(R.styleable.Reaper_LottieAnimationView_reaper_lottie_repeatCount, LottieDrawable.INFINITE));
        }

        // Always called; when the attribute is absent, getString returns null and that null is
        // passed on.
        setImageAssetsFolder(ta.getString(R.styleable.Reaper_LottieAnimationView_reaper_lottie_imageAssetsFolder));

        // Always applied, so an absent attribute puts the animation at progress 0.
        setProgress(ta.getFloat(R.styleable.Reaper_LottieAnimationView_reaper_lottie_progress, 0f));

        enableMergePathsForKitKatAndAbove(ta.getBoolean(R.styleable.Reaper_LottieAnimationView_reaper_lottie_enableMergePathsForKitKatAndAbove, false));

        if (ta.hasValue(R.styleable.Reaper_LottieAnimationView_reaper_lottie_colorFilter)) {
            SimpleColorFilter filter =
                    new SimpleColorFilter(ta.getColor(R.styleable.Reaper_LottieAnimationView_reaper_lottie_colorFilter, Color.TRANSPARENT));
            // The "**" key path matches every content path, so the single colour tints the whole
            // animation; the TRANSPARENT fallback is unreachable behind hasValue.
            KeyPath keyPath = new KeyPath("**");
            LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(filter);
            addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
        }

        if (ta.hasValue(R.styleable.Reaper_LottieAnimationView_reaper_lottie_scale)) {
            lottieDrawable.setScale(ta.getFloat(R.styleable.Reaper_LottieAnimationView_reaper_lottie_scale, 1f));
        }

        // Must come after the last read; the TypedArray cannot be used once recycled.
        ta.recycle();

        super.init(attrs);
    }
}
