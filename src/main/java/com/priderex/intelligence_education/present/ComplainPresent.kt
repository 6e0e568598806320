/*
 * Presenter that packs paging or form arguments into TreeMap request parameters, passes them with
 * an inline Observer to ComplainModel, and routes each reply to the caller's view callback. Each
 * of the three request methods checks canBackToView first, so replies that arrive after the
 * activity is collected or finishing are dropped. A reply with code 200 goes to onsucess, any
 * other code sends its msg to onfailed, and a stream error sends a localized network-error string
 * to onfailed. The model receives its LifecycleOwner through onCreate or setLifeCycleOwner.
 */
package com.priderex.intelligence_education.present

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.ComplainContact
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.model.ComplainModel
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.ComplainListBean
import com.zalbenex.beans.kotlin.NoticeListBean
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.TreeMap

class ComplainPresent(activity: Activity) : ComplainContact.IComplainPresent{



    /**
     * Held weakly so this presenter does not keep the activity alive; canBackToView reads it
     * before any callback touches the view.
     */
    var mActivity =WeakReference<Activity>(activity)
    var mdisposableManager = CompositeDisposable()



    /**
     * Single model instance shared by all three requests; it performs the actual calls.
     */
    var mComplainModel =ComplainModel()


    /**
     * For example, pageComplain(1, 10, view) sends current="1", pageSize="10" and the current
     * user's id, and on code 200 the view gets the ComplainListBean from data.
     */
    override fun pageComplain(pageIndex: Int, pageSize: Int, liveView: IBaseView) {
        var treeMap =TreeMap<String,Any>()
        treeMap["current"] =pageIndex.toString()
        treeMap["pageSize"]=pageSize.toString()
        // Reads the logged-in user's id at call time, so a user must already be stored in
        // UserInfoManager.
        treeMap["userId"]=UserInfoManager.getIns().userInfo.userId

        mComplainModel.pageComplain(treeMap,object : Observer<ResponseBean<ComplainListBean>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<ComplainListBean>) {

                // Skip the reply when the activity is gone or finishing, so no view is updated
                // after its screen closes.
                if (!canBackToView())
                    return
                if (listResponseBean.code == 200) {
                    val data = listResponseBean.data
                    liveView.onsucess(data)
                } else {
                    val msg = listResponseBean.msg
                    liveView.onfailed(msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView())
                    return
                // Every transport error is shown with the same localized network-error text; the
                // Throwable itself is not passed on.
                val msg= IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
                liveView.onfailed(msg)
            }

        } )
    }

    /**
     * Sends createBy as an Int and opTypeId as the string form of contentId; on code 200 the view
     * receives the server's msg rather than data.
     */
    override fun addComplain(createId: Int, contactNumber: String, opContent: String, picture: String,type:Int,contentId:Int,  liveView: IBaseView) {

        var treeMap =TreeMap<String,Any>()
        treeMap["createBy"] =createId
        treeMap["opPhone"] =contactNumber
        treeMap["opContent"] =opContent
        treeMap["opImg"]=picture
        treeMap["opTypeId"] =contentId.toString()
        mComplainModel.addComplain(treeMap,object :Observer<ResponseBean<Any>>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (!canBackToView())
                return
                if (listResponseBean.code == 200) {
                    val data = listResponseBean.msg
                    liveView.onsucess(data)
                } else {
                    val msg = listResponseBean.msg
                    liveView.onfailed(msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView())
                return
                val msg= IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
                liveView.onfailed(msg)

            }

        })
    }

    override fun getNoticeList(pageIndex: Int, pageSize: Int, liveView: IBaseViewT<NoticeListBean>) {

        // TreeMap orders keys alphabetically, so the parameters iterate as pageIndex, pageOrder,
        // pageSize, pageSort.
        var treeMap =TreeMap<String,String>()
        treeMap["pageIndex"] =pageIndex.toString()
        treeMap["pageSize"]=pageSize.toString()
        // Notices come sorted by create_time; unlike pageComplain, the page key is pageIndex and
        // no user id is sent.
        treeMap["pageSort"]="create_time"
        treeMap["pageOrder"]="false"
        mComplainModel.getNoticeList(treeMap,object : Observer<ResponseBean<NoticeListBean>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<NoticeListBean>) {

                if (!canBackToView())
                    return

                if (listResponseBean.code == 200) {
                    val data = listResponseBean.data
                    liveView.onsucess(data)
                } else {
                    val msg = listResponseBean.msg
                    liveView.onfailed(msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView())
                    return
                val msg= IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
                liveView.onfailed(msg)
            }

        } )
    }


    /**
     * Same effect as setLifeCycleOwner; the model needs an owner before requests are made through
     * it.
     */
    override fun onCreate(owner: LifecycleOwner) {
        mComplainModel.setLifecycleOwner(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
    override fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner ) {
        mComplainModel.setLifecycleOwner(lifecycleOwner)
    }


    // The activity is only weakly held; a collected or finishing activity cannot receive results
    fun canBackToView():Boolean{
        // Null once the activity has been garbage-collected.
        val activity = mActivity.get() ?: return false
        if(activity.isFinishing)
            return false
        return true
    }
}
