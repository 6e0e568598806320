/*
 * Reports a failed link-mic attribute update with a short centered toast and ignores success.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

import com.priderex.common.Utils.ToastHelper

class LinkMicAttrCallback : V2IMMessageMgr.Callback {
    override fun onError(code: Int, errInfo: String?) {
        ToastHelper.toastMultiShortCenter("设置连麦属性失败")
    }

    override fun onSuccess(vararg args: Any?) {
    }
}
