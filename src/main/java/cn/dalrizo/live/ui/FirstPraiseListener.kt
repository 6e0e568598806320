/*
 * When the love view reports the first praise, asks the activity's IM manager whether the whole
 * group is silenced. FirstPraiseSilenceAllCallback receives the answer and does any sending.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.myviews.LoveView

class FirstPraiseListener(val activity: AudienceActivity,val userName:String):
    LoveView.PraiseListener {
    /**
     * Without an IM manager the silence state cannot be checked, so the first praise is dropped.
     */
    override fun onFirstPraise() {
        if(activity.mV2ImMessageMgr == null){
            return
        }else{
            //全员禁言情况下不发送给主播点赞
            activity.mV2ImMessageMgr!!.queryIsSilenceAll(FirstPraiseSilenceAllCallback(this))
    }

    }

}
