/*
 * Holds one page of course entries with the paging counters that came with it.
 */
package com.zalbenex.beans

import java.util.ArrayList

class MyCourseListBean {

    /**
     * Private setters make these counters read-only outside this class.
     */
    var total: Int = 0
        private set
    var size: Int = 0
        private set
    var current: Int = 0
        private set
    var pages: Int = 0
        private set

    var records: ArrayList<MyCourseItemBean> = ArrayList() // 我的课程列表
}
