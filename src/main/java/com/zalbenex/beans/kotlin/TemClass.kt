/*
 * Pairs a mutable key string with a mutable value string.
 */
package com.zalbenex.beans.kotlin

data class TemClass(
    var key:String,
    var value:String
)
