/*
 * Displays a list of sort entries as a two-column grid and forwards item clicks, tagged with this
 * page's parent sort id and name, to an outside listener. The grid's layout manager and adapter
 * are built in setUserVisibleHint, but only once onCreateView has inflated the view and set
 * isPrepared. onCreateView then calls setUserVisibleHint again, so a page that was marked visible
 * before its view existed still gets its grid. Lifecycle and visibility callbacks are also
 * forwarded to FragmentTrackHelper.
 */
package cn.dalrizo.live.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalrizo.live.R;
import cn.dalrizo.live.adapter.LiveRoomClassifyItemAdapter;

import com.priderex.common.Utils.LogUtils;
import com.priderex.common.bean.LiveRoomClassifyBean;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveClassifyFragment extends Fragment {


    private RecyclerView mRecyclerView;

    private int sortPId;
    private String sortPName;
    /**
     * Stays -1 when the no-arg constructor is used; it is passed unchanged to the adapter.
     */
    private int classify = -1;

    Context mContext;
    List<LiveRoomClassifyBean.OpusSortInfo> mOpusSortInfos;
    private OnItemClickListener listener;
    LiveRoomClassifyItemAdapter liveRoomClassifyItemAdapter;

    public LiveClassifyFragment() {
        this.mOpusSortInfos = new ArrayList<>();
    }

    /**
     * The entries are copied into a list this fragment owns, so later adds or removes on the
     * caller's list do not change the grid. A null list makes addAll throw NullPointerException.
     */
    public LiveClassifyFragment(Context mContext, List<LiveRoomClassifyBean.OpusSortInfo> mOpusSortInfos, int classify, int sortPId, String sortPName) {
        this.mContext = mContext;
        this.mOpusSortInfos = new ArrayList<>();
        this.mOpusSortInfos.addAll(mOpusSortInfos);
        this.classify = classify;
        this.sortPId = sortPId;
        this.sortPName = sortPName;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-arg constructor leaves mContext null, so the inflater's context is used instead.
        if (mContext == null) {
            mContext = inflater.getContext();
        }
        View view = inflater.inflate(R.layout.liveroom_classify_fragment, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // This must be set before the call below, or setUserVisibleHint would skip building the
        // grid.
        isPrepared = true;
        LogUtils.Companion.e("加载页面");
        //fragment加载完成后，在setUserVisibleHint中mRecyclerView 没有初始化，这时候设置一次
        setUserVisibleHint(getUserVisibleHint());
        return view;
    }

    private boolean isPrepared = false;

    //当页面显示的时候会调用setUserVisibleHint ，然后再调用onViewCreated ，此时mRecyclerView还没有初始化
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visible call after preparation builds a new layout manager and adapter, so the grid
        // is rebuilt every time the page becomes visible.
        if (isVisibleToUser && isPrepared) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // The adapter gets the fragment's own copy of the entries.
            liveRoomClassifyItemAdapter = new LiveRoomClassifyItemAdapter(mContext, mOpusSortInfos, classify);
            liveRoomClassifyItemAdapter.setOnItemClickListener(new LiveRoomClassifyItemAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, LiveRoomClassifyBean.OpusSortInfo mInfo) {

                    if (listener != null) {
                        // The click is forwarded with this page's sortPId and sortPName added, so
                        // the receiver knows the parent of the clicked entry.
                        listener.onClick(position,sortPId,sortPName, mInfo);
                    }
                }
            });

            mRecyclerView.setAdapter(liveRoomClassifyItemAdapter);
        }
        // Tracking runs on every call, whether the page is visible or not and whether or not the
        // view exists yet.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * This does nothing until the page has been shown once, because the adapter is only created
     * then.
     */
    public void notifyData() {
        if (liveRoomClassifyItemAdapter != null) {
            liveRoomClassifyItemAdapter.notifyData();
        }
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

    public interface OnItemClickListener {
        void onClick(int position, int sortPId,String sortPName, LiveRoomClassifyBean.OpusSortInfo mInfo);
    }
}
