/*
 * Applies the group's silence-all state after an audience member has joined. The answer locks or
 * unlocks both chat inputs of the activity and, when silenced, shows a notice.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

import com.priderex.common.Utils.LogUtils

class JoinedSilenceAllCallback(private val owner: AudienceJoinGroupCallback): V2IMMessageMgr.CallbackSilenceAll{
    /**
     * The silence-all query reports its result as an untyped value that is cast to Boolean here;
     * any other type throws.
     */
    override fun onSuccess(arg: Any) {
        var temSilence =(arg as Boolean)
        LogUtils.e("查询到的禁言状态"+temSilence)
        // mSvAudienceFaceView and chatFragment must already exist when the answer arrives, because
        // each !! throws otherwise.
        owner.activity.mSvAudienceFaceView!!.setInputFakeStatus(temSilence)
        if(temSilence){
            owner.activity.showMsg("主播开启禁言中，禁止发送消息")
        }
        // Both the face view and the chat fragment get the same silence flag, so neither input
        // stays enabled while the other is disabled.
        owner.activity.chatFragment!!.setInputFaceStatus(temSilence)
    }

    /**
     * On a failed query both inputs keep whatever state they had.
     */
    override fun onError(code: Int, errInfo: String) {
                    }
}
