/*
 * Turns drags on this layer into steps for a DealTouchEvent listener. A gesture starts in
 * MODE_NONE on ACTION_DOWN, and the first move that passes the touch slop fixes its mode for the
 * rest of the gesture. Later moves report the distance since the last report once it reaches the
 * slop again. ACTION_UP clicks only when no mode was chosen, and either UP or CANCEL ends the
 * gesture.
 */
package com.priderex.common.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The touch layer over a video view (its layout's root): a sideways drag seeks (DealTouchEvent.dealProgress,
 * positive forward), an up/down drag on the left half sets the brightness (dealBrightness, negative
 * brightens) and on the right half the volume (dealVolumn, positive lowers); each step is one touch slop
 * of movement. A touch without a drag is a click.
 */
public class VideoViewTouchHelper extends FrameLayout {
    public interface DealTouchEvent {
        void dealVolumn(int vVolumn);

        void dealBrightness(int vBrightness);

        void dealProgress(int vProgress);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_PROGRESS = 1;
    private static final int MODE_BRIGHTNESS = 2;
    private static final int MODE_VOLUME = 3;

    private DealTouchEvent mDealTouchEvent;
    /**
     * Taken from the system's scaled touch slop, so the step size follows the screen density.
     */
    private final int mTouchSlop;
    private float mLastX;
    private float mLastY;
    private int mMode = MODE_NONE;

    public VideoViewTouchHelper(Context context) {
        this(context, null);
    }

    public VideoViewTouchHelper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoViewTouchHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void onDealTouchEvent(DealTouchEvent dealTouchEvent) {
        mDealTouchEvent = dealTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mMode = MODE_NONE;
                // Returning true on DOWN claims the gesture, so the MOVE and UP events that follow
                // come to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                float dy = event.getY() - mLastY;
                if (mMode == MODE_NONE) {
                    if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                        return true;
                    }
                    // The larger axis wins, and ties go to progress: with a slop of 24, a first
                    // move of dx 30 and dy 5 picks progress. For a vertical drag the side comes
                    // from the DOWN x, which mLastX still holds here.
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        mMode = MODE_PROGRESS;
                    } else {
                        mMode = mLastX < getWidth() / 2f ? MODE_BRIGHTNESS : MODE_VOLUME;
                    }
                }
                // With no listener the mode is still set, so the drag does not end in a click.
                if (mDealTouchEvent == null) {
                    return true;
                }
                // Only the active axis's reference is reset, and motion on the other axis is
                // ignored. With a slop of 24, a move to dx 30 sends 30, and the next step is sent
                // after 24 more pixels from there.
                if (mMode == MODE_PROGRESS && Math.abs(dx) >= mTouchSlop) {
                    mDealTouchEvent.dealProgress((int) dx);
                    mLastX = event.getX();
                } else if (mMode == MODE_BRIGHTNESS && Math.abs(dy) >= mTouchSlop) {
                    mDealTouchEvent.dealBrightness((int) dy);
                    mLastY = event.getY();
                } else if (mMode == MODE_VOLUME && Math.abs(dy) >= mTouchSlop) {
                    mDealTouchEvent.dealVolumn((int) dy);
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mMode == MODE_NONE) {
                    performClick();
                }
                mMode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mMode = MODE_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
