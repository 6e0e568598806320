/*
 * Screens call the presenter with plain arguments and get answers through a typed IBaseViewT, the
 * untyped IBaseView or one of the two message callbacks; the model side takes a TreeMap of
 * parameters and an RxJava Observer of ResponseBean. The presenter also owns a
 * CompositeDisposable, which gathers its subscriptions so they can be disposed together.
 * getStockShareInof and receiveBearingAic are the model calls that take no map, the first with no
 * input at all, the second with the aicId as is.
 */
package com.priderex.intelligence_education.contract

import com.priderex.common.baseview.present.BasePresent
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.contract.IBaseView
import com.zalbenex.beans.AICDetail
import com.zalbenex.beans.CreatorCenterListBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.ExchangeNedDatBean
import com.zalbenex.beans.kotlin.MyAicListOutBean
import com.zalbenex.beans.kotlin.MyStockListOutBean
import com.zalbenex.beans.kotlin.ReceiveCenterListOutBean
import com.zalbenex.beans.kotlin.ShareStockInfoBean
import com.zalbenex.beans.kotlin.StockBean
import com.zalbenex.beans.kotlin.StockListBean
import com.zalbenex.beans.kotlin.TaskListBean
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import java.util.TreeMap

/**
 * The contracts of the AIC, certificate, task and creator-centre requests: what a screen calls (IFortunePresent), what the presenter calls (IFortuneModel) and the answers of exchanging and fetching.
 */
class FortuneContract {
    /** What a screen calls; results come back through the view or callback passed in. */
    interface IFortunePresent : BasePresent {
        /**
         * Declared as a var in the interface, so every presenter must supply a readable and
         * writable CompositeDisposable; once disposed, a CompositeDisposable disposes anything
         * added later at once.
         */
        var mdisposableManager: CompositeDisposable
        fun getStockShareInof(baseView: IBaseViewT<ShareStockInfoBean>)
        fun getCreatorCenterData(pageIndex: Int, pageSize: Int, iBaseview: IBaseViewT<CreatorCenterListBean>)
        fun fetchCreatorCenterAic(recordId: String, iBaseview: IBaseViewT<Any>)
        fun receiveBearingAic(aicId: String, baseView: IBaseViewT<String>)
        /**
         * Reports through the untyped IBaseView while the model answers a MyStockListOutBean, so a
         * screen receiving it through onsucess gets it as Any.
         */
        fun getMyStock(startTime: String, endTime: String, inoutType: Int, pageIndex: Int, pageSize: Int, baseView: IBaseView)
        fun returnExchangeMsg(baseView: IBaseViewT<ExchangeNedDatBean>)
        /**
         * Count and type are ints, and the model's aicStockExchange map takes Any values, so they
         * can go in without becoming strings; its answer is untyped Any too.
         */
        fun aicStockExchange(count: Int, type: Int, baseView: IBaseViewT<String>)
        fun fetchAicNew(aicId: String, baseView: IBaseViewT<String>)
        fun getReceiveCenter(pageIndex: Int, pageSize: Int, baseView: IBaseViewT<ReceiveCenterListOutBean>)
        fun getMyAic(startTime: String, endTime: String, inoutType: Int, pageIndex: Int, pageSize: Int, baseView: IBaseView)
        fun getStock(budgetType: Int, pageIndex: Int, pageSize: Int, baseView: IBaseViewT<StockListBean>)
        /**
         * Unlike aicStockExchange, the model's exchangeStock map holds only strings, so aicMoney
         * must be written as text, e.g. 100 as "100".
         */
        fun exchangeStock(aicMoney: Int, exchangeStockCallback: FortuneContract.IExchangeStockCallback)
        fun queryStockBean(baseView: IBaseViewT<StockBean>)
        /**
         * Its model counterpart answers a String, while the callback gets only a nullable message
         * on either path.
         */
        fun fetchAIC(type: Int, fetchAICCallback: FortuneContract.IFetchAICCallback)
        fun getTask(baseView: IBaseViewT<TaskListBean>)
        fun getAIC(budgetType: Int, fromType: Int, pageIndex: Int, pageSize: Int, baseView: IBaseViewT<AICDetail>)
    }

    /** The requests, each answering an Observer. */
    interface IFortuneModel : IBaseModel {
        fun getStockShareInof(observer: Observer<ResponseBean<ShareStockInfoBean>>)
        fun getCreatorCenterData(param: TreeMap<String, String>, observer: Observer<ResponseBean<CreatorCenterListBean>>)
        fun fetchCreatorCenterAic(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>)
        fun receiveBearingAic(aicId: String, observer: Observer<ResponseBean<String>>)
        fun getMyStock(param: TreeMap<String, String>, observer: Observer<ResponseBean<MyStockListOutBean>>)
        fun returnExchangeMsg(param: TreeMap<String, String>, observer: Observer<ResponseBean<ExchangeNedDatBean>>)
        fun aicStockExchange(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>)
        fun fetchAicNew(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>)
        fun getReceiveCenter(param: TreeMap<String, String>, observer: Observer<ResponseBean<ReceiveCenterListOutBean>>)
        fun getMyAic(param: TreeMap<String, String>, observer: Observer<ResponseBean<MyAicListOutBean>>)
        fun getStock(param: TreeMap<String, String>, observer: Observer<ResponseBean<StockListBean>>)
        fun exchangeStock(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>)
        fun queryStockBean(param: TreeMap<String, String>, observer: Observer<ResponseBean<StockBean>>)
        fun fetchAIC(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>)
        fun getTask(param: TreeMap<String, String>, observer: Observer<ResponseBean<TaskListBean>>)
        fun getAIC(param: TreeMap<String, String>, observer: Observer<ResponseBean<AICDetail>>)
    }

    /** The answer of exchanging AIC for a certificate: the server's message either way. */
    interface IExchangeStockCallback {
        /**
         * msg is nullable on both paths, so a receiver must handle a missing message before
         * showing it.
         */
        fun onExchangeStockSucess(msg: String?)
        fun onExchangeStockFailed(msg: String?)
    }

    /** The answer of fetching the AIC reward: the server's message either way. */
    interface IFetchAICCallback {
        fun onFetchAICSucess(msg: String?)
        fun onFetchAICFailed(msg: String?)
    }
}
