/*
 * records and the paging fields are nullable and stay null when absent.
 */
package com.solvoto.book.bean

/**
 * A page of my violations; total counts all of them.
 */
class ResultIllegalBean {
    var records: List<MyIllegalRecordBean>? = null
    var total: Int? = null
    var size: Int? = null
    var current: Int? = null
    var pages: Int? = null
}
