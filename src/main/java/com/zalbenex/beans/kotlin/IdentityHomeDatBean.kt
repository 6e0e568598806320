/*
 * Bundles flags, counts, status values and newest log ids for the particuler and teacher
 * identities.
 */
package com.zalbenex.beans.kotlin

/**
 * Only particulerApplyStatus is a var, so it is the one property that can change after
 * construction.
 */
data class IdentityHomeDatBean(
    val campaignStartTime: String,
    val maxOfPassParticulerIdentity: Int,
    val numOfPassParticulerIdentity: Int,
    val numOfPassTeacherIdentity: Int,
    val particuler: Boolean,
    val particulerStatuse: String,
    val teacher: Boolean,
    val teacherStatus: String,
    val aicMoney: Int,
    val newestParticulerLogId: String,
    val newestTeacherLogId: String,
    val teacherApplyStatus: Int,
    var particulerApplyStatus: Int,


)
