package com.norrinix.loader.policy;

import com.norrinix.Preconditions;
import com.norrinix.ReaperLog;
import com.norrinix.common.Device;
import com.norrinix.common.ReaperJSONObject;
import com.norrinix.loader.listener.BannerAdListener;

/**
 * 横幅广告策略
 */

public class BannerPolicy implements AdRequestPolicy {

    public static final String TAG = "BannerPolicy";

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
    public BannerAdListener mListener;

    /**
     * 不需要设置超时时间
     * @return 广告请求超时
     */
    @Override
    public long getTimeOut() {
        // Zero is returned here to mean no request timeout is set.
        return 0;
    }

    /**
     * 获取框架分配的广告监听器
     */
    @Override
    public BannerAdListener getListener() {
        return mListener;
    }

    /**
     * 获取框架分配的广告类型：横幅
     */
    @Override
    public int getType() {
        // Type code returned to the framework for banner ads; DrawFeedExpressPolicy returns 9 and
        // FullScreenVideoPolicy returns 10.
        return 4;
    }

    @Override
    public String getTypeName() {
        return "POLICY_BANNER";
    }

    /**
     * 获取广告展示面的宽
     * 屏幕宽度有效时优先返回屏幕宽度，否则返回设置的值。
     * @return 广告展示面的宽
     */
    public int getViewWidth() {
        int screenWidth = Device.getScreenWidth();
        // A positive screen width always wins, so setViewWidth only applies when the device
        // reports 0 or less.
        if (screenWidth > 0) {
            return screenWidth;
        }
        ReaperLog.logDebugWithTag(TAG, "getViewWidth: " + mViewWidth + "dp.");
        return mViewWidth;
    }

    /**
     * 设置的值有效时优先返回设置的值，否则屏幕高度有效时返回屏幕高度，再否则返回设置的值。
     * @return 广告展示面的高
     */
    public int getViewHeight() {
        if (mViewHeight > 0) {
            ReaperLog.logDebugWithTag(TAG, "getViewHeight: " + mViewHeight + "dp.");
            return mViewHeight;
        }
        int screenHeight = Device.getScreenHeight();
        // A positive screen height is used only when no positive height was set on the builder.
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
        // The getters are used here, so the output shows what they return, which may be the screen
        // size rather than the values that were set.
        jsonObject.put("ViewWidth", getViewWidth());
        jsonObject.put("ViewHeight", getViewHeight());
        // The value written is true when no listener is set.
        jsonObject.put("Listener", mListener == null);
        return jsonObject.toString();
    }

    /**
     * Private, so instances come only from Builder.build, which requires a listener.
     */
    private BannerPolicy() {
    }

    // 策略构造者
    public static class Builder implements AdRequestPolicyBuilder {
        /**
         * build stores each new policy here, replacing the one from any earlier build.
         */
        public BannerPolicy strategy;
        public BannerAdListener listener;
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
        public Builder setListener(BannerAdListener listener) {
            // Rejects null as soon as it is passed, not only at build time.
            Preconditions.checkNotNull(listener, "listener不能为null");
            this.listener = listener;
            return this;
        }

        /**
         * 构造广告策略
         */
        public AdRequestPolicy build() {
            // build throws when setListener was never called.
            Preconditions.checkNotNull(listener, "必须设置BannerAdListener");
            strategy = new BannerPolicy();
            strategy.mListener = listener;
            strategy.mViewWidth = mViewWidth;
            strategy.mViewHeight = mViewHeight;
            return strategy;
        }

    }
}
