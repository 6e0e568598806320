/*
 * Pairs a category id with its display name; both fields are mutable.
 */
package com.zalbenex.beans.kotlin

data class BokCategoryBean (
    var id:String,
    var name: String,
)
