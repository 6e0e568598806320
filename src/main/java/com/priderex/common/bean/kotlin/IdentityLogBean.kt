/*
 * Holds one identity application record, its review status and refusal reason, for list display.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

data class IdentityLogBean(
    val approveTime: String,
    val campaignType: Int,//1 学生（ai客） 2讲师  3学生和讲师
    val createTime: String,
    val logId: String,
    val refuseReason: String, //拒绝原因
    val status: Int //审核状态，0-审核中，1-通过，2-拒绝,3-暂时不能用,4取消申请
) : MultiItemEntity {
    /**
     * Every entry reports view type 0.
     */
    override fun getItemType(): Int = 0
}
