/*
 * Immutable data holder for one share list item; actualEndTime and liveDescription are typed Any.
 */
package com.zalbenex.beans.kotlin

data class ShareItemBean(
    val actualEndTime: Any,
    val actualStartTime: String,
    val coverUrl: String,
    val id: Int,
    val liveDescription: Any,
    val liveState: Int,
    val liveTitle: String,
    val recording: Int,
    val roomId: Int
)
