/*
 * Request settings for template draw feed ads. A Builder collects a required listener and an
 * optional view width and height, and build copies them into a new policy; the constructor is
 * private, so this is the only way to make one. The policy reports type 9, name
 * POLICY_NAME_DRAW_FEED_EXPRESS and a timeout of 0. Its size getters prefer the device screen size
 * over the values set.
 */
package com.norrinix.loader.policy;

import com.norrinix.Preconditions;
import com.norrinix.ReaperLog;
import com.norrinix.common.Device;
import com.norrinix.common.ReaperJSONObject;
import com.norrinix.loader.listener.DrawFeedExpressAdListener;

/**
 * 模版信息流draw广告策略.
 */

public class DrawFeedExpressPolicy implements AdRequestPolicy {

    public static final String TAG = "DrawFeedExpressPolicy";

    /**
     * 广告展示面的宽
     */
    public int mViewWidth;

    /**
     * 广告展示面的高
     */
    public int mViewHeight;

    /**
     * 广告监听器
     */
    public DrawFeedExpressAdListener mListener;

    /**
     * 不需要设置超时时间.
     *
     * @return 广告请求超时
     */
    @Override
    public long getTimeOut() {
        return 0;
    }

    /**
     * 获取框架分配的广告监听器
     */
    @Override
    public DrawFeedExpressAdListener getListener() {
        return mListener;
    }

    /**
     * 获取框架分配的广告类型
     */
    @Override
    public int getType() {
        return 9;
    }

    /**
     * 获取广告类型
     * @return 广告类型
     */
    @Override
    public String getTypeName() {
        return "POLICY_NAME_DRAW_FEED_EXPRESS";
    }

    /**
     * 获取广告展示面的宽
     * 屏幕宽度有效时优先返回屏幕宽度，否则返回设置的值。
     * @return 广告展示面的宽
     */
    public int getViewWidth() {
        // Any positive screen width wins over mViewWidth. With a screen width of 1080 and
        // setViewWidth(300), this returns 1080; only a screen width of 0 or less falls back to
        // 300.
        int screenWidth = Device.getScreenWidth();
        if (screenWidth > 0) {
            return screenWidth;
        }
        ReaperLog.logDebugWithTag(TAG, "getViewWidth: " + mViewWidth + "dp.");
        return mViewWidth;
    }

    /**
     * 屏幕高度有效时优先返回屏幕高度，否则返回设置的值。
     * @return 广告展示面的高
     */
    public int getViewHeight() {
        // Same rule as the width, so a height set on the builder is returned only when the screen
        // height is not positive.
        int screenHeight = Device.getScreenHeight();
        if (screenHeight > 0) {
            return screenHeight;
        }
        ReaperLog.logDebugWithTag(TAG, "getViewHeight: " + mViewHeight + "dp.");
        return mViewHeight;
    }

    @Override
    public String toString() {
        ReaperJSONObject jsonObject = new ReaperJSONObject();
        jsonObject.put("type", this.getTypeName());
        // Uses the getters, so the output shows the screen size whenever it is known, rather than
        // the values set on the builder.
        jsonObject.put("ViewWidth", getViewWidth());
        jsonObject.put("ViewHeight", getViewHeight());
        jsonObject.put("Listener", mListener == null);
        return jsonObject.toString();
    }

    private DrawFeedExpressPolicy() {
    }

    // 策略构造者
    public static class Builder implements AdRequestPolicyBuilder {
        public DrawFeedExpressAdListener listener;
        /**
         * 广告展示面的宽
         */
        public int mViewWidth;

        /**
         * 广告展示面的高
         */
        public int mViewHeight;

        /**
         * 设置广告展示面的宽
         * @param viewWidth 广告展示面的宽
         */
        public Builder setViewWidth(int viewWidth) {
            mViewWidth = viewWidth;
            return this;
        }

        /**
         * 设置广告展示面的高
         * @param mViewHeight 广告展示面的高
         */
        public Builder setViewHeight(int mViewHeight) {
            this.mViewHeight = mViewHeight;
            return this;
        }

        /**
         * 设置广告监听器
         * @param listener 广告监听器
         */
        public Builder setListener(DrawFeedExpressAdListener listener) {
            Preconditions.checkNotNull(listener, "listener不能为null");
            this.listener = listener;
            return this;
        }

        /**
         * 构造广告策略
         */
        @Override
        public AdRequestPolicy build() {
            // The listener is checked with Preconditions.checkNotNull before any policy is made.
            // Width and height are 0 if they were never set. Each call makes a new policy, and
            // later setter calls on the builder do not change policies already built.
            Preconditions.checkNotNull(listener, "必须设置DrawFeedExpressAdListener");
            DrawFeedExpressPolicy strategy = new DrawFeedExpressPolicy();
            strategy.mListener = listener;
            strategy.mViewWidth = mViewWidth;
            strategy.mViewHeight = mViewHeight;
            return strategy;
        }
    }
}
