/*
 * Room row of message_operation_inform, keyed by id, that also serves as a multi-type list item.
 * loginId and readType default to 0.
 */
package com.zalbenex.beans.message

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity

@Entity(tableName = "message_operation_inform")
data class MessageOperationInformDTO(
        val content: String,
        val contentId: Int,
        val createTime: String,
        @PrimaryKey
        val id: Int,
        val img: String,
        val title: String,
        val type: Int,
        val loginId: Int = 0,
        var readType: Int = 0
):MultiItemEntity{
    /**
     * The view type is fixed at 1 for every operation-inform row.
     */
    override fun getItemType(): Int {
        return 1
    }
}
