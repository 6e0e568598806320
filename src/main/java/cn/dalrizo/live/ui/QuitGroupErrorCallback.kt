/*
 * Logs whether leaving the group succeeded, including the error code and message on failure; no
 * other state changes.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr
import com.priderex.common.Utils.LogUtils

class QuitGroupErrorCallback : V2IMMessageMgr.Callback {
    override fun onError(code: Int, errInfo: String?) {
        LogUtils.d("quit group failure[$code:$errInfo]")
    }

    override fun onSuccess(vararg args: Any?) {
        LogUtils.d("quit group success")
    }
}
