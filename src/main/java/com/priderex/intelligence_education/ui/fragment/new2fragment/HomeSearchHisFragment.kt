/*
 * Shows the user's past search terms as a four-column grid and lets them reuse or clear them. The
 * terms live in SpUtil under "HomeSearchHistory_key" as one comma-separated string. getHistoryCity
 * turns that string into HomeSearchTempBean entries in the inherited listBase, which dealView
 * hands to HomeSearchHisAdapter. Tapping an entry passes its text to the hosting
 * HomeSearchActivity through changeFragment. The clear button empties both the list and the stored
 * string.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.SpUtil
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.activity.HomeSearchActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.HomeSearchHisAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * @des: 首页搜索
 */
class HomeSearchHisFragment : BaseNewFragment() {

    var rcy_homesearch_history: RecyclerView? = null
    var tv_clear: TextView? = null
    var mHistoryCityAdapter: HomeSearchHisAdapter? = null
    override fun getLayoutId(): Int = R.layout.fragment_homesearch_his

    override fun dealData() {
        getHistoryCity()
    }

    // 从本地缓存读取以逗号分隔的搜索历史
    private fun getHistoryCity() {
        // For example, "math,,art" splits into "math", "", "art". An empty stored string splits
        // into a single "" piece. Empty pieces are skipped below.
        val split: List<String> =
            SpUtil.ins.getContent("HomeSearchHistory_key").split(",")
        // The list is cleared in place rather than reassigned, so listBase stays the same list
        // object that dealView passed to the adapter.
        listBase!!.removeAll(listBase!!)
        split?.let {
            split.forEach {
                if (!TextUtils.isEmpty(it)) listBase!!.add(HomeSearchTempBean(it))
            }
        }
    }

    override fun dealView() {
        mHistoryCityAdapter = HomeSearchHisAdapter(listBase!!)
        rcy_homesearch_history = mContentView!!.findViewById(R.id.rcy_homesearch_history)
        tv_clear = mContentView!!.findViewById(R.id.tv_clear)
        rcy_homesearch_history!!.layoutManager = GridLayoutManager(context, 4)
        rcy_homesearch_history!!.adapter = mHistoryCityAdapter

        mHistoryCityAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View?,
                position: Int
            ) {
                (context as HomeSearchActivity).changeFragment((listBase!![position] as HomeSearchTempBean).homeSearParam!!)
            }
        }

        tv_clear!!.setOnClickListener {
                listBase!!.removeAll(listBase!!)
                mHistoryCityAdapter!!.notifyDataSetChanged()
                // The stored value is read back later as one empty piece, which is skipped, so the
                // history stays empty.
                SpUtil.ins.putContent("HomeSearchHistory_key", "")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The list reloads from storage when the fragment is hidden, so the next time it shows it
        // includes terms saved while it was away.
        if (hidden) {
            getHistoryCity()
            mHistoryCityAdapter?.notifyDataSetChanged()
        }
    }

    class HomeSearchTempBean : MultiItemEntity {
        var homeSearParam: String?

        constructor(homeSearParam: String) {
            this.homeSearParam = homeSearParam
        }

        override fun getItemType(): Int {
            // Every entry uses view type 0.
            return 0
        }

    }
}
