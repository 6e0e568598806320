/*
 * Describes one live session, with its title, cover, state, room and timing; the end time and
 * description have no fixed type.
 */
package com.priderex.common.bean.kotlin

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
