/*
 * Holds one course's detail fields in a mutable data class.
 */
package com.zalbenex.beans.gaocourbeans

/**
 * Only coverList has a default, an empty list, so callers may leave it out.
 */
data class GCourseDetailsBean(
    var courseId: Int,
    var cover: String,
    var coverList: ArrayList<String>  = ArrayList(),
    var createTime: String,
    var intro: String,
    var sequence: Int,
    var status: Int,
    var title: String,
    var totalHour: Int,
    var coursePeopleCount: Int,
    var author: String,
    var price: Double,
    var remark: String,
    var totalPay: Int,
)
