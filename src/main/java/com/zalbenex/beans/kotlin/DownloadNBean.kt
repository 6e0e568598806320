/*
 * Holds one app release record: size, MD5 checksum, URL, update switch, type and rule, version
 * number, and create, update and delete audit fields.
 */
package com.zalbenex.beans.kotlin

data class DownloadNBean(
    val activeFlag: Int,
    val appMd5: String,
    val appSize: Double,
    val appUrl: Any,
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
