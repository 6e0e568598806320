/*
 * Mutable message-list entry whose fields start empty or zero; it always reports item type 0.
 */
package com.zalbenex.beans.message

import com.chad.library.adapter.base.entity.MultiItemEntity

class MsgBottomIntroBean : MultiItemEntity {

    var count: Int = 0

    var type: Int = 0

    var time: String = ""

    var intro: String = ""

    var typeStr: String = ""


    override fun getItemType(): Int {
        return 0
    }

}
