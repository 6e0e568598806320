/*
 * Implements PersonalContract.IPersonalModel by turning most contract calls into either a read or
 * write on one shared CacheManager handle or a request on one of three service clients built by
 * OkhttpFactory, and hands each result to the Observer the caller passes in. Cache reads choose
 * their threads here, Schedulers.io for the query and the Android main thread for delivery, and
 * need no lifecycle. Network calls compose RxSchedulersHelper.io_main() and are bound with
 * AutoDispose to the LifecycleOwner stored by setLifecycleOwner. That owner is a lateinit field,
 * so setLifecycleOwner must run before any network method, or the first access throws
 * UninitializedPropertyAccessException. The clients and cache handle live in the companion object
 * and are shared by all instances, and a few methods borrow the client held by LiveModel instead.
 */
package com.priderex.intelligence_education.model

import androidx.lifecycle.LifecycleOwner

import com.priderex.common.Utils.CacheManager
import com.priderex.common.bean.AlipayBindingBean
import com.priderex.common.bean.GuessEventInfo
import com.priderex.common.bean.MedalBean
import com.priderex.common.bean.ProductionClassBean
import com.priderex.common.bean.ProductionLabelBean
import com.priderex.common.bean.ProductionResultInfoBean
import com.priderex.common.bean.SearchAllProductMessageResultBean
import com.priderex.common.bean.SearchBalanceDetailResultBean
import com.priderex.common.bean.SearchExpandResultBean
import com.priderex.common.bean.SearchGameProductionResultBean
import com.priderex.common.bean.SuggestionBean
import com.priderex.common.bean.TaskBean
import com.priderex.common.bean.UnReadProductMessageBean
import com.priderex.common.bean.UploadVideoResultBean
import com.priderex.common.bean.UserCertifyBean
import com.priderex.common.bean.UserGrowthValueBean
import com.priderex.common.http.IntelligenceEduApi
import com.priderex.common.http.IntelligenceEduApiV2
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.OkhttpFactory
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.common.Utils.RxSchedulersHelper
import com.zalbenex.beans.CloudCourseListBean
import com.zalbenex.beans.CommentsListBean
import com.zalbenex.beans.HomeBean
import com.zalbenex.beans.MyVideoListBean
import com.zalbenex.beans.MyfocusListBean
import com.zalbenex.beans.ProfessionBean
import com.zalbenex.beans.RecAnchorsListBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.SuggestionsListBean
import com.zalbenex.beans.UserBean
import com.zalbenex.beans.WorksListBean
import com.zalbenex.beans.kotlin.ExchangeNedDatBean
import com.zalbenex.beans.kotlin.FBean
import com.zalbenex.beans.kotlin.PcenterUserBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

import java.util.TreeMap

/**
 * Apart from the lifecycle owner it keeps no per-request state. Each request method builds a fresh
 * Observable and subscribes it at once, so calling a method twice makes two subscriptions and the
 * observer receives signals from both. A failed request reaches the observer as onError, and
 * nothing here retries it or maps the error.
 */
