/*
 * Carries the same twenty fields as DownloadBean, but every field is read-only and appUrl takes
 * any non-null value.
 */
package com.priderex.common.bean.kotlin

/**
 * appUrl, deleteTime, deleteUser and updateUser are non-null Any, so every construction must
 * supply a value for each.
 */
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
