/*
 * Carries Int task and aic counts, user-prefixed counterparts, a userId, icon paths and two nested
 * record lists.
 */
package com.zalbenex.beans.kotlin

data class BCRankBean(
    val aicCount: Int,
    val iconPathList: List<String>,
    val shkTextBooksInfoDTOList: List<ShkTextBooksInfoDTO>,
    val taskCount: Int,
    val textBootList: List<TextBoot>,
    val userAicCount: Int,
    val userId: Int,
    val userTaskCount: Int
)
