/*
 * Carries an introduction, picture and id lists, and integer fields for one entry.
 */
package com.priderex.common.bean.kotlin

data class LogParticulerBean(
    val bankType: Int,
    val isGroupOfficer: Int,
    val introduce: String,
    val pictureIdList: List<String>,
    val idList: List<String>,
    val isTimeBankOwner: Int
)
