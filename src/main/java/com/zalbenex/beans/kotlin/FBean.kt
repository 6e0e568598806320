/*
 * Pairs a status code with a message, both read-only.
 */
package com.zalbenex.beans.kotlin

data class FBean(
    val message: String,
    val status: Int
)
