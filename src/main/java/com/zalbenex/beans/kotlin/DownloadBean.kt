/*
 * Holds one application package record: checksum, size, download URL, version number, update
 * settings, and who created, updated or deleted it and when.
 */
package com.zalbenex.beans.kotlin

/**
 * Only appUrl can be reassigned, and the three Any fields reject null because Any is non-nullable.
 */
data class DownloadBean(
    val activeFlag: Int,
    val appMd5: String,
    val appSize: Double,
    var appUrl: String,
    val applicationId: Int,
    val createTime: String,
    val createUser: String,
    val deleteTime: Any,
    val deleteUser: Any,
    val description: String,
    val id: String,
    val name: String,
    val number: Int,
    val owner: String,
    val updateRule: String,
    val updateSwitch: Int,
    val updateTime: String,
    val updateType: Int,
    val updateUser: Any,
    val version: Int
)
