/*
 * Issues search, guess-event, version and classification requests, handing each result to a
 * caller-supplied Observer scoped to a LifecycleOwner through AutoDispose. Two shared helpers back
 * it: okHttpHelper for the V2 interface and okHttpHelper1 for IntelligenceEduApi, both reached
 * through a member called mLuxgenApiServiceV2. The two search calls and the guess-event call add
 * retryWhen with RetryWithDelay ahead of the scheduler composition. The version and classify calls
 * have no retry. setLifecycleOwner must be called first, since every request reads the lateinit
 * owner.
 */
package com.priderex.intelligence_education.model

import androidx.lifecycle.LifecycleOwner
import com.priderex.common.bean.GuessEventInfo
import com.priderex.common.http.IntelligenceEduApi
import com.priderex.common.http.IntelligenceEduApiV2
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.http.OkhttpHelper
import com.priderex.common.http.RetryWithDelay
import com.priderex.intelligence_education.contract.UtilContract
import com.priderex.common.Utils.RxSchedulersHelper
import com.zalbenex.beans.ClassifyBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.DownloadBean
import com.zalbenex.beans.kotlin.HomeSearchAllListBean
import com.zalbenex.beans.kotlin.HomeSearchTypeListBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observer
import java.util.TreeMap

class UtilModel : UtilContract.IUtilModel {
    companion object{
        var okHttpHelper : OkhttpHelper<IntelligenceEduApiV2> = OkhttpFactory.create("env_prd", IntelligenceEduApiV2::class.java);
        /**
         * This second helper serves only getVersionInfo, getFirstClassify and getClassify. Like
         * okHttpHelper, it lives in the companion and is shared by all instances.
         */
        var okHttpHelper1 : OkhttpHelper<IntelligenceEduApi> = OkhttpFactory.create("env_prd", IntelligenceEduApi::class.java);
    }
    private lateinit var mLifecycleOwner: LifecycleOwner

    override fun setLifecycleOwner(mLifecycleOwner: LifecycleOwner) {
        this.mLifecycleOwner = mLifecycleOwner
    }

    override fun homeSearchAll(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<HomeSearchAllListBean>>
    ) {
        // retryWhen sits before compose, so a failure resubscribes to the endpoint call under
        // RetryWithDelay(3,3), and the observer sees onError only once that operator gives up.
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.homeSearchAll(param)
            .retryWhen (RetryWithDelay(3,3))
            .compose(RxSchedulersHelper.io_main())
        // The subscription is disposed at the lifecycle event matching the owner's state at this
        // point, so an in-flight retry also stops when the screen leaves that state.
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    override fun homeSearchByType(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<HomeSearchTypeListBean>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.homeSearchByType(param)
            .retryWhen (RetryWithDelay(3,3))
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    /**
     * Takes a bare Int group id instead of a parameter map, and passes it straight to the
     * endpoint.
     */
    override fun queryGuessEventInfo(
        guessEventGroupId: Int,
        observer: Observer<ResponseBean<GuessEventInfo>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2
            .queryGuessEventInfo(guessEventGroupId)
            .retryWhen (RetryWithDelay(3,3))
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    override fun getVersionInfo(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<DownloadBean>>
    ) {
        // With no retryWhen here, a failed version lookup goes straight to the observer's onError.
        val subscribe = okHttpHelper1.mLuxgenApiServiceV2.getVersionInfo(param)
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    override fun getFirstClassify(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<MutableList<ClassifyBean>>>
    ) {
        val subscribe = okHttpHelper1.mLuxgenApiServiceV2.getFirstClassify(param)
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    /**
     * Same result type and wiring as getFirstClassify; only the endpoint called differs.
     */
    override fun getClassify(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<MutableList<ClassifyBean>>>
    ) {
        val subscribe = okHttpHelper1.mLuxgenApiServiceV2.getClassify(param)
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }
}
