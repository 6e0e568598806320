/*
 * Passes a tap on a service-list row to the fragment's selectItem, reaching the fragment through
 * the callback that built the adapter.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import com.priderex.common.bean.ServiceAppBean
import com.priderex.intelligence_education.ui.adapter.MineServiceAdapter

class MineNewFragmentAppServiceItemClickListener(private val callback: MineNewFragmentAppServiceCallback) :
    MineServiceAdapter.OnClickListener {
    override fun onClick(position: Int, info: ServiceAppBean.ServiceItemBean) {
        callback.fragment.selectItem(info)
    }
}
