/*
 * Holds the per-category message counts and works out their total each time it is read.
 */
package com.zalbenex.beans.message

class MessageHomeBean {
    var praiseCount = 0
    var commentCount = 0
    var liveCount = 0
    var platCount = 0
    /**
     * The getter ignores any assigned value. A null count in bottomList throws through !!.
     */
    var totalCount = 0
    get() = praiseCount + commentCount + liveCount + platCount + bottomListCount()

    private fun bottomListCount(): Int {
        var temCount = 0
        for (bean in bottomList) {
            temCount += bean.count!!
        }
        return temCount
    }

    var bottomList: MutableList<MsgBottomIntroBean> = ArrayList()
}
