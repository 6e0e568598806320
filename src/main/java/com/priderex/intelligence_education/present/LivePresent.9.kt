package com.priderex.intelligence_education.present

import android.app.Activity
import com.priderex.common.bean.LiveDataListV3Bean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.zalbenex.beans.LiveDataListBean
import com.zalbenex.beans.point.WatchVideoBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.TreeMap

/**
 * Presenter whose callbacks reach the view only while canBackToView() holds; the constructor is
 * private, so instances come from outside this listing, and mActivity and mBooksRecModel must be
 * set before any request or the !! calls throw.
 */
class LivePresent private constructor():LiveContact.ILivePresent{
    private var mActivity: WeakReference<Activity?>?=null
    private var mBooksRecModel: LiveContact.ILiveModel ?=null

    override fun getLiveList(
        pageNum: Int,
        pageSize: Int,
        type: Int,
        liveView: IBaseViewT<LiveDataListBean?>
    ) {
        // TreeMap keeps parameters sorted by key, so the same inputs always yield the same key
        // order: pageIndex, pageSize, type.
        val map= TreeMap<String,String>()
        map.put("pageIndex",pageNum.toString())
        map.put("pageSize",pageSize.toString())
        map.put("type",type.toString())
        // type goes both as its own argument and inside the parameter map.
        mBooksRecModel!!.getLiveList(type.toString(),map,object :
            Observer<com.zalbenex.beans.ResponseBean<LiveDataListBean>> {
            override fun onError(e: Throwable) {
                // Unlike onNext, this path does not check canBackToView(), so a network error is
                // still sent to the view after the activity has finished.
                if(liveView!=null){
                    liveView.onfailed( IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }
            override fun onNext(listResponseBean: com.zalbenex.beans.ResponseBean<LiveDataListBean>) {
                // Drops the result if the activity is gone or finishing, so no view is touched
                // after it is torn down; the cache write below is skipped too in that case.
                if(!canBackToView())return
                if(listResponseBean.code==200) {
                    liveView.onsucess(listResponseBean.data)
                    //缓存
                    if(listResponseBean.data.current==1){
                        // Each record is tagged with the requested type before insertion so cached
                        // rows can be looked up by type; the same type is also passed to
                        // insertLiveDataListCache.
                        listResponseBean.data.records.forEach{
                            it.cacheType=type
                        }
                        mBooksRecModel!!.insertLiveDataListCache(listResponseBean.data.records,type)
                    }
                }else{
                    liveView.onfailed(listResponseBean.msg)
                }
            }
            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {

            }

        })

    }

    override fun getCommonLiveList(
            url: String,
            pageNum: Int,
            pageSize: Int,
            type: Int,
            liveView: IBaseViewT<LiveDataListBean?>
    ) {
        val map= TreeMap<String,String>()
        map.put("pageIndex",pageNum.toString())
        map.put("pageSize",pageSize.toString())
        map.put("type",type.toString())
        // Same as getLiveList except that the endpoint is given by url; the caching rules are
        // identical.
        mBooksRecModel!!.getCommonLiveList(url,type.toString(),map,object :
                Observer<com.zalbenex.beans.ResponseBean<LiveDataListBean>> {
            override fun onError(e: Throwable) {
                // No canBackToView() check here, unlike onNext, so the error reaches the view even
                // when the activity is finishing.
                if(liveView!=null){
                    liveView.onfailed( IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }
            override fun onNext(listResponseBean: com.zalbenex.beans.ResponseBean<LiveDataListBean>) {
                if(!canBackToView())return
                if(listResponseBean.code==200) {
                    liveView.onsucess(listResponseBean.data)
                    //缓存
                    if(listResponseBean.data.current==1){
                        listResponseBean.data.records.forEach{
                            it.cacheType=type
                        }
                        mBooksRecModel!!.insertLiveDataListCache(listResponseBean.data.records,type)
                    }
                }else{
                    liveView.onfailed(listResponseBean.msg)
                }
            }
            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {

            }

        })
    }

    override fun getSelUserLive(iBaseViewT: IBaseViewT<Any?>) {
        mBooksRecModel!!.getSelUserLive(object :Observer<com.zalbenex.beans.ResponseBean<Any>>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: com.zalbenex.beans.ResponseBean<Any>) {
                if(!canBackToView())return
                // Codes 400 and 20002 go to onsucess along with 200, so the view receives the
                // whole response and has to branch on t.code itself; any other code is reported
                // with the server message.
                if(t.code==200||t.code==400||t.code==20002){
                    iBaseViewT.onsucess(t)
                }else{
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if(!canBackToView())return
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

        })
    }

    override fun searchAppointmentLive(iBaseViewT: IBaseViewT<Any?>) {
        mBooksRecModel!!.searchAppointmentLive(object :Observer<com.zalbenex.beans.ResponseBean<Any>>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: com.zalbenex.beans.ResponseBean<Any>) {
                if(!canBackToView())return
                // Same rule as getSelUserLive: 200, 400 and 20002 all count as success here, and
                // the view reads t.code to tell them apart.
                if(t.code==200||t.code==400||t.code==20002){
                    iBaseViewT.onsucess(t)
                }else{
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if(!canBackToView())return
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

        })
    }

    override fun liveCreateLiveV3(param: TreeMap<String, String>, iBaseViewT: IBaseViewT<Any?>) {
        mBooksRecModel!!.liveCreateLiveV3(param,object :Observer<com.zalbenex.beans.ResponseBean<Any>>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: com.zalbenex.beans.ResponseBean<Any>) {
                if(!canBackToView())return
                // Only 200 counts as success; the view gets the whole response, not just data.
                if(t.code==200){
                    iBaseViewT.onsucess(t)
                }else{
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if(!canBackToView())return
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

        })
    }

    override fun searchLiveListV3(
        pageNum: Int,
        pageSize: Int,
        sortId: Int,
        liveState: Int,
        iBaseViewT: IBaseViewT<LiveDataListV3Bean?>
    ) {
        // This request pages with "pageNumber", while getLiveList and getCommonLiveList send
        // "pageIndex" for the same value.
        val map= TreeMap<String,Any>()
        map.put("pageNumber",pageNum.toString())
        map.put("pageSize",pageSize.toString())
        // -1 means no sort filter and leaves sortId out of the request; for example, sortId = 3
        // sends "3" while -1 sends no key at all.
        if(sortId!=-1)
            map.put("sortId",sortId.toString())
        // liveState is stored as an Int rather than a String, which is why this map is
        // TreeMap<String, Any> while the other requests use TreeMap<String, String>.
        map.put("liveState",liveState)
        mBooksRecModel!!.searchLiveListV3(map,object :Observer<com.zalbenex.beans.ResponseBean<LiveDataListV3Bean>>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: com.zalbenex.beans.ResponseBean<LiveDataListV3Bean>) {
                if(!canBackToView())return
                if(t.code==200){
                    // Unlike getSelUserLive, only 200 succeeds here, and the view receives t.data
                    // instead of the whole response.
                    iBaseViewT.onsucess(t.data)
                }else{
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if(!canBackToView())return
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

        })
    }

    override fun queryAppPage(id: Int, iBaseViewT: IBaseViewT<Any?>) {
        val map= TreeMap<String,String>()
        map.put("id",id.toString())
        mBooksRecModel!!.queryAppPage(map,object :Observer<com.zalbenex.beans.ResponseBean<Any>>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: com.zalbenex.beans.ResponseBean<Any>) {
                if(!canBackToView())return
                if(t.code==200){
                    iBaseViewT.onsucess(t.data)
                }else{
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if(!canBackToView())return
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

        })
    }

    override fun sendVideoPoint(param: TreeMap<String, Any>, iBaseViewT: IBaseViewT<Any?>) {
        // Response handling for the following delegating calls lives in the dedicated observer
        // classes, not in this presenter.
        mBooksRecModel!!.sendVideoPoint(param,SendVideoPointObserver(iBaseViewT))
    }

    override fun sendVideoWatchAv(param: TreeMap<String, Any>, iBaseViewT: IBaseViewT<Any?>) {
        mBooksRecModel!!.sendVideoWatchAv(param,SendVideoWatchAvObserver(iBaseViewT))
    }

    override fun getWatchVideo(iBaseViewT: IBaseViewT<WatchVideoBean?>) {
        mBooksRecModel!!.getWatchVideo(WatchVideoObserver(iBaseViewT))
    }

    override fun insertWatchVideo(watchVideoBean: WatchVideoBean) {
        mBooksRecModel!!.insertWatchVideo(watchVideoBean)
    }

    override fun deleteWatchVideo(id: Int) {
        mBooksRecModel!!.deleteWatchVideo(id)
    }

    override fun getProductList(iBaseViewT: IBaseViewT<Any?>) {
        mBooksRecModel!!.getProduction(ProductListObserver(iBaseViewT))
    }

    // True only while the attached activity is still alive and not finishing
    fun canBackToView():Boolean{
        // Returns false when no activity was attached, when it has been collected, or when it is
        // finishing; get() yielding null makes the comparison with false fail.
        if(mActivity!=null&&mActivity!!.get()?.isFinishing==false)
            return true
        return false
    }


}
