/*
 * Connects the identity screens to IdentityModel. Each request method builds a key-sorted TreeMap
 * of parameters and passes it to the matching model call, together with an anonymous RxJava
 * Observer that turns the ResponseBean into a view callback. A code of 200 sends the payload to
 * onsucess; the two commit calls send the msg instead. Any other code sends msg to onfailed, and a
 * stream error sends a localized network-error string to onfailed. Both onNext and onError first
 * ask canBackToView, so results that arrive after the activity is collected or finishing are
 * dropped; onCreate and setLifeCycleOwner both hand the LifecycleOwner to the model.
 */
package com.priderex.intelligence_education.present

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.IdentityContact
import com.priderex.intelligence_education.model.IdentityModel
import com.zalbenex.beans.IdentifyHistoryListBean
import com.zalbenex.beans.IdentifyHomeBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.TempCampaignIdBean
import com.zalbenex.beans.kotlin.IdentityHomeDatBean
import com.zalbenex.beans.kotlin.IdentityRecordsListBean
import com.zalbenex.beans.kotlin.IdentityRecordsListNewBean
import com.zalbenex.beans.kotlin.LogParticulerBean
import com.zalbenex.beans.kotlin.LogTeacherBean
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.TreeMap

/**
 * The presenter keeps only a weak reference to the activity, so a request still in flight does not
 * keep the screen alive.
 */
class IdentityPresent(activity: Activity) : IdentityContact.IdentityPresent {

    /**
     * A single model instance serves every request and receives the lifecycle owner from onCreate
     * or setLifeCycleOwner.
     */
    var mIdentityModel: IdentityModel = IdentityModel()
    var mdisposableManager: CompositeDisposable = CompositeDisposable()
    /**
     * Assigned once in init and read only by canBackToView; get() returns null once the activity
     * has been garbage collected.
     */
    var mActivity: WeakReference<Activity>

    init {
        mActivity = WeakReference(activity)
    }


    /**
     * Has the same effect as setLifeCycleOwner, so a caller that registers this presenter as a
     * lifecycle observer gets the owner passed on automatically.
     */
    override fun onCreate(owner: LifecycleOwner) {
        mIdentityModel.setLifecycleOwner(owner)
    }

    /**
     * Nothing is released here; observers already handed to the model can still fire later, and
     * canBackToView is what keeps them from touching a dead activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        mIdentityModel.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Sends the single key "logId"; for logId "42" the map is {"logId": "42"}.
     */
    override fun logParticulerDetail(logId: String, liveView: IBaseViewT<LogParticulerBean>) {
        var params = TreeMap<String, String>()
        params.put("logId", logId)
        mIdentityModel.logParticulerDetail(params,object : Observer<ResponseBean<LogParticulerBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            // When canBackToView is false the response is discarded and the view gets neither
            // callback.
            override fun onNext(listResponseBean: ResponseBean<LogParticulerBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            // Every kind of throwable maps to the same network-error text, so the exception's own
            // message never reaches the view.
            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {

            }
        })

    }

