/*
 * Delivers network results to views. Each request method builds a sorted parameter map and hands
 * it to a shared UtilModel with an anonymous RxJava Observer. That observer turns the ResponseBean
 * into onsucess or onfailed calls on the view callback the caller supplied. The model gets its
 * LifecycleOwner through onCreate or setLifeCycleOwner. Search, guess-event and version results
 * reach the view only while canBackToView holds, while classify results only need a non-null
 * callback. A code of 200 counts as success, any other code forwards the server message, and a
 * transport error forwards a localized network-error string.
 */
package com.priderex.intelligence_education.present

import android.app.Activity

import androidx.lifecycle.LifecycleOwner

import com.priderex.common.bean.GuessEventInfo
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.UtilContract
import com.priderex.intelligence_education.model.UtilModel
import com.zalbenex.beans.ClassifyBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.DownloadBean
import com.zalbenex.beans.kotlin.HomeSearchAllListBean
import com.zalbenex.beans.kotlin.HomeSearchTypeListBean

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.TreeMap

class UtilPresent(activity: Activity) : UtilContract.IUtilPresent{
    /**
     * Held weakly so a pending request does not keep the activity reachable. canBackToView reads
     * it before each view callback in the search, guess-event and version paths.
     */
    var mActivity: WeakReference<Activity>
    /**
     * 网络请求的model
     */
    var mLoginModel = UtilModel()

    init {
        mActivity = WeakReference(activity)
    }

    /**
     * Forwards the lifecycle owner to the model. setLifeCycleOwner does the same for callers that
     * are not driven by lifecycle events.
     */
    override fun onCreate(owner: LifecycleOwner) {
        mLoginModel.setLifecycleOwner(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
    override fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        mLoginModel.setLifecycleOwner(lifecycleOwner)
    }

    var mdisposableManager = CompositeDisposable()
    override fun homeSearchAll(
        param: String,
        baseView: IBaseViewT<HomeSearchAllListBean>
    ) {
        // TreeMap keeps the parameter keys in sorted order. Here it carries only the search text.
        val hashmap = TreeMap<String, String>()
        hashmap["param"] = param
        // The observer leaves onSubscribe and onComplete empty, so the view hears about the
        // request only through onNext or onError.
        mLoginModel.homeSearchAll(hashmap, object: Observer<ResponseBean<HomeSearchAllListBean>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<HomeSearchAllListBean>) {
                // When the activity is gone or finishing, the result is dropped with no callback
                // at all.
                if(canBackToView()){
                    if (listResponseBean.code == 200) {
                        baseView?.onsucess(listResponseBean.data)
                    } else {
                        baseView?.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if(canBackToView()){
                    baseView?.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }
        })
    }

    override fun homeSearchByType(
        param: String,
        type: Int,
        pageIndex: Int,
        pageSize: Int,
        baseView: IBaseViewT<HomeSearchTypeListBean>
    ) {
        val hashmap = TreeMap<String, String>()
        hashmap["param"] = param
        hashmap["type"] = type.toString()
        hashmap["pageIndex"] = pageIndex.toString()
        hashmap["pageSize"] = pageSize.toString()
        // Sort field and order are fixed here. Only the text, type and paging come from the
        // caller. For example, pageIndex 2 and pageSize 20 are sent as the strings "2" and "20".
        hashmap["pageSort"] =  "create_time"
        hashmap["pageOrder"] = "false";
        mLoginModel.homeSearchByType(hashmap, object: Observer<ResponseBean<HomeSearchTypeListBean>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<HomeSearchTypeListBean>) {
                if(canBackToView()){
                    if (listResponseBean.code == 200) {
                        baseView?.onsucess(listResponseBean.data)
                    } else {
                        baseView?.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if(canBackToView()){
                    baseView?.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }
        })
    }

    override fun queryGuessEventInfo(
        guessEventGroupId: Int,
        baseView: IBaseViewT<GuessEventInfo>
    ) {
        // The group id goes to the model as a plain argument, not in a map.
        mLoginModel.queryGuessEventInfo(guessEventGroupId, object: Observer<ResponseBean<GuessEventInfo>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
                if(canBackToView()){
                    baseView?.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onNext(listResponseBean: ResponseBean<GuessEventInfo>) {
                if(canBackToView()){
                    if (listResponseBean.code == 200) {
                        baseView?.onsucess(listResponseBean.data)
                    } else {
                        baseView?.onfailed(listResponseBean.msg)
                    }
                }
            }
        })
    }

    override fun getVersionInfo(baseView: IBaseViewT<DownloadBean>) {
        // No parameters are added, so the model receives an empty map.
        val hashmap = TreeMap<String, String>()
        mLoginModel.getVersionInfo(hashmap, object: Observer<ResponseBean<DownloadBean>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<DownloadBean>) {
                // Any exception thrown while delivering the result is caught here and discarded.
                // This includes exceptions thrown from the view's own callback.
                try{
                    if(canBackToView()){
                        if (listResponseBean.code == 200) {
                            // A success whose data is null stops here, so the view gets neither
                            // onsucess nor onfailed.
                            if(null == listResponseBean.data){
                                return
                            }
                            baseView?.onsucess(listResponseBean.data)
                        } else {
                            baseView?.onfailed(listResponseBean.msg)
                        }
                    }
                }catch (e : Exception){
                }

            }

            override fun onError(e: Throwable) {
                if(canBackToView()){
                    val str = IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
                    baseView?.onfailed(str)
                }
            }
        })
    }

    override fun getFirstClassify(
        grade: Int,
        classifyCallBack: UtilContract.IGetClassifyView
    ) {
        // The request map stays empty. grade is not sent and is only handed back unchanged in
        // onGetClassifySucess.
        val hashmap = TreeMap<String, String>()
        mLoginModel.getFirstClassify( hashmap, object: Observer<ResponseBean<MutableList<ClassifyBean>>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<MutableList<ClassifyBean>>) {
                // Classify results check only that the callback is non-null, not canBackToView.
                // They are therefore still delivered after the activity has finished.
                classifyCallBack?.let {
                    if (listResponseBean.code == 200) {
                        classifyCallBack.onGetClassifySucess(listResponseBean.data, grade)
                    } else {
                        classifyCallBack.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                classifyCallBack?.let {
                    val str = IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
                    classifyCallBack.onfailed(str)
                }
            }
        })
    }

    override fun getClassify(
        id : String,
        grad : Int,
        classifyCallBack: UtilContract.IGetClassifyView
    ) {
        val hashmap = TreeMap<String, String>()
        // Only the id is sent. grad is handed back unchanged in onGetClassifySucess, as grade is
        // in getFirstClassify.
        hashmap["id"] = id
        mLoginModel.getClassify(hashmap, object: Observer<ResponseBean<MutableList<ClassifyBean>>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<MutableList<ClassifyBean>>) {
                classifyCallBack?.let {
                    if (listResponseBean.code == 200) {
                        classifyCallBack.onGetClassifySucess(listResponseBean.data, grad)
                    } else {
                        classifyCallBack.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // On a transport error the callback gets the same localized network-error string
                // that the other requests use.
                classifyCallBack?.let {
                    val str = IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
                    classifyCallBack.onfailed(str)
                }
            }
        })
    }

    /**
     * Whether the bound activity is still alive to receive results.
     */
    fun canBackToView() : Boolean{
        if(mActivity != null){
            // Returns false when the activity has been collected. It also returns false once the
            // activity is finishing, so callbacks stop as soon as finish has been called.
            val activity = mActivity.get() ?: return false
            if(!activity.isFinishing){
                return true
            }
            return false
        }
        return false
    }
}
