/*
 * Each presenter method has a model twin that takes a TreeMap of string parameters, except
 * queryGuessEventInfo, which passes its Int id directly. The classify requests answer through
 * IGetClassifyView instead of an IBaseViewT, so the grade travels back beside the list.
 */
package com.priderex.intelligence_education.contract

import com.priderex.common.baseview.present.BasePresent
import com.priderex.common.bean.GuessEventInfo
import com.priderex.common.contact.IBaseViewT
import com.zalbenex.beans.ClassifyBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.DownloadBean
import com.zalbenex.beans.kotlin.HomeSearchAllListBean
import com.zalbenex.beans.kotlin.HomeSearchTypeListBean

import io.reactivex.Observer

import java.util.TreeMap

/**
 * The contracts of the utility requests: home search (all types, one type), the guess event, the
 * version check and the classify lists. IUtilPresent is what a screen calls, IUtilModel what the
 * presenter calls, IGetClassifyView what the classify requests answer.
 */
class UtilContract {

    interface IUtilPresent : BasePresent {
        fun homeSearchAll(param: String, baseView: IBaseViewT<HomeSearchAllListBean>)
        fun homeSearchByType(param: String, type: Int, pageIndex: Int, pageSize: Int, baseView: IBaseViewT<HomeSearchTypeListBean>)
        fun queryGuessEventInfo(guessEventGroupId: Int, baseView: IBaseViewT<GuessEventInfo>)
        fun getVersionInfo(baseView: IBaseViewT<DownloadBean>)
        fun getFirstClassify(grade: Int, classifyCallBack: IGetClassifyView)
        fun getClassify(id: String, grad: Int, classifyCallBack: IGetClassifyView)
    }

    interface IUtilModel : IBaseModel {
        fun homeSearchAll(param: TreeMap<String, String>, observer: Observer<ResponseBean<HomeSearchAllListBean>>)
        fun homeSearchByType(param: TreeMap<String, String>, observer: Observer<ResponseBean<HomeSearchTypeListBean>>)
        fun queryGuessEventInfo(guessEventGroupId: Int, observer: Observer<ResponseBean<GuessEventInfo>>)
        fun getVersionInfo(param: TreeMap<String, String>, observer: Observer<ResponseBean<DownloadBean>>)
        /**
         * The model answers a MutableList, while the callback's list is nullable, so a receiver
         * must handle null.
         */
        fun getFirstClassify(param: TreeMap<String, String>, observer: Observer<ResponseBean<MutableList<ClassifyBean>>>)
        fun getClassify(param: TreeMap<String, String>, observer: Observer<ResponseBean<MutableList<ClassifyBean>>>)
    }

    interface IGetClassifyView {
        /**
         * grade comes back with the list, so a screen that asked for several grades can tell which
         * one answered.
         */
        fun onGetClassifySucess(list: List<ClassifyBean>?, grade: Int)
        fun onfailed(msg: String)
    }
}
