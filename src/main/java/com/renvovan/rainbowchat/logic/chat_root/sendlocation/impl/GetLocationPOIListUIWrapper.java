/*
 * Drives the part of the send-location screen that lists nearby POIs, switching among the list, a
 * spinning progress image and a no-data hint. It looks up its views in the parent activity and
 * creates the adapter over an internal list. It also relays every adapter selection change to the
 * abstract afterAdapterSetSelectPosition. Callers fill the list from getListDatas, then call
 * notifyDataSetChanged and showContent(data). Showing progress or noData empties that list and
 * clears the selection.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.renvovan.rainbowchat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * “发送地址”时选择地址原始列表处的UI Wrapper。
 */
public abstract class GetLocationPOIListUIWrapper {
    public enum ContentType {
        data,
        noData,
        progress;
    }

    private Activity parentActivity;

    /**
     * The same instance the adapter holds. getListDatas hands it out so callers fill it in place.
     */
    private List<PoiItem> mList;    // 源数据集合

    protected GetLocationPOIListAdapter mAddressListAdapter;    // 适配器

    private RecyclerView mRecyclerView;    // 列表
    private View mLayoutOfNoData;
    private ImageView mProgressView;
    private TextView mHintViewOfNoData;
    private Animation mProgressViewAnimation;

    public GetLocationPOIListUIWrapper(Activity parentActivity) {
        this.parentActivity = parentActivity;
        mList = new ArrayList<>();

        // Runs inside the constructor, so the activity's layout must already be set. Otherwise the
        // view lookups return null and the setLayoutManager call fails.
        this.initGUI();
    }

    private void initGUI() {
        mRecyclerView = parentActivity.findViewById(R.id.chatting_get_location_activity_data_recyclerview);

        mProgressViewAnimation = AnimationUtils.loadAnimation(parentActivity, R.anim.widget_loading_big1);
        mProgressView = parentActivity.findViewById(R.id.chatting_get_location_activity_progress_view);
        mLayoutOfNoData = parentActivity.findViewById(R.id.chatting_get_location_activity_nodata_LL);
        mHintViewOfNoData = parentActivity.findViewById(R.id.chatting_get_location_activity_nodata_hintView);

        // An anonymous subclass that forwards every selection change to the wrapper's subclass,
        // including the resets to -1 done by notifyDataSetChanged and showContent.
        mAddressListAdapter = new GetLocationPOIListAdapter(this.parentActivity, mList) {
            @Override
            protected void afterSetSelectPosition() {
                // 正在选择地址时，需要反向处理此Wrapper的内容
                GetLocationPOIListUIWrapper.this.afterAdapterSetSelectPosition();
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.parentActivity));
        mRecyclerView.setAdapter(mAddressListAdapter);
    }

    public List<PoiItem> getListDatas() {
        return mList;
    }

    public void notifyDataSetChanged() {
        mAddressListAdapter.notifyDataSetChangedAndResetSelection();
        // Scrolls back to the top so a new result set starts at its first row, which
        // getSelectedItem uses when nothing is selected.
        mRecyclerView.smoothScrollToPosition(0);
    }

    public GetLocationPOIListAdapter getAddressListAdapter() {
        return mAddressListAdapter;
    }

    /**
     * 更新完<code>selectPosition</code>后要处理的事件。
     */
    protected abstract void afterAdapterSetSelectPosition();

    /**
     * 显示指定的内容到UI上。
     *
     * @param content 要显示的内容
     */
    public void showHintContent(String content) {
        // Sets the text before switching views. The noData switch also empties the list and clears
        // the selection.
        this.setNoDataHint(content);
        this.showContent(ContentType.noData);
    }

    public GetLocationPOIListUIWrapper showContent(ContentType ct) {
        switch (ct) {
            case data:
                mRecyclerView.setVisibility(View.VISIBLE);

                mProgressView.setVisibility(View.GONE);
                // Stops the spin that the progress case started.
                mProgressView.clearAnimation();

                mLayoutOfNoData.setVisibility(View.GONE);

                break;
            case noData:
                mRecyclerView.setVisibility(View.GONE);

                mProgressView.setVisibility(View.GONE);
                mProgressView.clearAnimation();

                mLayoutOfNoData.setVisibility(View.VISIBLE);

                // The list is cleared before the selection reset. The refresh that
                // setSelectPosition triggers then finds it empty, and getSelectedItem returns
                // null.
                mList.clear();
                this.mAddressListAdapter.setSelectPosition(-1);

                break;
            case progress:
                mRecyclerView.setVisibility(View.GONE);

                mProgressView.setVisibility(View.VISIBLE);
                mProgressView.startAnimation(mProgressViewAnimation);

                mLayoutOfNoData.setVisibility(View.GONE);

                mList.clear();
                this.mAddressListAdapter.setSelectPosition(-1);

                break;
            default:
                break;
        }

        // Returns this so calls can be chained, as in setNoDataHint(...).showContent(...).
        return this;
    }

    public GetLocationPOIListUIWrapper setNoDataHint(String hint) {
        mHintViewOfNoData.setText(hint);

        return this;
    }

}
