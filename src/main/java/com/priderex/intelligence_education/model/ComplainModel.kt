/*
 * Sends complaint requests (notice list, new complaint, paged complaint list) through one shared
 * HTTP helper and passes each response to the caller's Observer. Each request uses the same chain:
 * the API call, then the RxSchedulersHelper transformer, then AutoDispose bound to the stored
 * LifecycleOwner, so setLifecycleOwner must be called first.
 */
package com.priderex.intelligence_education.model

import androidx.lifecycle.LifecycleOwner
import com.priderex.common.http.IntelligenceEduApiV2
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.http.OkhttpHelper
import com.priderex.intelligence_education.contract.ComplainContact
import com.priderex.common.Utils.RxSchedulersHelper
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.ComplainListBean
import com.zalbenex.beans.kotlin.NoticeListBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observer
import java.util.TreeMap

class ComplainModel : ComplainContact.IComplainModel {
    /**
     * Every request method reads this field while building its chain, so calling one before
     * setLifecycleOwner throws UninitializedPropertyAccessException.
     */
    private lateinit var mLifecycleOwner: LifecycleOwner

    override fun setLifecycleOwner(mLifecycleOwner: LifecycleOwner) {
        this.mLifecycleOwner = mLifecycleOwner
    }

    companion object {
        /**
         * Because it lives in the companion, this helper is created once, on first use, and shared
         * by every ComplainModel, so reassigning it changes all instances.
         */
        var okHttpHelper: OkhttpHelper<IntelligenceEduApiV2> = OkhttpFactory.create("env_prd", IntelligenceEduApiV2::class.java)
    }

    override fun getNoticeList(param: TreeMap<String, String>, observer: Observer<ResponseBean<NoticeListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getNoticeList(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun addComplain(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper.mLuxgenApiServiceV2.addComplain(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * AutoDispose ends the subscription at the event that matches the owner's state at subscribe
     * time, so a page requested in onResume is dropped at onPause with no further callbacks.
     */
    override fun pageComplain(param: TreeMap<String, Any>, observer: Observer<ResponseBean<ComplainListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.pageComplain(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }
}
