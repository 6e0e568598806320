/*
 * Holds two room ids and a cover URL; only coverUrl is reassignable.
 */
package com.priderex.common.bean.kotlin

data class CreateLiveTempBean(
    val liveRoomId: String,
    val roomUId: String,
    var coverUrl: String
)
