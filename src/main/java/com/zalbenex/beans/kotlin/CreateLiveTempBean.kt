/*
 * Carries a live room's two identifiers plus a cover URL, the only reassignable field.
 */
package com.zalbenex.beans.kotlin

data class CreateLiveTempBean(
    val liveRoomId: String,
    val roomUId: String,
    var coverUrl: String
)
