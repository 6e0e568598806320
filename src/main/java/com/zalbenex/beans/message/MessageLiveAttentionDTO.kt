/*
 * Room row of message_live that also serves as a multi-type list item. loginId and readType
 * default to 0.
 */
package com.zalbenex.beans.message

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity

@Entity(tableName = "message_live")
data class MessageLiveAttentionDTO(
        val createTime: String,
        @PrimaryKey
        val id: Int,
        val liveTitle: String,
        val nickName: String,
        val videoId: Int,
        val loginId: Int = 0,
        var readType: Int = 0
):MultiItemEntity{
    /**
     * Returns the same view type, 6, for every instance, so all live rows share one layout.
     */
    override fun getItemType(): Int {
        return 6
    }
}
