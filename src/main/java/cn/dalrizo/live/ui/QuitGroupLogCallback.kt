/*
 * Receives the IM manager's result for leaving the group and writes it at error log level either
 * way, with the code and message on failure.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

import com.priderex.common.Utils.LogUtils

/**
 * Callback for quitting the group that only logs the result and does not notify the user.
 */
class QuitGroupLogCallback : V2IMMessageMgr.Callback {

    override fun onError(code: Int, errInfo: String) {

        LogUtils.e("quit group failure[" + code + ":" + errInfo + "]")

    }

    override fun onSuccess(vararg args: Any) {

        LogUtils.e("quit group success")

    }

}
