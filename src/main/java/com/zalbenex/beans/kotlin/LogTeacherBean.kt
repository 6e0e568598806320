/*
 * Immutable value holder for profile text fields and two card images, each kept as a URL plus id.
 */
package com.zalbenex.beans.kotlin

data class LogTeacherBean(
    val area: String,
    val areaCode: String,
    val category: String,
    val introduce: String,
    val jobCardImageUrl: String,
    val jobCardImageId: String,
    val major: String,
    val schoolName: String,
    val teacherCardImageUrl: String,
    val teacherCardImageId: String,
    val teacherCardNo: String
)
