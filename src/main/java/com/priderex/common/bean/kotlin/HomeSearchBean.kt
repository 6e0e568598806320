package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeSearchBean : MultiItemEntity {
    /**
     * The adapter picks the row layout from itemTypeMy, not rowType, so itemTypeMy must be set
     * before the list is shown.
     */
    override fun getItemType(): Int {
        return itemTypeMy
    }

    /**
     * isTeacher : 0  普通0
     * rowType : 行类型：1课程，3图书，4分享， 5用户
     * status :
    隐私设置：
    0分享可见 1 好友  2 机构  3关注 4 好友+机构  5 好友+关注 6 机构+关注 7好友+机构+关注
     */
    val bookCover: String? = null
    val bookId: String? = null
    val className: String? = null
    val classId: String? = null
    val bookName: String? = null
    val coverUrl: String? = null
    val headCover: String? = null
    /**
     * Defaults to 0 when the field is absent from the parsed data.
     */
    val isParticuler = 0
    val isTeacher //老师，管理员
            = 0
    val nickName: String? = null
    val rowType: Int = 0
    val selfSignature: String? = null
    val shareId: String? = null

    //	分享名字
    val shareName: String? = null
    val status: Int = 0
    val subscribeCount: Int = 0
    val userId: String? = null

    //类型：1课程，3图书，4分享， 5用户
    var itemTypeMy = 0
}
