/*
 * Mutable score total with its log entries, starting at zero and an empty list.
 */
package com.zalbenex.beans

class MyScoreListBean{
    var score:Int =0
    var log:ArrayList<MyScoreListItemBean> = ArrayList()

}
