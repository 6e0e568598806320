/*
 * Holds one mutable key/value pair of strings, both non-null.
 */
package com.priderex.common.bean.kotlin

data class TemClass(var key: String, var value : String)
