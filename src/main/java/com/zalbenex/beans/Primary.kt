/*
 * Immutable name and count pair; equality compares both values.
 */
package com.zalbenex.beans

data class Primary(
        val count: Int,
        val name: String
)
