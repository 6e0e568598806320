/*
 * Holds one anchor's profile and live status as a list row; it is the only class here whose view
 * type is 1.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

class RecordAnchor(var nickName:String
                   , var particuler:Boolean
                   , var headPortrait: String
                   , var selfSignature:String
                   , var userId:Int
                   , var  courseId:Int
                   , val  status:Int// 直播状态 0 未直播 1 直播中
                    ,val liveVideoCount: Int //录播视频数量

):MultiItemEntity{
    /**
     * Type 1 lets a shared adapter tell anchor rows apart from type-0 rows.
     */
    override fun getItemType(): Int =1
}
