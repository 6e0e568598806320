/*
 * Presents the book-recommendation and task features by building a request for each call and
 * reporting the result. Each public method turns its arguments into a sorted string query map and
 * passes it, with an anonymous RxJava Observer, to one shared BooksRecModel. The Observer turns
 * the returned ResponseBean into a success or failure call on a view or callback interface. Code
 * 200 counts as success and other codes as failure, usually carrying the server message; a
 * transport error becomes a failure carrying the localized network-error string. Most handlers
 * first check canBackToView, which reads the weakly held activity, so results are dropped once the
 * screen is finishing or gone.
 */
package com.priderex.intelligence_education.present

import android.app.Activity
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.BooksRecContact
import com.priderex.intelligence_education.model.BooksRecModel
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
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.TreeMap

class BooksRecPresent : BooksRecContact.IBooksRecPresent {
    /**
     * One model instance serves every request from this presenter, and setLifeCycleOwner forwards
     * the owner to this same object, so replacing the field after that call would leave the new
     * model without it.
     */
    var mBooksRecModel : BooksRecContact.IBooksRecModel = BooksRecModel()
    var mdisposableManager : CompositeDisposable
    /**
     * Held weakly so that a pending request does not keep a finished activity reachable;
     * canBackToView reads it again on each response rather than caching the activity.
     */
    var mActivity: WeakReference<Activity>

    constructor(activity: Activity) {
        mActivity = WeakReference<Activity>(activity)
        mdisposableManager = CompositeDisposable()
    }

    companion object {
        var TAG: String = BooksRecPresent.javaClass.simpleName
    }

    /**
     * Both lifecycle hooks only log; neither touches the model nor the activity reference.
     */
    override fun onCreate(owner: LifecycleOwner) {
        Log.d(TAG, "onCreate: ")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.d(TAG, "onDestroy: ")
    }

    /**
     * The presenter keeps no copy of the owner; only the model receives it.
     */
    override fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        mBooksRecModel.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Sends the book id and reports data on 200, msg otherwise. Unlike most methods here, onNext
     * tests only that baseView is non-null and does not consult canBackToView, so the view is
     * called even while the activity is finishing; onError does check it.
     */
    override fun checkBookSelf(bookId:String,baseView: IBaseViewT<String>) {
        mBooksRecModel.checkBookSelf(bookId,object : Observer<ResponseBean<String>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (baseView != null) {
                    if (listResponseBean.code == 200) {
                        // data!! throws NullPointerException if a 200 response carries no data,
                        // and msg!! does the same for a failure without a message; this holds for
                        // every such call below.
                        baseView.onsucess(listResponseBean.data!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {
            }

        })
    }

    override fun getMyBCDraft(id: String, baseView: IBaseViewT<BCMyBCDraftBean>) {
        // TreeMap keeps keys in natural String order, so whatever the model does with the map sees
        // them alphabetically; every request method here builds its query the same way.
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        queryMap.put("id",id)
        mBooksRecModel.getMyBCDraft(queryMap,object : Observer<ResponseBean<BCMyBCDraftBean>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<BCMyBCDraftBean>) {
                // A response that arrives after the activity has finished or been collected is
                // discarded without any call to the view.
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg!!)
                    }
                }
            }

