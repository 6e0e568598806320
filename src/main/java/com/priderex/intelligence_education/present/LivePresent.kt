/*
 * Connects the live, video, book, comment and school screens to one LiveContact.ILiveModel and to
 * CacheManager. Most request methods build a TreeMap of parameters, so keys reach the model in
 * sorted order, then call the model with an anonymous RxJava Observer. Those observers usually
 * follow one path: drop the answer unless canBackToView() finds the weakly held activity still
 * running, give data or msg to onsucess on code 200, give msg to onfailed on any other code, and
 * give the localized intelliedu_str_neterror text to onfailed when the request throws. A few
 * methods pass lists straight to CacheManager to store or read cached series, videos, anchors and
 * watch-time records. onCreate and setLifeCycleOwner both hand a LifecycleOwner to the model, and
 * mBooksRecModel and mLiveModel name the same model instance.
 */
package com.priderex.intelligence_education.present

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.priderex.common.Utils.CacheManager
import com.priderex.common.Utils.LogUtils
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.model.LiveModel
import com.zalbenex.beans.CareChooseVideoListBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.SeriesVideosListBean
import com.zalbenex.beans.beanfcache.WatchTimeBean
import com.zalbenex.beans.kotlin.SchoolBean
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.TreeMap
import kotlin.jvm.internal.Ref
import android.text.TextUtils
import com.priderex.intelligence_education.contract.IBaseView
import com.zalbenex.beans.Anchors2SeriesBean
import com.zalbenex.beans.HomeAnchorBean
import com.zalbenex.beans.HomeBean
import com.zalbenex.beans.LiveDataBean
import com.zalbenex.beans.SeriesBean
import com.zalbenex.beans.SeriesFirstItemBean
import com.zalbenex.beans.SingleVideoBean
import com.zalbenex.beans.book.RecordBokBeanV2
import com.zalbenex.beans.kotlin.BokCategoryBean
import com.zalbenex.beans.kotlin.WShareCreateBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zalbenex.beans.VideoRollbackBean
import com.zalbenex.beans.kotlin.RecordAnchor
import com.zalbenex.beans.kotlin.SchoolListBean
import com.zalbenex.beans.kotlin.SchoolRegionListBean
import com.zalbenex.beans.VideoDetailSeriesListBean
import com.zalbenex.beans.book.BokListBeanV2
import com.zalbenex.beans.kotlin.CommentListNewBean
import com.zalbenex.beans.kotlin.FBean
import com.priderex.common.bean.AnchorUserInfoBean
import com.priderex.common.bean.CommentRecordNewBean
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.RecommendVideoBean
import com.priderex.intelligence_education.contract.IUpdateBaseView
import com.priderex.common.bean.SearchExpandResultBean
import com.priderex.common.bean.SearchProductionResultBean
import com.priderex.common.bean.VideoCatalogBean
import com.priderex.common.bean.AbarbeitungReasonBean
import com.zalbenex.beans.kotlin.CreateLiveTempBean
import com.zalbenex.beans.AnchorV2ListBean
import com.zalbenex.beans.MyVideoListBean
import com.priderex.common.bean.LiveDataListV3Bean
import com.zalbenex.beans.LiveDataListBean
import com.zalbenex.beans.point.WatchVideoBean

/**
 * Holds the activity only through a WeakReference, and most callbacks consult canBackToView()
 * before they touch a view. A response that arrives after the screen starts finishing is therefore
 * dropped instead of being delivered to a dead UI. The few exceptions are noted where they occur.
 */
