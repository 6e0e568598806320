/*
 * Mutable container of an AIC value and its redeem rules, starting at zero and an empty list.
 */
package com.zalbenex.beans

class RedeemRuleAllBean{
    var AIC:Int=0
    var RULE:ArrayList<RedeemRuleBean> = ArrayList()
}
