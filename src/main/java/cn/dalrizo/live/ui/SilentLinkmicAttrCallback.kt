/*
 * Callback for V2IMMessageMgr that ignores both outcomes, so neither an error nor a success gives
 * any feedback.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

class SilentLinkmicAttrCallback : V2IMMessageMgr.Callback {
    override fun onError(code: Int, errInfo: String?) {

    }

    override fun onSuccess(vararg args: Any?) {

    }
}
