/*
 * Immutable data row; unlike its siblings, it does not implement MultiItemEntity.
 */
package com.zalbenex.beans.kotlin

data class RecordXXX(
    val classId: String,
    val className: String,
    val coverUrl: String,
    val rowType: Int,
    val shareId: Any,
    val shareName: Any,
    val status: Int
)
