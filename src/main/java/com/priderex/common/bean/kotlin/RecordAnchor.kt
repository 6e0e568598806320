/*
 * An immutable list entry holding an anchor's profile, live room, status and video details, for
 * use in a multi-type adapter.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecordAnchor(
    val nickName: String,
    val particuler: Boolean,
    val profileUrl: String,
    val roomUid: String,
    val selfSignature: String,
    val teacher: Boolean,
    val userId: String,
    val liveRoomId: String,
    val rowType: Int,
    val status: Int,
    val videoUrl: String,
    val recordVideoType: Int
) : MultiItemEntity   {
    /**
     * This is fixed at 1, which sets these rows apart from the type-0 Record and RecordBokBean
     * entries, whatever rowType holds.
     */
    override fun getItemType(): Int {
        return 1
    }
}
