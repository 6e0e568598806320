/*
 * Forwards each user-account request to one MyInfoApi instance held in the companion object, so
 * every MyInfoModel shares the same HTTP helper and service. The methods are suspend and return
 * whatever the API call returns. Each caller's parameter map is passed straight through; building
 * those maps is left to the presenter.
 */
package com.solvoto.user.model

import com.priderex.common.http.OkhttpFactory
import com.priderex.common.http.OkhttpHelper
import com.solvoto.user.api.MyInfoApi

import java.util.TreeMap

class MyInfoModel {
    companion object {
        var schoolRequestService: OkhttpHelper<MyInfoApi> = OkhttpFactory.create(
            "env_prd",
            MyInfoApi::class.java
        )
        /**
         * Read once when the companion is initialised, so assigning a new schoolRequestService
         * later does not change the service these methods use.
         */
        val schoolApi: MyInfoApi = schoolRequestService.mLuxgenApiServiceV2
    }

    /**
     * 获取我的积分首页数据
     */
    suspend fun getScoreStatus() =
        schoolApi.getScoreStatus()

    /**
     * 获取我的积分列表数据
     */
    suspend fun getMyScoreList(aMap: TreeMap<String, String>) =
        schoolApi.getMyScoreList(aMap)

    /**
     * 获取我的AIC列表数据
     */
    suspend fun getMyAIC(aMap: TreeMap<String, String>) =
        schoolApi.SearchMyAic(aMap)

    /**
     * 获取一周积分数据
     */
    suspend fun getSevenScore(aMap: TreeMap<String, String>) =
        schoolApi.getSevenScore(aMap)

    suspend fun UserSignIn(aMap: TreeMap<String, String>) =
        schoolApi.UserSignIn(aMap)

    suspend fun SearchSignInRecord(aMap: TreeMap<String, String>) =
        schoolApi.SearchUserSignInRecord(aMap)
    /**
     * 获取兑换规则
     */
    suspend fun getRedeemRule() =

        schoolApi.getRedeemRule()
    /**
     * 获取积分首页数据
     */
    suspend fun getScoreHomePage() =

        schoolApi.getScoreHomePage()
    suspend fun commitRedeem(aMap: TreeMap<String, String>) =
        schoolApi.commitRedeem(aMap)

    /**
     * The binding type is sent as a bare argument, not inside a parameter map.
     */
    suspend fun unBundle(type: Int) = schoolApi.unBundle(type)
    /**
     * The map takes Any values, so callers may put non-string entries such as an Int into it.
     */
    suspend fun checkUserByPhone(aMap: TreeMap<String, Any>) =
        schoolApi.checkUserByPhone(aMap)

    suspend fun updPhone(aMap: TreeMap<String, String>) =
        schoolApi.updPhone(aMap)

    suspend fun cancelAccount() = schoolApi.cancelAccount()

    suspend fun RealNameAuth(aMap: TreeMap<String, String>) = schoolApi.RealNameAuth(aMap)

    /**
     * The presenter passes its authorisation code in as state.
     */
    suspend fun BindingWeChar(state: String) = schoolApi.BindingWeChar(state)
    suspend fun BindingYZB() = schoolApi.BindingYZB()
}
