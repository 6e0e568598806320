/*
 * A book list entry with cover, ISBN, publisher, grade and subscription data, which can be written
 * with Java serialization and listed in a multi-type adapter.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * Only bookId and published are non-null, and every field is a var, so any of them can be changed
 * after parsing.
 */
data class RecordBokBean(
    var bookId: String,
    var coverUrl: String?,
    var isbn: String?,
    var name: String?,
    var publishTime: String?,
    var publishTimeStr: Any?,
    var publisher: String?,
    var subscribed: Int?,
    var grade: String?,
    var userSubscribed: String?,
    var category: String?,
    var contents: String?,
    var summary: String?,
    var published: Int
) : Serializable, MultiItemEntity {

    /**
     * This is fixed at 0, the same as Record, so if the two are mixed they share one layout.
     */
    override fun getItemType(): Int {
      return 0
    }
}
