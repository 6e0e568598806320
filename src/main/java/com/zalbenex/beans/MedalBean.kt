/*
 * Groups the primary, middle and senior medal entries in one object.
 */
package com.zalbenex.beans

data class MedalBean(
    val middle: Middle,
    val primary: Primary,
    val senior: Senior
)
