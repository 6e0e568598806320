/*
 * Declares the suspending calls for course lists, course details, comments, viewing records,
 * orders, payment parameters, and medal info. Each call is meant to be awaited from a coroutine.
 * Every method except videoFree wraps its result in ResponseBean.
 */
package com.solvoto.video.present

import com.zalbenex.beans.MyCourseListBean
import com.zalbenex.beans.MyOrdersListBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.gaocourbeans.GCourseDetailsBean
import com.zalbenex.beans.gaocourbeans.GaoCourseCommentListBean
import com.zalbenex.beans.gaocourbeans.GaoCourseListBean
import com.solvoto.video.bean.SponsorOrderBean

interface IVideoPresent {


    suspend fun getGaoCourseList(id:String, pageIndex:Int, pageSize:Int):ResponseBean<GaoCourseListBean>

    /**
     * Takes no arguments, so any selection of which course to load cannot come from the caller
     * here.
     */
    suspend fun getGaoCourseDetails():ResponseBean<GCourseDetailsBean>

    suspend fun getGaoCourseCommentList(id:String,pageIndex: Int, pageSize: Int):ResponseBean<GaoCourseCommentListBean>

    suspend fun addComment(id:String, content:String):ResponseBean<Any>

    suspend fun getAliPayParams(orderId:String):ResponseBean<Any>

    suspend fun queryForPay(toString:String):ResponseBean<Any>

    suspend fun courseBrowse(courseId: String,duration: Int,endTime:String,hourId:String, startTime: String):ResponseBean<Any>

    suspend fun createOrder(id: Int,type: Int):ResponseBean<Any>

    suspend fun getMyCoursesList(pageIndex: Int, pageSize:Int):ResponseBean<MyCourseListBean>

    suspend fun getMyorders(pageIndex: Int, pageSize:Int):ResponseBean<MyOrdersListBean>

    /**
     * Returns plain Any rather than ResponseBean, so callers must cast the result themselves.
     */
    suspend fun videoFree(id:Int):Any


    /**
     * Carries initIndex and index in addition to the usual pageIndex and pageSize paging pair.
     */
    suspend fun getMySponsorOrders(pageIndex: Int, pageSize: Int,initIndex:Int,index:Int):ResponseBean<SponsorOrderBean>

    suspend fun queryIsPayAll():ResponseBean<Any>

    suspend fun getMedalInfo(userId:String?):ResponseBean<Any>
}
