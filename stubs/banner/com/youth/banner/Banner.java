// Stand-in for Banner 2.x (com.youth.banner.Banner): pages its adapter's items in a ViewPager2,
// turning to the next page every three seconds while attached, with its indicator's dots following
// the page; a click on a page goes to the OnBannerListener.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnBannerListener;

public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {
    private static final long LOOP_TIME = 3000;
    private final ViewPager2 mViewPager2;
    private BA mAdapter;
    private Indicator mIndicator;
    /**
     * Because this stub has no extra end pages, the loop wraps from the last page to the first
     * with a smooth scroll back across every page. Banner 2.x instead pages on into an added end
     * page and then jumps silently to the real first one. The stub also keeps looping while the
     * user touches the banner, whereas Banner 2.x stops the loop on touch down and restarts it on
     * release.
     */
    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            int count = getRealCount();
            if (count > 1) {
                mViewPager2.setCurrentItem((mViewPager2.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, LOOP_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager2 = new ViewPager2(context);
        addView(mViewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.onPageChanged(getRealCount(), position);
                }
            }
        });
    }

    private int getRealCount() {
        return mAdapter == null ? 0 : mAdapter.getRealCount();
    }

    public BA getAdapter() {
        return mAdapter;
    }

    public ViewPager2 getViewPager2() {
        return mViewPager2;
    }

    public int getCurrentItem() {
        return mViewPager2.getCurrentItem();
    }

    public Banner<T, BA> setAdapter(BA adapter) {
        mAdapter = adapter;
        mViewPager2.setAdapter(adapter);
        if (mIndicator != null) {
            mIndicator.onPageChanged(getRealCount(), mViewPager2.getCurrentItem());
        }
        return this;
    }

    public Banner<T, BA> setIndicator(Indicator indicator) {
        if (mIndicator != null) {
            removeView(mIndicator.getIndicatorView());
        }
        mIndicator = indicator;
        addView(indicator.getIndicatorView(), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ((LayoutParams) indicator.getIndicatorView().getLayoutParams()).bottomMargin = dp(10);
        indicator.onPageChanged(getRealCount(), mViewPager2.getCurrentItem());
        return this;
    }

    public Banner<T, BA> setIndicatorNormalColor(int color) {
        if (mIndicator != null) {
            mIndicator.setNormalColor(color);
        }
        return this;
    }

    public Banner<T, BA> setIndicatorSelectedColor(int color) {
        if (mIndicator != null) {
            mIndicator.setSelectedColor(color);
        }
        return this;
    }

    /** Shows a part of the pages beside the current one (widths in dp), those scaled down to scale. */
    public Banner<T, BA> setBannerGalleryEffect(int leftItemWidth, int rightItemWidth, final float scale) {
        View child = mViewPager2.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            recyclerView.setPadding(dp(leftItemWidth), 0, dp(rightItemWidth), 0);
            recyclerView.setClipToPadding(false);
        }
        mViewPager2.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float factor = Math.max(scale, 1 - Math.abs(position) * (1 - scale));
                page.setScaleY(factor);
            }
        });
        return this;
    }

    public Banner<T, BA> setOnBannerListener(OnBannerListener<T> listener) {
        if (mAdapter != null) {
            mAdapter.setOnBannerListener(listener);
        }
        return this;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mLoopTask);
        postDelayed(mLoopTask, LOOP_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoopTask);
        super.onDetachedFromWindow();
    }
}
