/*
 * Runs book-detail, comment, anchor, report and verification requests through one BooksRecPresent
 * and publishes each reply to an observable field. Every public method starts a coroutine on the
 * coroutineScope inherited from BaseViewModel and awaits one presenter call. It then sets one
 * MutableLiveData. A null reply and any thrown exception both become a ResponseBean with code -1
 * and a fixed error message. Callers start a request, then read the result from the matching
 * field's observer, since no method returns it.
 */
package com.solvoto.book.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.book.RecordBokBeanV2
import com.zalbenex.beans.kotlin.CommentListNewBean
import com.zalbenex.beans.kotlin.RecordAnchor
import com.solvoto.book.bean.ResultIllegalBean
import com.solvoto.book.bean.ResultReportBean
import com.solvoto.book.present.BooksRecPresent
import kotlinx.coroutines.launch

class BookDetailsViewModel : BaseViewModel() {
    /**
     * The one presenter that every request method in this class calls; each method makes exactly
     * one call on it.
     */
    val bokPresent = BooksRecPresent()
    var R: MutableLiveData<ResponseBean<RecordBokBeanV2>> = MutableLiveData()
    /**
     * Each of these fields receives the result of one request method. The fields are var, so
     * assigning a new MutableLiveData would leave observers attached to the old instance without
     * further updates.
     */
    var optVerifyR: MutableLiveData<ResponseBean<Any>> = MutableLiveData()
    var SubR: MutableLiveData<ResponseBean<Any>> = MutableLiveData()
    var commentR: MutableLiveData<ResponseBean<Any>> = MutableLiveData()
    var verifyR: MutableLiveData<ResponseBean<Any>> = MutableLiveData()
    var getCommentsR: MutableLiveData<ResponseBean<CommentListNewBean>> = MutableLiveData()

