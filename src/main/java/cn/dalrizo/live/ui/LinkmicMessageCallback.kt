package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

/**
 * Ignores both results of sending a link-mic message: both callbacks are empty, so link-mic message
 * results are ignored.
 */
class LinkmicMessageCallback : V2IMMessageMgr.Callback {
    override fun onSuccess(vararg args: Any?) {

    }

    override fun onError(code: Int, errInfo: String?) {

    }
}
