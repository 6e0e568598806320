/*
 * Each method turns one presenter request into a call on the shared V2 API service, copies the
 * parameter map into a TreeMap, runs it through RxSchedulersHelper's io_main transformer and ties
 * the subscription to the lifecycle owner with AutoDispose before handing it the observer. Nothing
 * is returned; results and errors reach the caller only through that observer. setLifecycleOwner
 * must be called before the first request, because every method reads the lateinit owner.
 */
package com.priderex.intelligence_education.model

import androidx.lifecycle.LifecycleOwner
import com.priderex.common.Utils.RxSchedulersHelper
import com.priderex.common.http.IntelligenceEduApiV2
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.http.OkhttpHelper
import com.priderex.intelligence_education.contract.BooksRecContact
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zalbenex.beans.MyRecBokTestBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.BCMyBCDraftBean
import com.zalbenex.beans.kotlin.BCRankBean
import com.zalbenex.beans.kotlin.BCTaskListBean
import com.zalbenex.beans.kotlin.BCWaitToComBean
import com.zalbenex.beans.kotlin.BillBoardBean
import com.zalbenex.beans.kotlin.MyCheckListBean
import com.zalbenex.beans.kotlin.MyRecBokListBean
import com.zalbenex.beans.kotlin.TaskRecord
import io.reactivex.Observer
import java.util.TreeMap

/**
 * The requests of book recommendation and proofreading, on the V2 interface; each answer goes to
 * the presenter's Observer and is disposed with the lifecycle owner.
 */
class BooksRecModel : BooksRecContact.IBooksRecModel {
    /**
     * Read by every request; reading it before setLifecycleOwner throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLifecycleOwner: LifecycleOwner

    override fun setLifecycleOwner(mLifecycleOwner: LifecycleOwner) {
        this.mLifecycleOwner = mLifecycleOwner
    }

    companion object {
        /**
         * One helper for all instances, built with the env_prd key when the class is first loaded;
         * being a var, replacing it changes the service every instance calls afterwards.
         */
        var okHttpHelper: OkhttpHelper<IntelligenceEduApiV2> = OkhttpFactory.create("env_prd", IntelligenceEduApiV2::class.java)
    }

    override fun checkBookSelf(bookId: String, observer: Observer<ResponseBean<String>>) {
        // bookId goes to the service as is, with no parameter map. AutoDispose ends the
        // subscription at the lifecycle event matching the owner's state when the request starts:
        // a request made while the owner is resumed is disposed at ON_PAUSE, so its answer is
        // dropped if the screen pauses first.
        okHttpHelper.mLuxgenApiServiceV2.checkBookSelf(bookId)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getMyBCDraft(param: MutableMap<String, String>, observer: Observer<ResponseBean<BCMyBCDraftBean>>) {
        // TreeMap(param) copies the map in key order, so the caller's map stays untouched and, for
        // example, keys status, pageSize, pageIndex iterate as pageIndex, pageSize, status.
        okHttpHelper.mLuxgenApiServiceV2.getMyBCDraft(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getMyCheckList(param: MutableMap<String, String>, observer: Observer<ResponseBean<MyCheckListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getMyCheckList(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Answers a bare String inside the ResponseBean, as do cancleTask, delUnPassRecommend and
     * toRecommend.
     */
    override fun commitTask(param: MutableMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.commitTask(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Answers the accepted task as a TaskRecord, the same type getBCTaskDetails answers.
     */
    override fun acceptTask(param: MutableMap<String, String>, observer: Observer<ResponseBean<TaskRecord>>) {
        okHttpHelper.mLuxgenApiServiceV2.acceptTask(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The id travels inside the map rather than as its own argument, unlike checkBookSelf.
     */
    override fun getBCTaskDetails(param: MutableMap<String, String>, observer: Observer<ResponseBean<TaskRecord>>) {
        okHttpHelper.mLuxgenApiServiceV2.getBCTaskDetails(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Paging and filter values must already be text in the map, e.g. pageIndex 1 as "1".
     */
    override fun getTaskPoolList(param: MutableMap<String, String>, observer: Observer<ResponseBean<BCTaskListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getTaskPoolList(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The presenter's bcRankList has no value arguments, so this map may be empty; copying an
     * empty map gives an empty TreeMap.
     */
    override fun bcRankList(param: MutableMap<String, String>, observer: Observer<ResponseBean<BCRankBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.bcRankList(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun cancleTask(param: MutableMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.cancleTask(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Answers the whole list at once; the presenter's getWaitToComTaskList has no page arguments.
     */
    override fun getWaitToComTaskList(param: MutableMap<String, String>, observer: Observer<ResponseBean<List<BCWaitToComBean>>>) {
        okHttpHelper.mLuxgenApiServiceV2.getWaitToComTaskList(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun bookTest(param: MutableMap<String, String>, observer: Observer<ResponseBean<MyRecBokTestBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.bookTest(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun delUnPassRecommend(param: MutableMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.delUnPassRecommend(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * All eight presenter strings, coverPath among them, fit the String-to-String map, so only
     * text goes into this request.
     */
    override fun toRecommend(param: MutableMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.toRecommend(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Answers a RecordsBean nested in MyRecBokListBean, the bean getMyRecommend answers.
     */
    override fun getMyRecBookDetail(param: MutableMap<String, String>, observer: Observer<ResponseBean<MyRecBokListBean.RecordsBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getMyRecBookDetail(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getMyRecommend(param: MutableMap<String, String>, observer: Observer<ResponseBean<MyRecBokListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getMyRecommend(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * A fresh AndroidLifecycleScopeProvider is made for each call, from whatever owner is set at
     * that moment.
     */
    override fun recoRankList(param: MutableMap<String, String>, observer: Observer<ResponseBean<BillBoardBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.recoRankList(TreeMap(param))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }
}
