/*
 * Implements IVideoPresent by turning each call's arguments into a string-keyed TreeMap and
 * passing it to the VideoModel method with the same name. The model's result is returned
 * unchanged. Numbers are converted to decimal strings, and optional values are left out of the map
 * entirely.
 */
package com.solvoto.video.present

import android.text.TextUtils

import com.zalbenex.beans.MyCourseListBean
import com.zalbenex.beans.MyOrdersListBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.gaocourbeans.GCourseDetailsBean
import com.zalbenex.beans.gaocourbeans.GaoCourseCommentListBean
import com.zalbenex.beans.gaocourbeans.GaoCourseListBean
import com.solvoto.video.bean.SponsorOrderBean
import com.solvoto.video.model.VideoModel

import java.util.TreeMap

class VideoPresent:IVideoPresent {
    /**
     * A single model instance is shared by every call on this presenter.
     */
    var videoRecModel = VideoModel()

    override suspend fun getGaoCourseDetails(): ResponseBean<GCourseDetailsBean> {
        // The map is always empty here, because no argument exists to fill it.
        val mParams = TreeMap<String, String>()
        return videoRecModel.getGaoCourseDetails(mParams)
    }

    override suspend fun getGaoCourseList(id: String, pageIndex: Int, pageSize: Int): ResponseBean<GaoCourseListBean> {
        // TreeMap keeps keys in natural String order, so these iterate as id, pageIndex, pageSize
        // whatever the order of the put calls.
        val mParams = TreeMap<String, String>()
        with(mParams){
            put("id",id)
            put("pageIndex",pageIndex.toString())
            put("pageSize",pageSize.toString())
        }
        return videoRecModel.getGaoCourseList(mParams)
    }

    override suspend fun getGaoCourseCommentList(id: String, pageIndex: Int, pageSize: Int): ResponseBean<GaoCourseCommentListBean> {
        val mParams = TreeMap<String, String>()
        with(mParams){
            put("id",id)
            put("pageIndex",pageIndex.toString())
            put("pageSize",pageSize.toString())
        }
        return videoRecModel.getGaoCourseCommentList(mParams)
    }

    override suspend fun addComment(id: String, content: String): ResponseBean<Any> {
        val mParams = TreeMap<String, String>()
        with(mParams){
            put("id",id)
            put("content",content)
        }
        return videoRecModel.addComment(mParams)
    }

    /**
     * Keys come out sorted as courseId, duration, endTime, hourId, startTime. Both times are
     * passed through as given, without parsing. The duration Int is sent as text, e.g. 90 becomes
     * "90".
     */
    override suspend fun courseBrowse(courseId: String, duration: Int, endTime: String, hourId: String, startTime: String): ResponseBean<Any> {
        val mParams = TreeMap<String, String>()
        with(mParams){
            put("courseId",courseId)
            put("duration",duration.toString())
            put("endTime",endTime)
            put("hourId",hourId)
            put("startTime",startTime)
        }
        return videoRecModel.courseBrowse(mParams)
    }

    override suspend fun createOrder(id: Int,type: Int): ResponseBean<Any> {
        val mParams = TreeMap<String, String>()
        with(mParams){
            put("id",id.toString())
            put("type",type.toString())
        }
        return videoRecModel.createOrder(mParams)
    }

    override suspend fun getAliPayParams(orderId: String):ResponseBean<Any> {
        val mParams = TreeMap<String, String>()
        with(mParams){
            put("orderId",orderId)
        }
        return videoRecModel.getAliPayParams(mParams)
    }

    /**
     * The parameter is named toString but is sent under the key "id".
     */
    override suspend fun queryForPay(toString: String): ResponseBean<Any> {
        val mParams = TreeMap<String, String>()
        with(mParams){
            put("id",toString)
        }
        return videoRecModel.queryForPay(mParams)
    }

    /**
     * The Int is sent under the key "hourId", e.g. 12 becomes "12".
     */
    override suspend fun videoFree(id:Int): Any {
        val mParams = TreeMap<String, String>()
        with(mParams){
            put("hourId",id.toString())
        }
        return videoRecModel.videoFree(mParams)
    }


    override suspend fun getMyCoursesList(pageIndex:Int, pageSize:Int): ResponseBean<MyCourseListBean> {
        val params =TreeMap<String,String>();
        with(params){
            put("pageIndex",pageIndex.toString())
            put("pageSize",pageSize.toString())
        }
        return videoRecModel.getMyCoursesList(params)
    }

    override suspend fun getMyorders(pageIndex: Int, pageSize: Int): ResponseBean<MyOrdersListBean> {
        val params = TreeMap<String,String>()
        with(params){
            put("pageIndex",pageIndex.toString())
            put("pageSize",pageSize.toString())
        }
        return videoRecModel.getMyorders(params)
    }

    override suspend fun getMySponsorOrders(pageIndex: Int, pageSize: Int,initIndex:Int,index:Int): ResponseBean<SponsorOrderBean> {
        val params = TreeMap<String,String>()
        with(params){
            put("pageIndex",pageIndex.toString())
            put("pageSize",pageSize.toString())
            put("initIndex",initIndex.toString())
            put("index",index.toString())
        }
        return videoRecModel.getMySponsorOrders(params)
    }

    /**
     * Builds no parameter map and calls the model directly.
     */
    override suspend fun queryIsPayAll(): ResponseBean<Any> {
        return videoRecModel.queryIsPayAll()
    }

    override suspend fun getMedalInfo(userId:String?): ResponseBean<Any> {
        val params = TreeMap<String,String>()
        // TextUtils.isEmpty is true for both null and "", so the !! is reached only with a
        // non-empty string. Passing null or "" sends an empty map.
        if (!TextUtils.isEmpty(userId)){
            params.put("userId",userId!!)
        }
        return videoRecModel.getMedalInfo(params)
    }

}
