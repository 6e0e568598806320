/*
 * Only logs the result of recording the user's tap on the ad-watching module: the payload as JSON
 * on success, or the message on failure.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import com.google.gson.Gson
import com.priderex.common.Utils.LogUtils
import com.priderex.common.contact.IBaseViewT

class MineNewFragmentFuncRecordCallback : IBaseViewT<Any> {
    override fun onsucess(obj: Any) {
        LogUtils.e("用户点击了看广告模块成功：" + Gson().toJson(obj))


    }

    override fun onfailed(msg: String) {
        LogUtils.e("用户点击了看广告模块失败：$msg")
    }
}
