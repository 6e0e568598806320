/*
 * A transparent, full-size overlay placed over a splash ad that decides which touches it lets
 * through and which it swallows. bindView records the skip view, rolls the random intercept
 * decision, starts the strategy's guide animation or shake detection, and searches the ad
 * container for an AdSourceView. onTouchEvent then tests each raw touch point against those views
 * and consumes everything else. setAdContainerHeight must run before bindView, because the shake
 * setup reads adFullScreen once to choose its margins. A shake is reported through
 * SplashCoverViewShakeListener; the sensor is stopped after the first shake or after 8 seconds.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrinix.common.Device;
import com.norrinix.AdShowStrategy;
import com.norrinix.ReaperLog;
import com.norrinix.ShakeSensorHelper;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.R;
import com.airbnb.lottie.LottieAnimationView;
import com.norrinix.AdLogoParams;

import java.util.Random;

/**
 * 开屏页面中的类似遮罩层，用来处理点击回调等
 */
public class SplashCoverView extends FrameLayout {

    public static final String TAG = "SplashCoverView";

    public View splashClickBar;

    /**
     * Stays null until bindView; while it is null, its hit test always fails.
     */
    public View skipView;

    /**
     * 用作点击判定的AdSourceView
     */
    public View adSourceView;

    /**
     * 用于动画
     */
    public LottieAnimationView animationView;

    /**
     * 摇一摇 Lottie
     */
    public LottieAnimationView yaoyiyaoAnimationView;

    /**
     * Its on-screen bounds are the tap target for the shake style, not the shake animation's own
     * bounds.
     */
    public TextView splashShakeText;

    /**
     * 是否整页开屏
     * 默认为true
     */
    public boolean adFullScreen = true;

    /**
     * 为true时，触摸事件交由默认处理
     */
    public boolean intercept;

    /**
     * May be null; a shake detected before it is set is dropped, because the callback checks for
     * null.
     */
    public SplashCoverViewShakeListener splashCoverViewShakeListener;

    public void setSplashCoverViewShakeListener(SplashCoverViewShakeListener splashCoverViewShakeListener) {
        this.splashCoverViewShakeListener = splashCoverViewShakeListener;
    }

    public SplashCoverView(Context context) {
        this(context, null);
    }

