/*
 * Runs three MyInfoPresent calls, for redeem rules, the score home page and a redeem submission,
 * each in its own coroutine on the inherited main scope. Each call posts to its own LiveData (R,
 * R_SCORE, R_REDEEM), so observers of one never see another's response. Any exception, including a
 * null result hitting !!, is posted as a -1 response with a fixed message.
 */
package com.solvoto.user.vm

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.RedeemRuleAllBean
import com.zalbenex.beans.ResponseBean
import com.solvoto.user.present.MyInfoPresent

import kotlinx.coroutines.launch

class RedeemViewModel : BaseViewModel() {
    val myInfoPresent = MyInfoPresent()

    var R: MutableLiveData<ResponseBean<RedeemRuleAllBean>> = MutableLiveData()
    var R_SCORE: MutableLiveData<ResponseBean<Any>> = MutableLiveData()
    var R_REDEEM: MutableLiveData<ResponseBean<Any>> = MutableLiveData()

    var data=ArrayList<MultiItemEntity>()//数据
    /**
     * 获取兑换规则
     */
    fun getRedeemRule() {
        coroutineScope.launch {
            try {
                val commitRes = myInfoPresent.getRedeemRule()
                // Setting value directly is allowed only on the main thread, which the scope's
                // Main dispatcher provides.
                R.value = commitRes!!
            } catch (e: Exception) {
                R.value = ResponseBean<RedeemRuleAllBean>(
                    -1,
                    "网络连接错误"
                )
            }
        }
    }
    fun getScoreHomePage() {
        coroutineScope.launch {
            try {
                val commitRes = myInfoPresent.getScoreHomePage()
                R_SCORE.value = commitRes!!
            } catch (e: Exception) {
                R_SCORE.value = ResponseBean<Any>(
                    -1,
                    "网络连接错误"
                )
            }
        }
    }
    open class RedeemResultBean{
        var  aic=0;
        var  score=0;
    }

    /**
     * Passes both counts through without checks, and the outcome is posted only to R_REDEEM.
     */
    fun commitRedeem(aicCount: Int, redeemScore: Int) {
        coroutineScope.launch {
            try {
                val commitRes = myInfoPresent.commitRedeem(aicCount,redeemScore)
                R_REDEEM.value = commitRes!!
            } catch (e: Exception) {
                R_REDEEM.value = ResponseBean<Any>(
                    -1,
                    "网络连接错误"
                )
            }
        }
    }
}
