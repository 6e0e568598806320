/*
 * Redeem rule row for a multi-item adapter; DESCRIBE stays null until set.
 */
package com.zalbenex.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

class RedeemRuleBean:MultiItemEntity{
    var VALUE:Int =0
    var DESCRIBE:String? = null

    /**
     * Always 0, so all rules share one view type.
     */
    override fun getItemType(): Int {
       return 0
    }
}