    public SplashCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout is inflated into this view, so v is this overlay. The inflated layout must
        // contain the animation and text ids, since the repeat count is set at once without a null
        // check. A Lottie repeat count of 5 plays the shake animation 6 times.
        super(context, attrs, defStyleAttr);
        setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View v = LayoutInflater.from(context).inflate(R.layout.reaper_splash_bar_layout, this);
        splashClickBar = v.findViewById(R.id.reaper_splash_click_bar);
        animationView = v.findViewById(R.id.animation_view);
        yaoyiyaoAnimationView = v.findViewById(R.id.yaoyiyao_animation_view);
        yaoyiyaoAnimationView.setRepeatCount(5);
        splashShakeText = v.findViewById(R.id.yaoyiyao_static_text);
    }


    /**
     * 对SkipView进行绑定
     *
     * @param skipView SkipView
     */
    public void bindView(View skipView, AdShowStrategy strategy) {
        // Passing no container skips the AdSourceView search, so adSourceView keeps any value from
        // an earlier bind.
        this.bindView(null, skipView, strategy);
    }

    /**
     * 对AdContainer，内部的SkipView和AdSourceView（点击时使用）进行绑定
     *
     * @param skipView SkipView
     */
    public void bindView(ViewGroup adContainer, View skipView, AdShowStrategy strategy) {
        this.skipView = skipView;
        // The intercept decision is rolled again on every bind. The animation is also set up
        // before the container search, so the search result does not affect which animation runs.
        this.intercept = mayIntercept(strategy);
        setAnimation(strategy);
        findAdSourceView(adContainer);
        ReaperLog.logDebugWithTag(TAG, "intercept " + intercept + ", skipView: " + skipView + ", adSourceView: " + adSourceView);
    }

    /**
     * Searches depth first. The return ends only the current level's loop, and the caller's loop
     * goes on after a recursive call, so the match found last across sibling subtrees is the one
     * kept.
     */
    private void findAdSourceView(ViewGroup adContainer) {
        if (adContainer == null) {
            return;
        }

        for (int i = 0; i < adContainer.getChildCount(); i++) {
            View child = adContainer.getChildAt(i);
            if (child instanceof AdSourceView) {
                adSourceView = (AdSourceView) child;
                return;
            } else if (child instanceof ViewGroup) {
                findAdSourceView((ViewGroup) child);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ReaperLog.logDebugWithTag(TAG, "onTouchEvent");

        // 跳过按钮被点击
        if (isTouchInView(skipView, event, "skipView")) {
            return super.onTouchEvent(event);
        }

        // 广告来源按钮被点击
        if (isTouchInView(adSourceView, event, "adSourceView")) {
            return super.onTouchEvent(event);
        }

        // When the random roll succeeded, the whole overlay falls back to default handling, not
        // just the listed regions.
        if (intercept) {
            ReaperLog.logDebugWithTag(TAG, "intercept 4 clicked");
            return super.onTouchEvent(event);
        }

        // 点击到动画界限内
        if (animationView.getVisibility() == VISIBLE && isTouchInView(animationView, event, "animationView")) {
            return super.onTouchEvent(event);
        }

        // 摇一摇点击区域
        if (yaoyiyaoAnimationView.getVisibility() == VISIBLE && isTouchInView(splashShakeText, event, "splashShakeText")) {
            return super.onTouchEvent(event);
        }

        // 以上情况都不是，消费事件
        return true;
    }


    /**
     * 按配置的拦截率随机决定是否拦截
     *
     * @param strategy 配置的开屏拦截率
     * @return true：拦截广告 ,false：不拦截
     */
    private boolean mayIntercept(AdShowStrategy strategy) {
        // The rate is a percentage. nextInt(100) returns 0 to 99, so a rate of 30 succeeds for 30
        // of the 100 values; 0 or less never succeeds and 100 or more always does. A null or
        // non-numeric rate throws, the exception is caught, and the result is false.
        if (strategy == null) return false;
        try {
            int rate = Integer.parseInt(strategy.getInterceptRate());
            return new Random().nextInt(100) < rate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares the event's raw screen coordinates with the view's on-screen top-left corner plus
     * its width and height, with both edges inclusive. For a view at (100, 1800) sized 200x80, a
     * raw touch at (150, 1850) hits, while (301, 1850) misses because 301 > 300. A view that is
     * not laid out has zero size, so only its exact corner can match.
     */
    private boolean isTouchInView(View view, MotionEvent event, final String tag) {
        if (view == null) {
            ReaperLog.logDebugWithTag(TAG, "isTouchInView, view is null, tag: " + tag);
            return false;
        }

        // 相对于窗口左上角
        int xInWindow = 0;
        int yInWindow = 0;
        {
            // Window coordinates only feed the log line; the hit test uses screen coordinates
            // alone.
            int[] location = new int[2];
            view.getLocationInWindow(location);
            xInWindow = location[0];
            yInWindow = location[1];
        }

        // 相对于整个屏幕左上角
        int xOnScreen = 0;
        int yOnScreen = 0;
        {
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            xOnScreen = loc[0];
            yOnScreen = loc[1];
        }

        final float clickX = event.getX();
        final float clickY = event.getY();
        final float clickRawX = event.getRawX();
        final float clickRawY = event.getRawY();
        ReaperLog.logDebugWithTag(TAG, "isTouchInView, eventXY[clickRawX:  " + clickRawX + ", clickRawY: " + clickRawY
                + ", clickX: " + clickX + ", clickY: " + clickY + "]"
                + ", viewXY[xInWindow:  " + xInWindow + ", yInWindow: " + yInWindow
                + ", xOnScreen: " + xOnScreen + ", yOnScreen: " + yOnScreen + "]"
                + ", tag: " + tag);

        int width = view.getWidth();
        int height = view.getHeight();
        //使用左上角的位置和控件的宽高进行计算
        if (clickRawX < xOnScreen || clickRawX > (xOnScreen + width)) {
            ReaperLog.logDebugWithTag(TAG,
                    "isTouchInView, click false. click(" + clickRawX + ", " + clickRawY + ")" +
                            " view([" + xOnScreen + "-" + (xOnScreen + width) + "], [" + yOnScreen + "-" + (yOnScreen + height) +
                            "])" + ", tag: " + tag);
            return false;
        }

        if (clickRawY < yOnScreen || clickRawY > (yOnScreen + height)) {
            ReaperLog.logDebugWithTag(TAG,
                    "isTouchInView, click false. click(" + clickRawX + ", " + clickRawY + ")" +
                            " view([" + xOnScreen + "-" + (xOnScreen + width) + "], [" + yOnScreen + "-" + (yOnScreen + height) +
                            "])" + ", tag: " + tag);
            return false;
        }

        ReaperLog.logDebugWithTag(TAG,
                "isTouchInView, " + tag + " clicked. click(" + clickRawX + ", " + clickRawY + ")" +
                        " view([" + xOnScreen + "-" + (xOnScreen + width) + "], [" + yOnScreen + "-" + (yOnScreen + height) +
                        "])" + ", tag: " + tag);
        return true;
    }

    /**
     * With a null strategy nothing is shown. Style "4" starts shake detection; "3", "2" and "1"
     * pick different guide files. Within those, only size_1.5 and size_1.2 pick variant files, and
     * any other size uses the base file. An unknown style shows the default arrow file but never
     * starts it playing.
     */
    private void setAnimation(AdShowStrategy showStrategy) {
        //设置动画
        if (showStrategy != null) {
            String style = showStrategy.getAnimationStyle();
            //设置调试的动画类型
            String styleTest = Device.getSystemProperty("debug.reaper.open_shake_style", "");
            if (styleTest != null && styleTest.length() > 0) {//如果有调试数据
                style = styleTest;
            }
            String size = showStrategy.getAnimationSize();
            ReaperLog.logDebugWithTag(TAG, "style:" + style + ",size:" + size);
            //摇一摇动画
            if ("4".equals(style)) {
                if (size != null && size.length() > 0) {
                    // Removing the prefix turns "size_1.5" into "1.5", which operateDeviceShake
                    // parses as the threshold multiplier.
                    size = size.replace("size_", "");
                }
                // These views must be visible for the shake branch in onTouchEvent to accept taps
                // on the text.
                yaoyiyaoAnimationView.setVisibility(VISIBLE);
                splashShakeText.setVisibility(VISIBLE);
                operateDeviceShake(size);
                yaoyiyaoAnimationView.setAnimation("reaper_lottie_splash_yaoyiyao.json");
                this.startAnimation(yaoyiyaoAnimationView);
            } else if ("3".equals(style)) {
                String animationFileName = "reaper_lottie_splash_shouzhi.json";
                if ("size_1.5".equals(size)) {
                    animationFileName = "reaper_lottie_splash_shouzhi15.json";
                } else if ("size_1.2".equals(size)) {
                    animationFileName = "reaper_lottie_splash_shouzhi12.json";
                }
                animationView.setVisibility(VISIBLE);
                animationView.setAnimation(animationFileName);//设置动画
                this.startAnimation(animationView);//开始动画
            } else if ("2".equals(style)) {
                String animationFileName = "reaper_lottie_splash_sanjiaoxing.json";
                if ("size_1.5".equals(size)) {
                    animationFileName = "reaper_lottie_splash_sanjiaoxing15.json";
                } else if ("size_1.2".equals(size)) {
                    animationFileName = "reaper_lottie_splash_sanjiaoxing12.json";
                }
                animationView.setVisibility(VISIBLE);
                animationView.setAnimation(animationFileName);//设置动画
                this.startAnimation(animationView);//开始动画
            } else if ("1".equals(style)) {
                String animationFileName = "reaper_lottie_splash_jiantou.json";
                if ("size_1.5".equals(size)) {
                    animationFileName = "reaper_lottie_splash_jiantou15.json";
                } else if ("size_1.2".equals(size)) {
                    animationFileName = "reaper_lottie_splash_jiantou12.json";
                }
                animationView.setVisibility(VISIBLE);
                animationView.setAnimation(animationFileName);//设置动画
                this.startAnimation(animationView);//开始动画
            } else {
                String animationFileName = "reaper_lottie_splash_jiantou.json";
                if ("size_1.5".equals(size)) {
                    animationFileName = "reaper_lottie_splash_jiantou15.json";
                } else if ("size_1.2".equals(size)) {
                    animationFileName = "reaper_lottie_splash_jiantou12.json";
                }
                // Unlike the numbered styles, this branch does not call startAnimation, so the
                // file stays loaded but does not play.
                animationView.setVisibility(VISIBLE);
                animationView.setAnimation(animationFileName);//设置动画
            }
        }
    }

    private void startAnimation(LottieAnimationView animationView) {
        // Playback is posted to the view's message queue and starts 100 ms later. This method
        // overloads View's startAnimation with a different parameter type.
        animationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationView.playAnimation();
            }
        }, 100);
    }

    public void setAdContainerHeight(int adContainerHeight) {
        Context appContext = getContext();
        int screenHeight = Device.getScreenHeight(appContext);
        int statusBarHeight = AdLogoParams.getStatusBarHeight(appContext);
        // The container counts as full screen when, together with the status bar, it covers the
        // screen. For example, with a 2340 px screen and an 80 px status bar, a 2260 px container
        // is full screen (2340 >= 2340), while a 2000 px container is not.
        adFullScreen = (adContainerHeight + statusBarHeight) >= screenHeight;
        ReaperLog.logDebugWithTag(TAG, "adFullScreen:" + adFullScreen + ",adContainerHeight:" + adContainerHeight
                + ",statusBarHeight:" + statusBarHeight + ",screenHeight:" + screenHeight);
    }

    public interface SplashCoverViewShakeListener {
        /**
         * Called at most once per operateDeviceShake call, because the callback stops the sensor
         * helper after the first shake.
         */
        void shaking();
    }

    private void operateDeviceShake(String size) {
        // Each call creates its own helper, and only the callbacks below ever stop it.
        final ShakeSensorHelper shakeUtils = new ShakeSensorHelper(getContext());
        try {
            ReaperLog.logDebugWithTag(TAG, "adFullScreen:" + adFullScreen + ",shakeDelta," + size);
            // In a partial-height container, the text and icon get their bottom margins from
            // dimension resources. The casts require both views to sit in a RelativeLayout.
            if (!adFullScreen) {
                Resources resources = getContext().getResources();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) splashShakeText.getLayoutParams();
                lp.bottomMargin = resources.getDimensionPixelSize(R.dimen.reaper_splash_yaoyiyao_bottom_margin);
                splashShakeText.setLayoutParams(lp);
                RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) yaoyiyaoAnimationView.getLayoutParams();
                mlp.bottomMargin = resources.getDimensionPixelSize(R.dimen.reaper_splash_yaoyiyao_icon_bottom_margin);
                yaoyiyaoAnimationView.setLayoutParams(mlp);
            }
            float degree = 10;
            try {
                float multiple = 1;
                if (size != null && size.length() != 0) {
                    multiple = Float.parseFloat(size);
                }
                // The threshold is 10 times the size multiplier: "1.5" gives 15, "1.2" gives 12,
                // and null or empty gives 10. An unparsable value throws and leaves the threshold
                // at 10.
                degree = multiple * 10;
            } catch (Throwable throwable) {
                ReaperLog.logDebugWithTag(TAG, "degree parse error::" + throwable.getMessage());
            }
            ReaperLog.logDebugWithTag(TAG, "degree:" + degree);
            shakeUtils.setThreshold(degree);
            shakeUtils.start();
            shakeUtils.setListener(new ShakeSensorHelper.ShakeSensorListener() {
                @Override
                public void onSensorChanged() {
                    ReaperLog.logDebugWithTag(TAG, "onSensorChanged");
                    // Click sounds are turned off on the overlay and the text once a shake is
                    // detected.
                    setSoundEffectsEnabled(false);
                    splashShakeText.setSoundEffectsEnabled(false);
                    if (null != splashCoverViewShakeListener) {
                        splashCoverViewShakeListener.shaking();
                    }
                    shakeUtils.stop();
                }
            });
        } catch (Throwable throwable) {
            ReaperLog.logDebugWithTag(TAG, "operateDeviceShake error:" + throwable.getMessage());
        } finally {
            //无论传感器是运行还是失败，8秒后都释放
            ThreadUtils.postDelayed(new ThreadUtils.DelayedTask() {
                // Runs even when setup threw, and may stop a helper that a shake has already
                // stopped, so any error from stop is caught and logged.
                @Override
                public void run() {
                    try {
                        shakeUtils.stop();
                    } catch (Throwable throwable) {
                        ReaperLog.logDebugWithTag(TAG, "release sensor error:" + throwable.getMessage());
                    }
                }
            }, 8000);
        }
    }
}
