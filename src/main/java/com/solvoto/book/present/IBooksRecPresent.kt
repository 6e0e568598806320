/*
 * Declares the suspending data operations that the book recommendation screens call: category and
 * classify lists, book search, details and comments, claiming and recommending books, authority
 * checks, mission lists and details, and file upload. Each call suspends and returns a
 * ResponseBean wrapping a typed payload, or Any for several submit and cancel calls. The interface
 * holds no state and sets no required call order.
 */
package com.solvoto.book.present

import com.alibaba.android.arouter.facade.template.IProvider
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

import java.io.File
import java.util.ArrayList

/**
 * The ARouter IProvider supertype makes an implementation also supply init(Context), so it can be
 * registered and looked up as a routed service.
 */
interface IBooksRecPresent : IProvider {


    /**
     * Unlike getClassifyList, this returns a read-only List of BokCategoryBean rather than an
     * ArrayList of ClassifyDto.
     */
    suspend fun getBokCategories(): ResponseBean<List<BokCategoryBean>>

    /**
     * 获取荐书分类列表
     */
    suspend fun getClassifyList(): ResponseBean<ArrayList<ClassifyDto>>


    /**
     * 查询书籍信息
     */
    suspend fun searchBook(classifyId: String, pageIndex: Int, pageSize: Int, perfectStatus: Int): ResponseBean<BokListBeanV2>

    /**
     * 荐书校验
     */
    suspend fun bookTest(isbn: String, name: String): ResponseBean<MyRecBokTestBean>

    /**
     * 取消荐书认领
     */
    suspend fun cancleRec(isbn: String): ResponseBean<Any>

    /**
     * 获取书籍详情
     */

    suspend fun getBokDetails(bokId: String): ResponseBean<RecordBokBeanV2>

    /**
     * 获取评论
     */
    suspend fun getComments(bokId: String, flag: String, pageIndex: Int, pageSize: Int): ResponseBean<CommentListNewBean>

    /**
     * 书籍认领
     */
    suspend fun subBok(bookId: String): ResponseBean<Any>

    /**
     * 书籍荐语提交
     */
    suspend fun bookRecCommit(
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
        titlePage: String?): ResponseBean<Any>


    /**
     * 添加评论
     */
    suspend fun addComment( type: String,  targetId: String,  content: String):ResponseBean<Any>

    /**
     * 校验权限
     */
    suspend fun verifyCreateRightV2(type: String): ResponseBean<Any>

    /**
     * 获取作家中心有关信息
     */
    suspend fun checkAuthority(): ResponseBean<CheckAutorityBean>

    /**
     * 查询作家划线荐书书籍列表
     */
    suspend fun getAnchorList2(bokId: String): ResponseBean<List<RecordAnchor>>

    /**
     * 获取荐书分表子表---搜索
     */
    suspend fun getBokRecSub(bookId: Int): ResponseBean<HomeSubRecBokListBean>

    /**
     * 获取 举报书籍model
     */
    suspend fun getBokReportModel(bookId: String): ResponseBean<Any>

    /**
     * Takes only an ISBN, and its response payload is untyped (Any).
     */
    suspend fun optVerify(isbn: String): ResponseBean<Any>

    /**
     * Paged by pageIndex and pageSize, with an Int type filter passed through as given.
     */
    suspend fun getMissionsList(pageIndex: Int, pageSize: Int, type: Int):ResponseBean<MissionListBean>

    suspend fun getMissionDetail(isbn: String): ResponseBean<MissionBean>

    /**
     * Carries the same nullable fields as bookRecCommit minus bookName and classify, with isbn
     * moved to the end. Every parameter is String?, so swapping two arguments still compiles.
     */
    suspend fun commitOpt(author: String?, content: String?, cover: String?, directory: String?, predictAic: String?
                          , publishTime: String?, publisher: String?, status: String?, titlePage: String?, isbn: String?):ResponseBean<Any>

    /**
     * Unlike cancleRec, this accepts a nullable ISBN.
     */
    suspend fun cancleOpt(isbn: String?): ResponseBean<Any>

    /**
     * Takes a java.io.File directly, and its response payload is an Int.
     */
    suspend fun uploadFileV2(file: File): ResponseBean<Int>
}
