/*
 * Accepts the result of a linkmic stop request and ignores both outcomes.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

class StopLinkmicCallback : V2IMMessageMgr.Callback {
    override fun onError(code: Int, errInfo: String?) {
    }

    override fun onSuccess(vararg args: Any?) {
    }
}
