/*
 * Holds a draft's name, intro, catalog and publishing text and time, each paired with its own Int
 * status.
 */
package com.zalbenex.beans.kotlin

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
