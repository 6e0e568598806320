/*
 * Score with a time string and a critical value; only score can be changed.
 */
package com.zalbenex.beans

data class MyScoreStatus(
        var score: Int,
        val scoreTime: String,
        val critical: Int
)
