/*
 * Wraps each identity-related endpoint of the IntelligenceEduApiV2 service as a call that reports
 * only to an RxJava Observer supplied by the caller. Every request method passes its parameter map
 * to the matching method on the shared okHttpHelper's mLuxgenApiServiceV2. It composes the result
 * with RxSchedulersHelper.io_main(), binds it to mLifecycleOwner through AutoDispose and
 * subscribes the observer. setLifecycleOwner must run before any request, because each request
 * reads mLifecycleOwner when it builds its scope. Nothing is returned or cached here, so results
 * and failures reach the caller only through the observer.
 */
package com.priderex.intelligence_education.model

import androidx.lifecycle.LifecycleOwner
import com.priderex.common.http.IntelligenceEduApiV2
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.http.OkhttpHelper
import com.priderex.intelligence_education.contract.IdentityContact
import com.priderex.common.Utils.RxSchedulersHelper
import com.zalbenex.beans.IdentifyHistoryListBean
import com.zalbenex.beans.IdentifyHomeBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.TempCampaignIdBean
import com.zalbenex.beans.kotlin.IdentityHomeDatBean
import com.zalbenex.beans.kotlin.IdentityRecordsListBean
import com.zalbenex.beans.kotlin.IdentityRecordsListNewBean
import com.zalbenex.beans.kotlin.LogParticulerBean
import com.zalbenex.beans.kotlin.LogTeacherBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observer
import java.util.TreeMap

class IdentityModel : IdentityContact.IdentityModel {
    companion object {
        /**
         * Held in the companion, so a single helper built from the "env_prd" key and the V2
         * interface serves every IdentityModel instance; since it is a var, reassigning it
         * redirects later calls of all instances.
         */
        var okHttpHelper: OkhttpHelper<IntelligenceEduApiV2> =
            OkhttpFactory.create("env_prd", IntelligenceEduApiV2::class.java);
    }

    /**
     * lateinit with no default, so any request made before setLifecycleOwner throws
     * UninitializedPropertyAccessException while building the AutoDispose scope, before the
     * observer is subscribed.
     */
    private lateinit var mLifecycleOwner: LifecycleOwner
    override fun logParticulerDetail(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<LogParticulerBean>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.logParticulerDetail(param)
            .compose(RxSchedulersHelper.io_main())
        // AndroidLifecycleScopeProvider.from disposes at the lifecycle event matching the owner's
        // state at subscribe time; for example, a call made after onStart is disposed at onStop,
        // and the observer gets no further callbacks after that.
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    override fun logTeacherDetail(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<LogTeacherBean>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.logTeacherDetail(param)
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    /**
     * This differs from getIdentityHomeData further down: this endpoint yields a list of
     * IdentifyHomeBean, while that one yields a single IdentityHomeDatBean.
     */
    override fun getIdentifyHomeData(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<MutableList<IdentifyHomeBean>>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.getIdentifyHomeData(param)
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    override fun setLifecycleOwner(mLifecycleOwner: LifecycleOwner) {
        // Affects only requests made afterwards; subscriptions already made stay bound to the
        // owner that was set when they subscribed.
        this.mLifecycleOwner = mLifecycleOwner
    }

    /**
     * This is one of three record queries, along with New and V2, that differ only in endpoint and
     * result bean; the scheduling and lifecycle wiring is the same for all three.
     */
    override fun getIdentityRecords(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<IdentityRecordsListBean>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.getIdentityRecords(param)
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    override fun getIdentityRecordsNew(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<IdentityRecordsListNewBean>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.getIdentityRecordsNew(param)
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    override fun getIdentityRecordsV2(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<IdentifyHistoryListBean>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.getIdentityRecordsV2(param)
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    override fun getIdentitySchoolType(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<List<String>>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.getIdentitySchoolType(param)
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    /**
     * This is the only method whose map values are typed Any rather than String, so non-string
     * values are handed to the endpoint as they are.
     */
    override fun identityCommitParticaler(
        param: TreeMap<String, Any>,
        observer: Observer<ResponseBean<String>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.identityCommitParticaler(param)
            .compose(RxSchedulersHelper.io_main())

        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    override fun identityCommitTeacher(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<String>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.identityCommitTeacher(param)
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    /**
     * The TempCampaignIdBean goes only to the observer; this class keeps none of it for later
     * calls.
     */
    override fun identityPreInit(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<TempCampaignIdBean>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.identityPreInit(param)
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }

    override fun getIdentityHomeData(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<IdentityHomeDatBean>>
    ) {
        val subscribe = okHttpHelper.mLuxgenApiServiceV2.getIdentityHomeData(param)
            .compose(RxSchedulersHelper.io_main())
        subscribe.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
            .subscribe(observer)
    }
}
