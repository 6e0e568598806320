/*
 * Two of the three requests report through the untyped IBaseView and take a map whose values may
 * be any type, while getNoticeList uses a typed IBaseViewT and a string-only map. The maps are
 * TreeMaps, so their entries iterate in key order.
 */
package com.priderex.intelligence_education.contract

import com.priderex.common.baseview.present.BasePresent
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.contract.IBaseView
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.ComplainListBean
import com.zalbenex.beans.kotlin.NoticeListBean
import io.reactivex.Observer
import java.util.TreeMap

/**
 * The contracts of complaints, suggestions and notices: what a screen calls (IComplainPresent) and what the presenter calls (IComplainModel).
 */
class ComplainContact {
    /** What a screen calls; results come back through the view passed in. */
    interface IComplainPresent : BasePresent {
        fun pageComplain(pageIndex: Int, pageSize: Int, liveView: IBaseView)
        /**
         * Mixes int and string arguments, which is why the model's addComplain takes a TreeMap of
         * Any.
         */
        fun addComplain(createId: Int, contactNumber: String, opContent: String, picture: String,type:Int,contentId:Int, liveView: IBaseView)
        fun getNoticeList(pageIndex: Int, pageSize: Int, liveView: IBaseViewT<NoticeListBean>)
    }

    /** The requests, each answering an Observer. */
    interface IComplainModel : IBaseModel {
        fun getNoticeList(param: TreeMap<String, String>, observer: Observer<ResponseBean<NoticeListBean>>)
        fun addComplain(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>)
        fun pageComplain(param: TreeMap<String, Any>, observer: Observer<ResponseBean<ComplainListBean>>)
    }

}
