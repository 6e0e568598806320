/*
 * Immutable value grouping an app id, AV URL, room id, share id and signature.
 */
package com.priderex.common.bean.kotlin

data class WShareCreateBean(
    val appId: String,
    val avUrl: String,
    val roomId: Int,
    val shareId: Long,
    val sign: String,
)