    /**
     * Same request shape as logParticulerDetail, only "logId", but it calls the model's
     * teacher-log endpoint and yields a LogTeacherBean.
     */
    override fun logTeacherDetail(logId: String, liveView: IBaseViewT<LogTeacherBean>) {
        var params = TreeMap<String, String>()
        params.put("logId", logId)
        mIdentityModel.logTeacherDetail(params,object : Observer<ResponseBean<LogTeacherBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<LogTeacherBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Sends an empty map; the model delivers a MutableList, which the view accepts as a List,
     * since MutableList is a subtype of List.
     */
    override fun getIdentifyHomeData(liveView: IBaseViewT<List<IdentifyHomeBean>>) {
        var params = TreeMap<String, String>()

        mIdentityModel.getIdentifyHomeData(params,object : Observer<ResponseBean<MutableList<IdentifyHomeBean>>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<MutableList<IdentifyHomeBean>>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {

            }
        })

    }

    /**
     * Paging keys here are "pageIndex" and "pageSize"; pageNum 2 and pageSize 20 become
     * {"pageIndex": "2", "pageSize": "20"}. Note that getIdentityRecords uses "pageNum" instead,
     * so the two methods are not interchangeable.
     */
    override fun getIdentityRecordsNew(pageNum: Int, pageSize: Int, liveView: IBaseView) {
        var params = TreeMap<String, String>()
        params.put("pageIndex", pageNum.toString())
        params.put("pageSize", pageSize.toString())
        mIdentityModel.getIdentityRecordsNew(params,object : Observer<ResponseBean<IdentityRecordsListNewBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<IdentityRecordsListNewBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Same paging keys as getIdentityRecordsNew, plus "type"; pageNum 1, pageSize 10, type 3 gives
     * {"pageIndex": "1", "pageSize": "10", "type": "3"}.
     */
    override fun getIdentityRecordsV2(pageNum: Int, pageSize: Int, type: Int, liveView: IBaseViewT<IdentifyHistoryListBean>) {
        var params = TreeMap<String, String>()
        params.put("pageIndex", pageNum.toString())
        params.put("pageSize", pageSize.toString())
        params.put("type", type.toString())
        mIdentityModel.getIdentityRecordsV2(params,object : Observer<ResponseBean<IdentifyHistoryListBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<IdentifyHistoryListBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {

            }
        })
    }


    /**
     * This older paging call names its page key "pageNum" rather than "pageIndex".
     */
    override fun getIdentityRecords(pageNum: Int, pageSize: Int, liveView: IBaseView) {
        var params = TreeMap<String, String>()
        params.put("pageNum", pageNum.toString())
        params.put("pageSize", pageSize.toString())
        mIdentityModel.getIdentityRecords(params,object : Observer<ResponseBean<IdentityRecordsListBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<IdentityRecordsListBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * No parameters are sent; on success the view receives the list of strings as returned.
     */
    override fun getIdentitySchoolType(liveView: IBaseView) {
        var params = TreeMap<String, String>()
        mIdentityModel.getIdentitySchoolType(params,object : Observer<ResponseBean<List<String>>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<List<String>>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {

            }
        })

    }

    /**
     * Only "type" is sent; on success the view receives the TempCampaignIdBean from the response.
     */
    override fun identityPreInit(type: Int, liveView: IBaseView) {
        var params = TreeMap<String, String>()
        params.put("type", type.toString())
        mIdentityModel.identityPreInit(params,object : Observer<ResponseBean<TempCampaignIdBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<TempCampaignIdBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {

            }
        })

    }

    /**
     * The map is typed TreeMap<String, Any> because pictureIdList goes in as a List, while every
     * other value is put in as a String.
     */
    override fun identityCommitParticaler(campaignId: String, isTimeBankOwner: Int, isGroupOfficer: Int, bankType: Int, introduce: String, pictureIdList: List<String>, liveView: IBaseView) {
        var params = TreeMap<String, Any>()
        params.put("campaignId", campaignId)
        params.put("isTimeBankOwner", isTimeBankOwner.toString())
        params.put("isGroupOfficer", isGroupOfficer.toString())
        // bankType is sent only for an owner; with isTimeBankOwner 0 and bankType 3 the map has no
        // "bankType" key at all.
        if (isTimeBankOwner == 1) {
            params.put("bankType", bankType.toString())
        }

        // An empty introduce leaves the key out instead of sending an empty string.
        if (!TextUtils.isEmpty(introduce)) {
            params.put("introduce", introduce)
        }
        // The list is always added, even when it is empty.
        params.put("pictureIdList", pictureIdList)

        mIdentityModel.identityCommitParticaler(params,object : Observer<ResponseBean<String>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        // A successful commit reports the server's msg string instead of data, so
                        // the view gets text on both paths.
                        liveView.onsucess(listResponseBean.msg)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Only jobCardImageId, area and introduce are optional and are omitted when empty; every other
     * argument is sent even if empty.
     */
    override fun identityCommitTeacher(category: String, introduce: String, jobCardImageId: String, major: String, region: String,
                                       schoolName: String, teacherCardImageId: String, teacherCardNo: String, area: String, liveView: IBaseView) {
        var params = TreeMap<String, String>()
        params.put("category", category)
        if (!TextUtils.isEmpty(jobCardImageId)) {
            params.put("jobCardImageId", jobCardImageId)
        }
        params.put("major", major)
        // The region argument travels under the key "areaCode", separate from the optional "area"
        // key below.
        params.put("areaCode", region)
        params.put("schoolName", schoolName)
        params.put("teacherCardImageId", teacherCardImageId)
        params.put("teacherCardNo", teacherCardNo)
        if (!TextUtils.isEmpty(area)) {
            params.put("area", area)
        }
        if (!TextUtils.isEmpty(introduce)) {
            params.put("introduce", introduce)
        }
        mIdentityModel.identityCommitTeacher(params,object : Observer<ResponseBean<String>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        // As with the particular commit, success passes msg to onsucess rather
                        // than data.
                        liveView.onsucess(listResponseBean.msg)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * A different endpoint from getIdentifyHomeData: it sends an empty map and yields a single
     * IdentityHomeDatBean rather than a list.
     */
    override fun getIdentityHomeData(liveView: IBaseView) {
        var params = TreeMap<String, String>()
        mIdentityModel.getIdentityHomeData(params,object : Observer<ResponseBean<IdentityHomeDatBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<IdentityHomeDatBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Shared gate for every onNext and onError here. It returns true only while the activity is
     * still reachable and isFinishing is false, so once finish() has been called no further
     * results are delivered.
     */
    fun canBackToView(): Boolean {

        // mActivity is declared non-null, so this block always runs, and the null check below is
        // what handles a collected activity.
        mActivity?.let {
            // the activity may already have been collected
            val activity = it.get()
            if (activity != null && !activity.isFinishing) {
                return true;
            }
        }
        // Reached when the activity has been collected or is finishing.
        return false;
    }

}
