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
    private lateinit var mLifecycleOwner: LifecycleOwner

    override fun setLifecycleOwner(mLifecycleOwner: LifecycleOwner) {
        this.mLifecycleOwner = mLifecycleOwner
    }

    companion object {
        var okHttpHelper: OkhttpHelper<IntelligenceEduApiV2> = OkhttpFactory.create("env_prd", IntelligenceEduApiV2::class.java)
    }

    override fun checkBookSelf(bookId: String, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.checkBookSelf(bookId)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }
}
