package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * forbc我的docker广场 item data
 */
data class BCWaitToComBean(
    val catalogStatus: Int,   //是否要目录1是0否
    val categoryName: String, //教育阶段
    val id: String,           //docker唯一id
    val introStatus: Int,     //是否要内容介绍1是0否
    val isbn: String,         //bookcode
    val name: String,         //bookname
    val predictAic: Int,      //预计收益
    var residueTime: Int,     //剩余fenweight
    val coverUrl: String,     //icon
    val publishing: String,//publish单位
    val publishingTime: String,//publish日期
    var catalogContent: String,//书籍fen类
    var introContent: String, //介绍
    var validTime: Int //weight - validTime==有效时间（小时）
) : MultiItemEntity {
    /**
     * Every instance reports view type 0, so a multi-type adapter renders all these items with the
     * single layout registered for type 0; a different layout would need a different return value
     * here.
     */
    override fun getItemType(): Int  = 0
}
