package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

/**
 * Ignores both results of sending the agree reply: both callbacks are empty, so agree message results
 * are ignored.
 */
class AgreeClickCallback : V2IMMessageMgr.Callback {
    override fun onSuccess(vararg args: Any?) {

    }
    override fun onError(code: Int, errInfo: String?) {

    }
}
