/*
 * Floats hearts up an overlay. Each show call adds a new 120-pixel heart at the bottom center,
 * moves it 600 pixels up while fading it from opaque to clear over one second, and removes it when
 * the animation ends. Calls may overlap, since each heart has its own animator set and listener.
 */
package cn.dalrizo.live.myviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.dalrizo.live.R;

/**
 * The like ("praise") layer over the audience's room: each show() floats one heart up from the bottom and
 * takes it away when it has faded.
 */
public class PressLikeView extends FrameLayout {
    public PressLikeView(Context context) {
        super(context);
    }

    public PressLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.heart_red);
        addView(heart, new LayoutParams(120, 120, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0f, -600f),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(1000L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the faded heart keeps repeated calls from piling up invisible views;
                // this also runs if the set is cancelled.
                removeView(heart);
            }
        });
        set.start();
    }
}