    //    获取单书信息
    fun getBokDetails(bokId:String) {
        // launch returns at once, so getBokDetails returns before the reply arrives. If it is
        // called twice, R ends with whichever reply finishes last.
        coroutineScope.launch {
            try {
                // A thrown exception skips the assignment to R below, so R.value becomes the code
                // -1 error bean instead.
                var commitRes = bokPresent.getBokDetails(bokId)
                //成功回调
                if (commitRes == null) {
                    // Throwing here sends a null reply into the same catch branch as a network
                    // failure, so observers of R never get a null value.
                    throw  NullPointerException()
                }
                R.value = commitRes
            } catch (e: Exception) {
                // 异常
                R.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }


    //  订阅公开三层书
    fun subBok(bokId:String) {
        coroutineScope.launch {
            try {
                // The reply and a failure both go to SubR.
                var res = bokPresent.subBok(bokId)
                //成功回调
                if (res == null) {
                    throw  NullPointerException()
                }
                SubR.value = res
            } catch (e: Exception) {
                // 异常
                SubR.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    //  获取单书详情信息带模块
    fun getBookReportModel(bokId:String) {
        // Unlike the other methods, this one writes to model, a ResponseBean<Any> field declared
        // further down, not to a field named after the request.
        coroutineScope.launch {
            try {
                var res = bokPresent.getBokReportModel(bokId)
                //成功回调
                if (res == null) {
                    throw  NullPointerException()
                }
                model.value = res
            } catch (e: Exception) {
                // 异常
                Log.e("TAG", "出错啦: ${e.toString()}", )
                // This is the only catch branch in the class that also logs the exception, under
                // the tag "TAG", before publishing the error bean.
                model.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    //  评论
    fun addComment(type: String, bokId:String, content: String) {
        coroutineScope.launch {
            try {
                // A successful reply and a failure both go to commentR.
                var res = bokPresent.addComment(type,bokId,content)
                //成功回调
                if (res == null) {
                    throw  NullPointerException()
                }
                commentR.value = res
            } catch (e: Exception) {
                // 异常
                commentR.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }
    //  获取评论
    fun getComments(bokId:String,flag:String,pageIndex:Int,pageSize:Int) {
        // flag is forwarded to the presenter as given and is not checked here.
        coroutineScope.launch {
            try {
                // A successful page and a failure both go to getCommentsR.
                // pageIndex and pageSize are passed through unchecked.
                var res = bokPresent.getComments(bokId,flag,pageIndex,pageSize)
                //成功回调
                if (res == null) {
                    throw  NullPointerException()
                }
                getCommentsR.value = res
            } catch (e: Exception) {
                // 异常
                getCommentsR.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    //  发布验证
    fun verifyCreateRightV2(type:String) {
        coroutineScope.launch {
            try {
                // A successful reply and a failure both go to verifyR.
                var res = bokPresent.verifyCreateRightV2(type)
                //成功回调
                if (res == null) {
                    throw  NullPointerException()
                }
                verifyR.value = res
            } catch (e: Exception) {
                // 异常
                verifyR.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    /**
     * Property initializers run in declaration order during construction. Declaring this field
     * among the methods still makes it exist before any method can be called.
     */
    var anchorListR: MutableLiveData<ResponseBean<List<RecordAnchor>>> = MutableLiveData()
    //  获取锚点(自己的)
    fun getAnchorList2( bokId:String) {
        coroutineScope.launch {
            try {
                // A successful reply and a failure both go to anchorListR.
                var res = bokPresent.getAnchorList2(bokId)
                //成功回调
                if (res == null) {
                    throw  NullPointerException()
                }
                anchorListR.value = res
            } catch (e: Exception) {
                // 异常
                anchorListR.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    /**
     * A MultiItemEntity list can hold rows of different item types for a multi-type
     * BaseRecyclerViewAdapterHelper adapter.
     */
    var commentsDataList: ArrayList<MultiItemEntity> = ArrayList()

    //项目构建,列表数据源
    var model: MutableLiveData<ResponseBean<Any>> = MutableLiveData()


    /**
     * getReportList fills this field with a ResultReportBean page or with the error bean.
     */
    var reportModel: MutableLiveData<ResponseBean<ResultReportBean>> = MutableLiveData()
    var reportModelList: ArrayList<MultiItemEntity> = ArrayList()

    //  检举--检举列表
    fun getReportList(pageIndex: Int, pageSize: Int) {
        coroutineScope.launch {
            try {
                // pageIndex and pageSize pass through unchanged. A call of getReportList(1, 20)
                // asks the presenter for exactly those values.
                var commitRes = bokPresent.getReportList(pageIndex, pageSize)
                //成功回调
                if (commitRes == null) {
                    throw  NullPointerException()
                }
                reportModel.value = commitRes
            } catch (e: Exception) {
                // 异常
                reportModel.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }


    var illegalModel: MutableLiveData<ResponseBean<ResultIllegalBean>> = MutableLiveData()
    var illegalModelList: ArrayList<MultiItemEntity> = ArrayList()

    //  检举--违规列表
    fun getIllegalList(pageIndex: Int, pageSize: Int) {
        coroutineScope.launch {
            try {
                // This uses the same paging pattern as getReportList, but the result goes to
                // illegalModel and its ResultIllegalBean type.
                var commitRes = bokPresent.getIllegalList(pageIndex, pageSize)
                //成功回调
                if (commitRes == null) {
                    throw  NullPointerException()
                }
                illegalModel.value = commitRes
            } catch (e: Exception) {
                // 异常
                illegalModel.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    // 验证回溯
    fun optVerify(isbn:String) {
        coroutineScope.launch {
            try {
                // The request is keyed by the isbn string alone, and the result goes to
                // optVerifyR, whatever the reply's payload type.
                var res = bokPresent.optVerify(isbn)
                //成功回调
                if (res == null) {
                    throw  NullPointerException()
                }
                optVerifyR.value = res
            } catch (e: Exception) {
                // 异常
                optVerifyR.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }



}
