/*
 * Watches an ad view through a zero-sized child view that follows the ad view's attach and detach.
 * On attach it tells the callback and, when checking is on, starts a main-thread loop that polls
 * every 500 ms until the ad view is shown with some area on screen, then reports onAdShow once.
 * Detach stops the loop and reports onAdClosed. setNeedCheckingShow can turn checking on or off at
 * any time.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.norrinix.ReaperLog;

/**
 * An empty view put into an ad's view to watch it: it tells when the ad view is attached, when it
 * first shows on screen (checked while attached, when checking is on) and when it is taken off.
 */
public class EmptyView extends View {
    public static final String TAG = "EmptyView";
    private static final long CHECK_INTERVAL_MS = 500;

    public interface Callback {
        void onAdShow();

        void onAdClosed();

        void onAttachedToWindow();
    }

    public final View mAdView;
    public String mUuid;
    public Callback mCallback;
    public boolean mNeedCheckingShow;
    /**
     * Set once the ad first counts as shown and never reset here, so onAdShow fires at most once
     * per EmptyView.
     */
    public boolean mShown;
    /**
     * Bound to the main looper, so every poll reads view state on the UI thread whichever thread
     * set up checking.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCheckShow = new Runnable() {
        @Override
        public void run() {
            checkShow();
        }
    };

    public EmptyView(Context context, View adView) {
        super(context);
        mAdView = adView;
        // A zero by zero size keeps the watcher from taking space in the ad view's layout.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    /** The EmptyView already put into this ad view, or null. */
    public static EmptyView findEmptyView(ViewGroup adView) {
        // Only direct children are searched, and the first match is returned.
        for (int i = 0; i < adView.getChildCount(); i++) {
            if (adView.getChildAt(i) instanceof EmptyView) {
                return (EmptyView) adView.getChildAt(i);
            }
        }
        return null;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setNeedCheckingShow(boolean needCheckingShow) {
        mNeedCheckingShow = needCheckingShow;
        // Removing first keeps a repeated call from starting a second poll loop beside one already
        // pending.
        mHandler.removeCallbacks(mCheckShow);
        if (needCheckingShow && isAttachedToWindow()) {
            mHandler.post(mCheckShow);
        }
    }

    private void checkShow() {
        if (!mNeedCheckingShow || mShown) {
            return;
        }
        // isShown needs this view and all its ancestors visible and attached, and
        // getGlobalVisibleRect is false when no part is on screen, so both must hold; otherwise
        // the check runs again 500 ms later, until shown, switched off or detached.
        if (mAdView.isShown() && mAdView.getGlobalVisibleRect(new Rect())) {
            mShown = true;
            ReaperLog.logDebugWithTag(TAG, "onAdShow. uuid: " + mUuid);
            if (mCallback != null) {
                mCallback.onAdShow();
            }
        } else {
            mHandler.postDelayed(mCheckShow, CHECK_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCallback != null) {
            mCallback.onAttachedToWindow();
        }
        if (mNeedCheckingShow) {
            // Polling starts only here or in setNeedCheckingShow while attached, since an
            // unattached view can't be shown.
            mHandler.post(mCheckShow);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending poll so the loop doesn't keep running against a detached view;
        // onAdClosed fires on every detach, even when the ad was never shown.
        mHandler.removeCallbacks(mCheckShow);
        ReaperLog.logDebugWithTag(TAG, "onAdClosed. uuid: " + mUuid);
        if (mCallback != null) {
            mCallback.onAdClosed();
        }
    }
}
