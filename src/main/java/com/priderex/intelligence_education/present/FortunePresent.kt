/*
 * Acts as the presenter between views and FortuneModel for stock, AIC, task, creator-center and
 * receive-center requests. Each method turns its arguments into a TreeMap of string parameters (or
 * passes an id directly) and hands it to the matching FortuneModel method with an RxJava Observer.
 * When a response arrives, code 200 goes to the view's onsucess with either the payload or the
 * message, and any other code goes to onfailed with the server message. A thrown error becomes
 * onfailed with a localized network-error string. Most view callbacks run only while the weakly
 * held activity still exists and is not finishing. exchangeStock and fetchAIC skip that check and
 * report through their own callback interfaces.
 */
package com.priderex.intelligence_education.present

import android.app.Activity
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.FortuneContract
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.model.FortuneModel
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
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.TreeMap

/**
 * The activity is held through a WeakReference, so this presenter does not by itself keep it
 * reachable; canBackToView reads that reference before each view callback except in exchangeStock
 * and fetchAIC.
 */
class FortunePresent(activity: Activity) : FortuneContract.IFortunePresent {


    /**
     * The one model instance that every request in this class goes through; it also receives the
     * lifecycle owner from onCreate and setLifeCycleOwner.
     */
    var mLoginModel: FortuneModel =
        FortuneModel()
    override var mdisposableManager: CompositeDisposable = CompositeDisposable()
    /**
     * Declared without an initializer and assigned only in the init block at the end of the class,
     * which Kotlin allows because init blocks run during construction.
     */
    var mActivity: WeakReference<Activity>

