/*
 * Handles the result of the service-list request for MineNewFragment. On success it stops the
 * pull-to-refresh, turns the payload into a ServiceAppBean and caches it as JSON. Only when show
 * is true does it then fill the fragment's RecyclerView with the personal items, using a new
 * MineServiceAdapter whose clicks pass through MineNewFragmentAppServiceItemClickListener to the
 * fragment. On failure it only stops the refresh.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.priderex.common.Utils.SpUtil
import com.priderex.common.bean.ServiceAppBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.ui.adapter.MineServiceAdapter

/**
 *  新的应用服务回调处理
 * @param show Boolean  是否需要展示 新的应用服务界面
 */
class MineNewFragmentAppServiceCallback(val fragment: MineNewFragment, private val show: Boolean) :
    IBaseViewT<Any> {
    override fun onsucess(obj: Any) {


        if (null != fragment.refreshLayout){
            fragment.refreshLayout!!.finishRefresh()
        }

        val gson = Gson()
        val listBase: MutableList<MultiItemEntity> = java.util.ArrayList<MultiItemEntity>()
        // The Gson round trip writes out whatever object arrived and parses it back by JSON field
        // names, which yields the typed bean.
        val mServiceAppBean: ServiceAppBean = gson.fromJson<ServiceAppBean>(
            gson.toJson(obj),
            ServiceAppBean::class.java
        )

        SpUtil.getIns().putContent("ServiceAppBean", Gson().toJson(mServiceAppBean))

        // Caching happens before this check, so the stored copy is updated even when the list is
        // not shown.
        if (!show) {
            return
        }


        listBase.addAll(mServiceAppBean.personal)


        // Each success builds a new layout manager and adapter, replacing the ones from the
        // previous load.
        fragment.linearLayoutManager =
            LinearLayoutManager(fragment.context)
        fragment.linearLayoutManager!!.orientation =
            LinearLayoutManager.VERTICAL
        fragment.mRcyView!!.layoutManager = fragment.linearLayoutManager!!


        fragment.adapter = MineServiceAdapter(listBase)

        fragment.adapter!!.setOnClickListener(MineNewFragmentAppServiceItemClickListener(this))
        fragment.mRcyView!!.adapter = fragment.adapter
        fragment.adapter!!.notifyDataSetChanged()
    }

    override fun onfailed(msg: String) {
        if (null != fragment.refreshLayout){
            fragment.refreshLayout!!.finishRefresh()
        }

    }

}
