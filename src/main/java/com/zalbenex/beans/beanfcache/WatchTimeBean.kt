/*
 * Pairs a nullable video id with time and upload values; all numeric fields default to zero, but
 * videoId must always be passed.
 */
package com.zalbenex.beans.beanfcache

data class WatchTimeBean(
    var timeFlag: Long = 0L,
    var videoId: String?,
    var uploadFlag: Int = 0,
    var timeSeconds: Long = 0L,
)
