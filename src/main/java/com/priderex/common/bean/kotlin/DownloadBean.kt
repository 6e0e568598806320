/*
 * Holds one record of application download details, fixed at construction except appUrl, which can
 * be reassigned afterwards.
 */
package com.priderex.common.bean.kotlin

/**
 * equals, hashCode and copy cover all twenty fields, so reassigning appUrl changes an instance's
 * hashCode while it sits in a hash-based collection.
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
