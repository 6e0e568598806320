package com.priderex.common.bean.kotlin

/**
 * pagefor广场-任务排行榜-data
 */
data class BCRankBean(
    val aicCount: Int,//账户余额
    val iconPathList: List<String>,
    val shkTextBooksInfoDTOList: List<ShkTextBooksInfoDTO>,
    val taskCount: Int,//我的任务总数
    val textBootList: List<TextBoot>,
    val userAicCount: Int,//累计收益
    val userId: Int,//我的id
    val userTaskCount: Int//我的任务贡献数
)
