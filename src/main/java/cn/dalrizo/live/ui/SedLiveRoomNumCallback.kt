package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

/**
 * Both results are ignored; the room-number send is fire-and-forget, so a failed send has no visible
 * effect.
 */
class SedLiveRoomNumCallback : V2IMMessageMgr.Callback {
    override fun onSuccess(vararg args: Any?) {
    }

    override fun onError(code: Int, errInfo: String?) {
    }
}
