package com.priderex.intelligence_education.present

import com.priderex.common.bean.RecommendVideoBean
import com.priderex.common.bean.SearchExpandResultBean
import com.priderex.common.bean.SearchProductionResultBean
import com.priderex.common.bean.VideoCatalogBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.zalbenex.beans.ResponseBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.TreeMap

// Query methods for series, catalogs, expanded videos, productions and comments.
// Each one calls the model and passes the result or the error on to the view.
//
// Members used here but declared elsewhere in the class:
//   fun canBackToView(): Boolean
class LivePresent :LiveContact.ILivePresent {

    /**
     * Must be non-null before any query method runs; every call dereferences it with !!, which
     * throws NullPointerException if it is unset.
     */
    private var mBooksRecModel : LiveContact.ILiveModel?=null


    /**
     * Looks up the series for opusId and delivers the RecommendVideoBean, or an error message, to
     * iBaseViewT.
     */
    override fun querySeriesList(opusId:String,iBaseViewT: IBaseViewT<RecommendVideoBean>) {
        mBooksRecModel!!.querySeriesList(opusId,object : Observer<ResponseBean<RecommendVideoBean>>{
            // Nothing to do on completion; every result is delivered in onNext or onError.
            override fun onComplete() {

            }

            // The Disposable is not kept, so a request cannot be cancelled from here;
            // canBackToView() is the only guard against late results.
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: ResponseBean<RecommendVideoBean>) {
                // Results are dropped once canBackToView() is false, so a view that has gone away
                // gets neither onsucess nor onfailed; callers must not wait on a reply in that
                // case.
                if (canBackToView()) {
                    // Only code 200 counts as success; any other code passes the server's msg to
                    // the view unchanged, even when msg is empty or null.
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }

            // Any transport or parsing failure is reported as the same localized network-error
            // string, and the Throwable itself is dropped, so the view cannot tell causes apart.
            override fun onError(e: Throwable) {
                if (canBackToView())
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }
        })
    }

    /**
     * Lists the opus entries for seriesId. The reply handling is the same as querySeriesList: code
     * 200 delivers data, any other code delivers msg.
     */
    override fun queryOpusListBySeriesId(seriesId:String,iBaseViewT: IBaseViewT<RecommendVideoBean>) {
        mBooksRecModel!!.queryOpusListBySeriesId(seriesId,object : Observer<ResponseBean<RecommendVideoBean>>{
            override fun onError(e: Throwable) {
                if (canBackToView())
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<RecommendVideoBean>) {
                if (canBackToView()) {
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }
        })
    }

    /**
     * The Int in the reply is passed on as sent. On a non-200 code the view gets msg instead of a
     * value.
     */
    override fun queryFollowUser(userId:String,iBaseViewT: IBaseViewT<Int>){
        mBooksRecModel!!.queryFollowUser(userId,object : Observer<ResponseBean<Int>>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<Int>) {
                if (canBackToView()) {
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView())
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }
        })
    }



    /**
     * Sends all five paging values to the model as one map. pageIndex and pageSize pick the page,
     * and initIndex and index go with them unchanged; no range check is done here, so zero or
     * negative values reach the model as given.
     */
    override fun queryVideoCatalogById(opusId:Int,pageIndex:Int,pageSize:Int,initIndex:Int,index:Int,iBaseViewT: IBaseViewT<VideoCatalogBean>){
        // TreeMap keeps the keys in sorted order, so the map always iterates in the same order
        // whatever the insertion order: here index, initIndex, opusId, pageIndex, pageSize.
        var tree= TreeMap<String,Any>()
        tree.put("opusId",opusId)
        tree.put("pageIndex",pageIndex)
        tree.put("pageSize",pageSize)
        tree.put("initIndex",initIndex)
        tree.put("index",index)
        mBooksRecModel!!.queryCatalogByOpusId(tree,object : Observer<ResponseBean<VideoCatalogBean>>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<VideoCatalogBean>) {
                if (canBackToView()) {
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView())
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }
        })
    }

    /**
     * Builds the same five-key map as the catalog query but sends it to queryExpandByOpusId, so
     * the view gets a SearchExpandResultBean.
     */
    override fun queryVideoExpandById(opusId: Int,pageIndex: Int,pageSize: Int,initIndex: Int,index: Int,iBaseViewT: IBaseViewT<SearchExpandResultBean>){
        var tree= TreeMap<String,Any>()
        tree.put("opusId",opusId)
        tree.put("pageIndex",pageIndex)
        tree.put("pageSize",pageSize)
        tree.put("initIndex",initIndex)
        tree.put("index",index)
        mBooksRecModel!!.queryExpandByOpusId(tree,object : Observer<ResponseBean<SearchExpandResultBean>>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<SearchExpandResultBean>) {
                if (canBackToView()) {
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView())
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }
        })
    }

    /**
     * Same parameters and map as queryVideoExpandById; only the model call differs
     * (queryExpandByOpusId2), and the result reaches the view the same way.
     */
    override fun queryVideoExpandById2(opusId: Int,pageIndex: Int,pageSize: Int,initIndex: Int,index: Int,iBaseViewT: IBaseViewT<SearchExpandResultBean>){
        var tree= TreeMap<String,Any>()
        tree.put("opusId",opusId)
        tree.put("pageIndex",pageIndex)
        tree.put("pageSize",pageSize)
        tree.put("initIndex",initIndex)
        tree.put("index",index)
        mBooksRecModel!!.queryExpandByOpusId2(tree,object : Observer<ResponseBean<SearchExpandResultBean>>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<SearchExpandResultBean>) {
                if (canBackToView()) {
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView())
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }
        })
    }
    /**
     * The map holds only state, pageIndex and pageSize; no opusId is sent, despite the model
     * method's name.
     */
    override fun queryProductionByUser(state: Int,pageIndex: Int,pageSize: Int,iBaseViewT: IBaseViewT<SearchProductionResultBean>){
        var tree= TreeMap<String,Any>()
        tree.put("state",state)
        tree.put("pageIndex",pageIndex)
        tree.put("pageSize",pageSize)
        mBooksRecModel!!.queryProductionByOpusId(tree,object : Observer<ResponseBean<SearchProductionResultBean>>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<SearchProductionResultBean>) {
                if (canBackToView()) {
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView())
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }
        })
    }

    /**
     * Only the paging pair is sent, so the result covers all comments with no opus filter. It is
     * typed as SearchProductionResultBean, the same type as the production query.
     */
    override fun queryAllCommentByUser(pageIndex: Int,pageSize: Int,iBaseViewT: IBaseViewT<SearchProductionResultBean>){
        var tree= TreeMap<String,Any>()
        tree.put("pageIndex",pageIndex)
        tree.put("pageSize",pageSize)
        mBooksRecModel!!.queryAllCommentByOpusId(tree,object : Observer<ResponseBean<SearchProductionResultBean>>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<SearchProductionResultBean>) {
                if (canBackToView()) {
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView())
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }
        })
    }

    /**
     * Same two-key paging map as the comment query, sent to queryAllCatalogByOpusId; the result
     * type is again SearchProductionResultBean.
     */
    override fun queryAllCatalogByUser(pageIndex: Int,pageSize: Int,iBaseViewT: IBaseViewT<SearchProductionResultBean>){
        var tree= TreeMap<String,Any>()
        tree.put("pageIndex",pageIndex)
        tree.put("pageSize",pageSize)
        mBooksRecModel!!.queryAllCatalogByOpusId(tree,object : Observer<ResponseBean<SearchProductionResultBean>>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<SearchProductionResultBean>) {
                if (canBackToView()) {
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView())
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }
        })
    }

}