            // Any Throwable, not only a network failure, is reported with the same localized
            // network-error string; the exception itself is neither logged nor passed on.
            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {
            }

        })
    }

    override fun getMyCheckList(
        status: Int,
        pageIndex: Int,
        pageSize: Int,
        baseView: IBaseViewT<MyCheckListBean>
    ) {
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        // Any negative status omits the key. Example: status -1, pageIndex 1, pageSize 20 sends
        // {pageIndex=1, pageSize=20}; status 0 sends status=0 as well.
        if (status >= 0) queryMap.put("status",status.toString())
        queryMap.put("pageIndex",pageIndex.toString())
        queryMap.put("pageSize",pageSize.toString())
        mBooksRecModel.getMyCheckList(queryMap,object : Observer<ResponseBean<MyCheckListBean>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<MyCheckListBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {
            }

        })
    }

    override fun commitTask(
        catalogContent: String?,
        id: String,
        introContent: String?,
        name: String?,
        publishing: String?,
        publishingTime: String?,
        baseView: IBaseViewT<String>
    ) {
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        // TextUtils.isEmpty is true for both null and "", so each optional field is sent only when
        // it has text, and the !! after the check cannot fail; id is always sent. Example: name
        // null and publishing "" leave both keys out.
        if (!TextUtils.isEmpty(catalogContent)) queryMap.put("catalogContent",catalogContent!!)
        queryMap.put("id",id)
        if (!TextUtils.isEmpty(introContent)) queryMap.put("introContent",introContent!!)
        if (!TextUtils.isEmpty(name)) queryMap.put("name",name!!)
        if (!TextUtils.isEmpty(publishing)) queryMap.put("publishing",publishing!!)
        if (!TextUtils.isEmpty(publishingTime)) queryMap.put("publishingTime",publishingTime!!)
        mBooksRecModel.commitTask(queryMap,object :Observer<ResponseBean<String>>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        // Success reports the server's msg, not data; cancleTask does the same,
                        // while delUnPassRecommend passes data.
                        baseView.onsucess(listResponseBean.msg!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {
            }
        })
    }

    override fun acceptTask(id: String, bCAcceptTaskCallBack: BooksRecContact.IBCAcceptTaskCallBack) {
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        queryMap.put("id",id)
        mBooksRecModel.acceptTask(queryMap,object : Observer<ResponseBean<TaskRecord>>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<TaskRecord>) {
                // Results go to a dedicated task callback instead of an IBaseViewT, and neither
                // onNext nor onError consults canBackToView, so the callback runs even after the
                // activity has finished.
                if (bCAcceptTaskCallBack!=null) {
                    if (listResponseBean.code == 200) {
                        bCAcceptTaskCallBack.onAcceptTaskSucess(listResponseBean.data!!)
                    } else {
                        bCAcceptTaskCallBack.onAcceptTaskFailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                bCAcceptTaskCallBack?.onAcceptTaskFailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    override fun getBCTaskDetails(id: String, baseView: IBaseViewT<TaskRecord>) {
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        queryMap.put("id",id)
        // Same id-only query shape as getMyBCDraft and acceptTask; the reply is a single
        // TaskRecord delivered through the view.
        mBooksRecModel.getBCTaskDetails(queryMap,object : Observer<ResponseBean<TaskRecord>>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<TaskRecord>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {
            }
        })
    }

    override fun getTaskPoolList(
        category: String,
        flag: Int,
        orderingRule: Int,
        pageIndex: Int,
        pageSize: Int,
        baseView: IBaseViewT<BCTaskListBean>
    ) {
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        //如果未选择分类，不传该值
        if (!TextUtils.isEmpty(category)) queryMap.put("category",category)
        // flag and orderingRule are always sent as decimal strings. Example: category "", flag 1,
        // orderingRule 0, pageIndex 2, pageSize 10 sends exactly four keys: flag, orderingRule,
        // pageIndex and pageSize.
        queryMap.put("flag",flag.toString())
        queryMap.put("orderingRule",orderingRule.toString())
        queryMap.put("pageIndex",pageIndex.toString())
        queryMap.put("pageSize",pageSize.toString())
        mBooksRecModel.getTaskPoolList(queryMap,object :Observer<ResponseBean<BCTaskListBean>>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<BCTaskListBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {
            }
        })
    }

    override fun bcRankList(baseView: IBaseViewT<BCRankBean>) {
        // This request takes no parameters, so an empty map is passed; the model still receives a
        // map object, never null.
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        mBooksRecModel.bcRankList(queryMap,object : Observer<ResponseBean<BCRankBean>>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<BCRankBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {
            }
        })
    }

    override fun cancleTask(bcId: String, bCCancelTaskCallBack: BooksRecContact.IBCCancelTaskCallBack) {
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        // The query key is "id" even though the parameter is named bcId.
        queryMap.put("id",bcId)
        mBooksRecModel.cancleTask(queryMap,object : Observer<ResponseBean<String>>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                // As in acceptTask, only the callback reference is tested; canBackToView is not
                // consulted here or in onError.
                if (bCCancelTaskCallBack!=null) {
                    if (listResponseBean.code == 200) {
                        bCCancelTaskCallBack.onCancelTaskSucess(listResponseBean.msg!!)
                    } else {
                        bCCancelTaskCallBack.onCancelTaskFailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                bCCancelTaskCallBack?.onCancelTaskFailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    override fun getWaitToComTaskList(baseView: IBaseViewT<List<BCWaitToComBean>>) {
        // Empty query map, as in bcRankList; the reply is a list delivered whole to the view.
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        mBooksRecModel.getWaitToComTaskList(queryMap,object : Observer<ResponseBean<List<BCWaitToComBean>>>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<List<BCWaitToComBean>>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {
            }
        })
    }

    override fun bookTest(isbn: String, name: String,checkCallBack: BooksRecContact.IBooksRecCheckCallBack?) {
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        queryMap.put("isbn", isbn)
        queryMap.put("name", name)
        mBooksRecModel.bookTest(queryMap,object : Observer<ResponseBean<MyRecBokTestBean>>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<MyRecBokTestBean>) {
                // The callback runs only if the activity is alive and a callback was supplied; the
                // two-argument bookTest passes null, so its request is sent but the reply is never
                // reported.
                if (canBackToView()&&checkCallBack!=null) {
                    if (listResponseBean.code == 200) {
                        checkCallBack.onCheckSucess(listResponseBean.data!!)
                    } else if (listResponseBean.code==302){
                        checkCallBack.onCheckLimitFailed(listResponseBean.msg!!)
                    } else {
                        checkCallBack.onCheckFailed(listResponseBean.msg!!)
                    }
                }
            }

            // onError skips the canBackToView check that onNext applies, so a transport error
            // reaches the callback even after the activity is gone.
            override fun onError(e: Throwable) {
                checkCallBack?.onCheckFailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    override fun delUnPassRecommend(
        recommendId: String,
        booksRecDelUnPassCallBack: BooksRecContact.IBooksRecDelUnPassCallBack?
    ) {
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        queryMap.put("recommendId",recommendId)
        mBooksRecModel.delUnPassRecommend(queryMap,object : Observer<ResponseBean<String>>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                // Tests only the callback reference, not canBackToView, in both onNext and
                // onError.
                if (booksRecDelUnPassCallBack!=null) {
                    if (listResponseBean.code == 200) {
                        // Success hands over data rather than msg, unlike cancleTask and
                        // commitTask.
                        booksRecDelUnPassCallBack.onDelUnpassSucess(listResponseBean.data!!)
                    } else {
                        booksRecDelUnPassCallBack.onDelUnpassFailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                booksRecDelUnPassCallBack?.onDelUnpassFailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    override fun toRecommend(
        catogory: String,
        contents: String,
        coverPath: String,
        isbn: String,
        name: String,
        publishTime: String,
        publisher: String,
        summary: String,
        commitCallBack: BooksRecContact.IBooksRecCommitCallBack
    ) {
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        // isbn, name, catogory, coverPath, publishTime and publisher are always sent, even when
        // empty; only summary and contents are dropped when empty.
        queryMap.put("isbn", isbn)
        queryMap.put("name", name)
        queryMap.put("catogory", catogory)
        queryMap.put("coverPath", coverPath)
        queryMap.put("publishTime", publishTime)
        if (!TextUtils.isEmpty(summary)) queryMap.put("summary", summary)
        if (!TextUtils.isEmpty(contents)) queryMap.put("contents", contents)
        // Putting publishTime again replaces the earlier entry with the same value, so the map
        // still holds one publishTime key.
        queryMap.put("publishTime", publishTime)
        queryMap.put("publisher", publisher)
        mBooksRecModel.toRecommend(queryMap,object :Observer<ResponseBean<String>>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView()&&commitCallBack!=null) {
                    if (listResponseBean.code == 200) {
                        commitCallBack.onCommitSucess(listResponseBean.data!!)
                    } else {
                        // Failure passes the numeric response code as a string, for example "500",
                        // instead of the server message, while onError passes the localized
                        // network-error text through the same method.
                        commitCallBack.onCommitFailed(listResponseBean.code.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    commitCallBack?.let{
                        it.onCommitFailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                    }
                }
            }

            override fun onComplete() {
            }

        })
    }

    override fun bookTest(isbn: String, name: String) {
        // With a null callback, onNext finds nothing to report to and onError's safe call does
        // nothing, so only the request itself has an effect.
        bookTest(isbn,name,null)
    }

    override fun getMyRecBookDetail(recommendId: String, baseView: IBaseViewT<MyRecBokListBean.RecordsBean>) {
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        // Keyed by recommendId, the same key delUnPassRecommend uses; the reply is a single record
        // of the recommendation list's record type.
        queryMap.put("recommendId",recommendId)
        mBooksRecModel.getMyRecBookDetail(queryMap,object : Observer<ResponseBean<MyRecBokListBean.RecordsBean>>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<MyRecBokListBean.RecordsBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {
            }

        })
    }

    override fun getMyRecommend(status: Int, pageIndex: Int, pageSize: Int, baseView: IBaseViewT<MyRecBokListBean>) {
        val queryMap : MutableMap<String, String> = TreeMap<String, String>()
        // Only -1 omits status here, whereas getMyCheckList omits any negative value: status -2 is
        // sent as "-2" by this method but dropped there.
        if (status!=-1) queryMap.put("status",status.toString())
        queryMap.put("pageIndex", pageIndex.toString())
        queryMap.put("pageSize", pageSize.toString())
        // Sorting is fixed on every call to create_time with pageOrder "false", both sent as
        // literal strings; callers have no way to change them.
        queryMap.put("pageSort", "create_time")
        queryMap.put("pageOrder", "false")
        mBooksRecModel.getMyRecommend(queryMap,object : Observer<ResponseBean<MyRecBokListBean>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<MyRecBokListBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {
            }

        })
    }

    override fun recoRankList(baseView: IBaseViewT<BillBoardBean>) {
        // No parameters, so an empty map is sent; the reply is delivered to the view under the
        // same 200 rule as the other list requests.
        val queryMap: MutableMap<String, String> = TreeMap<String, String>()
        mBooksRecModel.recoRankList(queryMap, object : Observer<ResponseBean<BillBoardBean>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<BillBoardBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg!!)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {
            }

        })
    }

    // true while the hosting activity is still alive and not finishing
    fun canBackToView(): Boolean{
        // get() returns null once the activity has been garbage-collected, and isFinishing covers
        // the time after finish() is called but before destruction; either case makes every
        // guarded handler drop its result.
        val activity = mActivity.get()
        return activity != null && !activity.isFinishing }
}
