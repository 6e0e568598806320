/*
 * Holds one page of order entries with paging counters that outside code can read but not set.
 */
package com.zalbenex.beans

import java.util.ArrayList

class MyOrdersListBean {
    var total: Int = 0
        private set
    var size: Int = 0
        private set
    var current: Int = 0
        private set     //当前页
    var pages: Int = 0
        private set
    var records: ArrayList<MyOrdersItemBean> = ArrayList() // 我的订单列表

}
