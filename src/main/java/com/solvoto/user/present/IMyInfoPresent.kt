/*
 * Declares the suspend operations the account screens use for score data, redeeming, account
 * binding, phone change, account removal and identity verification. Each returns a ResponseBean
 * around its payload.
 */
package com.solvoto.user.present

import com.zalbenex.beans.MyScoreListBean
import com.zalbenex.beans.MyScoreStatus
import com.zalbenex.beans.RedeemRuleAllBean
import com.zalbenex.beans.ResponseBean

interface IMyInfoPresent {
    suspend fun getScoreStatus(): ResponseBean<MyScoreStatus>

    suspend fun getMyScoreList(pageIndex: Int, pageSize: Int): ResponseBean<MyScoreListBean>

    suspend fun getRedeemRule(): ResponseBean<RedeemRuleAllBean>
    suspend fun getScoreHomePage(): ResponseBean<Any>

    /**
     * The implementation sends aicCount under the key aic and redeemScore under the key score.
     */
    suspend fun commitRedeem(aicCount: Int, redeemScore: Int): ResponseBean<Any>
    suspend fun CancelBinding(type: Int): ResponseBean<Any>
    suspend fun BindingWeChar(code: String): ResponseBean<Any>
    suspend fun BindingYZB(): ResponseBean<Any>
    suspend fun checkUserByPhone(type: Int, phone: String): ResponseBean<String>

    /**
     * Numbers must be given old before new; the implementation sends the new number as
     * phoneNumber.
     */
    suspend fun updPhone(
        code: String, oldphone: String, newPhone: String
    ): ResponseBean<Any>

    suspend fun cancelAccount(): ResponseBean<Any>
    suspend fun RealNameAuth(
        idCard: String,
        phone: String,
        name: String
    ): ResponseBean<Any>
}
