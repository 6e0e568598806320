/*
 * Serves as the data layer for the video screens: each suspend method forwards its arguments to
 * the shared schoolApi service and returns the server's ResponseBean unchanged. The service is
 * built once in the companion object, so all VideoModel instances share one HTTP helper. No method
 * catches errors, so network or parsing failures reach the calling coroutine.
 */
package com.solvoto.video.model

import com.priderex.common.http.OkhttpFactory
import com.priderex.common.http.OkhttpHelper
import com.zalbenex.beans.MyCourseListBean
import com.zalbenex.beans.MyOrdersListBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.gaocourbeans.GCourseDetailsBean
import com.zalbenex.beans.gaocourbeans.GaoCourseCommentListBean
import com.zalbenex.beans.gaocourbeans.GaoCourseListBean
import com.solvoto.video.api.VideoApi
import com.solvoto.video.bean.SponsorOrderBean
import retrofit2.http.QueryMap
import java.util.TreeMap

class VideoModel {
    companion object {
        /**
         * Built when the companion is first used, from the environment key and the VideoApi
         * interface; schoolApi is read from it in the next initializer, so this declaration must
         * stay first.
         */
        var videoRequestService: OkhttpHelper<VideoApi> =
            OkhttpFactory.create("env_prd" , VideoApi::class.java)
        val schoolApi = videoRequestService.mLuxgenApiServiceV2
        /**
         * Mutable values held on the companion, so a value written here is seen by every caller in
         * the process.
         */
        var showType: Int = 0
        var currentSelectedIndex = 47
    }
    /**
     * Params are a TreeMap, so its entries iterate in sorted key order; the map is passed straight
     * through with no checks made here.
     */
    suspend fun getGaoCourseDetails(params: TreeMap<String, String>): ResponseBean<GCourseDetailsBean> {
        return schoolApi.getGaoCourseDetails(params)
    }
    suspend fun getGaoCourseList(params: TreeMap<String, String>): ResponseBean<GaoCourseListBean> {
        return schoolApi.getGaoCourseList(params)
    }

    suspend fun getGaoCourseCommentList(params: TreeMap<String, String>): ResponseBean<GaoCourseCommentListBean> {
        return schoolApi.getGaoCourseCommentList(params)
    }
    suspend fun addComment(params: TreeMap<String, String>): ResponseBean<Any> {
        return schoolApi.addComment(params)
    }

    suspend fun courseBrowse(params: TreeMap<String, String>): ResponseBean<Any> {
        return schoolApi.courseBrowse(params)
    }

    suspend fun createOrder(params: TreeMap<String, String>): ResponseBean<Any> {
        return schoolApi.createOrder(params)
    }

    suspend fun getAliPayParams(params: TreeMap<String, String>): ResponseBean<Any> {
        return schoolApi.getAliPayParams(params)
    }

    suspend fun queryForPay(treeMap: TreeMap<String, String>): ResponseBean<Any> {
        return schoolApi.queryForPay(treeMap)
    }

    suspend fun videoFree(treeMap: TreeMap<String, String>): ResponseBean<Any> {
        return schoolApi.videoFree(treeMap)
    }


    suspend fun getMyCoursesList(params: TreeMap<String, String>): ResponseBean<MyCourseListBean> {
        return schoolApi.getMyCoursesList(params)
    }
    suspend fun getMyorders(params: TreeMap<String, String>): ResponseBean<MyOrdersListBean> {
        return schoolApi.getMyorders(params)
    }

    /**
     * Returns a SponsorOrderBean, typed differently from the other order list, which uses
     * MyOrdersListBean.
     */
    suspend fun getMySponsorOrders(params: TreeMap<String, String>): ResponseBean<SponsorOrderBean> {
        return schoolApi.getMySponsorOrders(params)
    }
    /**
     * The only call here that sends no parameters.
     */
    suspend fun queryIsPayAll():ResponseBean<Any>{
        return schoolApi.queryIsPayAll()
    }
    suspend fun getMedalInfo(@QueryMap params : TreeMap<String,String>): ResponseBean<Any>{
        return schoolApi.getMedalInfo(params)
    }
}
