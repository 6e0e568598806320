/*
 * Immutable data holder pairing a message string with an integer status code.
 */
package com.priderex.common.bean.kotlin

data class FBean(
        val message: String,
        val status: Int
)
