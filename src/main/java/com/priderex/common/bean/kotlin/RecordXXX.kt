/*
 * Immutable data holder for a class entry; shareId and shareName are typed Any, so callers must
 * cast them.
 */
package com.priderex.common.bean.kotlin

data class RecordXXX(
    val classId: String,
    val className: String,
    val coverUrl: String,
    val rowType: Int,
    val shareId: Any,
    val shareName: Any,
    val status: Int
)
