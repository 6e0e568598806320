/*
 * Toasts a linkmic request's outcome: a failure notice on error, or success with a prompt to wait
 * for the host's approval.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr
import com.priderex.common.Utils.ToastHelper

class ApplyLinkmicCallback : V2IMMessageMgr.Callback {
    override fun onError(code: Int, errInfo: String?) {
        ToastHelper.toastMultiShortCenter("请求连麦失败")
    }

    override fun onSuccess(vararg args: Any?) {
        ToastHelper.toastMultiShortCenter("请求连麦成功,请等待主播同意")
    }
}
