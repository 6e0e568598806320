/*
 * Screens call the presenter with plain arguments and a typed IBaseViewT or a feature callback;
 * the model counterparts take a string map of parameters and an RxJava Observer of ResponseBean,
 * so the presenter is where arguments become map entries and ResponseBeans become view or callback
 * calls. Most methods share a name on both sides; bookTest has two presenter overloads but one
 * model method. toViewT lets a screen that only implements the untyped IBooksRecView be passed to
 * methods that want an IBaseViewT.
 */
package com.priderex.intelligence_education.contract

import com.priderex.common.baseview.present.BasePresent
import com.priderex.common.contact.IBaseViewT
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

/**
 * The contracts of book recommendation and proofreading: what a screen calls (IBooksRecPresent), what the presenter calls (IBooksRecModel), the screens (IBooksRecView) and the answers of accepting, cancelling, checking, deleting and committing.
 */
class BooksRecContact {
    /** What a screen calls; results come back through the view or callback passed in. */
    interface IBooksRecPresent : BasePresent, com.priderex.intelligence_education.contract.BasePresent {
        fun checkBookSelf(bookId:String,baseView: IBaseViewT<String>)
        fun getMyBCDraft(id: String, baseView: IBaseViewT<BCMyBCDraftBean>)
        fun getMyCheckList(status: Int, pageIndex: Int, pageSize: Int, baseView: IBaseViewT<MyCheckListBean>)
        /**
         * Five of these are nullable, while the model's map holds only non-null strings, so a null
         * cannot be carried into it as a value.
         */
        fun commitTask(catalogContent: String?, id: String, introContent: String?, name: String?, publishing: String?, publishingTime: String?, baseView: IBaseViewT<String>)
        /**
         * The model's acceptTask answers a TaskRecord, but the callback's success takes Any, so a
         * receiver must cast.
         */
        fun acceptTask(id: String, bCAcceptTaskCallBack: BooksRecContact.IBCAcceptTaskCallBack)
        fun getBCTaskDetails(id: String, baseView: IBaseViewT<TaskRecord>)
        fun getTaskPoolList(category: String, flag: Int, orderingRule: Int, pageIndex: Int, pageSize: Int, baseView: IBaseViewT<BCTaskListBean>)
        fun bcRankList(baseView: IBaseViewT<BCRankBean>)
        fun cancleTask(bcId: String, bCCancelTaskCallBack: BooksRecContact.IBCCancelTaskCallBack)
        fun getWaitToComTaskList(baseView: IBaseViewT<List<BCWaitToComBean>>)
        /**
         * The callback is nullable here, and the overload below takes none; both meet the model's
         * one bookTest, whose answer is a MyRecBokTestBean.
         */
        fun bookTest(isbn: String, name: String,checkCallBack: BooksRecContact.IBooksRecCheckCallBack?)
        fun delUnPassRecommend(recommendId: String, booksRecDelUnPassCallBack: BooksRecContact.IBooksRecDelUnPassCallBack?)
        /**
         * All arguments are non-null strings, coverPath included, matching the model's
         * String-to-String map.
         */
        fun toRecommend(catogory: String, contents: String, coverPath: String, isbn: String, name: String, publishTime: String, publisher: String, summary: String, commitCallBack: BooksRecContact.IBooksRecCommitCallBack)
        fun bookTest(isbn: String, name: String)
        fun getMyRecBookDetail(recommendId: String, baseView: IBaseViewT<MyRecBokListBean.RecordsBean>)
        fun getMyRecommend(status: Int, pageIndex: Int, pageSize: Int, baseView: IBaseViewT<MyRecBokListBean>)
        fun recoRankList(baseView: IBaseViewT<BillBoardBean>)
    }

    /** The requests, each answering an Observer. */
    interface IBooksRecModel : IBaseModel {
        /**
         * The only model method that takes its argument directly instead of a parameter map.
         */
        fun checkBookSelf(bookId: String, observer: Observer<ResponseBean<String>>)
        fun getMyBCDraft(param: MutableMap<String, String>, observer: Observer<ResponseBean<BCMyBCDraftBean>>)
        fun getMyCheckList(param: MutableMap<String, String>, observer: Observer<ResponseBean<MyCheckListBean>>)
        fun commitTask(param: MutableMap<String, String>, observer: Observer<ResponseBean<String>>)
        fun acceptTask(param: MutableMap<String, String>, observer: Observer<ResponseBean<TaskRecord>>)
        fun getBCTaskDetails(param: MutableMap<String, String>, observer: Observer<ResponseBean<TaskRecord>>)
        fun getTaskPoolList(param: MutableMap<String, String>, observer: Observer<ResponseBean<BCTaskListBean>>)
        fun bcRankList(param: MutableMap<String, String>, observer: Observer<ResponseBean<BCRankBean>>)
        fun cancleTask(param: MutableMap<String, String>, observer: Observer<ResponseBean<String>>)
        /**
         * Answers a plain list; unlike the other list requests it takes no page index or size on
         * the presenter side.
         */
        fun getWaitToComTaskList(param: MutableMap<String, String>, observer: Observer<ResponseBean<List<BCWaitToComBean>>>)
        fun bookTest(param: MutableMap<String, String>, observer: Observer<ResponseBean<MyRecBokTestBean>>)
        fun delUnPassRecommend(param: MutableMap<String, String>, observer: Observer<ResponseBean<String>>)
        fun toRecommend(param: MutableMap<String, String>, observer: Observer<ResponseBean<String>>)
        fun getMyRecBookDetail(param: MutableMap<String, String>, observer: Observer<ResponseBean<MyRecBokListBean.RecordsBean>>)
        fun getMyRecommend(param: MutableMap<String, String>, observer: Observer<ResponseBean<MyRecBokListBean>>)
        fun recoRankList(param: MutableMap<String, String>, observer: Observer<ResponseBean<BillBoardBean>>)
    }

    /** A screen of the book recommendation and proofreading feature. */
    interface IBooksRecView : IBaseView

    interface IBCAcceptTaskCallBack {
        fun onAcceptTaskSucess(obj: Any)
        fun onAcceptTaskFailed(msg: String)
    }

    interface IBCCancelTaskCallBack {
        fun onCancelTaskSucess(obj: Any)
        fun onCancelTaskFailed(msg: String)
    }

    interface IBooksRecCheckCallBack {
        fun onCheckSucess(obj: Any)
        /**
         * A failure path of its own beside onCheckFailed, so a screen can react to it differently.
         */
        fun onCheckLimitFailed(msg: String)
        fun onCheckFailed(msg: String)
    }

    interface IBooksRecDelUnPassCallBack {
        fun onDelUnpassSucess(obj: Any)
        fun onDelUnpassFailed(msg: String)
    }

    interface IBooksRecCommitCallBack {
        fun onCommitSucess(obj: Any)
        fun onCommitFailed(msg: String)
    }

    companion object {
        /** Hands a request's typed answer to a screen's onsucess/onfailed. */
        fun <T : Any> toViewT(view: IBooksRecView): IBaseViewT<T> = object : IBaseViewT<T> {
            // Delegates straight to the wrapped view, so the typed value arrives as Any and a
            // screen casts it back.
            override fun onsucess(t: T) = view.onsucess(t)
            override fun onfailed(msg: String) = view.onfailed(msg)
        }
    }
}
