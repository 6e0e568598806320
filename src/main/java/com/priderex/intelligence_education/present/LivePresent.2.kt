package com.priderex.intelligence_education.present

import android.text.TextUtils
import com.priderex.common.Utils.CacheManager
import com.priderex.common.Utils.LogUtils
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.zalbenex.beans.Anchors2SeriesBean
import com.zalbenex.beans.HomeAnchorBean
import com.zalbenex.beans.HomeBean
import com.zalbenex.beans.LiveDataBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.SeriesBean
import com.zalbenex.beans.SeriesFirstItemBean
import com.zalbenex.beans.SingleVideoBean
import com.zalbenex.beans.book.RecordBokBeanV2
import com.zalbenex.beans.kotlin.BokCategoryBean
import com.zalbenex.beans.kotlin.WShareCreateBean
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap

/**
 * Presenter that forwards live, share-room and video requests to LiveModel and cache reads and
 * writes to CacheManager, reporting results through the view callbacks.
 */
class LivePresent : LiveContact.ILivePresent {

    private var mBooksRecModel: LiveContact.ILiveModel? = null
    /**
     * Read nowhere in this file; canBackToView() decides whether results reach the view.
     */
    private var hasdroyed = false

    constructor() {
        // The model is created once here and never reassigned, so the !! dereferences below cannot
        // fail.
        mBooksRecModel = LiveModel()
    }


