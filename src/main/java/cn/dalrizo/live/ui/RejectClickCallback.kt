package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

/**
 * Ignores both results of sending the reject reply: both callbacks are empty, so reject message results
 * are ignored.
 */
class RejectClickCallback : V2IMMessageMgr.Callback {
    override fun onSuccess(vararg args: Any?) {

    }
    override fun onError(code: Int, errInfo: String?) {

    }
}
