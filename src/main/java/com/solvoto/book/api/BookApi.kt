/*
 * Declares the Retrofit endpoints for book recommendation, search, subscription, comments, related
 * live sessions, tasks, one-click completion and reporting. Each method maps to a relative path,
 * resolved against the base URL of whichever Retrofit instance implements the interface. Most
 * methods take a TreeMap whose entries become either query parameters or the request body. Every
 * method except getBokAnchorLiveList is a suspend function that returns the converted ResponseBean
 * directly and must be called from a coroutine; getBokAnchorLiveList returns an RxJava Observable
 * that sends no request until it is subscribed. Path placeholders are filled by parameter name,
 * not by position, so getBokAnchorLiveList's userId and bookId reach their named segments even
 * though they are declared in the opposite order.
 */
package com.solvoto.book.api

import com.zalbenex.beans.BokAnchorLiveListBean
import com.zalbenex.beans.ClassifyDto
import com.zalbenex.beans.MyRecBokTestBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.book.BokListBeanV2
import com.zalbenex.beans.book.CheckAutorityBean
import com.zalbenex.beans.book.MissionBean
import com.zalbenex.beans.book.MissionListBean
import com.zalbenex.beans.book.RecordBokBeanV2
import com.zalbenex.beans.kotlin.BokCategoryBean
import com.zalbenex.beans.kotlin.CommentListNewBean
import com.zalbenex.beans.kotlin.HomeSubRecBokListBean
import com.zalbenex.beans.kotlin.RecordAnchor
import com.solvoto.book.bean.ResultIllegalBean
import com.solvoto.book.bean.ResultReportBean
import io.reactivex.Observable
import java.util.ArrayList
import java.util.TreeMap
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface BookApi {


    @GET("v2/book/app/book/classifyList")
    suspend fun getClassifyList(): ResponseBean<ArrayList<ClassifyDto>>


    /**
     * The part is declared without a name, so the MultipartBody.Part must already carry its own
     * form name and filename headers; the response payload is a single Int.
     */
    @Multipart
    @POST("v2/identity/admin/files/upload/file")
    suspend fun uploadFileV2(@Part part: MultipartBody.Part): ResponseBean<Int>

    /**
     * The TreeMap is handed to the Retrofit converter as the whole request body; a TreeMap
     * iterates its keys in ascending order, so any field order in the serialized body follows that
     * order.
     */
    @POST("v2/book/app/book/recommend/submit")
    suspend fun bookRecCommit(@Body param: TreeMap<String, String>): ResponseBean<Any>

    @GET("v2/book/app/book/recommend/check/book")
    suspend fun bookTest(@QueryMap param: TreeMap<String, String>): ResponseBean<MyRecBokTestBean>


    //判断填写书籍权限
    @GET("v2/book/app/book/recommend/check/authority")
    suspend fun checkAuthority(): ResponseBean<CheckAutorityBean>

    /**
     *  推荐书籍首页
     */

    //查询推荐者们的书籍详情
    @GET("v2/book/app/book/detail")
    suspend fun getBokDetails(@QueryMap param: TreeMap<String, String>): ResponseBean<RecordBokBeanV2>

    //查询所有书籍分类
    @GET("v2/book/app/book/categories")
    suspend fun getBokCategories(): ResponseBean<List<BokCategoryBean>>

    //书籍搜索
    @GET("v2/book/app/book/search")
    suspend fun searchBook(@QueryMap param: TreeMap<String, String>): ResponseBean<BokListBeanV2>

    /**
     * 书籍订阅
     */
    //推荐订阅书籍列表
    @GET("v2/book/app/book/subscribe/booklist")
    suspend fun getBokRecSub(@QueryMap param: TreeMap<String, String>): ResponseBean<HomeSubRecBokListBean>

    //订阅书籍
    @GET("v2/book/app/book/subscribe")
    suspend fun subBok(@QueryMap param: TreeMap<String, String>): ResponseBean<Any>

    /**
     * 书籍评论区
     */
    //添加评论
    @POST("v2/book/app/book/comment")
    suspend fun addComment(@Body param: TreeMap<String, String>): ResponseBean<Any>

    //校验开播权限
    @GET("v2/course/user/manage/live/identity/{type}")
    suspend fun verifyCreateRightV2(@Path("type") type: String): ResponseBean<Any>

    //获取评论区
    @POST("v2/book/app/book/commentList")
    suspend fun getComments(@Body param: TreeMap<String, String>): ResponseBean<CommentListNewBean>

    /**
     * 查询与书有关的直播
     */
    //根据bookId查询直播
    @GET("v2/course/user/manage/list/anchor/{bookId}")
    suspend fun getAnchorList2(@Path("bookId") bookId: String): ResponseBean<List<RecordAnchor>>

    //根据userId,bookId 查询书籍相应type的直播
    @GET("v2/course/user/manage/list/video/{bookId}/{userId}")
    fun getBokAnchorLiveList(@Path("userId") userId: String, @Path("bookId") bookId: String, @QueryMap type: TreeMap<String, String>): Observable<ResponseBean<BokAnchorLiveListBean>>

    /**
     *  任务
     */
    //任务列表
    @POST("v2/book/app/book/task/list")
    suspend fun getMissionsList(@Body type: TreeMap<String, String>): ResponseBean<MissionListBean>

    //获取任务详情
    @GET("v2/book/app/book/task/detail")
    suspend fun getMissionDetail(@QueryMap type: TreeMap<String, String>): ResponseBean<MissionBean>

    //取消推荐
    @GET("v2/book/app/book/recommend/quit")
    suspend fun cancleRec(@QueryMap type: TreeMap<String, String>): ResponseBean<Any>

    /**
     * 一键完善
     */
    //优化主页
    @GET("v2/book/app/book/perfect/entrance")
    suspend fun optVerify(@QueryMap type: TreeMap<String, String>): ResponseBean<Any>

    //优化提交
    @POST("v2/book/app/book/perfect/submit")
    suspend fun commitOpt(@Body type: TreeMap<String, String>): ResponseBean<Any>

    //取消优化
    @GET("v2/book/app/book/perfect/quit")
    suspend fun cancleOpt(@QueryMap type: TreeMap<String, String>): ResponseBean<Any>

    /**
     * 举报
     */
     @GET("v2/book/app/report/book/model")
    suspend fun getBokReportModel(@QueryMap type: TreeMap<String, String>):ResponseBean<Any>

    /**
     * Unlike getBokReportModel above, which sends its map as query parameters, this sends the map
     * as a POST body; the result payload is untyped Any.
     */
    @POST("v2/book/app/report/book/submit")
    suspend fun submitReport(@Body type: TreeMap<String, String>):ResponseBean<Any>

    //举报信息列表
    @GET("v2/book/app/report/query/report")
    suspend fun getReportList(@QueryMap type: TreeMap<String, String>):ResponseBean<ResultReportBean>

    /**
     * Like getReportList, this uses the map only as query parameters and has the violation records
     * converted into ResultIllegalBean.
     */
    @GET("v2/book/app/report/query/violation")
    suspend fun getIllegalList(@QueryMap type: TreeMap<String, String>):ResponseBean<ResultIllegalBean>

}
