/*
 * Declares the Retrofit endpoints for course lists, details and comments, the user's courses,
 * orders, sponsor orders and medal, course browsing, and order creation and payment calls. Each is
 * a suspend function that returns a ResponseBean wrapper. Each one with parameters takes them as a
 * TreeMap, so entries are always iterated in ascending key order.
 */
package com.solvoto.video.api

import com.zalbenex.beans.MyCourseListBean
import com.zalbenex.beans.MyOrdersListBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.gaocourbeans.GCourseDetailsBean
import com.zalbenex.beans.gaocourbeans.GaoCourseCommentListBean
import com.zalbenex.beans.gaocourbeans.GaoCourseListBean
import com.solvoto.video.bean.SponsorOrderBean

import java.util.TreeMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface VideoApi {

    /**
     * QueryMap entries become URL query parameters, written in the TreeMap's sorted key order.
     */
    @GET("v2/wallet/app/course/list/courseHour")
    suspend fun getGaoCourseList(@QueryMap type: TreeMap<String, String>): ResponseBean<GaoCourseListBean>

    @GET("v2/wallet/app/course/course/detail")
    suspend fun getGaoCourseDetails(@QueryMap type: TreeMap<String, String>): ResponseBean<GCourseDetailsBean>

    @GET("v2/wallet/app/course/list/comment")
    suspend fun getGaoCourseCommentList(@QueryMap type: TreeMap<String, String>): ResponseBean<GaoCourseCommentListBean>

    @GET("v2/pay/app/user/medal")
    suspend fun getMedalInfo(@QueryMap params: TreeMap<String, String>): ResponseBean<Any>

    @GET("v2/pay/app/study/list")
    suspend fun getMyCoursesList(@QueryMap params: TreeMap<String, String>): ResponseBean<MyCourseListBean>

    @GET("v2/pay/app/order/list")
    suspend fun getMyorders(@QueryMap params: TreeMap<String, String>): ResponseBean<MyOrdersListBean>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths around it.
     */
    @POST("/v1/opus/order/queryGoodsOrder")
    suspend fun getMySponsorOrders(@Body params: TreeMap<String, String>): ResponseBean<SponsorOrderBean>

    /**
     * Body maps are serialized by the Retrofit converter configured for this service, and the
     * result payload comes back untyped as Any.
     */
    @POST("v2/wallet/app/course/add/comment")
    suspend fun addComment(@Body type: TreeMap<String, String>): ResponseBean<Any>

    @POST("v2/wallet/app/course/add/courseBrowse")
    suspend fun courseBrowse(@Body type: TreeMap<String, String>): ResponseBean<Any>

    @POST("v2/pay/ali/create/order")
    suspend fun createOrder(@Body type: TreeMap<String, String>): ResponseBean<Any>

    /**
     * This POST sends its parameters in the query string and has no request body.
     */
    @POST("v2/pay/ali/android/pay")
    suspend fun getAliPayParams(@QueryMap type: TreeMap<String, String>): ResponseBean<Any>

    @GET("v2/pay/ali/free")
    suspend fun videoFree(@QueryMap type: TreeMap<String, String>): ResponseBean<Any>

    /**
     * Takes no parameters; the result payload is untyped.
     */
    @GET("v2/pay/app/isPayAll")
    suspend fun queryIsPayAll(): ResponseBean<Any>

    @GET("v2/wallet/app/course/courseHour/detail")
    suspend fun queryForPay(@QueryMap type: TreeMap<String, String>): ResponseBean<Any>

}
