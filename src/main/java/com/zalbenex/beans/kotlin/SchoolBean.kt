/*
 * Holds one college's details as mutable properties; it is Serializable and reports a fixed list
 * item type.
 */
package com.zalbenex.beans.kotlin

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * Only status and collegeId are non-nullable, and only invited has a default, so callers must pass
 * every other argument, even if null.
 */
data class SchoolBean(
    var belongTo: String?,      //所属部门id
    var collegeSpec: String?,   //专业
    var collegeType: String?,   //学校类型
    var department: String?,    //所属部门
    var invited: Int = 0,      //被邀请人数
    var logo: String?,          //logo
    var major: String?,
    var name: String?,          //学校名称
    var region: String?,        //所属地区
    var status: Boolean,
    var summary: String?,       //简介
    var introduce: String?,     //简介
    var collegeId: String       //学校ID
) : Serializable, MultiItemEntity {
    /**
     * Always returns 5, the same type SchoolListBean reports.
     */
    override fun getItemType(): Int {
        return 5
    }
}
