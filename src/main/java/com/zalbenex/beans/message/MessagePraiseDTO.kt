/*
 * Room row of message_praise, keyed only by id, so REPLACE inserts overwrite across logins. It is
 * also a multi-type list item.
 */
package com.zalbenex.beans.message

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity

@Entity(tableName = "message_praise")
data class MessagePraiseDTO(
        val cover: String,
        val createTime: String,
        val headPortrait: String,
        @PrimaryKey
        val id: Int,
        val nickName: String,
        val userId: Int,
        val loginId: Int = 0,
        val videoId: Int,
        var readType: Int = 0
) :MultiItemEntity{
    /**
     * Every praise row reports view type 4.
     */
    override fun getItemType(): Int {
        return 4
    }
}