class PersonalModel : PersonalContract.IPersonalModel {
    /**
     * Reads the cached auth entries without using mLifecycleOwner, so it works even before
     * setLifecycleOwner is called. There is no take(1), so unlike getHomePageItemDetail every
     * emission of the cache source reaches the observer.
     */
    override fun getAuthInfoCache(observer: Observer<List<HomeBean.HomePageAuthenDtosBean>>) {
        // subscribeOn sets the thread the cache query runs on, wherever it sits in the chain.
        // observeOn moves only the signals below it, so onNext, onError and onComplete reach the
        // observer on the Android main thread.
        CaheManager.getAuthInfoCache().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * Banner counterpart of getAuthInfoCache, with the same scheduling and no lifecycle binding.
     * It reads what insertBannerInfoCache stores through the same CaheManager handle.
     */
    override fun getBannerCache(observer: Observer<List<HomeBean.AdvertisingInfoDtosBean>>) {
        CaheManager.getBannerCache().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * After its single item, take(1) completes and drops the upstream, so the observer sees one
     * onNext followed by onComplete. If the source completes without emitting, the observer gets
     * only onComplete and no list.
     */
    override fun getHomePageItemDetail(type: Int,
                                       observer: Observer<List<HomeBean.HomePageItemDetail>>) {
        // type selects which cached home-page item list is read. It is passed through unchanged.
        // Read once: Room's query would answer again on every later write of the server's items,
        // which Home adds to what it shows (each refresh doubling the blocks).
        CaheManager.getHomePageItemDetail(type).take(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * Written only by setLifecycleOwner. Each request method reads it at call time to build its
     * AutoDispose scope, so a later setLifecycleOwner changes only requests made afterwards, and
     * subscriptions already bound keep the owner they were created with.
     */
    private lateinit var mLifecycleOwner: LifecycleOwner

    /**
     * Its members are created once, when the companion is first initialised, and are shared by
     * every PersonalModel instance. Because they are var, reassigning one from elsewhere changes
     * the client used by all later calls on all instances.
     */
    companion object {
        /**
         * Created with IntelligenceEduApiV2::class.java. It serves otherMsg, otherCourseOrShare,
         * the three updSecurityMsg variants and getMedalInfo.
         */
        var okHttpHelper = OkhttpFactory.create("env_prd", IntelligenceEduApiV2::class.java)
        /**
         * Created with IntelligenceEduApi::class.java but read through the same
         * mLuxgenApiServiceV2 member as the other helpers. It serves every request method from
         * login through getUserCourse.
         */
        var okHttpHelper1 = OkhttpFactory.create("env_prd", IntelligenceEduApi::class.java)
        /**
         * Created with IntelligenceEduApiV3::class.java. It serves the task, medal, production,
         * wealth, message and guess-event calls. Some of these cast its service to
         * IntelligenceEduApiV3 before calling and others call it directly.
         */
        var okHttpHelper3 = OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java)
        /**
         * The one CacheManager.ins handle, captured at companion initialisation. The three cache
         * reads and two cache inserts in this class all go through it.
         */
        var CaheManager = CacheManager.ins
    }

    /**
     * Must run before any request method. Replacing the owner does not move subscriptions already
     * tied to the previous owner, because each request bound its scope when it was made.
     */
    override fun setLifecycleOwner(mLifecycleOwner: LifecycleOwner) {
        this.mLifecycleOwner = mLifecycleOwner
    }

    /**
     * Forwards the list straight to the cache. It applies no scheduler, so the thread the write
     * runs on is whichever thread calls this method, unless CacheManager switches it. It returns
     * nothing that reports success or failure.
     */
    override fun insertBannerInfoCache(advertisingInfoDtos: List<HomeBean.AdvertisingInfoDtosBean>) {
        CaheManager.insertBannerInfoCache(advertisingInfoDtos)
    }

    /**
     * Writes the list through insertAuthInfoCache, whose name differs from this method's. The
     * stored entries are the ones getAuthInfoCache later reads.
     */
    override fun insertAuthInfos(homePageAuthenDtos: List<HomeBean.HomePageAuthenDtosBean>) {
        CaheManager.insertAuthInfoCache(homePageAuthenDtos)
    }

    /**
     * First of the network methods, which all share one shape: build the request, compose
     * RxSchedulersHelper.io_main(), convert with AutoDispose, then subscribe the caller's
     * observer. Here userId is passed on unchanged.
     */
    override fun otherMsg(userId: String, observer: Observer<ResponseBean<PcenterUserBean>>) {
        val observable = okHttpHelper.mLuxgenApiServiceV2.otherMsg(userId)
                .compose(RxSchedulersHelper.io_main())
        // `as` needs backticks because it is a Kotlin keyword. AndroidLifecycleScopeProvider.from
        // picks the disposal event from the owner's state at subscription time. For example,
        // subscribing while started disposes at onStop, and subscribing while resumed disposes at
        // onPause, after which the observer gets no further signals.
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * userId and type go as separate strings beside the map. A TreeMap keeps its String keys in
     * natural order, so with keys "size" and "page" any iteration sees page first. This method
     * passes the same map object on, not a copy.
     */
    override fun otherCourseOrShare(userId: String, type: String,
                                    param: TreeMap<String, String>,
                                    observer: Observer<ResponseBean<MyVideoListBean>>) {
        val observable = okHttpHelper.mLuxgenApiServiceV2.otherCourseOrShare(userId, type, param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Unlike the V2 and V5 variants below, the token travels as its own argument next to param.
     * The response payload is typed as a String.
     */
    override fun updSecurityMsg(param: TreeMap<String, String>, token: String,
                                observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper.mLuxgenApiServiceV2.updSecurityMsg(param, token)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes only the map and has no token argument. It shares the String payload type with
     * updSecurityMsg but calls a different service method.
     */
    override fun updSecurityMsgV2(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper.mLuxgenApiServiceV2.updSecurityMsgV2(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The payload is typed as Any, so the observer has to check its runtime type before using it,
     * unlike the String payload of the two variants above.
     */
    override fun updSecurityMsgV5(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper.mLuxgenApiServiceV2.updSecurityMsgV5(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Goes through okHttpHelper, not okHttpHelper3 as getUserMedalList does. Its payload is Any.
     */
    override fun getMedalInfo(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper.mLuxgenApiServiceV2.getMedalInfo(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * First method on okHttpHelper1. The server's answer arrives as ResponseBean<UserBean> on the
     * observer.
     */
    override fun login(param: TreeMap<String, String>, observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.login(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Has the same parameter and result types as login and loginV5. Only the service method
     * differs, so the compiler cannot catch a call that picks the wrong variant.
     */
    override fun loginV2(param: TreeMap<String, String>, observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.loginV2(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same types as login, and it calls the service's loginV5.
     */
    override fun loginV5(param: TreeMap<String, String>, observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.loginV5(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same map-in, UserBean-out shape as loginV5. The map is forwarded whole to loginV5ByYun.
     */
    override fun loginV5ByYun(param: TreeMap<String, String>, observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.loginV5ByYun(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same shape as loginV5ByYun, but it calls loginV5ByWX.
     */
    override fun loginV5ByWX(param: TreeMap<String, String>, observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.loginV5ByWX(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Despite being a check, it is typed to deliver a UserBean, the same as the login calls.
     */
    override fun checkYun(param: TreeMap<String, String>, observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.checkYun(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Counterpart of checkYun on the service's checkWX method. It has the same UserBean result
     * type.
     */
    override fun checkWX(param: TreeMap<String, String>, observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.checkWX(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * code is a separate String argument, not an entry in param. The payload is typed as a String.
     */
    override fun register(param: TreeMap<String, String>, code: String,
                          observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.register(param, code)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Keeps the separate code argument of register but types its payload as Any.
     */
    override fun registerV2(param: TreeMap<String, String>, code: String,
                            observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.registerV2(param, code)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes no code argument. Anything the request needs has to be inside param, which is
     * forwarded unchanged.
     */
    override fun registerV5(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.registerV5(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The map goes straight to getVerifyCode. The payload is a String.
     */
    override fun getVerifyCode(param: TreeMap<String, String>,
                               observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getVerifyCode(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same input as getVerifyCode, but the payload is typed as Any.
     */
    override fun getVerifyCodeV2(param: TreeMap<String, String>,
                                 observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getVerifyCodeV2(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The map's values are typed as Any, so entries such as an Int are not turned into text here.
     * How they are serialised is left to the service.
     */
    override fun getVerifyCodeV5(param: TreeMap<String, Any>,
                                 observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getVerifyCodeV5(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The map parameter is named phone, and the whole map is forwarded to getVerifyCodeReset.
     */
    override fun getVerifyCodeReset(phone: TreeMap<String, String>,
                                    observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getVerifyCodeReset(phone)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same map-in, String-out shape as getVerifyCodeReset, but on getVerifyCodeResetV2.
     */
    override fun getVerifyCodeResetV2(phone: TreeMap<String, String>,
                                      observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getVerifyCodeResetV2(phone)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Forwards param to foundPwd and delivers a String payload.
     */
    override fun foundPwd(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.foundPwd(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same input as foundPwd. The payload is typed as Any.
     */
    override fun foundPwdV2(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.foundPwdV2(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same as foundPwdV2 but calls foundPwdV5.
     */
    override fun foundPwdV5(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.foundPwdV5(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The caller builds the MultipartBody.Part, including its name and body, and it is sent
     * unchanged. The service method is named uploadFile, and the payload is a String.
     */
    override fun upLoadFile(part: MultipartBody.Part,
                            observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.uploadFile(part)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same upload path as upLoadFile, but the payload is typed as an Int.
     */
    override fun upLoadFileV2(part: MultipartBody.Part,
                              observer: Observer<ResponseBean<Int>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.uploadFileV2(part)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Int payload, like upLoadFileV2, on the service's uploadFileV5.
     */
    override fun upLoadFileV5(part: MultipartBody.Part, observer: Observer<ResponseBean<Int>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.uploadFileV5(part)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Int payload on uploadFileV1.
     */
    override fun upLoadFileV1(part: MultipartBody.Part, observer: Observer<ResponseBean<Int>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.uploadFileV1(part)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Returns to a String payload, on uploadFileV3.
     */
    override fun upLoadFileV3(part: MultipartBody.Part, observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.uploadFileV3(part)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same part-in, String-out shape as upLoadFileV3, but it calls uploadSuggestionFileV3.
     */
    override fun uploadSuggestionFileV3(part: MultipartBody.Part, observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.uploadSuggestionFileV3(part)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * token is sent beside param, and the observer is typed to receive an updated UserBean.
     */
    override fun modifyPersonal(param: TreeMap<String, String>,
                                token: String, observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.modifyPersonal(param, token)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * code is a separate argument, as in register. The payload is a UserBean.
     */
    override fun modifyYunPInfo(param: TreeMap<String, String>, code: String,
                                observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.modifyYunPInfo(param, code)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The parameter is named token but is a map. It is forwarded whole to getUserInfo.
     */
    override fun getUserInfo(token: TreeMap<String, String>, observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getUserInfo(token)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same map-in, UserBean-out shape, on getUserInfoV2.
     */
    override fun getUserInfoV2(param: TreeMap<String, String>, observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getUserInfoV2(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same shape again, on getUserInfoV5.
     */
    override fun getUserInfoV5(param: TreeMap<String, String>, observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getUserInfoV5(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Despite the get prefix it calls the service's modifyPwd with param and code, and its payload
     * is typed as a UserBean.
     */
    override fun getModifyPwd(param: TreeMap<String, String>, code: String,
                              observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.modifyPwd(param, code)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Drops the code argument and calls modifyPwdV2. The payload is a String.
     */
    override fun getModifyPwdV2(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.modifyPwdV2(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same input as getModifyPwdV2, but the payload is typed as Any.
     */
    override fun getModifyPwdV5(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.modifyPwdV5(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The payload is a WorksListBean, the same type getUserProduct delivers.
     */
    override fun myCollectionWorks(param: TreeMap<String, String>,
                                   observer: Observer<ResponseBean<WorksListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.myCollectionWorks(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The payload is a CloudCourseListBean, shared with getUserCourse.
     */
    override fun myCollectionCloudCourse(param: TreeMap<String, String>,
                                         observer: Observer<ResponseBean<CloudCourseListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.myCollectionCloudCourse(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Result typed as MyfocusListBean, a type that the myFans methods also use.
     */
    override fun myFocus(param: TreeMap<String, String>,
                         observer: Observer<ResponseBean<MyfocusListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.myFocus(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same types as myFocus; only the service method changes.
     */
    override fun myFocusV2(param: TreeMap<String, String>,
                           observer: Observer<ResponseBean<MyfocusListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.myFocusV2(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Paging arrives as two Ints instead of a map and is forwarded without a range check. A
     * pageIndex of 0 or a negative pageSize reaches the service as is.
     */
    override fun myFocusV5(pageIndex: Int, pageSize: Int,
                           observer: Observer<ResponseBean<MyfocusListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.myFocusV5(pageIndex, pageSize)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Delivers a MyfocusListBean like the focus lists, but from the service's myFans.
     */
    override fun myFans(param: TreeMap<String, String>,
                        observer: Observer<ResponseBean<MyfocusListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.myFans(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same types as myFans, on myFansV2.
     */
    override fun myFansV2(param: TreeMap<String, String>,
                          observer: Observer<ResponseBean<MyfocusListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.myFansV2(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same Int paging as myFocusV5, forwarded unchecked to myFansV5.
     */
    override fun myFansV5(pageIndex: Int, pageSize: Int,
                          observer: Observer<ResponseBean<MyfocusListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.myFansV5(pageIndex, pageSize)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Map-in variant. The payload is an FBean.
     */
    override fun focus(param: TreeMap<String, String>, observer: Observer<ResponseBean<FBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.focus(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes the target user as a single String and still delivers an FBean.
     */
    override fun focusV2(attentionUserId: String, observer: Observer<ResponseBean<FBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.focusV2(attentionUserId)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same String argument as focusV2, but the payload is an Int.
     */
    override fun focusV5(attentionUserId: String, observer: Observer<ResponseBean<Int>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.focusV5(attentionUserId)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Mirror of focusV5 on unfocusV5. It has the same String argument and Int payload.
     */
    override fun unfocusV5(attentionUserId: String, observer: Observer<ResponseBean<Int>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.unfocusV5(attentionUserId)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes the user id as an Int and calls queryFollowUser, so the method name differs from the
     * service's.
     */
    override fun queryFollowState(attentionUserId: Int, observer: Observer<ResponseBean<Int>>) {
        // The id is converted with toString() before sending, so 1024 becomes "1024" and a
        // negative value such as -5 becomes "-5". The blank lines inside the parentheses do not
        // change the call, which still takes no arguments.
        val observable = okHttpHelper1.mLuxgenApiServiceV2.queryFollowUser(attentionUserId.toString(

        ))
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The name is kept as the service spells it. The payload is a UserBean.
     */
    override fun getUserInfomation(param: TreeMap<String, String>, observer: Observer<ResponseBean<UserBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getUserInfomation(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Delivers a WorksListBean, the same type as myCollectionWorks.
     */
    override fun getUserProduct(param: TreeMap<String, String>, observer: Observer<ResponseBean<WorksListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getUserProduct(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The payload is a CommentsListBean, shared with getReply.
     */
    override fun getUserInteraction(param: TreeMap<String, String>,
                                    observer: Observer<ResponseBean<CommentsListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getUserInteraction(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same types as getUserInteraction, but it calls getReply.
     */
    override fun getReply(param: TreeMap<String, String>, observer: Observer<ResponseBean<CommentsListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getReply(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Sends the map to addInteraction. The payload is a String.
     */
    override fun addInteraction(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.addInteraction(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The payload is a ProfessionBean. Its nested RecordsBean is what the detail and update calls
     * below return.
     */
    override fun professionList(param: TreeMap<String, String>, observer: Observer<ResponseBean<ProfessionBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.professionList(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The payload is a single ProfessionBean.RecordsBean, not the whole list type.
     */
    override fun getAuthenticationDetail(param: TreeMap<String, String>,
                                         observer: Observer<ResponseBean<ProfessionBean.RecordsBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getAuthenticationDetail(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Delivers a String payload, unlike the RecordsBean of getAuthenticationDetail and
     * updateAuthentication.
     */
    override fun professionAuthentication(param: TreeMap<String, String>,
                                          observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.professionAuthentication(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The payload is the RecordsBean type, as with getAuthenticationDetail.
     */
    override fun updateAuthentication(param: TreeMap<String, String>,
                                      observer: Observer<ResponseBean<ProfessionBean.RecordsBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.updateAuthentication(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The payload is a SuggestionsListBean.
     */
    override fun getPageComplain(param: TreeMap<String, String>,
                                 observer: Observer<ResponseBean<SuggestionsListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getPageComplain(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Sends the map to addComplain. The payload is a String.
     */
    override fun addComplain(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.addComplain(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Network source of the home page. HomeBean's nested AdvertisingInfoDtosBean and
     * HomePageAuthenDtosBean are the element types that insertBannerInfoCache and insertAuthInfos
     * accept.
     */
    override fun getHomePage(param: TreeMap<String, String>,
                             observer: Observer<ResponseBean<HomeBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getHomePage(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Last method on okHttpHelper1. The payload is a CloudCourseListBean.
     */
    override fun getUserCourse(param: TreeMap<String, String>,
                               observer: Observer<ResponseBean<CloudCourseListBean>>) {
        val observable = okHttpHelper1.mLuxgenApiServiceV2.getUserCourse(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Uses the helper held by LiveModel, not any helper of this class. The subscription is still
     * bound to this class's mLifecycleOwner.
     */
    override fun getRecAnchorsList(param: TreeMap<String, String>,
                                   observer: Observer<ResponseBean<RecAnchorsListBean>>) {
        // The cast to IntelligenceEduApiV2 gives the service a type that has getRecAnchorsList. If
        // the object is not that type at runtime, the cast throws ClassCastException before any
        // request is made.
        val observable = (LiveModel.okHttpHelper.mLuxgenApiServiceV2 as IntelligenceEduApiV2)
                .getRecAnchorsList(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes no parameters and uses the same LiveModel helper and cast. The payload is Any.
     */
    override fun getScoreHomePage(observer: Observer<ResponseBean<Any>>) {
        val observable = (LiveModel.okHttpHelper.mLuxgenApiServiceV2 as IntelligenceEduApiV2)
                .getScoreHomePage()
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Forwards the map through the LiveModel helper. The payload is Any.
     */
    override fun queryAppPage(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>) {
        val observable = (LiveModel.okHttpHelper.mLuxgenApiServiceV2 as IntelligenceEduApiV2)
                .queryAppPage(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The only argument is a single String, forwarded unchanged through the LiveModel helper.
     */
    override fun addTokenDuration(param: String, observer: Observer<ResponseBean<Any>>) {
        val observable = (LiveModel.okHttpHelper.mLuxgenApiServiceV2 as IntelligenceEduApiV2)
                .addTokenDuration(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * First method on okHttpHelper3. It casts the service to IntelligenceEduApiV3 and calls
     * getAllTask, whose name differs from this method's.
     */
    override fun getTaskAll(observer: Observer<ResponseBean<List<TaskBean>>>) {
        val observable = (okHttpHelper3.mLuxgenApiServiceV2 as IntelligenceEduApiV3).getAllTask()
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls getFinishTask on okHttpHelper3 without a cast. The payload is a list of
     * TaskBean.UserFinishTaskBean.
     */
    override fun getUserFinishTask(param: TreeMap<String, String>,
                                   observer: Observer<ResponseBean<List<TaskBean.UserFinishTaskBean>>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.getFinishTask(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getAllMedalList(observer: Observer<ResponseBean<List<MedalBean.MedalItemBean>>>) {
    }

    /**
     * Calls selMedalAllByUid. The payload is a MedalBean.MyMedalResultBean.
     */
    override fun getUserMedalList(param: TreeMap<String, String>,
                                  observer: Observer<ResponseBean<MedalBean.MyMedalResultBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.selMedalAllByUid(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The method name is plural, but the service method it calls, getUserGrowthValue, is singular.
     */
    override fun getUserGrowthValues(param: TreeMap<String, String>,
                                     observer: Observer<ResponseBean<UserGrowthValueBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.getUserGrowthValue(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes no parameters. The payload is a list of SuggestionBean.SuggestionItemBean.
     */
    override fun queryOption(observer: Observer<ResponseBean<List<SuggestionBean.SuggestionItemBean>>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.queryOption()
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Casts to IntelligenceEduApiV3 like getTaskAll. The payload is a list of ProductionLabelBean.
     */
    override fun getTagInfoList(observer: Observer<ResponseBean<List<ProductionLabelBean>>>) {
        val observable = (okHttpHelper3.mLuxgenApiServiceV2  as IntelligenceEduApiV3).getTagInfoList()
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The lower-case s is kept, and it calls getSortInfoList. The payload is a list of
     * ProductionClassBean.
     */
    override fun getsortInfoList(observer: Observer<ResponseBean<List<ProductionClassBean>>>) {
        val observable = (okHttpHelper3.mLuxgenApiServiceV2 as  IntelligenceEduApiV3).getSortInfoList()
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes no parameters and casts to IntelligenceEduApiV3. The payload is an
     * UploadVideoResultBean.
     */
    override fun getSignature(observer: Observer<ResponseBean<UploadVideoResultBean>>) {
        val observable = (okHttpHelper3.mLuxgenApiServiceV2 as IntelligenceEduApiV3).getSignature()
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls addOpus with a map whose values are typed as Any. The payload is an Int.
     */
    override fun uploadProduction(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Int>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.addOpus(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls updOpus with the same map type as uploadProduction. The payload is Any.
     */
    override fun updateProduction(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.updOpus(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }


    /**
     * The map's values are Ints, so paging numbers go in as numbers, not text.
     */
    override fun getProductionList(param: TreeMap<String, Int>,
                                   observer: Observer<ResponseBean<ProductionResultInfoBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.getProductionlist(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same Int-valued map as getProductionList, but on getPersonProductionlist.
     */
    override fun getPersonProductionList(param: TreeMap<String, Int>,
                                         observer: Observer<ResponseBean<ProductionResultInfoBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.getPersonProductionlist(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Unlike the two list calls above, the map's values are typed as Any.
     */
    override fun queryOpusByName(param: TreeMap<String, Any>,
                                 observer: Observer<ResponseBean<ProductionResultInfoBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.queryOpusByName(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * userId is a String here, and the payload is Any.
     */
    override fun getUserAIC(userId: String, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.getUserAIC(userId)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes the same String userId as getUserAIC. The payload is a UserCertifyBean.
     */
    override fun getUserCertify(userId: String, observer: Observer<ResponseBean<UserCertifyBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.getUserCertify(userId)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls addOpusExpand with an Int-valued map. The payload is Any.
     */
    override fun createExpand(param: TreeMap<String, Int>,
                              observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.addOpusExpand(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Map values are typed as Any. The payload is a SearchExpandResultBean.
     */
    override fun queryOpusExpandByOpusId(param: TreeMap<String, Any>,
                                         observer: Observer<ResponseBean<SearchExpandResultBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.queryOpusExpandByOpusId(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The misspelt name is kept, and it calls getGameProduction. The payload is a
     * SearchGameProductionResultBean.
     */
    override fun getGameProuctionList(param: TreeMap<String, Any>,
                                         observer: Observer<ResponseBean<SearchGameProductionResultBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.getGameProduction(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * userId is an Int and is passed as an Int, unlike queryFollowState, which turns its id into a
     * String first.
     */
    override fun checkOpus(userId: Int, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.checkOpus(userId)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes no parameters. The payload is an ExchangeNedDatBean.
     */
    override fun returnExchangeMsg(observer: Observer<ResponseBean<ExchangeNedDatBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.returnExchangeMsg()
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }



    /**
     * The start flag is forwarded as a Boolean. The payload is an AlipayBindingBean.
     */
    override fun queryUserAlipayBing(start: Boolean,
                                     observer: Observer<ResponseBean<AlipayBindingBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.queryUserAlipayBing(start)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The authCode string is passed as given. The payload is Any.
     */
    override fun bindingZFB(authCode: String, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.bindingZFB(authCode)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls unbindingZFB, whose capitalisation differs from this method's.
     */
    override fun unBindingZFB(observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.unbindingZFB()
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Delivers the same AlipayBindingBean type as queryUserAlipayBing.
     */
    override fun queryWealth(observer: Observer<ResponseBean<AlipayBindingBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.queryWealth()
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * cashOut stays a String and is not parsed or checked here, so "12.50" and "abc" are forwarded
     * alike.
     */
    override fun wealthWithdrawal(cashOut: String, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.wealthWithdrawal(cashOut)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Map values are typed as Any. The payload is a SearchBalanceDetailResultBean.
     */
    override fun queryWealthList(param: TreeMap<String, Any>, observer: Observer<ResponseBean<SearchBalanceDetailResultBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.queryWealthList(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Map values are typed as Any. The payload is a SearchAllProductMessageResultBean.
     */
    override fun queryAllProductMessage(param: TreeMap<String, Any>,
                                         observer: Observer<ResponseBean<SearchAllProductMessageResultBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.queryAllProductMessage(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }


    /**
     * Takes no parameters. The payload is an UnReadProductMessageBean.
     */
    override fun queryProductMessageCount(observer: Observer<ResponseBean<UnReadProductMessageBean>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.queryProductMessageCount()
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The id is forwarded as an Int. The payload is Any.
     */
    override fun updateReadState(id: Int, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.updateReadState(id)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The Int parameter is named queryGuessEventInfo, the same as the method, and is forwarded
     * unchanged.
     */
    override fun queryGuessEventInfo(queryGuessEventInfo: Int,
                                     observer: Observer<ResponseBean<GuessEventInfo>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.queryGuessEventInfo(queryGuessEventInfo)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes a match id. The payload is a list of GuessEventInfo.GuessEventMatch.
     */
    override fun queryGuessEventProportion(guessEventMatchId: Int,
                                           observer: Observer<ResponseBean<List<GuessEventInfo.GuessEventMatch>>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.queryGuessEventProportion(guessEventMatchId)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes the same match id as queryGuessEventProportion. The payload is a single
     * GuessEventInfo.GuessMineData.
     */
    override fun queryUserRecord(
            guessEventMatchId: Int,
            observer: Observer<ResponseBean<GuessEventInfo.GuessMineData>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.queryUserRecord(guessEventMatchId)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Keyed by guessEventInfoId, not a match id. The payload is a list of
     * GuessEventInfo.GuessRankList.
     */
    override fun guessRankingList(guessEventInfoId: Int,
                                  observer: Observer<ResponseBean<List<GuessEventInfo.GuessRankList>>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.guessRankingList(guessEventInfoId)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes no parameters. The payload is an Int.
     */
    override fun queryUserUsableAic(observer: Observer<ResponseBean<Int>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.queryUserUsableAic()
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes guessEventInfoId. The payload is an Int.
     */
    override fun usableBettingAd(guessEventInfoId: Int, observer: Observer<ResponseBean<Int>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.usableBettingAd(guessEventInfoId)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes no parameters. The payload is a String.
     */
    override fun lastTimeWatchAd(observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.lastTimeWatchAd()
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Map values are typed as Any. The payload is Any.
     */
    override fun watchAd(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.watchAd(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes the match id as an Int. The payload is a String.
     */
    override fun generateAvPullUrl(guessEventMatchId: Int,
                                   observer: Observer<ResponseBean<String>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.generateAvPullUrl(guessEventMatchId)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }


    /**
     * Last request method. It sends an Any-valued map to funcRecord on okHttpHelper3, and its
     * payload is Any.
     */
    override fun funcRecord(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>) {
        val observable = okHttpHelper3.mLuxgenApiServiceV2.funcRecord(param)
                .compose(RxSchedulersHelper.io_main())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }
}