    /**
     * Does the same as setLifeCycleOwner, so registering this presenter as a lifecycle observer is
     * enough to give the model its owner when the owner is created.
     */
    override fun onCreate(owner: LifecycleOwner) {
        mLoginModel.setLifecycleOwner(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        mLoginModel.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Sends no parameters; on success the view receives the response's data payload.
     */
    override fun getStockShareInof(baseView: IBaseViewT<ShareStockInfoBean>) {
        mLoginModel.getStockShareInof(object : Observer<ResponseBean<ShareStockInfoBean>> {

                override fun onSubscribe(d: Disposable) {}
                override fun onNext(listResponseBean: ResponseBean<ShareStockInfoBean>) {
                    // If the activity has been collected or is finishing, the response is dropped
                    // without calling either onsucess or onfailed, so the view may never hear
                    // back.
                    if (canBackToView()) {
                        // Only code 200 counts as success; any other code, including other 2xx
                        // values, goes to onfailed with whatever msg the server sent.
                        if (listResponseBean.code == 200) {
                            baseView.onsucess(listResponseBean.data)
                        } else {
                            baseView.onfailed(listResponseBean.msg)
                        }
                    }
                }

                // Network, parsing or other stream errors all collapse into the same localized
                // string; the Throwable's own message is discarded.
                override fun onError(e: Throwable) {
                    if (canBackToView()) {
                        baseView.onfailed(
                            IntellApplication.getApp().resources
                                .getString(R.string.intelliedu_str_neterror)
                        )
                    }
                }

                // Nothing happens on completion, so the view gets exactly one callback per
                // response, from onNext or onError.
                override fun onComplete() {}

        })
    }

    /**
     * Pages through creator-center records using only the two paging values, with no sort keys,
     * unlike getMyStock or getReceiveCenter.
     */
    override fun getCreatorCenterData(
        pageIndex: Int,
        pageSize: Int,
        iBaseview: IBaseViewT<CreatorCenterListBean>
    ) {
        // TreeMap keeps keys in natural string order, so this map iterates as pageIndex then
        // pageSize; for pageIndex 2 and pageSize 10 it holds {pageIndex=2, pageSize=10}.
        val map: TreeMap<String, String> = TreeMap()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        mLoginModel.getCreatorCenterData(map, object : Observer<ResponseBean<CreatorCenterListBean>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<CreatorCenterListBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        iBaseview.onsucess(listResponseBean.data)
                    } else {
                        iBaseview.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    iBaseview.onfailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * The record id is sent under the key "id". On success the view gets the server's msg, not the
     * data payload.
     */
    override fun fetchCreatorCenterAic(recordId: String, iBaseview: IBaseViewT<Any>) {
        val map: TreeMap<String, String> = TreeMap()
        map["id"] = recordId

        mLoginModel.fetchCreatorCenterAic(map, object : Observer<ResponseBean<Any>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        iBaseview.onsucess(listResponseBean.msg)
                    } else {
                        iBaseview.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    iBaseview.onfailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * Unlike fetchAicNew, the id goes to the model as a plain argument rather than inside a
     * parameter map. Success passes msg to the view.
     */
    override fun receiveBearingAic(aicId: String, baseView: IBaseViewT<String>) {
        mLoginModel.receiveBearingAic(aicId, object : Observer<ResponseBean<String>> {

                override fun onSubscribe(d: Disposable) {}
                override fun onNext(listResponseBean: ResponseBean<String>) {
                    if (canBackToView()) {
                        if (listResponseBean.code == 200) {
                            baseView.onsucess(listResponseBean.msg)
                        } else {
                            baseView.onfailed(listResponseBean.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (canBackToView()) {
                        baseView.onfailed(
                            IntellApplication.getApp().resources
                                .getString(R.string.intelliedu_str_neterror)
                        )
                    }
                }

                override fun onComplete() {}

        })
    }

    /**
     * Builds a filtered, paged query where empty dates and an in/out type of -1 are omitted. For
     * example, startTime "", endTime "2", inoutType -1, pageIndex 1 and pageSize 20 give
     * {endTime=2, pageIndex=1, pageOrder=false, pageSize=20, pageSort=create_time}.
     */
    override fun getMyStock(
        startTime: String, endTime: String, inoutType: Int, pageIndex: Int, pageSize: Int,
        baseView: IBaseView
    ) {
        val map: TreeMap<String, String> = TreeMap()
        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out of
        // the request entirely.
        if (!TextUtils.isEmpty(startTime)) {
            map["startTime"] = startTime
        }
        if (!TextUtils.isEmpty(endTime)) {
            map["endTime"] = endTime
        }
        // -1 means no in/out type filter
        if (inoutType != -1) {
            map["inoutType"] = inoutType.toString()
        }
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        // Results are sorted by create_time. pageOrder is sent as the string "false", produced by
        // Boolean.toString.
        map["pageSort"] = "create_time"
        map["pageOrder"] = false.toString()
        // The view here is the untyped IBaseView, so the MyStockListOutBean payload reaches
        // onsucess without a type parameter tying the two together.
        mLoginModel.getMyStock(map, object : Observer<ResponseBean<MyStockListOutBean>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<MyStockListOutBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * Sends an empty parameter map; the request carries no filters of its own.
     */
    override fun returnExchangeMsg(baseView: IBaseViewT<ExchangeNedDatBean>) {
        val map: TreeMap<String, String> = TreeMap()
        mLoginModel.returnExchangeMsg(map, object : Observer<ResponseBean<ExchangeNedDatBean>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<ExchangeNedDatBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * This is the only map here typed TreeMap<String, Any>. count and type become strings, while
     * uid is stored as whatever type userInfo.userId has.
     */
    override fun aicStockExchange(count: Int, type: Int, baseView: IBaseViewT<String>) {
        val map: TreeMap<String, Any> = TreeMap()
        map["count"] = count.toString()
        map["type"] = type.toString()
        // Reads the current user from UserInfoManager at call time, so the id sent is the one
        // logged in when the request is built, not when it completes.
        map["uid"] =
            UserInfoManager.getIns().userInfo.userId
        // The observer is typed ResponseBean<Any> while the view expects String. Only msg is
        // forwarded, so the payload type never reaches the view.
        mLoginModel.aicStockExchange(map, object : Observer<ResponseBean<Any>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.msg)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * Wraps aicId in a map under the key "aicId", unlike receiveBearingAic, which passes its id
     * directly. Success forwards msg.
     */
    override fun fetchAicNew(aicId: String, baseView: IBaseViewT<String>) {
        val map: TreeMap<String, String> = TreeMap()
        map["aicId"] = aicId

        mLoginModel.fetchAicNew(map, object : Observer<ResponseBean<String>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.msg)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * This is the only request in the class whose observer calls onFinish on completion, so views
     * using it can end a loading state there.
     */
    override fun getReceiveCenter(
        pageIndex: Int,
        pageSize: Int,
        baseView: IBaseViewT<ReceiveCenterListOutBean>
    ) {
        // Paging plus a fixed create_time sort with pageOrder "false"; for pageIndex 1 and
        // pageSize 10 the map is {pageIndex=1, pageOrder=false, pageSize=10,
        // pageSort=create_time}.
        val map: TreeMap<String, String> = TreeMap()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["pageSort"] = "create_time"
        map["pageOrder"] = false.toString()
        mLoginModel.getReceiveCenter(map, object : Observer<ResponseBean<ReceiveCenterListOutBean>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<ReceiveCenterListOutBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            // onFinish is not guarded by canBackToView, so it fires even after the activity has
            // finished. Because RxJava never calls onComplete after onError, a failed request
            // delivers onfailed but no onFinish.
            override fun onComplete() {
                baseView.onFinish()
            }

        })
    }

    /**
     * Same optional startTime, endTime and inoutType rules as getMyStock, but it adds the user id
     * and sends no sort keys.
     */
    override fun getMyAic(
        startTime: String, endTime: String, inoutType: Int, pageIndex: Int, pageSize: Int,
        baseView: IBaseView
    ) {
        val map: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(startTime)) {
            map["startTime"] = startTime
        }
        if (!TextUtils.isEmpty(endTime)) {
            map["endTime"] = endTime
        }
        // -1 means no in/out type filter
        if (inoutType != -1) {
            map["inoutType"] = inoutType.toString()
        }
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        // Unlike aicStockExchange, the user id is converted to its string form here, keeping every
        // value in this map a String.
        map["uid"] = UserInfoManager.getIns().userInfo.userId.toString()
        mLoginModel.getMyAic(map, object : Observer<ResponseBean<MyAicListOutBean>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<MyAicListOutBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * budgetType is always sent, alongside paging and the fixed create_time sort with pageOrder
     * "false".
     */
    override fun getStock(budgetType: Int, pageIndex: Int, pageSize: Int,
                          baseView: IBaseViewT<StockListBean>) {
        val map: TreeMap<String, String> = TreeMap()
        map["budgetType"] = budgetType.toString()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["pageSort"] = "create_time"
        map["pageOrder"] = false.toString()
        mLoginModel.getStock(map, object : Observer<ResponseBean<StockListBean>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<StockListBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * Reports through IExchangeStockCallback instead of a view, and never consults canBackToView.
     * Results are delivered even when the activity is finishing or has been collected.
     */
    override fun exchangeStock(
        aicMoney: Int,
        exchangeStockCallback: FortuneContract.IExchangeStockCallback
    ) {
        val map: TreeMap<String, String> = TreeMap()
        map["aicMoney"] = aicMoney.toString()
        // aicMoney is the only parameter. Success and server failure both pass the response's msg
        // to the callback.
        mLoginModel.exchangeStock(map, object : Observer<ResponseBean<String>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (exchangeStockCallback != null) {
                    if (listResponseBean.code == 200) {
                        exchangeStockCallback.onExchangeStockSucess(listResponseBean.msg)
                    } else {
                        exchangeStockCallback.onExchangeStockFailed(listResponseBean.msg)
                    }
                }
            }

            // Stream errors reach onExchangeStockFailed as the same localized network-error text
            // the view-based methods use.
            override fun onError(e: Throwable) {
                if (exchangeStockCallback != null) {
                    exchangeStockCallback.onExchangeStockFailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * Sends an empty map and returns the StockBean payload to the view on code 200.
     */
    override fun queryStockBean(baseView: IBaseViewT<StockBean>) {
        val map: TreeMap<String, String> = TreeMap()
        mLoginModel.queryStockBean(map, object : Observer<ResponseBean<StockBean>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<StockBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * Like exchangeStock, this skips the activity check and reports through its own callback. type
     * is sent as a string, so type 3 becomes {type=3}.
     */
    override fun fetchAIC(type: Int, fetchAICCallback: FortuneContract.IFetchAICCallback) {
        val map: TreeMap<String, String> = TreeMap()
        map["type"] = type.toString()

        mLoginModel.fetchAIC(map, object : Observer<ResponseBean<String>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<String>) {
                // The null check is made on the callback parameter, not the activity, so delivery
                // here does not depend on whether the screen is still alive.
                if (fetchAICCallback != null) {
                    if (listResponseBean.code == 200) {
                        fetchAICCallback.onFetchAICSucess(listResponseBean.msg)
                    } else {
                        fetchAICCallback.onFetchAICFailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (fetchAICCallback != null) {
                    fetchAICCallback.onFetchAICFailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * Sends an empty map; the TaskListBean payload goes to the view only when the code is 200 and
     * the activity is still usable.
     */
    override fun getTask(baseView: IBaseViewT<TaskListBean>) {
        val map: TreeMap<String, String> = TreeMap()
        mLoginModel.getTask(map, object : Observer<ResponseBean<TaskListBean>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<TaskListBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * Sends both budgetType and fromType with paging and the create_time sort. For budgetType 1,
     * fromType 2, pageIndex 1 and pageSize 20, the map iterates as budgetType, fromType,
     * pageIndex, pageOrder, pageSize, pageSort.
     */
    override fun getAIC(budgetType: Int, fromType: Int, pageIndex: Int, pageSize: Int,
        baseView: IBaseViewT<AICDetail>) {
        val map: TreeMap<String, String> = TreeMap()
        map["budgetType"] = budgetType.toString()
        map["fromType"] = fromType.toString()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["pageSort"] = "create_time"
        map["pageOrder"] = false.toString()
        mLoginModel.getAIC(map, object : Observer<ResponseBean<AICDetail>> {


            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<AICDetail>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(
                        IntellApplication.getApp().resources
                            .getString(R.string.intelliedu_str_neterror)
                    )
                }
            }

            override fun onComplete() {}

        })
    }

    /**
     * Runs after the property initializers above it, so mLoginModel and mdisposableManager already
     * exist when the activity reference is stored.
     */
    init {
        mActivity = WeakReference(activity)
    }

    /**
     * Returns false when the weak reference has been cleared and true only for a live activity
     * whose isFinishing is false. An activity destroyed for a configuration change is not
     * finishing, so it still passes until it is collected.
     */
    fun canBackToView(): Boolean {
        val activity=mActivity.get()?:return false
        return !activity.isFinishing
    }
}
