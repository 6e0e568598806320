/*
 * Data holder for one college, made Serializable so it can be passed as a whole, and usable as a
 * MultiItemEntity in multi-type lists.
 */
package com.priderex.common.bean.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class SchoolBean(
    val collegeId: String,
    val belongTo: String,
    val collegeSpec: String,
    val collegeType: String,
    val department: String,
    var invited: Int,
    val logo: String,
    val major: String,
    val name: String,
    val region: String,
    var status: Boolean,
    val summary: String
) : Serializable, MultiItemEntity {
    /**
     * Fixed item type 5 for every instance.
     */
    override fun getItemType(): Int {
        return 5
    }
}
