/*
 * Holds one home search result row, with book, class, share, course and user fields that only this
 * class can set.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeSearchBean : MultiItemEntity {
    /**
     * Public and mutable, and 0 by default; getItemType returns it, so it picks the row layout.
     */
    var itemTypeMy = 0

    //书籍
    var bookId: Int? = null
        private set
    var bookName: String? = null
        private set
    var bookCover: String? = null
        private set

    //班级 classId  className
    var classId: String? = null
        private set
    var className: String? = null
        private set

    //修行
    var shareId: String? = null
        private set
    var shareName: String? = null
        private set
    var coverUrl: String? = null
        private set
    var rowType = 0
        private set

    //    课程
    var isParticuler = 0 //是否专属
        private set
    var isTeacher = 0 //是否是名师课程
        private set

    //user
    var status: Int = 0
        private set
    var userId: String? = null
        private set
    var nickName: String? = null
        private set
    var headCover: String? = null
        private set
    var selfSignature: String? = null
        private set
    var subscribeCount = 0
        private set

    /**
     * Reads itemTypeMy on every call, so a later change to it shows the next time the item type is
     * asked for.
     */
    override fun getItemType(): Int = itemTypeMy

}
