package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

/**
 * Ignores both results of sending a link-mic message.
 */
class LinkmicMessageCallback : V2IMMessageMgr.Callback {
    override fun onError(code: Int, errInfo: String?) {
    }

    override fun onSuccess(vararg args: Any?) {
    }
}
