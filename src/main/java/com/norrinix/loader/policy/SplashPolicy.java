/*
 * Request policy for a network splash, type 2. Besides sizes, the icon value and the skip time, it
 * holds the host's container ViewGroup and a SplashAdListener. The Builder checks only the
 * listener, so the container may be null. releaseView drops the container reference, and toString
 * gives a JSON summary.
 */
package com.norrinix.loader.policy;

import android.view.ViewGroup;

import com.norrinix.Preconditions;
import com.norrinix.common.ReaperJSONObject;
import com.norrinix.loader.listener.SplashAdListener;

/**
 * A network splash ad: shown in the host's container at the given size, skippable after
 * skipTime seconds.
 */
public class SplashPolicy implements AdRequestPolicy {
    public int mViewWidth;
    public int mViewHeight;
    public int mFloatIconRes;
    /**
     * Copied unchanged from setSkipTime; 0 when never set.
     */
    public int mSkipTime;
    /**
     * A strong reference to a host view, kept until releaseView clears it.
     */
    public ViewGroup mAdContainer;
    public SplashAdListener mListener;

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public SplashAdListener getListener() {
        // Narrowed to SplashAdListener, so splash callbacks need no cast.
        return mListener;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getTypeName() {
        return "POLICY_SPLASH";
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public int getFloatIconRes() {
        return mFloatIconRes;
    }

    public int getSkipTime() {
        return mSkipTime;
    }

    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    /** Lets go of the host's container once the splash is over. */
    public void releaseView() {
        // Only the reference is cleared; afterwards getAdContainer returns null, so read the
        // container before calling this.
        mAdContainer = null;
    }

    @Override
    public String toString() {
        // Lists the type, sizes and skip time, e.g.
        // {"type":"POLICY_SPLASH","ViewWidth":1080,"ViewHeight":1920,"SkipTime":5}; the container
        // and listener are left out.
        ReaperJSONObject jsonObject = new ReaperJSONObject();
        jsonObject.put("type", getTypeName());
        jsonObject.put("ViewWidth", mViewWidth);
        jsonObject.put("ViewHeight", mViewHeight);
        jsonObject.put("SkipTime", mSkipTime);
        return jsonObject.toString();
    }

    public static class Builder implements AdRequestPolicyBuilder {
        public int mViewWidth;
        public int mViewHeight;
        public int mFloatIconRes;
        public int mSkipTime;
        public ViewGroup mAdContainer;
        public SplashAdListener mListener;

        public Builder setViewWidth(int viewWidth) {
            mViewWidth = viewWidth;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            mViewHeight = viewHeight;
            return this;
        }

        public Builder setFloatIconRes(int floatIconRes) {
            mFloatIconRes = floatIconRes;
            return this;
        }

        public Builder setSkipTime(int skipTime) {
            mSkipTime = skipTime;
            return this;
        }

        public Builder setAdContainer(ViewGroup adContainer) {
            // Neither this setter nor build checks for null, so a policy can carry a null
            // container.
            mAdContainer = adContainer;
            return this;
        }

        public Builder setListener(SplashAdListener listener) {
            Preconditions.checkNotNull(listener, "listener不能为null");
            mListener = listener;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            // Only the listener is required; every other field keeps its default of 0 or null when
            // its setter was skipped.
            Preconditions.checkNotNull(mListener, "必须设置SplashAdListener");
            SplashPolicy policy = new SplashPolicy();
            policy.mViewWidth = mViewWidth;
            policy.mViewHeight = mViewHeight;
            policy.mFloatIconRes = mFloatIconRes;
            policy.mSkipTime = mSkipTime;
            // The same container object is shared with the Builder, not copied.
            policy.mAdContainer = mAdContainer;
            policy.mListener = mListener;
            return policy;
        }
    }
}
