/*
 * Passes the group attribute map, fetched after a successful join, to the activity held by the
 * join callback; errors are ignored.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

class ImJoinGroupAttributesCallback : V2IMMessageMgr.AttributesCallback {
    val joinCallback: ImJoinGroupCallback


    public constructor( joinCallback: ImJoinGroupCallback) {
        this.joinCallback = joinCallback
    }

    //失败回调
    override fun onError(code: Int, errInfo: String?) {

    }

    //成功回调
    override fun onSuccess(mMap: Map<String, String>?) {
        joinCallback.activity.getGroupAttributes(mMap!!)
    }
}
