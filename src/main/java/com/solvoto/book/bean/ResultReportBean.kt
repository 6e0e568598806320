/*
 * attachment holds a ResultAttachment. Every field is nullable and stays null when the answer
 * omits it.
 */
package com.solvoto.book.bean

/**
 * A page of my reports with the report counts in attachment.
 */
class ResultReportBean {
    var records: List<MyReportRecordBean>? = null
    var attachment: ResultAttachment? = null
    var total: Int? = null
    var size: Int? = null
    var current: Int? = null
    var pages: Int? = null
}
