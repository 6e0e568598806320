/*
 * A fragment page showing one production category: its name, its icon and a three-column grid of
 * its subcategories. onCreateView finds the views, sets isPrepared and replays the current
 * visibility hint, so content is bound whether the hint arrives before or after the view exists.
 * Each time the page becomes visible with a non-empty sortName, it binds the name and icon and
 * builds a fresh grid adapter. A tap on a subcategory is forwarded to the fragment's own
 * OnItemClickListener. The remaining lifecycle overrides only report visibility, pause and resume
 * to the analytics helper.
 */
package com.priderex.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.priderex.common.R;
import com.priderex.common.Utils.LogUtils;
import com.priderex.common.adapter.ProductionSubClassifyItemAdapter;
import com.priderex.common.bean.ProductionClassBean;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class ProductionClassifyFragment extends Fragment {

    private OnItemClickListener listener;

    /**
     * The listener is read at tap time, so it can be set at any point before a tap. A null
     * listener ignores taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(ProductionClassBean.SimpleProductionSubClassLabel info);
    }

    private RecyclerView mRecyclerView;
    Context mContext;
    ProductionClassBean mOpusSortInfos;
    ProductionSubClassifyItemAdapter productionSubClassItemAdapter;
    private TextView txt_production_class_name;
    private int classify = -1;
    private ImageView img_production_class;

    private boolean isPrepared = false;

    /**
     * Used when the framework recreates the fragment. mOpusSortInfos then stays null, so the
     * binding condition never holds.
     */
    public ProductionClassifyFragment() {
    }

    /**
     * classify is passed through to the adapter unchanged. The field otherwise keeps its default
     * of -1.
     */
    public ProductionClassifyFragment(Context context, ProductionClassBean classBean, int classify) {
        mContext = context;
        this.mOpusSortInfos = classBean;
        this.classify = classify;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.production_class_fragment_layout, null);
        mRecyclerView = view.findViewById(R.id.recycler);
        txt_production_class_name = view.findViewById(R.id.txt_production_class_name);
        img_production_class = view.findViewById(R.id.img_production_class);

        isPrepared = true;
        // Replays the current hint now that the views exist, so a hint that arrived earlier still
        // leads to binding.
        setUserVisibleHint(getUserVisibleHint());

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All four conditions must hold. sortName must be non-null whenever mOpusSortInfos is,
        // because isEmpty is called on it.
        if (isVisibleToUser
                && isPrepared
                && mOpusSortInfos != null
                && !mOpusSortInfos.sortName.isEmpty()) {
            txt_production_class_name.setText(mOpusSortInfos.sortName);
            // skipMemoryCache makes each visible bind reload the icon instead of reusing the
            // memory copy. The default image is shown for a null URL (fallback) and for a failed
            // load (error).
            Glide.with(this)
                    .load(mOpusSortInfos.sortIcon)
                    .skipMemoryCache(true)
                    .fallback(R.mipmap.icon_video_default_vertical)
                    .error(R.mipmap.icon_video_default_vertical)
                    .into(img_production_class);

            isPrepared = true;
            LogUtils.Companion.e("加载页面" + new Gson().toJson(mOpusSortInfos));
            // A new layout manager and adapter are created on every visible bind, so returning to
            // the page rebuilds the grid from mOpusSortInfos.children.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            productionSubClassItemAdapter = new ProductionSubClassifyItemAdapter(mContext, mOpusSortInfos.children, classify);
            productionSubClassItemAdapter.setOnItemClickListener(new ProductionSubClassifyItemAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, ProductionClassBean.SimpleProductionSubClassLabel productionSubClassLabel) {
                    if (listener != null) {
                        listener.onClick(productionSubClassLabel);
                    }
                }
            });
            mRecyclerView.setAdapter(productionSubClassItemAdapter);
        }
        // The analytics call runs on every hint change, whether or not content was bound.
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