class LivePresent(activity: Activity?) :
    LiveContact.ILivePresent {
    /**
     * The single model this presenter owns, created together with the presenter. Every model call
     * in the class goes through this instance, whether under this name or under mLiveModel. Only
     * the CacheManager pass-through methods bypass it.
     */
    private var mBooksRecModel: LiveContact.ILiveModel =
        LiveModel()
    //用于管理本页面注册presenter的类
    var mdisposableManager = CompositeDisposable()
    /**
     * When the activity has been garbage collected, get() returns null, and canBackToView() then
     * reports false, so late callbacks become no-ops.
     */
    var mActivity: WeakReference<Activity?> = WeakReference(activity)

    override fun onCreate(owner: LifecycleOwner) {
        // Gives the model the lifecycle owner. This is the same step setLifeCycleOwner performs,
        // so either entry point leaves the model configured the same way.
        mBooksRecModel.setLifecycleOwner(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * 实现presenter与model关联
     */
    override fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        // Same effect as onCreate: the owner is forwarded unchanged to the model.
        mBooksRecModel.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * 将视频观看时长 没有上传的进行上传
     */
    override fun upLoadWatchTimeLocalNotUpload() {
        /**
         * 获取数据库中 所有观看时长数据的集合 然后 去上传 未上传的
         */
        val watchTimeDataList = CacheManager.ins.queryWatchTimeDataList()
        // A null result and an empty list both end here, and no upload request is issued.
        if (watchTimeDataList == null || watchTimeDataList.isEmpty()) {
            return
        }

        // Each cached record is handed over by its timeFlag. upLoadWatchTime reads it again and
        // skips any record whose uploadFlag is already 1, so records sent earlier are not sent
        // again.
        for (watchTimeBean in watchTimeDataList) {
            val videoId = watchTimeBean.videoId
            // videoId!! throws NullPointerException for a record without a video id. That
            // exception leaves the loop, and the records after it are not attempted in this pass.
            upLoadWatchTime(videoId!!, watchTimeBean.timeFlag)
        }
    }

    /**
     * 更新本地缓存中的观看时长记录
     */
    override fun upLoadWatchTimeLocal(timeFlag: Long,videoId: String) {
        // Only updates the local cache entry for this timeFlag and videoId. No network request is
        // made here; the server learns the time later through upLoadWatchTime.
        CacheManager.ins.updateWatchTime(timeFlag,videoId)
    }

    /**
     * 上传视频的观看时长参数到后台
     */
    override fun upLoadWatchTime(courseId: String, timeFlag: Long) {
        // String values in a TreeMap, so the model receives the keys in the order duration,
        // startTime.
        val map = TreeMap<String, String>()
        // The record is held in an ObjectRef so the Observer built below can mark the same
        // instance as uploaded when the server accepts it.
        val watchTimeBean: Ref.ObjectRef<WatchTimeBean?> = Ref.ObjectRef<WatchTimeBean?>()
        watchTimeBean.element = CacheManager.ins.queryWatchTimeData(timeFlag)
        // Returns when no record exists for this timeFlag, or when its uploadFlag is already 1.
        // This guard stops repeated batch passes from sending the same duration twice.
        if (watchTimeBean.element == null || watchTimeBean.element?.uploadFlag == 1) {
            return
        }
        // Example: a record with timeSeconds 95 and timeFlag T sends duration "95" and startTime T
        // written as a decimal string. courseId travels to the model as its own argument, not in
        // the map.
        map["duration"] = watchTimeBean!!.element?.timeSeconds.toString()
        map["startTime"] = timeFlag.toString()
        mBooksRecModel.upLoadWatchTime(
            courseId,
            map,
            object : Observer<ResponseBean<String>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: ResponseBean<String>) {
                    // If the activity is finishing when the answer arrives, the success is
                    // ignored. uploadFlag then stays unset, so the next
                    // upLoadWatchTimeLocalNotUpload pass sends the record again.
                    if (canBackToView()) {
                        // Only code 200 marks the record. Any other code leaves it pending, like a
                        // thrown error does.
                        if (t?.code == 200) {
                            watchTimeBean!!.element?.uploadFlag = 1
                            // The flag is set both on the in-memory bean and in the cache, keyed
                            // by timeFlag. The cached value is what the early-return check above
                            // reads on later calls.
                            CacheManager.ins.updateWatchTimeuploadFlag(watchTimeBean!!.element!!.timeFlag)
                        }
                    }
                }

                // Failures are ignored. The record keeps its unset flag and stays eligible for the
                // next batch upload.
                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    /**
     * 云课堂 给视频点赞
     */
    override fun praiseVideo(courseId: String, iBaseViewT: IBaseViewT<String>) {
        // Both outcomes go to onsucess. A server answer passes its msg whatever the code, and a
        // thrown error passes a fixed network-error text, so the view cannot tell success from
        // failure by which callback fires.
        mBooksRecModel.praiseVideo(
            courseId,
            object : Observer<ResponseBean<String>> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: ResponseBean<String>) {
                    if (canBackToView()) {
                        // msg is passed without looking at code, so a refusal from the server also
                        // arrives through onsucess.
                        iBaseViewT.onsucess(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    if (canBackToView()) {
                        // A network failure is reported through onsucess with a fixed text, not
                        // through onfailed.
                        iBaseViewT.onsucess("网络连接错误")
                    }
                }
            })
    }

    /**
     *  点赞
     *
     * @param courseId 课程id
     */
    override fun praiseVideo(
        courseId: String,
        type: String,
        iBaseViewT: IBaseViewT<String>
    ) {
        // Behaves like the single-argument praiseVideo. type is forwarded unchanged to the model,
        // and every outcome still lands in onsucess.
        mBooksRecModel.praiseVideo(
            courseId,
            type,
            object : Observer<ResponseBean<String>> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: ResponseBean<String>) {
                    if (canBackToView()) {
                        iBaseViewT.onsucess(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    if (canBackToView()) {
                        iBaseViewT.onsucess("网络连接错误")
                    }
                }
            })
    }

    /**
     * @param state 0点赞 1取消点赞
     */
    override fun userLike(videoId: String, state: Int, iBaseViewT: IBaseViewT<Any>) {
        // The map holds Ints. videoId.toInt() throws NumberFormatException for a non-numeric id
        // before any request is made, so callers must pass a numeric string.
        val params = TreeMap<String, Int>()
        params["relationId"] = videoId.toInt()
        params["state"] = state
        // The TreeMap sends relationId before state. state follows the doc above: 0 likes, 1
        // cancels.
        mBooksRecModel.userLike(params, object : Observer<ResponseBean<Any>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: ResponseBean<Any>) {
                if (canBackToView()) {
                    // msg goes to onsucess whatever the response code, so the view reads the
                    // server text to learn the result.
                    iBaseViewT.onsucess(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    // A network error also arrives through onsucess, with a fixed text.
                    iBaseViewT.onsucess("网络连接错误")
                }
            }
        })
    }

    /**
     * @param state 0收藏 1取消收藏
     */
    override fun userCollect(videoId: String, state: Int, iBaseViewT: IBaseViewT<Any>) {
        // Same shape as userLike. A non-numeric videoId throws here, and relationId and state are
        // sent as Ints.
        val params = TreeMap<String, Int>()
        params["relationId"] = videoId.toInt()
        params["state"] = state
        mBooksRecModel.userCollect(params, object : Observer<ResponseBean<Any>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: ResponseBean<Any>) {
                if (canBackToView()) {
                    // As with userLike, the server msg is delivered through onsucess for every
                    // response code.
                    iBaseViewT.onsucess(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    // A thrown error is also reported through onsucess, with the same fixed text
                    // used by userLike.
                    iBaseViewT.onsucess("网络连接错误")
                }
            }
        })
    }

    /**
     * 获取精选课程列表
     */
    override fun getCareChooseVideos(
        pageIndex: Int,
        pageSize: Int,
        iBaseViewT: IBaseViewT<CareChooseVideoListBean>
    ) {
        val params = TreeMap<String, String>()
        // Example: pageIndex 2 and pageSize 20 become {pageIndex="2", pageSize="20"}.
        params["pageIndex"] = pageIndex.toString()
        params["pageSize"] = pageSize.toString()
        mBooksRecModel.getCareChooseVideos(
            params,
            object : Observer<ResponseBean<CareChooseVideoListBean>> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(listResponseBean: ResponseBean<CareChooseVideoListBean>) {
                    if (canBackToView()) {
                        val code: Int = listResponseBean.code
                        // Only 200 counts as success, and data is passed on without a null check.
                        // Any other code, including other 2xx values, goes to onfailed with the
                        // server msg.
                        if (code == 200) {
                            iBaseViewT.onsucess(listResponseBean.data)
                        } else {
                            iBaseViewT.onfailed(listResponseBean.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (canBackToView()) {
                        // A thrown error is shown as the localized intelliedu_str_neterror string,
                        // not as the exception text.
                        iBaseViewT!!.onfailed(
                            IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
                        )
                    }
                }
            })
    }

    /**
     * 获取精选课程列表
     */
    override fun getCareChooseVideosV1(
        type: String,
        iBaseViewT: IBaseViewT<CareChooseVideoListBean>
    ) {
        // Takes a type instead of paging values. Response handling matches getCareChooseVideos,
        // except that errors are also logged.
        mBooksRecModel.getCareChooseVideosV1(
            type,
            object : Observer<ResponseBean<CareChooseVideoListBean>> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(listResponseBean: ResponseBean<CareChooseVideoListBean>) {
                    if (canBackToView()) {
                        val code: Int = listResponseBean.code
                        if (code == 200) {
                            iBaseViewT.onsucess(listResponseBean.data)
                        } else {
                            iBaseViewT.onfailed(listResponseBean.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Logged before the activity check, so the error is recorded even when the
                    // screen is already finishing.
                    LogUtils.e(e.toString())
                    if (canBackToView()) {
                        iBaseViewT!!.onfailed(
                            IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
                        )
                    }
                }
            })
    }

    /**
     * 获取套系课视频列表
     */
    override fun getSeriesVideos(
        seriesId: String,
        pageIndex: Int,
        pageSize: Int,
        iBaseViewT: IBaseViewT<SeriesVideosListBean>
    ) {
        val params = TreeMap<String, String>()
        params["pageIndex"] = pageIndex.toString()
        params["pageSize"] = pageSize.toString()
        // seriesId is passed as its own argument, and only the paging values go into the map.
        mBooksRecModel.getSeriesVideos(
            seriesId,
            params,
            object : Observer<ResponseBean<SeriesVideosListBean>> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(listResponseBean: ResponseBean<SeriesVideosListBean>) {
                    if (canBackToView()) {
                        val code: Int = listResponseBean.code
                        if (code == 200) {
                            iBaseViewT.onsucess(listResponseBean.data)
                        } else {
                            iBaseViewT.onfailed(listResponseBean.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (canBackToView()) {
                        iBaseViewT!!.onfailed(
                            IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
                        )
                    }
                }
            })
    }

    override fun getHomeSchoolRegionCache(baseView: IBaseViewT<List<SchoolRegionRecorderBean>>) {
        // Reads cached school regions through the model. Errors are dropped, so a failed read
        // simply produces no callback, and the view should not wait for one.
        mBooksRecModel.getHomeSchoolRegionCache(object : Observer<List<SchoolRegionRecorderBean>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: List<SchoolRegionRecorderBean>) {
                if (canBackToView()) {
                    baseView.onsucess(t)
                }
            }

            override fun onError(e: Throwable) {}
        })
    }

    override fun getSchoolListCache(baseView: IBaseViewT<List<SchoolBean>>) {
        // Cached school list read. As with the region cache, an error results in no callback at
        // all.
        mBooksRecModel.getSchoolListCache(object : Observer<List<SchoolBean>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: List<SchoolBean>) {
                if (canBackToView()) {
                    baseView.onsucess(t)
                }
            }

            override fun onError(e: Throwable) {}
        })
    }

    override fun judgeBoxStatus(baseView: IBaseViewT<Any>) {
        mBooksRecModel.judgeBoxStatus(object : Observer<ResponseBean<Any>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (canBackToView()) {
                    val code: Int = listResponseBean.code
                    if (code == 200) {
                        // On success the view receives msg rather than data, so it only learns the
                        // server's text. Non-200 codes go to onfailed.
                        baseView.onsucess(listResponseBean.msg)
                    } else {
                        baseView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    baseView.onfailed(IntellApplication.getApp().getResources().getString(R.string.intelliedu_str_neterror))
                }
            }
        })
    }

    private var hasdroyed = false



    override fun createLiveV2(
        bookId: Int,
        coverId: Int,
        intro: String,
        predictStartTime: String,
        title: String,
        type: Int,
        baseView: IBaseViewT<Int>
    ) {
        // Every value is a string. Optional fields are left out entirely rather than sent empty.
        val treeMap = TreeMap<String, String>()
        // bookId 0 means no book, and the key is omitted instead of being sent as "0".
        if (bookId != 0) {
            treeMap["bookId"] = bookId.toString()
        }
        // coverId, title and type are always sent, even when coverId is 0 or title is empty.
        treeMap["coverId"] = coverId.toString()

        // TextUtils.isEmpty treats null and "" the same, so either one drops intro or
        // predictStartTime from the request.
        if (!TextUtils.isEmpty(intro)) {
            treeMap["intro"] = intro
        }
        if (!TextUtils.isEmpty(predictStartTime)) {
            treeMap["predictStartTime"] = predictStartTime
        }
        treeMap["title"] = title
        treeMap["type"] = type.toString()
        // Example: bookId 0, coverId 3, intro "", predictStartTime "", title "A" and type 1
        // produce {coverId="3", title="A", type="1"}.
        this.mBooksRecModel!!.createLiveV2(treeMap, object : Observer<ResponseBean<Int>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<Int>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        // data!! throws if the server answers 200 without a value, so a successful
                        // answer is expected to carry the created id.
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


    override fun getAllBokTypeCache(baseView: IBaseViewT<List<BokCategoryBean>>) {
        // Reads stored book categories through the model's getAllBokType. Errors are swallowed,
        // and the view then gets no callback.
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

            override fun onError(e: Throwable) {
            }
        })
    }


    override fun getLiveListCache(cacheType: Int, liveView: IBaseViewT<List<LiveDataBean>>) {
        // cacheType selects which cached live list is read. getLiveList and getCommonLiveList tag
        // the first pages they store with the type they were called with.
        this.mBooksRecModel!!.getLiveListCache(cacheType, object : Observer<List<LiveDataBean>> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: List<LiveDataBean>) {
                if (canBackToView()) {

                    liveView.onsucess(t)
                }

            }

            override fun onError(e: Throwable) {}
        })
    }

    override fun getRecordBokCache(
        persistentType: Int,
        liveView: IBaseViewT<List<RecordBokBeanV2>>
    ) {
        // persistentType selects which cached book list is read. searchBook sets persistentType to
        // 2 on first-page results when pageType is 0.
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
                // Failures are only logged, using the message when present and the exception's
                // toString when the message is null.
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
        // liveTitle is always sent. liveDescription and coverUrl are added only when non-empty.
        val treeMap = TreeMap<String, String>()

        if (!TextUtils.isEmpty(liveDescription)) {
            treeMap["liveDescription"] = liveDescription
        }
        treeMap["liveTitle"] = liveTitle
        if(!TextUtils.isEmpty(coverUrl)) {
            treeMap["coverUrl"] = coverUrl
        }
        this.mBooksRecModel!!.createShareRoomNew(treeMap, object : Observer<ResponseBean<WShareCreateBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<WShareCreateBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        // data!! throws if a 200 answer has no WShareCreateBean.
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
        // The request carries an empty parameter map.
        val map = TreeMap<String, String>()
        this.mBooksRecModel!!.verifyCreateRightWShare(map, object : Observer<ResponseBean<String>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        // msg!! throws if the server sends code 200 with a null msg. On other
                        // codes msg may be null and is passed through as is.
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
        // courseId goes to the model directly. As in verifyCreateRightWShare, success requires a
        // non-null msg.
        this.mBooksRecModel!!.deleteVideo(courseId, object : Observer<ResponseBean<String>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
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
        // Passes the list straight to CacheManager without involving the model.
        CacheManager.getIns().insertSeries2(seriesBeanList)
    }

    override fun insertSeries2New(seriesBeanList: List<SeriesFirstItemBean>) {
        // Same pass-through for the newer item type. Nothing is read back here.
        CacheManager.getIns().insertSeries2New(seriesBeanList)
    }

    override fun insertHomePageItemDetail(
        type: Int,
        mBeanList: List<HomeBean.HomePageItemDetail>
    ) {
        // type and the list are forwarded unchanged to CacheManager.
        CacheManager.getIns().insertHomePageItemDetail(type, mBeanList)
    }

    override fun getAllCacheSeries(iBaseViewT: IBaseViewT<List<SeriesBean>>) {
        // subscribeOn(io) runs the read off the main thread, and observeOn delivers the result on
        // the main thread where the view can redraw. Because of the ?. chain, a null Observable
        // produces no callback at all. Errors are ignored.
        CacheManager.getIns().getAllCacheSeries()?.subscribeOn(Schedulers.io())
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

    override fun getAllCacheSeriesNew(): List<SeriesFirstItemBean> {
        // Synchronous: returns on the caller's thread whatever CacheManager gives.
        // getAllCacheSeries, by contrast, answers through a callback.
        return CacheManager.getIns().getAllCacheSeriesNew()
    }

    override fun insertSingleVideos(seriesBeanList: List<SingleVideoBean>) {
        // Stores single videos directly in CacheManager. The model is not involved.
        CacheManager.getIns().insertSingleVideos(seriesBeanList)
    }

    override fun insertSingleVideosNew(seriesBeanList: List<SeriesFirstItemBean>) {
        CacheManager.getIns().insertSingleVideosNew(seriesBeanList)
    }

    override fun getAllCacheSinglesVideo(
        seriesId: Int,
        iBaseViewT: IBaseViewT<List<SingleVideoBean>>
    ) {
        // Read once (Room's query would answer again on every later write of the videos, which
        // Home adds to its list), and answered on the main thread, as the view adds the videos to
        // its list and redraws it.
        CacheManager.getIns().getAllCacheSinglesVideo(seriesId)?.take(1)?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Observer<List<SingleVideoBean>> {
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

    override fun getAllCacheSinglesVideoNew(seriesId: Int): List<SeriesFirstItemBean> {
        // Synchronous read for one series. The caller's thread does the work, so whether it can be
        // called from the UI depends on CacheManager.
        return CacheManager.getIns().getAllCacheSinglesVideoNew(seriesId)
    }

    override fun insertAnchors(homeAnchorList: List<HomeAnchorBean>) {
        // Forwards the anchor list to CacheManager as is.
        CacheManager.getIns().insertAnchors(homeAnchorList)
    }

    override fun getAllCacheAnchors(iBaseViewT: IBaseViewT<List<HomeAnchorBean>>) {
        // The final observeOn delivers results on the main thread. A null Observable or a failed
        // read results in no call to the view.
        CacheManager.getIns().getAllCacheAnchors()?.observeOn(Schedulers.io())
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
        // Sends an empty parameter map. data!! throws if a 200 answer carries no data.
        val map = TreeMap<String, String>()
        this.mBooksRecModel!!.getAnchors2Series(map, object : Observer<ResponseBean<Anchors2SeriesBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<Anchors2SeriesBean>) {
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



    override fun getSeriesNew(pid: String, type: String, iBaseViewT: IBaseViewT<List<SeriesFirstItemBean>>) {
        // pid and type are sent as given, even when empty.
        val params = TreeMap<String, String>()
        params["pid"] = pid
        params["type"] = type
        mBooksRecModel!!.getSeriesNew(params, object : Observer<ResponseBean<List<SeriesFirstItemBean>>> {
            override fun onError(e: Throwable) {
                if (canBackToView()) iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onSubscribe(d: Disposable) {}
            override fun onComplete() {}

            override fun onNext(seriesFirstItemBeanResponseBean: ResponseBean<List<SeriesFirstItemBean>>) {
                if (canBackToView()) {
                    // Single-line form of the usual rule: 200 gives data to onsucess, any other
                    // code gives msg to onfailed.
                    if (seriesFirstItemBeanResponseBean.code == 200) iBaseViewT.onsucess(seriesFirstItemBeanResponseBean.data) else iBaseViewT.onfailed(seriesFirstItemBeanResponseBean.msg)
                }
            }
        })
    }

    override //获取直播详情
    fun getLiveDetails(id: String, liveView: IBaseView) {
        // The id is passed directly, not in a map. A 200 answer gives the VideoRollbackBean to the
        // view.
        mBooksRecModel!!.getLiveDetails(id, object : Observer<ResponseBean<VideoRollbackBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<VideoRollbackBean>) {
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

            override fun onComplete() {}
        })
    }

    //获取主播列表
    override fun getAnchorList2(bookId: String, liveView: LiveContact.ILiveView) {
        // bookId goes to the model directly. On success the view gets the list of RecordAnchor.
        mBooksRecModel!!.getAnchorList2(bookId, object : Observer<ResponseBean<List<RecordAnchor>>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<List<RecordAnchor>>) {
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

            override fun onComplete() {}
        })
    }

    override //获取高校详情
    fun getSchoolDetails(collegeId: String, liveView: IBaseView) {
        // The only parameter is collegeId.
        val params = TreeMap<String, String>()
        params["collegeId"] = collegeId
        mBooksRecModel!!.getSchoolDetails(params, object : Observer<ResponseBean<SchoolBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<SchoolBean>) {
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

            override fun onComplete() {}
        })
    }

    override //进入直播间

    /**
     * liveRoomId is the only parameter. Failure codes pass the server msg to onfailed.
     */
    fun enterLiveRoom(liveRoomId: String, liveView: IBaseView) {
        val params = TreeMap<String, String>()
        params["liveRoomId"] = liveRoomId
        mBooksRecModel!!.enterLiveRoom(params, object : Observer<ResponseBean<String>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        //成功时把msg交给界面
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

            override fun onComplete() {}
        })
    }

    //获取省份联想
    override fun getProvinceLenovo(name: String, liveView: IBaseView) {
        // name is sent as typed, and the result is a list of strings for the view.
        val params = TreeMap<String, String>()
        params["name"] = name
        mBooksRecModel!!.getProvinceLenovo(params, object : Observer<ResponseBean<List<String>>> {
            override fun onNext(listResponseBean: ResponseBean<List<String>>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                    } else {
                        liveView.onfailed(listResponseBean.msg)
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }

    //获取热点省份
    override fun getHotSpotProvince(liveView: IBaseView) {
        // An empty map is sent. The view receives a SchoolListBean on success.
        val params = TreeMap<String, String>()
        mBooksRecModel!!.getHotSpotProvince(params, object : Observer<ResponseBean<SchoolListBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<SchoolListBean>) {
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

            override fun onComplete() {}
        })
    }

    //首页进入查询高校所在区域
    override fun getSchoolRegion(pageNum: Int, pageSize: Int, liveView: IBaseView) {
        val params = TreeMap<String, String>()
        // This endpoint pages with pageNum, not pageIndex like most other list requests here.
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        mBooksRecModel!!.getSchoolRegion(params, object : Observer<ResponseBean<SchoolRegionListBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<SchoolRegionListBean>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        // The view is updated first. Caching happens afterwards and only on code
                        // 200 while the activity is alive.
                        liveView.onsucess(listResponseBean.data)
                        // Without records nothing is cached, so a null page leaves the existing
                        // region cache untouched.
                        if (listResponseBean.data.records != null) {
                            val schoolRegionRecorderBeans: MutableList<SchoolRegionRecorderBean> = ArrayList()
                            //存入缓存
                            val count = listResponseBean.data.records!!.size
                            for (i in 0 until count) {
                                // Each record is cast to String and wrapped in a
                                // SchoolRegionRecorderBean. A non-string record throws
                                // ClassCastException inside onNext after the view has already been
                                // updated.
                                val itemBean = SchoolRegionRecorderBean(listResponseBean.data.records!![i] as String)
                                schoolRegionRecorderBeans.add(itemBean)
                            }
                            // Hands the wrapped regions to the model's
                            // insertHomeSchoolRegionCache. Example: records ["A","B"] become two
                            // beans stored in that order.
                            mBooksRecModel!!.insertHomeSchoolRegionCache(schoolRegionRecorderBeans)
                        }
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

            override fun onComplete() {}
        })
    }

    override //查询高校
    fun searchCollege(nameOrRegion: String, pageNum: Int, pageSize: Int, liveView: IBaseView) {
        // nameOrRegion goes to the model as its own argument. Paging uses pageNum and pageSize.
        val params = TreeMap<String, String>()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        mBooksRecModel!!.searchCollege(nameOrRegion, params, object : Observer<ResponseBean<SchoolListBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<SchoolListBean>) {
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

            override fun onComplete() {}
        })
    }


    override fun inviteSchool(collegeId: String, userId: String, liveView: IBaseView) {
        // Both collegeId and userId go into the map as strings.
        val params = TreeMap<String, String>()
        params.put("collegeId", collegeId)
        params.put("userId", userId)
        mBooksRecModel!!.inviteSchool(params,object : Observer<ResponseBean<String>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {

                if (canBackToView()) {

                    // The return after onsucess keeps the following onfailed from also running on
                    // success.
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.msg)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun getMySubscribed(pageNum: Int, pageSize: Int,liveView: IBaseView) {
        val params = TreeMap<String, String>()
        // Sorting is sent as strings as well: pageOrder "false" and pageSort "create_time".
        params.put("pageIndex",pageNum.toString())
        params.put("pageSize",pageSize.toString())
        params.put("pageOrder","false")
        params.put("pageSort","create_time")
        mBooksRecModel!!.getMySubscribed(params,object : Observer<ResponseBean<BokListBeanV2>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<BokListBeanV2>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun focus(userId: String, liveView: IBaseView) {
        val params = TreeMap<String, String>()
        // The user id is sent under the key uid.
        params.put("uid",userId)
        mBooksRecModel!!.focus(params,object : Observer<ResponseBean<FBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<FBean>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        // On success the view gets data.message, not the outer msg.
                        liveView.onsucess(listResponseBean.data.message)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun collectVideo(videoId: String, liveView: IBaseView) {
        // videoId goes to the model directly, and the server msg is the success payload.
        mBooksRecModel!!.collectVideo(videoId,object : Observer<ResponseBean<String>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.msg)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun getVideoDetails(id: String, liveView: IBaseView) {
        // On success the view gets a VideoRollbackBean. The early return stops onfailed from
        // running as well.
        mBooksRecModel!!.getVideoDetails(id,object : Observer<ResponseBean<VideoRollbackBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<VideoRollbackBean>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun getVideoDetailsV125(id: String,type:String, liveView: IBaseView) {

        // Like getVideoDetails, but type is forwarded as an extra argument.
        mBooksRecModel!!.getVideoDetailsV125(id,type,object : Observer<ResponseBean<VideoRollbackBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<VideoRollbackBean>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun getRelationVideos(
        seriesId: String,
        liveView: IBaseViewT<VideoDetailSeriesListBean>
    ) {
        // seriesId goes to the model directly, and the view gets a VideoDetailSeriesListBean on
        // success.
        mBooksRecModel!!.getRelationVideos(seriesId,object : Observer<ResponseBean<VideoDetailSeriesListBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<VideoDetailSeriesListBean>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun subBok(userId: String, bookId: String, liveView: IBaseView) {
        val params = TreeMap<String, String>()
        // bookId is the only parameter sent.
        params.put("bookId", bookId)

        mBooksRecModel!!.subBok(params,object : Observer<ResponseBean<String>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.msg)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun getComments(
        bookId: String,
        type: Int,
        pageNum: Int,
        pageSize: Int,
        liveView: IBaseView
    ) {
        val params = TreeMap<String, String>()
        // type chooses the key for the id. 0 sends bookId, 1 and 3 send courseId, 2 sends userId,
        // and any other value sends no id key at all. Example: type 2 with "7" gives userId="7".
        when(type) {
            0 -> {
                params.put("bookId",bookId)
            }
            1 -> {
                params.put("courseId",bookId)
            }
            2 -> {
                params.put("userId",bookId)
            }
            3->{
                params.put("courseId",bookId)
            }
        }
        // Paging and sorting are added for every type: newest-first sorting is requested by
        // create_time with pageOrder "false".
        params.put("pageIndex",pageNum.toString())
        params.put("pageSize",pageSize.toString())
        params.put("pageOrder",false.toString())
        params.put("pageSort", "create_time")

        mBooksRecModel!!.getComments(params,object : Observer<ResponseBean<CommentListNewBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<CommentListNewBean>) {

                if (canBackToView()) {

                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.data)
                        return
                    }
                    liveView.onfailed(listResponseBean.msg)

                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }


    /**
     * The comment requests below call the model under this name; it is the same model.
     */
    private var mLiveModel: LiveContact.ILiveModel? = mBooksRecModel


    // ------------------------- Comments -------------------------

    override fun getCommentsVideo(courseId: String, pageNum: Int, pageSize: Int, liveView: IBaseView) {
        val treeMap = TreeMap<String, String>()
        treeMap["pageIndex"] = pageNum.toString()
        treeMap["pageSize"] = pageSize.toString()
        // courseId is passed as its own argument, and only the paging values go into the map.
        mLiveModel!!.getCommentsVideo(courseId, treeMap, object : Observer<ResponseBean<CommentListNewBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<CommentListNewBean>) {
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

            override fun onComplete() {}

        })
    }

    override fun getCommentsVideoV1(courseId: String, pageNum: Int, pageSize: Int, initIndex: Int, index: Int,
                                    liveView: IBaseView) {
        val treeMap = TreeMap<String, String>()
        // Here the course id travels under the key opusId, next to paging and the two position
        // values initIndex and index.
        treeMap["opusId"] = courseId
        treeMap["pageIndex"] = pageNum.toString()
        treeMap["pageSize"] = pageSize.toString()
        treeMap["initIndex"] = initIndex.toString()
        treeMap["index"] = index.toString()

        mLiveModel!!.getCommentsVideoV1(treeMap, object : Observer<ResponseBean<CommentRecordNewBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<CommentRecordNewBean>) {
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

            override fun onComplete() {}

        })
    }

    override fun addComment(userId: String, type: String, targetId: String, content: String, liveView: IBaseView) {
        val treeMap = TreeMap<String, String>()
        // All four values are sent unconditionally, so an empty content is sent as "".
        treeMap["type"] = type
        treeMap["userId"] = userId
        treeMap["targetId"] = targetId
        treeMap["content"] = content
        mLiveModel!!.addComment(treeMap, object : Observer<ResponseBean<String>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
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

            override fun onComplete() {}
        })

    }

    // ------------------------- Catalogs -------------------------

    override fun addCatalog(opusId: String, catalogContext: String, timeNode: Int, catalogImageId: Int, liveView: IUpdateBaseView<Any>) {
        // An Any-valued map keeps timeNode and catalogImageId as Ints, unlike the string maps used
        // elsewhere.
        val treeMap = TreeMap<String, Any>()
        treeMap["opusId"] = opusId
        treeMap["catalogContext"] = catalogContext
        treeMap["timeNode"] = timeNode
        treeMap["catalogImageId"] = catalogImageId

        mLiveModel!!.addCatalog(treeMap, object : Observer<ResponseBean<Any>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.msg)
                    } else if (listResponseBean.code == 10028) {
                        liveView.clearRequest(listResponseBean.msg!!)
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

            override fun onComplete() {}

        })
    }

    override fun updCatalog(catalogId: Int, catalogContext: String, timeNode: Int, catalogImageId: Int, liveView: IUpdateBaseView<Any>) {
        // Mirrors addCatalog, but identifies the entry by id instead of opusId.
        val treeMap = TreeMap<String, Any>()
        treeMap["id"] = catalogId
        treeMap["catalogContext"] = catalogContext
        treeMap["timeNode"] = timeNode
        treeMap["catalogImageId"] = catalogImageId

        mLiveModel!!.updCatalog(treeMap, object : Observer<ResponseBean<Any>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (canBackToView()) {
                    if (listResponseBean.code == 200) {
                        liveView.onsucess(listResponseBean.msg)
                    } else if (listResponseBean.code == 10028) {
                        // Same 10028 branch as addCatalog, again requiring a non-null msg.
                        liveView.clearRequest(listResponseBean.msg!!)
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

            override fun onComplete() {}

        })
    }

    // ------------------------- Misc -------------------------

    override fun queryOpusByOpusId(courseId: String, liveView: IBaseViewT<ProductionDetailBean>) {
        // courseId is forwarded as the opus id. A 200 answer delivers a ProductionDetailBean.
        mLiveModel!!.queryOpusByOpusId(courseId, object : Observer<ResponseBean<ProductionDetailBean>> {

            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<ProductionDetailBean>) {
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

            override fun onComplete() {}

        })
    }

    override fun queryRecommendVideo(opusId: Int, pageIndex: Int, pageSize: Int, sotrId: Int, userId: Int, tagName: String, iBaseViewT: IBaseViewT<RecommendVideoBean>) {
        val treeMap = TreeMap<String, Any>()
        treeMap["opusId"] = opusId
        // The sotrId argument is sent under the key sortId. All numbers stay Ints in the
        // Any-valued map.
        treeMap["sortId"] = sotrId
        treeMap["tagName"] = tagName
        treeMap["userId"] = userId
        treeMap["pageIndex"] = pageIndex
        treeMap["pageSize"] = pageSize
        mLiveModel!!.queryRecommendVideo(treeMap, object : Observer<ResponseBean<RecommendVideoBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: ResponseBean<RecommendVideoBean>) {
                if (canBackToView()) {
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }

    override fun queryOtherUser(userId: String, iBaseViewT: IBaseViewT<AnchorUserInfoBean>) {
        // userId goes to the model directly. The view gets an AnchorUserInfoBean on success.
        mLiveModel!!.queryOtherUser(userId, object : Observer<ResponseBean<AnchorUserInfoBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: ResponseBean<AnchorUserInfoBean>) {
                if (canBackToView()) {
                    if (t.code == 200) {
                        iBaseViewT.onsucess(t.data)
                    } else {
                        iBaseViewT.onfailed(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

            override fun onComplete() {}
        })
    }





    override fun querySeriesList(opusId:String,iBaseViewT: IBaseViewT<RecommendVideoBean>) {
        // opusId goes to the model directly. Like queryOpusListBySeriesId, the view gets a
        // RecommendVideoBean.
        mBooksRecModel!!.querySeriesList(opusId,object : Observer<ResponseBean<RecommendVideoBean>>{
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

            override fun onError(e: Throwable) {
                if (canBackToView())
                    iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }
        })
    }

    override fun queryOpusListBySeriesId(seriesId:String,iBaseViewT: IBaseViewT<RecommendVideoBean>) {
        // seriesId goes to the model directly. Handling matches querySeriesList.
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

    override fun queryFollowUser(userId:String,iBaseViewT: IBaseViewT<Int>){
        // A 200 answer passes the Int data to the view.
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



    override fun queryVideoCatalogById(opusId:Int,pageIndex:Int,pageSize:Int,initIndex:Int,index:Int,iBaseViewT: IBaseViewT<VideoCatalogBean>){
        // Int values are kept as Ints. The model call used is queryCatalogByOpusId.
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

    override fun queryVideoExpandById(opusId: Int,pageIndex: Int,pageSize: Int,initIndex: Int,index: Int,iBaseViewT: IBaseViewT<SearchExpandResultBean>){
        // Same parameters as queryVideoCatalogById, sent to queryExpandByOpusId.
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

    override fun queryVideoExpandById2(opusId: Int,pageIndex: Int,pageSize: Int,initIndex: Int,index: Int,iBaseViewT: IBaseViewT<SearchExpandResultBean>){
        // Identical parameters to queryVideoExpandById, but sent to queryExpandByOpusId2.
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
    override fun queryProductionByUser(state: Int,pageIndex: Int,pageSize: Int,iBaseViewT: IBaseViewT<SearchProductionResultBean>){
        var tree= TreeMap<String,Any>()
        // state filters the user's productions and is sent as an Int together with the paging
        // values.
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

    override fun queryAllCommentByUser(pageIndex: Int,pageSize: Int,iBaseViewT: IBaseViewT<SearchProductionResultBean>){
        // Only paging values are sent, and the results come back as a SearchProductionResultBean.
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

    override fun queryAllCatalogByUser(pageIndex: Int,pageSize: Int,iBaseViewT: IBaseViewT<SearchProductionResultBean>){
        // Paging-only request to queryAllCatalogByOpusId, with the same result type.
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



    /**
     *分页查询所有拓展资料
     */
    override fun queryAllExpandByUser(
            pageIndex: Int, pageSize: Int,
            iBaseViewT: IBaseViewT<SearchProductionResultBean>,
    ) {
        val treeMap = TreeMap<String, Any>()
        treeMap["pageIndex"] = pageIndex
        treeMap["pageSize"] = pageSize
        mBooksRecModel!!.queryAllExpandByOpusId(treeMap, object :
                Observer<ResponseBean<SearchProductionResultBean>> {

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<SearchProductionResultBean>) {
                // Written with early returns, but it behaves like the other callbacks: nothing
                // happens once the activity is finishing.
                if (!canBackToView()) {
                    return
                }
                if (t.code == 200) {
                    iBaseViewT.onsucess(t.data)
                } else {
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    /***删除作品**/
    override fun deleteOpusById(
        opusId: Int,
        iBaseViewT: IBaseViewT<Any>,
    ) {
        mBooksRecModel!!.deleteOpusById(opusId, object : Observer<ResponseBean<Any>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<Any>) {
                if (!canBackToView()) {
                    return
                }
                if (t.code == 200) {
                    // Success reports an empty string rather than the server msg, so the view
                    // should react to the callback, not to its payload.
                    iBaseViewT.onsucess("")
                } else {
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    /***删除评论**/
    override fun deleteCommentById(
        opusId: String,
        iBaseViewT: IBaseViewT<Any>,
    ) {
        // The id is forwarded as a String. Success again passes an empty string.
        mBooksRecModel!!.deleteCommentById(opusId, object : Observer<ResponseBean<Any>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: ResponseBean<Any>) {
                if (!canBackToView()) {
                    return
                }
                if (t.code == 200) {
                    iBaseViewT.onsucess("")
                } else {
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    /***解除拓展资料与作品的绑定**/
    override fun unbindExpandById(
            opusExpandId: Int,
            opusId: Int,
            iBaseViewT: IBaseViewT<Any>,
    ) {
        val treeMap = TreeMap<String, Any>()
        // Both ids are sent as Ints, identifying which expansion to detach from which opus.
        treeMap["opusExpandId"] = opusExpandId
        treeMap["opusId"] = opusId
        mBooksRecModel!!.unbindExpandById(treeMap, object : Observer<ResponseBean<Any>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<Any>) {

                if (!canBackToView()) {
                    return
                }
                if (t.code == 200) {
                    iBaseViewT.onsucess("")
                } else {
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    /***删除目录**/
    override fun deleteCatalog(
            catalogId: Int,
            iBaseViewT: IBaseViewT<Any>,
    ) {
        // catalogId goes to the model directly. Success yields an empty string.
        mBooksRecModel!!.deleteCatalog(catalogId, object : Observer<ResponseBean<Any>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<Any>) {
                if (!canBackToView()) {
                    return
                }
                if (t.code == 200) {
                    iBaseViewT.onsucess("")
                } else {
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }


    /***查询审核意见**/
    override fun queryExamineOpinion(
            opusId: Int,
            iBaseViewT: IBaseViewT<AbarbeitungReasonBean>,
    ) {
        // A 200 answer delivers the AbarbeitungReasonBean.
        mBooksRecModel!!.queryExamineOpinion(opusId, object : Observer<ResponseBean<AbarbeitungReasonBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ResponseBean<AbarbeitungReasonBean>) {
                if (!canBackToView()) {
                    return
                }
                if (t.code == 200) {
                    iBaseViewT.onsucess(t.data)
                } else {
                    iBaseViewT.onfailed(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                iBaseViewT.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }


    /***添加评论 courseId**/
    override fun addCommentVideo(
            courseId: String, content: String,
            liveView: IBaseView,
    ) {
        val treeMap = TreeMap<String, String>()
        treeMap["courseId"] = courseId
        treeMap["content"] = content
        // state is always "0". The course id is sent under courseId.
        treeMap["state"] = "0"
        mBooksRecModel!!.addCommentVideo(treeMap, object : Observer<ResponseBean<String>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (!canBackToView()) {
                    return
                }
                if (listResponseBean.code == 200) {
                    liveView.onsucess(listResponseBean.msg)
                } else {
                    liveView.onfailed(listResponseBean.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    /***添加评论 opusId**/
    override fun addCommentVideoV1(
            courseId: String, content: String,
            liveView: IBaseView,
    ) {
        val treeMap = TreeMap<String, String>()
        // The courseId argument is sent under the key opusId, with state fixed at "0".
        treeMap["opusId"] = courseId
        treeMap["content"] = content
        treeMap["state"] = "0"
        mBooksRecModel!!.addCommentVideoV1(treeMap, object : Observer<ResponseBean<Any>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (!canBackToView()) {
                    return
                }
                if (listResponseBean.code == 200) {
                    liveView.onsucess(listResponseBean.msg)
                } else {
                    liveView.onfailed(listResponseBean.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    override fun getBokDetails(
            bookId: String,
            liveView: IBaseViewT<RecordBokBeanV2>,
    ) {
        // On success the view receives the RecordBokBeanV2.
        mBooksRecModel!!.getBokDetails(bookId, object : Observer<ResponseBean<RecordBokBeanV2>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<RecordBokBeanV2>) {
                if (!canBackToView()) {
                    return
                }
                if (listResponseBean.code == 200) {
                    liveView.onsucess(listResponseBean.data)
                } else {
                    liveView.onfailed(listResponseBean.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }

    override fun getBokRecSub(size: Int, liveView: IBaseView) {
    }

    override fun createClassRoom(
            bookId: String,
            bookName: String,
            classIntroduce: String,
            classTitle: String,
            startTime: String,
            imageId: String,
            liveView: IBaseView,
    ) {
        val treeMap = TreeMap<String, String>()
        // bookId, bookName, classTitle and startTime are always sent. classIntroduce and imageId
        // are added only when non-empty.
        treeMap["bookId"] = bookId
        treeMap["bookName"] = bookName
        if (!TextUtils.isEmpty(classIntroduce)) {
            treeMap["classIntroduce"] = classIntroduce
        }
        treeMap["classTitle"] = classTitle
        treeMap["startTime"] = startTime
        if (!TextUtils.isEmpty(imageId)) {
            treeMap["imageId"] = imageId
        }
        mBooksRecModel!!.createClassRoom(treeMap, object : Observer<ResponseBean<CreateLiveTempBean>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<CreateLiveTempBean>) {
                if (!canBackToView()) {
                    return
                }
                if (listResponseBean.code == 200) {
                    liveView.onsucess(listResponseBean.data)
                } else {
                    liveView.onfailed(listResponseBean.msg)
                }
            }

            override fun onError(e: Throwable) {
                if (!canBackToView()) {
                    return
                }
                liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {
            }
        })
    }




    override fun createShareRoom(shareIntroduce: String, shareTitle: String, imageId: String, liveView: IBaseView) {
        // shareTitle is always sent. shareIntroduce and imageId are included only when non-empty.
        val paraMap =  TreeMap<String, String>()
        if (!TextUtils.isEmpty(shareIntroduce))
            paraMap.put("shareIntroduce", shareIntroduce)
        paraMap["shareTitle"] = shareTitle
        if (!TextUtils.isEmpty(imageId))
            paraMap["imageId"] = imageId

        mBooksRecModel!!.createShareRoom(paraMap, object: Observer<ResponseBean<CreateLiveTempBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<CreateLiveTempBean>) {
                // Without braces, else binds to the inner if. A non-200 code goes to onfailed, and
                // nothing at all happens when the activity is finishing.
                if (canBackToView())
                    if (listResponseBean.code == 200)
                        liveView.onsucess(listResponseBean.data)
                    else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun verifyCreateRight(type: Int, liveView: IBaseView) {
        val paraMap =  TreeMap<String, String>()
        // type is converted to its decimal string.
        paraMap["type"] = type.toString()
        mBooksRecModel!!.verifyCreateRight(paraMap, object: Observer<ResponseBean<String>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<String>) {
                if (canBackToView())
                    if (listResponseBean.code == 200)
                        liveView.onsucess(listResponseBean.msg)
                    else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun verifyCreateRightV2(type: String, liveView: IBaseView) {
        // The type string is passed directly, and the server msg is the success payload.
        mBooksRecModel!!.verifyCreateRightV2(type, object: Observer<ResponseBean<Any>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (canBackToView())
                    if (listResponseBean.code == 200)
                        liveView.onsucess(listResponseBean.msg)
                    else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun searchBook(category: String, name: String, pageNum: Int, pageSize: Int, pageType: Int, liveView: IBaseView) {
        val paraMap =  TreeMap<String, String>()
        // category is optional. name is always sent, even when empty.
        if (!TextUtils.isEmpty(category))
            paraMap.put("category", category)
        paraMap.put("name", name)
        paraMap["pageNum"] = pageNum.toString()
        paraMap["pageSize"] = pageSize.toString()

        mBooksRecModel!!.searchBook(paraMap, object: Observer<ResponseBean<BokListBeanV2>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listResponseBean: ResponseBean<BokListBeanV2>) {
                if (canBackToView())
                    if (listResponseBean.code == 200) {
                        // The view gets the data before the marking below, so it sees the records
                        // before persistentType is changed.
                        liveView.onsucess(listResponseBean.data)

                        try {
                            // Only the first page of a search with pageType 0 is marked with
                            // persistentType 2. Example: pageNum 2 or pageType 1 leaves every
                            // record unchanged.
                            if (pageNum == 1 && pageType == 0 )
                                for (i in 0 until listResponseBean.data.size)
                                    listResponseBean.data.records[i].persistentType = 2
                        }catch (e: Exception){
                            e.printStackTrace()
                        }

                    } else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                (e as java.lang.Throwable).printStackTrace()
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun getBokCategories(liveView: IBaseView) {
        val paraMap =  TreeMap<String, String>()
        // Sends an empty parameter map.
        mBooksRecModel!!.getBokCategories(paraMap, object: Observer<ResponseBean<List<BokCategoryBean>>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<List<BokCategoryBean>>) {
                if (canBackToView())
                    if (listResponseBean.code == 200) {
                        // Categories go to the view first and are then passed to the model's
                        // insertBokType.
                        liveView.onsucess(listResponseBean.data)
                        // Store the fetched categories locally; the result is not used
                        mBooksRecModel!!.insertBokType(listResponseBean.data, object: Observer<List<BokCategoryBean>> {
                            override fun onComplete() {

                            }

                            override fun onSubscribe(d: Disposable) {

                            }

                            override fun onNext(t: List<BokCategoryBean>) {

                            }

                            override fun onError(e: Throwable) {

                            }
                        })
                    } else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }

    override fun changeVideoStatus(courseId: String, status: Int, liveView: LiveContact.ILiveView) {
        // status is converted to a string, and courseId is passed as is.
        mBooksRecModel!!.changeVideoStatus(courseId, status.toString(), object: Observer<ResponseBean<Any>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<Any>) {
                if (canBackToView())
                    if (listResponseBean.code == 200)
                        liveView.onsucess(listResponseBean.msg)
                    else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }


    override fun getMyOpenCourseListV2(pageNum: Int, pageSize: Int, type: Int, liveView: IBaseViewT<MyVideoListBean>) {

        val paraMap =  TreeMap<String, String>()

        paraMap["pageIndex"] = pageNum.toString()
        paraMap["pageSize"] = pageSize.toString()

        // type travels as its own argument. Only paging values go into the map.
        mBooksRecModel!!.getMyOpenCourseListV2(type.toString(),paraMap, object: Observer<ResponseBean<MyVideoListBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<MyVideoListBean>) {
                if (canBackToView())
                    if (listResponseBean.code == 200)
                        liveView.onsucess(listResponseBean.data)
                    else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                // This callback calls onfailed without checking canBackToView, so an error reaches
                // the view even after the activity is finishing.
                liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

        })
    }

    override fun getAnchorList(pageNum: Int, pageSize: Int, liveView: LiveContact.ILiveView) {

        val paraMap =  TreeMap<String, String>()
        paraMap["pageIndex"] = pageNum.toString()
        paraMap["pageSize"] = pageSize.toString()

        // Paging uses pageIndex and pageSize. The view gets an AnchorV2ListBean.
        mBooksRecModel!!.getAnchorList(paraMap, object: Observer<ResponseBean<AnchorV2ListBean>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(listResponseBean: ResponseBean<AnchorV2ListBean>) {
                if (canBackToView())
                    if (listResponseBean.code == 200)
                        liveView.onsucess(listResponseBean.data)
                    else
                        liveView.onfailed(listResponseBean.msg)

            }

            override fun onError(e: Throwable) {
                if (canBackToView()) {
                    liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
                }
            }

        })
    }



    override fun getLiveList(
        pageNum: Int,
        pageSize: Int,
        type: Int,
        liveView: IBaseViewT<LiveDataListBean>
    ) {
        // type is sent twice: as an argument to the model and inside the map.
        val map= TreeMap<String,String>()
        map.put("pageIndex",pageNum.toString())
        map.put("pageSize",pageSize.toString())
        map.put("type",type.toString())
        mBooksRecModel!!.getLiveList(type.toString(),map,object :
            Observer<com.zalbenex.beans.ResponseBean<LiveDataListBean>> {
            override fun onError(e: Throwable) {
                // This callback checks only that the view reference is non-null, not
                // canBackToView. A network error is therefore reported even for a finishing
                // activity.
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

    override fun getCommonLiveList(
            url: String,
            pageNum: Int,
            pageSize: Int,
            type: Int,
            liveView: IBaseViewT<LiveDataListBean>
    ) {
        val map= TreeMap<String,String>()
        map.put("pageIndex",pageNum.toString())
        map.put("pageSize",pageSize.toString())
        map.put("type",type.toString())
        // Same as getLiveList, but the endpoint is the url supplied by the caller.
        mBooksRecModel!!.getCommonLiveList(url,type.toString(),map,object :
                Observer<com.zalbenex.beans.ResponseBean<LiveDataListBean>> {
            override fun onError(e: Throwable) {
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

    override fun getSelUserLive(iBaseViewT: IBaseViewT<Any>) {
        mBooksRecModel!!.getSelUserLive(object :Observer<com.zalbenex.beans.ResponseBean<Any>>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: com.zalbenex.beans.ResponseBean<Any>) {
                if(!canBackToView())return
                // Codes 200, 400 and 20002 all count as success, and any other code goes to
                // onfailed.
                if(t.code==200||t.code==400||t.code==20002){
                    // The whole response is passed, not data, so the view can branch on the code
                    // itself.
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

    override fun searchAppointmentLive(iBaseViewT: IBaseViewT<Any>) {
        mBooksRecModel!!.searchAppointmentLive(object :Observer<com.zalbenex.beans.ResponseBean<Any>>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: com.zalbenex.beans.ResponseBean<Any>) {
                if(!canBackToView())return
                // The same three codes are treated as success as in getSelUserLive, and the full
                // response is handed over.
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

    override fun liveCreateLiveV3(param: TreeMap<String, String>, iBaseViewT: IBaseViewT<Any>) {
        // The caller's map is forwarded unchanged. On success the whole response goes to the view.
        mBooksRecModel!!.liveCreateLiveV3(param,object :Observer<com.zalbenex.beans.ResponseBean<Any>>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: com.zalbenex.beans.ResponseBean<Any>) {
                if(!canBackToView())return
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
        iBaseViewT: IBaseViewT<LiveDataListV3Bean>
    ) {
        val map= TreeMap<String,Any>()
        // The page number is sent under pageNumber. Page values are strings here, while liveState
        // stays an Int.
        map.put("pageNumber",pageNum.toString())
        map.put("pageSize",pageSize.toString())
        // sortId -1 means no sort filter, so the key is left out.
        if(sortId!=-1)
            map.put("sortId",sortId.toString())
        map.put("liveState",liveState)
        mBooksRecModel!!.searchLiveListV3(map,object :Observer<com.zalbenex.beans.ResponseBean<LiveDataListV3Bean>>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: com.zalbenex.beans.ResponseBean<LiveDataListV3Bean>) {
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

    override fun queryAppPage(id: Int, iBaseViewT: IBaseViewT<Any>) {
        val map= TreeMap<String,String>()
        // id is the only parameter, and on success data is passed as Any.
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

    override fun sendVideoPoint(param: TreeMap<String, Any>, iBaseViewT: IBaseViewT<Any>) {
        // Response handling lives in SendVideoPointObserver, which receives the view. This method
        // adds no activity check of its own.
        mBooksRecModel!!.sendVideoPoint(param,SendVideoPointObserver(iBaseViewT))
    }

    override fun sendVideoWatchAv(param: TreeMap<String, Any>, iBaseViewT: IBaseViewT<Any>) {
        // Delegates the same way, wrapping the view in a SendVideoWatchAvObserver.
        mBooksRecModel!!.sendVideoWatchAv(param,SendVideoWatchAvObserver(iBaseViewT))
    }

    override fun getWatchVideo(iBaseViewT: IBaseViewT<WatchVideoBean>) {
        // The watch-video record is read through the model, and the answer is handled by
        // WatchVideoObserver.
        mBooksRecModel!!.getWatchVideo(WatchVideoObserver(iBaseViewT))
    }

    override fun insertWatchVideo(watchVideoBean: WatchVideoBean) {
        // Forwards the record to the model without waiting for a result.
        mBooksRecModel!!.insertWatchVideo(watchVideoBean)
    }

    override fun deleteWatchVideo(id: Int) {
        // Removes a stored watch-video record by id through the model.
        mBooksRecModel!!.deleteWatchVideo(id)
    }

    override fun getProductList(iBaseViewT: IBaseViewT<Any>) {
        // Product list request. Its result is handled by ProductListObserver.
        mBooksRecModel!!.getProduction(ProductListObserver(iBaseViewT))
    }

    override fun getMyCollectVieos(pageNum: Int, pageSize: Int, type: Int, liveView: IBaseView) {
        val params = TreeMap<String, String>()
        params["pageIndex"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        params["type"] = type.toString()
        // Neither onNext nor onError here checks canBackToView, so the view is called even after
        // the activity has started finishing.
        mBooksRecModel.getMyCollectVieos(params, object : Observer<ResponseBean<com.priderex.common.bean.kotlin.LiveOpenCourseBean>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listResponseBean: ResponseBean<com.priderex.common.bean.kotlin.LiveOpenCourseBean>) {
                if (listResponseBean.code == 200) {
                    liveView.onsucess(listResponseBean.data)
                } else {
                    liveView.onfailed(listResponseBean.msg)
                }
            }

            override fun onError(e: Throwable) {
                liveView.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {}
        })
    }

    // True only while the attached activity is still alive and not finishing
    fun canBackToView():Boolean{
        // The get() on the weak reference can be null. null == false is false, so a collected
        // activity also returns false.
        if(mActivity!=null&&mActivity!!.get()?.isFinishing==false)
            return true
        return false
    }



    override fun getOpenCourseList(pageNum: Int, pageSize: Int, type: Int, liveView: LiveContact.ILiveView?) {
        // If no view is passed, the activity is used when it implements LiveContact.ILiveView. If
        // neither applies, view is null and every callback below does nothing because of the ?.
        // calls.
        val view = liveView ?: mActivity.get() as? LiveContact.ILiveView
        val paraMap = TreeMap<String, String>()
        paraMap["pageNum"] = pageNum.toString()
        paraMap["pageSize"] = pageSize.toString()
        paraMap["type"] = type.toString()
        mBooksRecModel.getOpenCourseList(paraMap, object : Observer<ResponseBean<com.priderex.common.bean.kotlin.LiveOpenCourseBean>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(listResponseBean: ResponseBean<com.priderex.common.bean.kotlin.LiveOpenCourseBean>) {
                // As in the brace-less methods above, else belongs to the inner if, so a finishing
                // activity suppresses both outcomes.
                if (canBackToView())
                    if (listResponseBean.code == 200)
                        view?.onsucess(listResponseBean.data)
                    else
                        view?.onfailed(listResponseBean.msg)
            }

            override fun onError(e: Throwable) {
                if (canBackToView())
                    view?.onfailed(IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror))
            }

            override fun onComplete() {}
        })
    }
}
