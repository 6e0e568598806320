/*
 * Puts the book network endpoints and a local cache behind one class that callers can use
 * directly. Each suspend method passes its arguments unchanged to the shared bookApi service held
 * in the companion object and returns that call's ResponseBean; exceptions from the call propagate
 * to the caller. The cache methods go instead to the CacheManager singleton, storing and reading
 * category lists and recommended-book lists keyed by an Int type. The companion builds the request
 * service once, so every instance shares it.
 */
package com.solvoto.book.model

import com.priderex.common.Utils.CacheManager
import com.priderex.common.http.OkhttpFactory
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
import com.solvoto.book.api.BookApi
import com.solvoto.book.bean.ResultIllegalBean
import com.solvoto.book.bean.ResultReportBean
import java.util.ArrayList
import java.util.TreeMap
import okhttp3.MultipartBody

/**
 * The class has no instance state, so any number of instances can be created and all of them use
 * the same companion service and cache singleton.
 */
class BooksRecModel  {

    /**
     *  -------------------------------------------以下为v2接口------------------------------------------
     */

    /**V2
     * 上传图片api之一
     */
    suspend fun uploadFileV2(part: MultipartBody.Part): ResponseBean<Int> {
        // The part must already be a complete MultipartBody.Part; it is passed through without
        // renaming or wrapping.
        return bookApi.uploadFileV2(part)
    }

    /**
     * 查询书籍分类列表
     */
    suspend fun getClassifyList(): ResponseBean<ArrayList<ClassifyDto>> {
        return bookApi.getClassifyList()
    }

    /**
     * 推荐书籍提交
     */
    suspend fun bookRecCommit(params: TreeMap<String, String>): ResponseBean<Any> {
        // Callers build the TreeMap themselves; nothing here adds, removes or checks keys, so any
        // required parameter must already be present.
        return bookApi.bookRecCommit(params)
    }

    /**
     * 查询书籍信息
     */
    suspend fun bookTest(params: TreeMap<String, String>): ResponseBean<MyRecBokTestBean> {
        return bookApi.bookTest(params)
    }

    /**
     * 判断填写书籍权限
     */
    suspend fun checkAuthority(): ResponseBean<CheckAutorityBean> {
        return bookApi.checkAuthority()
    }


    //查询书籍信息
    suspend fun getBokDetails(params: TreeMap<String, String>): ResponseBean<RecordBokBeanV2> {
        return bookApi.getBokDetails(params)
    }


    //查询所有书籍分类
    suspend fun getBokCategories(): ResponseBean<List<BokCategoryBean>> {
        return bookApi.getBokCategories()
    }

    //搜索书籍
    suspend fun searchBook(params: TreeMap<String, String>): ResponseBean<BokListBeanV2> {
        return bookApi.searchBook(params)
    }

    //查询订阅的书籍
    suspend fun getBokRecSub(treeMap: TreeMap<String, String>):ResponseBean<HomeSubRecBokListBean>{
        return bookApi.getBokRecSub(treeMap)
    }

    //订阅书籍
    suspend fun subBok(treeMap: TreeMap<String, String>):ResponseBean<Any>{
        return bookApi.subBok(treeMap)
    }

    //添加评论
    suspend fun addComment(treeMap: TreeMap<String, String>):ResponseBean<Any>{
        return bookApi.addComment(treeMap)
    }

    //查询评论
    suspend fun getComments(treeMap: TreeMap<String, String>):ResponseBean<CommentListNewBean>{
        return bookApi.getComments(treeMap)
    }

    //根据bookId查询直播
    suspend fun getAnchorList2(bookId: String):ResponseBean<List<RecordAnchor>>{
        // The bookId is substituted into the URL path rather than sent as a query parameter.
        return bookApi.getAnchorList2(bookId)
    }

    //校验创建身份
    suspend fun verifyCreateRightV2(type: String):ResponseBean<Any>{
        return bookApi.verifyCreateRightV2(type)
    }

