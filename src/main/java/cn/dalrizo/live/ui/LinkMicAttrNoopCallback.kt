/*
 * Implements the IM manager callback with empty handlers, ignoring both error and success.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

class LinkMicAttrNoopCallback : V2IMMessageMgr.Callback {
    override fun onError(code: Int, errInfo: String?) {
    }

    override fun onSuccess(vararg args: Any?) {
    }
}
