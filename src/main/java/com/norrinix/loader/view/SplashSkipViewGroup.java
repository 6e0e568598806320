/*
 * Builds the splash skip button as a frame holding one text view, hidden until
 * setSkipViewVisible(true). setContainerViewParams adds it to the ad container in the corner
 * chosen by position. setCountNum sets the seconds shown, and beginCountDown ticks them down on
 * the main thread until it reports the time is over.
 */
package com.norrinix.loader.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.R;

/**
 * The splash's skip button: placed in a corner of the ad (pos "1" top left, "2" bottom right,
 * "3" bottom left, else top right), counting the seconds down when asked; a click skips, the end
 * of the count ends the ad.
 */
public class SplashSkipViewGroup extends FrameLayout {

    public interface SkipViewClickListener {
        void onSkipViewClicked();
    }

    public interface SkipCountDownListener {
        void onAdTimeOver();
    }

    public final TextView skipText;
    public final String position;
    public boolean showCountDown = true;
    public int countNum;
    /**
     * Main-looper handler that carries only the countdown ticks, so clearing it in the click
     * handler stops the countdown.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SplashSkipViewGroup(Context context, String position, String size) {
        super(context);
        this.position = position;
        skipText = new TextView(context);
        skipText.setBackgroundResource(R.drawable.reaper_skip_bg);
        skipText.setTextColor(0xFFFFFFFF);
        // Size "1" gives 12 sp text; any other value, including null, gives 14 sp.
        skipText.setTextSize("1".equals(size) ? 12 : 14);
        addView(skipText);
        // Starts GONE, so the button stays hidden until setSkipViewVisible(true).
        setVisibility(View.GONE);
    }

    public static SplashSkipViewGroup get(Activity activity, String position, String size) {
        if (activity == null) {
            // Without an activity no button is built, so callers must handle a null result.
            return null;
        }
        return new SplashSkipViewGroup(activity, position, size);
    }

    public void initParams(AdInfoBase adInfo, boolean isShowCountDown) {
        showCountDown = isShowCountDown;
    }

    /** Adds the button to the ad's container, in its corner. */
    public void setContainerViewParams(View container) {
        // Only a ViewGroup can take the button; any other container returns without adding it.
        if (!(container instanceof ViewGroup)) {
            return;
        }
        int gravity;
        // Null or unknown positions reach the last branch, which puts the button top right.
        if ("1".equals(position)) {
            gravity = Gravity.TOP | Gravity.START;
        } else if ("2".equals(position)) {
            gravity = Gravity.BOTTOM | Gravity.END;
        } else if ("3".equals(position)) {
            gravity = Gravity.BOTTOM | Gravity.START;
        } else {
            gravity = Gravity.TOP | Gravity.END;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        ((ViewGroup) container).addView(this, params);
    }

    public void setSkipViewClickListener(final SkipViewClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every pending tick before the skip is reported, so onAdTimeOver won't
                // also fire after the user skipped.
                handler.removeCallbacksAndMessages(null);
                listener.onSkipViewClicked();
            }
        });
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
        // Updates the text at once so the new count shows before the first tick.
        showText();
    }

    public void setSkipViewVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Counts down once a second; at zero the listener is told the ad's time is over. */
    public void beginCountDown(final SkipCountDownListener listener) {
        // Example: countNum 3 shows 2 after one second and 1 after two; at three seconds it
        // reaches 0, calls onAdTimeOver and stops posting, without updating the text. A start of 0
        // or 1 ends after the first second.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countNum--;
                if (countNum <= 0) {
                    listener.onAdTimeOver();
                    return;
                }
                showText();
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    private void showText() {
        if (showCountDown) {
            // The count is formatted into the reaper_skip_count string; with the countdown off,
            // the fixed reaper_skip text shows instead.
            skipText.setText(getContext().getString(R.string.reaper_skip_count, countNum));
        } else {
            skipText.setText(R.string.reaper_skip);
        }
    }
}
