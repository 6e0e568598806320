/*
 * Holds a count and a name for the middle medal tier.
 */
package com.zalbenex.beans

data class Middle(
    val count: Int,
    val name: String
)
