/*
 * Shows growth value equity entries in a three-column grid inside a fragment. The two-argument
 * constructor copies the given list's elements into mOpusSortInfos, which onCreateView then passes
 * to a GrowthValueListAdapter on the RecyclerView. The remaining overrides call the superclass
 * first, then report the same lifecycle or visibility event to the Sensors Analytics
 * FragmentTrackHelper.
 */
package com.solvoto.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.priderex.common.bean.GrowthValueBean;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.solvoto.user.R;
import com.solvoto.user.adapter.GrowthValueListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GrowthValueFragment extends Fragment {
    /**
     * Context used for the grid layout manager; only the two-argument constructor sets it.
     */
    Context mContext;
    ArrayList<MultiItemEntity> mOpusSortInfos;
    private RecyclerView mRecyclerView;
    GrowthValueListAdapter mGrowthValueListAdapter;

    /**
     * Used when the fragment manager recreates the fragment; the grid then starts empty.
     */
    public GrowthValueFragment() {
        mOpusSortInfos = new ArrayList<>();
    }

    public GrowthValueFragment(Context context, List<GrowthValueBean.GrowthValueEquityBean> growthValueEquityList) {
        mContext = context;
        mOpusSortInfos = new ArrayList<>();
        // Elements are added to a fresh list, so later changes to the caller's list are not
        // reflected in the grid.
        mOpusSortInfos.addAll(growthValueEquityList);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.growth_value_fragment_layout, container, false);
        mRecyclerView = root.findViewById(R.id.rcy_view);

        // Span count 3 lays items out three per row, so seven entries fill two full rows and put
        // one item on a third.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mGrowthValueListAdapter = new GrowthValueListAdapter(mOpusSortInfos);
        mRecyclerView.setAdapter(mGrowthValueListAdapter);
        return root;
    }

    /**
     * Each of these overrides keeps the superclass behavior and adds one tracking call with the
     * same arguments.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
