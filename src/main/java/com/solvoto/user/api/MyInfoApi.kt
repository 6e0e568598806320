/*
 * Declares Retrofit endpoints for account, binding, sign-in, score and AIC features. Each is a
 * suspend function, so it must be called from a coroutine, and it returns the parsed ResponseBean
 * wrapper. Parameters go either in a TreeMap, used as the body or as a query map, which keeps keys
 * in sorted order, or as single @Query values. Paths that start with a slash resolve from the host
 * root, while paths without one resolve against the base URL's path.
 */
package com.solvoto.user.api

import com.zalbenex.beans.MyScoreListBean
import com.zalbenex.beans.MyScoreStatus
import com.zalbenex.beans.RedeemRuleAllBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.MyAicListOutBean
import com.solvoto.user.bean.SignInBean
import com.solvoto.user.bean.SignInScoreBean

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MyInfoApi {
    @POST("/v5/user/userAuth/realNameAuth")
    suspend fun RealNameAuth(@Body realName: TreeMap<String, String>): ResponseBean<Any>

    @GET("/v5/user/register/cancelAccount")
    suspend fun cancelAccount(): ResponseBean<Any>

    @GET("/v5/user/userBinding/bindingYzb")
    suspend fun BindingYZB(): ResponseBean<Any>

    @GET("/v5/user/userBinding/bindingWeChar")
    suspend fun BindingWeChar(@Query("code") code: String): ResponseBean<Any>

    //签到
    @GET("v1/opus/app/sign/query/userSign")
    suspend fun UserSignIn(@QueryMap cellID: TreeMap<String, String>): ResponseBean<Any>

    /**
     * The sign-in record arrives as a SignInBean carrying signDays and signYN.
     */
    @GET("v1/opus/app/sign/query/queryUserSign")
    suspend fun SearchUserSignInRecord(@QueryMap cellID: TreeMap<String, String>): ResponseBean<SignInBean>

    /**
     * The response holds one SignInScoreBean for each entry in an ArrayList.
     */
    @GET("v1/opus/admin/sign/params")
    suspend fun getSevenScore(@QueryMap cellID: TreeMap<String, String>): ResponseBean<ArrayList<SignInScoreBean>>
    @POST("v2/wallet/award/manage/myAic")
    suspend fun SearchMyAic(@Body cellID: TreeMap<String, String>): ResponseBean<MyAicListOutBean>

    @POST("v2/book/app/mascot/user/score/log")
    suspend fun getMyScoreList(@Body cellID: TreeMap<String, String>): ResponseBean<MyScoreListBean>

    @POST("/v5/user/verificationCode/checkUserByPhone")
    suspend fun checkUserByPhone(@Body phone: TreeMap<String, Any>): ResponseBean<String>

    @GET("/v5/user/userBinding/unBundle")
    suspend fun unBundle(@Query("thirdType") thirdType: Int): ResponseBean<Any>

    @POST("/v5/user/userBinding/updPhone")
    suspend fun updPhone(@Body phone: TreeMap<String, String>): ResponseBean<Any>

    @GET("v2/book/app/mascot/redeem/rule")
    suspend fun getRedeemRule(): ResponseBean<RedeemRuleAllBean>

    /**
     * This and getScoreStatus call the same path. This one keeps the body untyped, while
     * getScoreStatus parses it into MyScoreStatus.
     */
    @GET("v2/book/app/mascot/user/score")
    suspend fun getScoreHomePage(): ResponseBean<Any>

    @GET("v2/book/app/mascot/user/score")
    suspend fun getScoreStatus(): ResponseBean<MyScoreStatus>

    /**
     * Even though this call submits a redemption, it is a GET. Every map entry is added as a query
     * parameter, in the TreeMap's sorted key order.
     */
    @GET("v2/wallet/award/manage/redeem/score")
    suspend fun commitRedeem(@QueryMap params: TreeMap<String, String>): ResponseBean<Any>

}
