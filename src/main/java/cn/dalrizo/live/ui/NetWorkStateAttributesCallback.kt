/*
 * Passes a fetched group attribute map to the activity owned by the given receiver, the same route
 * the join flow uses; errors are dropped.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

class NetWorkStateAttributesCallback: V2IMMessageMgr.AttributesCallback {
    val receiver: AudienceV3Activity.NetWorkStateReceiver
    public constructor(receiver: AudienceV3Activity.NetWorkStateReceiver) { this.receiver = receiver;}
    //失败回调
    override fun onError(code: Int, errInfo: String?) {
    }
    //成功回调
    override fun onSuccess(mMap: Map<String, String>?) {
        receiver.activity.getGroupAttributes(mMap!!);
    }
}
