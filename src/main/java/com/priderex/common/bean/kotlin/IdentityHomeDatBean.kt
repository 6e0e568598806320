package com.priderex.common.bean.kotlin

/**
 * 学生身份申请活动 主页
 */
data class IdentityHomeDatBean(
    val campaignStartTime: String, // 活动开始时间 yyyy-MM-dd
    val maxOfPassParticulerIdentity: Int, // AI客的身份高校数量限制
    val numOfPassParticulerIdentity: Int, // 已通过（AI客）
    val numOfPassTeacherIdentity: Int, // 已通过（讲师）
    val particuler: Boolean, // true:AI客身份已通过
    val particulerStatuse: String, // 状态 AI客（0：未申请 1:已申请 ）
    val teacher: Boolean, // true:AI客或者讲师身份已通过
    val teacherStatus: String, // 状态（讲师：1:未申请 2:未完善 3:待审核 4:通过 5:驳回 6:暂时不能用 7:驳回（永久））
    val aicMoney: Int, // 优惠券余额
    val newestParticulerLogId: String,//最新 AI客申请id
    val newestTeacherLogId: String,//最新 讲师申请id
    val teacherApplyStatus: Int,//最新 讲师申请显示状态5暂时不能用6驳回7驳回(永久)
    var particulerApplyStatus: Int//最新ai客申请显示状态1申请2未通过3申请成功

    ) {

}
