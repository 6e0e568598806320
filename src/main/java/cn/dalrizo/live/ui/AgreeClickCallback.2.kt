package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

/**
 * Ignores both results of sending the agree reply.
 */
class AgreeClickCallback : V2IMMessageMgr.Callback {
    override fun onError(code: Int, errInfo: String?) {

    }

    override fun onSuccess(vararg args: Any?) {

    }
}
