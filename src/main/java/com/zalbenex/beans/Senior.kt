/*
 * Immutable name and count pair, shaped like Primary but a distinct type.
 */
package com.zalbenex.beans

data class Senior(
        val count: Int,
        val name: String
)
