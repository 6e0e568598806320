/*
 * Wraps the book-recommendation calls of one BooksRecModel and returns each ResponseBean to the
 * caller unchanged. Each method copies its arguments into a TreeMap<String, String> of request
 * parameters, so the keys come out in sorted order, and passes the map to the model method of the
 * same name. Three read paths also write the results to the model's local cache: getBokCategories,
 * the first unfiltered page of searchBook, and getBokRecSub. getBokTypeCache and getRecordBokCache
 * read that cache back, and the record lists are keyed by persistentType: 0 for latest, 1 for
 * hotspot and 2 for the first search page.
 */
package com.solvoto.book.present

import android.content.Context
import android.text.TextUtils
import android.util.Log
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
import com.solvoto.book.model.BooksRecModel
import java.io.File
import java.util.TreeMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class BooksRecPresent : IBooksRecPresent {
    companion object {
        private const val TAG = "BooksRecPresent"
    }

    /**
     * Every method reads this field at call time, so assigning a new model sends all later
     * requests and cache reads to it.
     */
    var mBooksRecModel = BooksRecModel()

    /**
     * Does nothing, and the context is not kept.
     */
    override fun init(context: Context) {

    }

    /**
     * Both keys are always sent, even when a value is an empty string, unlike the filtered maps in
     * bookRecCommit and commitOpt.
     */
    override suspend fun bookTest(isbn: String, name: String): ResponseBean<MyRecBokTestBean> {
        val map = TreeMap<String, String>()
        map["isbn"] = isbn
        map["bookName"] = name
        return mBooksRecModel.bookTest(map)
    }

    override suspend fun checkAuthority(): ResponseBean<CheckAutorityBean> {
        return mBooksRecModel.checkAuthority()
    }


    override suspend fun getClassifyList(): ResponseBean<ArrayList<ClassifyDto>> {
        return mBooksRecModel.getClassifyList()
    }

    override suspend fun uploadFileV2(file: File): ResponseBean<Int> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The part that is uploaded is built from this same body under form field "file", with the
        // file's own name as its filename.
        val imageBody = RequestBody.create(MediaType.parse("file/octet-stream"), file)
        builder.addFormDataPart("file", file.name, imageBody)
        val photo = MultipartBody.Part.createFormData("file", file.name, imageBody)

        return mBooksRecModel.uploadFileV2(photo)
    }

    override suspend fun bookRecCommit(
        bookName: String?,
        isbn: String?,
        author: String?,
        classify: String?,
        content: String?,
        cover: String?,
        directory: String?,
        predictAic: String?,
        publishTime: String?,
        publisher: String?,
        status: String?,
        titlePage: String?
    ): ResponseBean<Any> {
        // TextUtils.isEmpty is true for both null and "", so the !! after each check cannot throw.
        // For example, author = "" leaves out the "author" key, while author = " " is sent because
        // whitespace is not empty.
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(isbn)) map["isbn"] = isbn!!
        if (!TextUtils.isEmpty(bookName)) map["bookName"] = bookName!!
        if (!TextUtils.isEmpty(author)) map["author"] = author!!
        if (!TextUtils.isEmpty(classify)) map["classify"] = classify!!
        if (!TextUtils.isEmpty(content)) map["content"] = content!!
        if (!TextUtils.isEmpty(cover)) map["cover"] = cover!!
        if (!TextUtils.isEmpty(directory))
            map["directory"] = directory!!
        if (!TextUtils.isEmpty(predictAic))
            map["predictAic"] = predictAic!!
        if (!TextUtils.isEmpty(publishTime))
            map["publishTime"] = publishTime!!
        if (!TextUtils.isEmpty(publisher))
            map["publisher"] = publisher!!
        if (!TextUtils.isEmpty(status)) map["status"] = status!!
        if (!TextUtils.isEmpty(titlePage)) map["titlePage"] = titlePage!!
        // Logs every parameter sent, content included, at debug level.
        Log.d(TAG, "bookRecCommit: $map")
        return mBooksRecModel.bookRecCommit(map)
    }

    override suspend fun getBokDetails(bokId: String): ResponseBean<RecordBokBeanV2> {
        val map = TreeMap<String, String>()
        map["bookId"] = bokId
        return mBooksRecModel.getBokDetails(map)
    }

    suspend fun getReportList(pageIndex: Int, pageSize: Int): ResponseBean<ResultReportBean> {
        val map = TreeMap<String, String>()
        // Paging values are only converted to strings and not checked, so 0 or a negative number
        // goes out as written.
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        return mBooksRecModel.getReportList(map)
    }

    suspend fun getIllegalList(pageIndex: Int, pageSize: Int): ResponseBean<ResultIllegalBean> {
        val map = TreeMap<String, String>()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        return mBooksRecModel.getIllegalList(map)
    }

    override suspend fun getBokCategories(): ResponseBean<List<BokCategoryBean>> {

        val resp = mBooksRecModel.getBokCategories()
        // The cache is written only when the list has at least one entry, so an empty or failed
        // reply leaves the earlier cached categories in place. The response is returned either
        // way.
        if(resp!=null&&resp.data!=null&& resp.data!!.isNotEmpty())
        mBooksRecModel.insertBokTypeCache(resp.data!!)
        return resp

    }

    override suspend fun searchBook(
        classifyId: String,
        pageIndex: Int,
        pageSize: Int,
        perfectStatus: Int
    ): ResponseBean<BokListBeanV2> {
        val map = TreeMap<String, String>()
        map["category"] = classifyId
        // This endpoint takes the page number under "pageNum", while the other paged calls here
        // use "pageIndex".
        map["pageNum"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["perfectStatus"] = perfectStatus.toString()
        val respData = mBooksRecModel.searchBook(map)
        // only the first page of the unfiltered list is cached, as persistent type 2
        if(pageIndex ==1&& classifyId==""){
            try {
                    // The returned records are changed in place, so the caller also gets them
                    // tagged with persistentType 2. A null response or null data throws here and
                    // is caught below, and nothing is cached.
                    respData!!.data!!.records.forEach { it.persistentType=2 }
                mBooksRecModel.insertRecordBoksCache(respData.data!!.records,2)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

        return respData
    }
    override suspend fun getBokRecSub(size:Int): ResponseBean<HomeSubRecBokListBean> {
        val map = TreeMap<String, String>()
        map["size"] = size.toString()
        // As in searchBook, a failure while caching is only printed, and the response is still
        // returned.
        val rspData = mBooksRecModel.getBokRecSub(map)
        // latest books are cached as persistent type 0, hotspot books as type 1
        try {
            // Both lists share one try block, so an exception while tagging or inserting latest
            // skips the hotspot list as well.
            if(rspData.data!!.latest!=null){
                for (index in 0 until rspData.data!!.latest.size) {
                    rspData.data!!.latest.get(index).persistentType=0
                }
                mBooksRecModel.insertRecordBoksCache(rspData.data!!.latest,0)
            }
            if(rspData.data!!.hotspot!=null){
                for (index in 0 until rspData.data!!.hotspot.size) {
                    rspData.data!!.hotspot.get(index).persistentType=1
                }
                mBooksRecModel.insertRecordBoksCache(rspData.data!!.hotspot,1)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
        return rspData
    }

    override suspend fun subBok(bookId: String): ResponseBean<Any> {
        val map = TreeMap<String, String>()
        map["bookId"] = bookId

        return mBooksRecModel.subBok(map)
    }

    override suspend fun getBokReportModel(bookId: String): ResponseBean<Any>  {
        val map = TreeMap<String, String>()
        map["bookId"] = bookId
        return mBooksRecModel.getBokReportModel(map)
    }

    override suspend fun addComment(type: String, targetId: String, content: String): ResponseBean<Any>  {
        val map = TreeMap<String, String>()
        map["type"] = type
        map["targetId"] = targetId
        map["content"] = content
        return mBooksRecModel.addComment(map)
    }

    /**
     * The report body carries bookId, content, model and userId, all passed as given with no
     * empty-value filtering.
     */
    suspend fun submitReport( bookId: String, content: String, model:String,userId:String): ResponseBean<Any>  {
        val map = TreeMap<String, String>()
        map["bookId"] = bookId.toString()

        map["content"] = content
        map["model"] = model.toString()
        map["userId"] = userId
        return mBooksRecModel.submitReport(map)
    }

    override suspend fun getComments(
        bokId: String,
        flag: String,
        pageNum: Int,
        pageSize: Int
    ): ResponseBean<CommentListNewBean> {
        val map = TreeMap<String, String>()
        map["bookId"] = bokId
        map["pageIndex"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        // Ordering is fixed: the request always asks for create_time with pageOrder "false", and
        // pageNum is sent under the key "pageIndex".
        map["pageOrder"] = "false"
        map["pageSort"] = "create_time"
        return mBooksRecModel.getComments(map)
    }

    override suspend fun getAnchorList2( bokId: String): ResponseBean<List<RecordAnchor>>  {

        return mBooksRecModel.getAnchorList2(bokId)
    }

    override suspend fun verifyCreateRightV2(type: String): ResponseBean<Any> {
        return mBooksRecModel.verifyCreateRightV2(type)
    }

    override suspend fun getMissionsList(
        pageIndex: Int,
        pageSize: Int,
        type: Int
    ): ResponseBean<MissionListBean> {
        val map = TreeMap<String, String>()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["type"] = type.toString()
        // status is always sent as "2", whatever the arguments, together with the same fixed
        // create_time ordering as getComments.
        map["status"] = "2"
        map["pageOrder"] = "false"
        map["pageSort"] = "create_time"
        return mBooksRecModel.getMissionsList(map)
    }

    override suspend fun getMissionDetail(isbn: String): ResponseBean<MissionBean> {
        val map = TreeMap<String, String>()
        map["isbn"] = isbn
        return mBooksRecModel.getMissionDetail(map)
    }

    override suspend fun cancleRec(isbn: String): ResponseBean<Any>  {
        val map = TreeMap<String, String>()
        map["isbn"] = isbn
        return mBooksRecModel.cancleRec(map)
    }

    override suspend fun optVerify(isbn: String): ResponseBean<Any>  {
        val map = TreeMap<String, String>()
        map["isbn"] = isbn
        return mBooksRecModel.optVerify(map)
    }

    override suspend fun commitOpt(
        author: String?,
        content: String?,
        cover: String?,
        directory: String?,
        predictAic: String?,
        publishTime: String?,
        publisher: String?,
        status: String?,
        titlePage: String?,
        isbn: String?
    ): ResponseBean<Any>  {
        // Uses the same empty-value filtering as bookRecCommit, but has no bookName or classify
        // keys, and isbn is optional here. The log line reuses the bookRecCommit label.
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(author)) map["author"] = author!!
        if (!TextUtils.isEmpty(content)) map["content"] = content!!
        if (!TextUtils.isEmpty(cover)) map["cover"] = cover!!
        if (!TextUtils.isEmpty(directory))
            map["directory"] = directory!!
        if (!TextUtils.isEmpty(predictAic))
            map["predictAic"] = predictAic!!
        if (!TextUtils.isEmpty(publishTime))
            map["publishTime"] = publishTime!!
        if (!TextUtils.isEmpty(publisher))
            map["publisher"] = publisher!!
        if (!TextUtils.isEmpty(status)) map["status"] = status!!
        if (!TextUtils.isEmpty(isbn)) map["isbn"] = isbn!!
        if (!TextUtils.isEmpty(titlePage)) map["titlePage"] = titlePage!!
        Log.d(TAG, "bookRecCommit: $map")
        return mBooksRecModel.commitOpt(map)
    }

    override suspend fun cancleOpt( isbn: String?): ResponseBean<Any>  {
        val map = TreeMap<String, String>()
        // A null isbn throws NullPointerException here, before any request is made.
        map["isbn"] = isbn!!
        return mBooksRecModel.cancleOpt(map)
    }

    fun getBokTypeCache(): MutableList<BokCategoryBean> {
        // toMutableList returns a new list, so callers can change the result without touching the
        // model's list.
        return mBooksRecModel.getBokTypeCache().toMutableList()
    }

    /**
     * type takes the persistentType values that this class writes: 0 for latest, 1 for hotspot and
     * 2 for the first unfiltered search page.
     */
    fun getRecordBokCache(type: Int): MutableList<RecordBokBeanV2> {
        return mBooksRecModel.getRecordBokCache(type).toMutableList()
    }
}
