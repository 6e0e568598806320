/*
 * The last-click time is kept per instance on the wall clock. BaseQuickAdapter calls onItemClick,
 * and only accepted clicks reach onMultiItemClick. The one-second window covers every row of an
 * adapter that uses this listener, so tapping a second row right after the first is dropped too.
 */
package com.priderex.common.Utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The list form of OnDelayClickListener: an item click arriving within MIN_CLICK_DELAY_TIME ms of
 * the last accepted one is dropped, so a double tap on a row starts its action once.
 */
public abstract class OnDelayItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    public abstract void onMultiItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long now = System.currentTimeMillis();
        // Dropped clicks don't update lastClickTime, so the window counts from the last accepted
        // click.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiItemClick(adapter, view, position);
        }
    }
}
