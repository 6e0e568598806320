/*
 * Wraps stock, creator-center, AIC and task server calls as Rx chains and hands each result to a
 * caller-supplied Observer. Two companion helpers split the work: getStock, exchangeStock,
 * queryStockBean, fetchAIC, getTask and getAIC go through okHttpHelper1 and IntelligenceEduApi,
 * and every other call goes through okHttpHelper and IntelligenceEduApiV2. Each chain applies the
 * RxSchedulersHelper transformer and then AutoDispose, scoped to the LifecycleOwner stored by
 * setLifecycleOwner, which therefore must be called first. Only returnExchangeMsg adds a retry
 * step.
 */
package com.priderex.intelligence_education.model

import androidx.lifecycle.LifecycleOwner
import com.priderex.common.http.IntelligenceEduApi
import com.priderex.common.http.IntelligenceEduApiV2
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.http.OkhttpHelper
import com.priderex.common.http.RetryWithDelay
import com.priderex.intelligence_education.contract.FortuneContract
import com.priderex.common.Utils.RxSchedulersHelper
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
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observer
import java.util.TreeMap

class FortuneModel : FortuneContract.IFortuneModel {
    /**
     * Every request method reads this field while building its chain, so if setLifecycleOwner was
     * never called, the method throws UninitializedPropertyAccessException before subscribing.
     */
    private lateinit var mLifecycleOwner: LifecycleOwner

    override fun getStockShareInof(observer: Observer<ResponseBean<ShareStockInfoBean>>) {
        // The V2 service exposes this call as a no-argument getter, so Kotlin reads it as the
        // property stockShareInof and the request takes no parameters.
        okHttpHelper.mLuxgenApiServiceV2.stockShareInof
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getCreatorCenterData(param: TreeMap<String, String>, observer: Observer<ResponseBean<CreatorCenterListBean>>) {
        // The TreeMap is passed on unchanged, and its keys stay in sorted order.
        okHttpHelper.mLuxgenApiServiceV2.getCreatorCenterData(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun fetchCreatorCenterAic(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper.mLuxgenApiServiceV2.fetchCreatorCenterAic(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun setLifecycleOwner(mLifecycleOwner: LifecycleOwner) {
        this.mLifecycleOwner = mLifecycleOwner
    }

    companion object {
        /**
         * Companion fields are created once, on first use, and shared by all FortuneModel
         * instances. Both helpers get the same "env_prd" key and differ only in the interface they
         * bind.
         */
        var okHttpHelper: OkhttpHelper<IntelligenceEduApiV2> = OkhttpFactory.create("env_prd", IntelligenceEduApiV2::class.java)
        /**
         * Even though this helper binds IntelligenceEduApi, it still exposes its service as
         * mLuxgenApiServiceV2, and the okHttpHelper1 methods below use that field.
         */
        var okHttpHelper1: OkhttpHelper<IntelligenceEduApi> = OkhttpFactory.create("env_prd", IntelligenceEduApi::class.java)
    }

    override fun receiveBearingAic(aicId: String, observer: Observer<ResponseBean<String>>) {
        // This call takes the id directly instead of a parameter map, and the service method
        // decides how aicId is sent.
        okHttpHelper.mLuxgenApiServiceV2.receiveBearingAic(aicId)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * 我的股权
     */
    override fun getMyStock(param: TreeMap<String, String>, observer: Observer<ResponseBean<MyStockListOutBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getMyStock(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun returnExchangeMsg(param: TreeMap<String, String>, observer: Observer<ResponseBean<ExchangeNedDatBean>>) {
        // retryWhen sits before compose, so on an error RetryWithDelay(3, 3) decides whether to
        // resubscribe to the request itself. The observer gets onError only when that handler's
        // stream errors.
        okHttpHelper.mLuxgenApiServiceV2.returnExchangeMsg()
                .retryWhen(RetryWithDelay(3, 3))
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Unlike returnExchangeMsg, this call has no retryWhen, so a failure goes straight to
     * observer.onError.
     */
    override fun aicStockExchange(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>) {
        // Sent once: a timed-out exchange may already have been applied by the server.
        okHttpHelper.mLuxgenApiServiceV2.aicStockExchange(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * fetchAicNew uses the V2 service, while fetchAIC further down uses okHttpHelper1, so the
     * method the caller picks decides the endpoint.
     */
    override fun fetchAicNew(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.fetchAicNew(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getReceiveCenter(param: TreeMap<String, String>, observer: Observer<ResponseBean<ReceiveCenterListOutBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getReceiveCenter(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * If the response arrives after the scope's end event, AutoDispose drops it, so the observer
     * gets neither onNext nor onComplete.
     */
    override fun getMyAic(param: TreeMap<String, String>, observer: Observer<ResponseBean<MyAicListOutBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getMyAic(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * 获取股权列表
     */
    override fun getStock(param: TreeMap<String, String>, observer: Observer<ResponseBean<StockListBean>>) {
        // This list comes through okHttpHelper1 and IntelligenceEduApi, not the V2 service that
        // getMyStock uses.
        okHttpHelper1.mLuxgenApiServiceV2.getStock(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * 股权兑换
     */
    override fun exchangeStock(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        // exchangeStock (okHttpHelper1, String map) and aicStockExchange (V2, Any map) reach
        // different services, and neither one retries.
        okHttpHelper1.mLuxgenApiServiceV2.exchangeStock(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun queryStockBean(param: TreeMap<String, String>, observer: Observer<ResponseBean<StockBean>>) {
        // This uses the same helper as getStock but yields a single StockBean instead of a
        // StockListBean.
        okHttpHelper1.mLuxgenApiServiceV2.queryStockBean(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun fetchAIC(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper1.mLuxgenApiServiceV2.fetchAIC(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getTask(param: TreeMap<String, String>, observer: Observer<ResponseBean<TaskListBean>>) {
        // Task lists come through okHttpHelper1, like the other IntelligenceEduApi calls.
        okHttpHelper1.mLuxgenApiServiceV2.getTask(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getAIC(param: TreeMap<String, String>, observer: Observer<ResponseBean<AICDetail>>) {
        // This override is named getAIC but calls the service method getAic, and the response is
        // delivered as an AICDetail.
        okHttpHelper1.mLuxgenApiServiceV2.getAic(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }
}
