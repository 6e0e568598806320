/*
 * Immutable draft record of five string fields, such as name and publishing time, each followed by
 * an integer status field.
 */
package com.priderex.common.bean.kotlin

data class BCMyBCDraftBean(
    val catalogContent: String,
    val catalogContentStatus: Int,
    val introContent: String,
    val introContentStatus: Int,
    val name: String,
    val nameStatus: Int,
    val publishing: String,
    val publishingStatus: Int,
    val publishingTime: String,
    val publishingTimeStatus: Int
)