    override fun createLiveV2(
        bookId: Int,
        coverId: Int,
        intro: String,
        predictStartTime: String,
        title: String,
        type: Int,
        baseView: IBaseViewT<Int>
    ) {
        // TreeMap keeps the request keys sorted by name, so parameters always reach the model in
        // the same order, e.g. bookId, coverId, intro, predictStartTime, title, type.
        val treeMap = TreeMap<String, String>()
        // A bookId of 0 means no book, so the key is left out rather than sent as "0".
        if (bookId != 0) {
            treeMap["bookId"] = bookId.toString()
        }
        // coverId, title and type are always sent, even when coverId is 0 or title is empty.
        treeMap["coverId"] = coverId.toString()

        // Empty or null intro and start time are omitted from the request instead of being sent as
        // empty strings.
        if (!TextUtils.isEmpty(intro)) {
            treeMap["intro"] = intro
        }
        if (!TextUtils.isEmpty(predictStartTime)) {
            treeMap["predictStartTime"] = predictStartTime
        }
        treeMap["title"] = title
        treeMap["type"] = type.toString()
        this.mBooksRecModel!!.createLiveV2(treeMap, object : Observer<ResponseBean<Int?>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<Int?>) {
                // Every callback checks canBackToView() first, so a response arriving after the
                // view is gone is dropped instead of reaching it.
                if (canBackToView()) {
                    // Only code 200 counts as success; any other code passes the server msg to
                    // onfailed, which may be null.
                    if (listResponseBean.code == 200) {
                        // A code of 200 with null data throws here, since data is forced non-null.
                        baseView.onsucess(listResponseBean.data!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    // Transport errors replace the throwable with a generic network-error string
                    // from the app resources, so the view never sees the cause.
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))

                }

            }

            override fun onComplete() {

            }
        })

    }


    override fun getAllBokTypeCache(baseView: IBaseViewT<List<BokCategoryBean>>) {
        this.mBooksRecModel!!.getAllBokType(object : Observer<List<BokCategoryBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: List<BokCategoryBean>) {
                if (canBackToView()) {
                    baseView.onsucess(t)
                }

            }

            // Errors are swallowed: the view gets neither onsucess nor onfailed when the category
            // load fails.
            override fun onError(e: Throwable) {
            }
        })
    }


    override fun getLiveListCache(cacheType: Int, liveView: IBaseViewT<List<LiveDataBean>>) {
        this.mBooksRecModel!!.getLiveListCache(cacheType, object : Observer<List<LiveDataBean>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: List<LiveDataBean>) {
                if (canBackToView()) {

                    liveView.onsucess(t)
                }

            }

            // A failed cache read is silent; the view keeps whatever it showed before.
            override fun onError(e: Throwable) {}
        })
    }

    override fun getRecordBokCache(
        persistentType: Int,
        liveView: IBaseViewT<List<RecordBokBeanV2>>
    ) {
        this.mBooksRecModel!!.getRecordBokCache(persistentType, object : Observer<List<RecordBokBeanV2>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: List<RecordBokBeanV2>) {
                if (canBackToView()) {
                    liveView.onsucess(t)
                }

            }

            override fun onError(e: Throwable) {
                // The failure is only logged; the view is not told.
                LogUtils.d(e.message ?: e.toString())
            }
        })
    }


    override fun createShareRoomNew(
        liveDescription: String,
        liveTitle: String,
        coverUrl: String,
        liveView: IBaseView
    ) {
        val treeMap = TreeMap<String, String>()

        // Empty description and cover URL are left out; liveTitle is always sent, even when empty.
        if (!TextUtils.isEmpty(liveDescription)) {
            treeMap["liveDescription"] = liveDescription
        }
        treeMap["liveTitle"] = liveTitle
        if(!TextUtils.isEmpty(coverUrl)) {
            treeMap["coverUrl"] = coverUrl
        }
        this.mBooksRecModel!!.createShareRoomNew(treeMap, object : Observer<ResponseBean<WShareCreateBean?>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<WShareCreateBean?>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data!!)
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


    override fun verifyCreateRightWShare(liveView: IBaseViewT<String>) {
        // The request carries no parameters; the empty map is still passed so the model builds its
        // request the same way as the others.
        val map = TreeMap<String, String>()
        this.mBooksRecModel!!.verifyCreateRightWShare(map, object : Observer<ResponseBean<String?>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String?>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        // On success this endpoint reports through msg, not data; a null msg with
                        // code 200 throws.
                        liveView.onsucess(listResponseBean.msg!!)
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

    override fun deleteVideo(courseId: String, liveView: IBaseViewT<String>) {
        this.mBooksRecModel!!.deleteVideo(courseId, object : Observer<ResponseBean<String?>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String?>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        // As in verifyCreateRightWShare, success carries its text in msg and a
                        // null msg throws.
                        liveView.onsucess(listResponseBean.msg!!)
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


    override fun insertSeries2(seriesBeanList: List<SeriesBean>) {
        CacheManager.getIns().insertSeries2(seriesBeanList)
    }

    override fun insertSeries2New(seriesBeanList: List<SeriesFirstItemBean>) {
        CacheManager.getIns().insertSeries2New(seriesBeanList)
    }

    override fun insertHomePageItemDetail(
        type: Int,
        mBeanList: List<HomeBean.HomePageItemDetail>
    ) {
        CacheManager.getIns().insertHomePageItemDetail(type, mBeanList)
    }

    override fun getAllCacheSeries(iBaseViewT: IBaseViewT<List<SeriesBean>>) {
        // subscribeOn(Schedulers.io()) moves the cache read off the calling thread, and observeOn
        // hands each list back on the main thread before it touches the view. If allCacheSeries is
        // null the whole chain is skipped and the view is never called.
        CacheManager.getIns().allCacheSeries?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Observer<List<SeriesBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(list: List<SeriesBean>) {
                    if (canBackToView()) {
                        iBaseViewT.onsucess(list)
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Returns synchronously on the calling thread, unlike getAllCacheSeries.
     */
    override fun getAllCacheSeriesNew(): List<SeriesFirstItemBean> {
        return CacheManager.getIns().allCacheSeriesNew
    }

    override fun insertSingleVideos(seriesBeanList: List<SingleVideoBean>) {
        CacheManager.getIns().insertSingleVideos(seriesBeanList)
    }

    override fun insertSingleVideosNew(seriesBeanList: List<SeriesFirstItemBean>) {
        CacheManager.getIns().insertSingleVideosNew(seriesBeanList)
    }

    override fun getAllCacheSinglesVideo(
        seriesId: Int,
        iBaseViewT: IBaseViewT<List<SingleVideoBean>>
    ) {
        // No subscribeOn or observeOn here, so the cache query and onNext run on whichever thread
        // the returned Observable uses; onsucess may not reach the view on the main thread.
        CacheManager.getIns().getAllCacheSinglesVideo(seriesId)?.subscribe(object : Observer<List<SingleVideoBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(list: List<SingleVideoBean>) {
                if (canBackToView()) {
                    iBaseViewT.onsucess(list)
                }
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Synchronous read on the calling thread, with no check of canBackToView().
     */
    override fun getAllCacheSinglesVideoNew(seriesId: Int): List<SeriesFirstItemBean> {
        return CacheManager.getIns().getAllCacheSinglesVideoNew(seriesId)
    }

    override fun insertAnchors(homeAnchorList: List<HomeAnchorBean>) {
        CacheManager.getIns().insertAnchors(homeAnchorList)
    }

    override fun getAllCacheAnchors(iBaseViewT: IBaseViewT<List<HomeAnchorBean>>) {
        // observeOn(Schedulers.io()) only moves delivery, not the subscription; the cache query
        // runs on the calling thread, and results are then handed to the main thread by the second
        // observeOn.
        CacheManager.getIns().allCacheAnchors?.observeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Observer<List<HomeAnchorBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(list: List<HomeAnchorBean>) {
                    if (canBackToView()) {
                        iBaseViewT.onsucess(list)
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                }
            })
    }

    override fun getAnchors2Series(baseView: IBaseViewT<Anchors2SeriesBean>) {
        // Sent with an empty parameter map, like verifyCreateRightWShare.
        val map = TreeMap<String, String>()
        this.mBooksRecModel!!.getAnchors2Series(map, object : Observer<ResponseBean<Anchors2SeriesBean?>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<Anchors2SeriesBean?>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        baseView.onsucess(listResponseBean.data!!)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }

            }

            override fun onComplete() {

            }
        })
    }


}