    /**
     *  查询任务列表
     */
    suspend fun getMissionsList(treeMap: TreeMap<String, String>):ResponseBean<MissionListBean>{
        return bookApi.getMissionsList(treeMap)
    }

    /**
     *  查询任务详情
     */
    suspend fun getMissionDetail(treeMap: TreeMap<String, String>):ResponseBean<MissionBean>{
        return bookApi.getMissionDetail(treeMap)
    }

    /**
     *  取消推荐
     */
    suspend fun cancleRec(treeMap: TreeMap<String, String>):ResponseBean<Any>{
        return bookApi.cancleRec(treeMap)
    }


    /**
     * 一键完善优化查询
     */
    suspend fun optVerify(treeMap: TreeMap<String, String>):ResponseBean<Any>{
        return bookApi.optVerify(treeMap)
    }

    /**
     * 一键完善优化提交
     */
    suspend fun commitOpt(treeMap: TreeMap<String, String>):ResponseBean<Any>{
        return bookApi.commitOpt(treeMap)
    }

    /**
     * 一键完善优化取消
     */
    suspend fun cancleOpt(treeMap: TreeMap<String, String>):ResponseBean<Any>{
        return bookApi.cancleOpt(treeMap)
    }

    /**
     * 获取书籍举报模板
     */
     suspend fun getBokReportModel(treeMap: TreeMap<String, String>):ResponseBean<Any>{
       return bookApi.getBokReportModel(treeMap)
    }

    /**
     * 书籍举报提交
     */
    suspend fun submitReport(treeMap: TreeMap<String, String>):ResponseBean<Any>{
       return bookApi.submitReport(treeMap)
    }

    /**
     * 举报信息
     */
    suspend fun getReportList(treeMap: TreeMap<String, String>):ResponseBean<ResultReportBean>{
       return bookApi.getReportList(treeMap)
    }

    /**
     * 违规信息
     */
    suspend fun getIllegalList(treeMap: TreeMap<String, String>):ResponseBean<ResultIllegalBean>{
       return bookApi.getIllegalList(treeMap)
    }


    /**
     * ----------------------------------以下为缓存-----------------------------------------
     */
    /**
     * 插入书籍分类列表缓存
     */
    fun insertBokTypeCache(list: List<BokCategoryBean>) {
        // This only delegates; CacheManager decides whether the write replaces or adds to earlier
        // cached data.
        CacheManager.getIns().insertBokCategoryCache(list)
    }

    /**
     * 插入各种状态的推荐的书籍缓存
     */
    fun insertRecordBoksCache(list: List<RecordBokBeanV2>, type: Int) {
        // type is passed as-is to CacheManager together with the list; getRecordBokCache takes the
        // same kind of Int to read a list back.
        CacheManager.getIns().insertRecordBoksCache(list, type)
    }

    /**
     * 获取书籍分类列表的缓存
     */
    fun getBokTypeCache(): List<BokCategoryBean> {
        return CacheManager.getIns().getBokCategoryBeanCache()
    }

    /**
     * 获取各种状态的推荐的书籍列表缓存
     */
    fun getRecordBokCache(type: Int): List<RecordBokBeanV2> {
        // The declared return type is a non-null List; what it holds when nothing was cached for
        // this type depends on CacheManager.
        return CacheManager.getIns().getRecordBokCache(type)
    }

    companion object {
        /**
         * Created once, when BooksRecModel's static state is first initialized, which happens on
         * first construction or first companion access; the string and the BookApi class are
         * passed to OkhttpFactory.create unchanged.
         */
        var bookRequestService =
            OkhttpFactory.create("env_prd", BookApi::class.java)

        /**
         * bookApi is read from bookRequestService only once, during that initialization, so
         * assigning a new service to the var later does not change the object bookApi refers to,
         * and every method above keeps using the original.
         */
        val bookApi = BooksRecModel.bookRequestService.mLuxgenApiServiceV2

    }
}
