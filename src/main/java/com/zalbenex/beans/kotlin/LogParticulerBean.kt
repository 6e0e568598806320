/*
 * Holds read-only values: three integers, an introduction text and two string lists.
 */
package com.zalbenex.beans.kotlin

data class LogParticulerBean(
    val bankType: Int,
    val isGroupOfficer: Int,
    val introduce: String,
    val pictureIdList: List<String>,
    val idList: List<String>,
    val isTimeBankOwner: Int,
)
