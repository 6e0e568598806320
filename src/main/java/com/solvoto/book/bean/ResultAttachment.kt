/*
 * Holds two nullable report counts that stay null until assigned.
 */
package com.solvoto.book.bean

class ResultAttachment  {
    //举报次数
    var reportTimes: Int? = null
    //举报接受次数
    var reportAcceptTimes: Int? = null
}
