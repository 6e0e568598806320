/*
 * Implements the LiveContact model by turning each call into either a remote request or a local
 * cache operation, and hands the result to the caller's RxJava Observer without changing it.
 * Remote calls go through one of three shared clients built in the companion object and pass
 * through RxSchedulersHelper.io_main(). Most of them are also bound with AutoDispose to the
 * LifecycleOwner given to setLifecycleOwner, so their subscription is disposed when that lifecycle
 * ends. Cache reads from CacheManager are subscribed on the io scheduler and observed on the
 * Android main thread, while cache writes are plain calls with no observer. setLifecycleOwner must
 * run before any lifecycle-bound method, because the owner is a lateinit field.
 */
package com.priderex.intelligence_education.model

import androidx.lifecycle.LifecycleOwner

import com.priderex.common.Utils.CacheManager
import com.priderex.common.bean.AbarbeitungReasonBean
import com.priderex.common.bean.AnchorUserInfoBean
import com.priderex.common.bean.CommentRecordNewBean
import com.priderex.common.bean.LiveDataListV3Bean
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.RecommendVideoBean
import com.priderex.common.bean.SearchExpandResultBean
import com.priderex.common.bean.SearchProductionResultBean
import com.priderex.common.bean.VideoCatalogBean
import com.priderex.common.http.IntelligenceEduApi
import com.priderex.common.http.IntelligenceEduApiV2
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.OkhttpFactory
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.common.Utils.RxSchedulersHelper
import com.zalbenex.beans.AnchorV2ListBean
import com.zalbenex.beans.Anchors2SeriesBean
import com.zalbenex.beans.CareChooseVideoListBean
import com.zalbenex.beans.LiveDataBean
import com.zalbenex.beans.LiveDataListBean
import com.zalbenex.beans.MyVideoListBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.SeriesFirstItemBean
import com.zalbenex.beans.SeriesVideosListBean
import com.zalbenex.beans.VideoDetailSeriesListBean
import com.zalbenex.beans.VideoRollbackBean
import com.zalbenex.beans.book.BokListBeanV2
import com.zalbenex.beans.book.RecordBokBeanV2
import com.zalbenex.beans.kotlin.BokCategoryBean
import com.zalbenex.beans.kotlin.CommentListNewBean
import com.zalbenex.beans.kotlin.CreateLiveTempBean
import com.zalbenex.beans.kotlin.FBean
import com.zalbenex.beans.kotlin.HomeSubRecBokListBean
import com.zalbenex.beans.kotlin.RecordAnchor
import com.zalbenex.beans.kotlin.SchoolBean
import com.zalbenex.beans.kotlin.SchoolListBean
import com.zalbenex.beans.kotlin.SchoolRegionListBean
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean
import com.zalbenex.beans.kotlin.WShareCreateBean
import com.zalbenex.beans.point.WatchVideoBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.TreeMap

/**
 * The only per-instance state is the lifecycle owner; the clients and the cache live in the
 * companion object, so two LiveModel instances differ only in which lifecycle disposes their
 * requests.
 */
class LiveModel : LiveContact.ILiveModel {
    /**
     * Created once, when the class is first used, and shared by every LiveModel instance; the
     * fields are var, so reassigning one swaps the client or cache for all instances at once.
     */
    companion object {
        /**
         * Client for IntelligenceEduApiV2 and the one most request methods below use; like the
         * other two clients, its service is reached through the property mLuxgenApiServiceV2.
         */
        var okHttpHelper = OkhttpFactory.create(
                "env_prd",
                IntelligenceEduApiV2::class.java
        )
        /**
         * Client for IntelligenceEduApi; the opus, comment, catalog and expand queries and
         * deletes, queryOtherUser, queryFollowUser, queryExamineOpinion and focus all go through
         * this one.
         */
        var okHttpHelper1 = OkhttpFactory.create(
                "env_prd",
                IntelligenceEduApi::class.java
        )
        /**
         * Cache instance obtained once from CacheManager.getIns(); every cache read and write in
         * this class goes through it.
         */
        var CaheManager = CacheManager.getIns()

        /**
         * Client for IntelligenceEduApiV3, used by five methods: getProduction, getSelUserLive,
         * searchAppointmentLive, liveCreateLiveV3 and searchLiveListV3. The same environment key
         * is passed to all three clients.
         */
        var okHttpHelper3 = OkhttpFactory.create(
                "env_prd",
                IntelligenceEduApiV3::class.java
        )
    }

    /**
     * Scope for AutoDispose in every lifecycle-bound request. The field is read while the request
     * chain is being built, so calling such a method before setLifecycleOwner throws
     * UninitializedPropertyAccessException before anything is subscribed.
     */
    private lateinit var mLifecycleOwner: LifecycleOwner


    /**
     * Must be called before any lifecycle-bound method. Calling it again changes the owner only
     * for requests started afterwards, because each request reads the field when its chain is
     * built.
     */
    override fun setLifecycleOwner(mLifecycleOwner: LifecycleOwner) {
        this.mLifecycleOwner = mLifecycleOwner
    }

    /**
     * Sends the creation map through the V2 client and delivers the response wrapper with an Int
     * payload. Being bound to the owner's lifecycle, the observer gets no further callbacks once
     * that lifecycle has disposed the subscription.
     */
    override fun createLiveV2(param: TreeMap<String, String>, observer: Observer<ResponseBean<Int>>) {
        okHttpHelper.mLuxgenApiServiceV2.createLiveV2(param).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Reads the stored school region records. The cache query runs on the io scheduler and its
     * result arrives on the main thread. It is not bound to the lifecycle owner, so it is not
     * disposed here when the owner ends.
     */
    override fun getHomeSchoolRegionCache(observer: Observer<List<SchoolRegionRecorderBean>>) {
        CaheManager.getSchoolRegionCache().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Hands the list straight to the cache; with no observer, neither completion nor failure of
     * the write reaches the caller.
     */
    override fun insertHomeSchoolRegionCache(list: MutableList<SchoolRegionRecorderBean>) {
        CaheManager.insertSchoolRegionsCache(list)
    }

    /**
     * Same threading as getHomeSchoolRegionCache, but reads the stored school list instead of the
     * regions.
     */
    override fun getSchoolListCache(observer: Observer<List<SchoolBean>>) {
        CaheManager.getSchoolsCache().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Writes the school list without reporting completion; getSchoolListCache reads it back.
     */
    override fun insertSchoolListCache(list: List<SchoolBean>) {
        CaheManager.insertSchoolsCache(list)
    }

    override fun getAllBokType(observer: Observer<List<BokCategoryBean>>) {
    }

    override fun insertBokType(list: List<BokCategoryBean>, observer: Observer<List<BokCategoryBean>>) {
        CaheManager.insertBokCategoryCache(list)
    }

    /**
     * Records a watched-video entry in the cache; deleteWatchVideo removes one by its Int id.
     */
    override fun insertWatchVideo(watchVideoBean: WatchVideoBean) {
        CaheManager.insertWatchVideo(watchVideoBean)
    }

    /**
     * One of the five calls on the V3 client. It takes no arguments and delivers the raw response
     * typed as Any, so the observer has to cast or parse it itself.
     */
    override fun getProduction(observer: Observer<Any>) {
        okHttpHelper3.mLuxgenApiServiceV2.getProduction().compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Looks up another user's profile by id through the IntelligenceEduApi client and delivers the
     * AnchorUserInfoBean wrapper as returned.
     */
    override fun queryOtherUser(userId: String, observer: Observer<ResponseBean<AnchorUserInfoBean>>) {
        okHttpHelper1.mLuxgenApiServiceV2.queryOtherUser(userId).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Given an opus id, fetches series data typed as RecommendVideoBean; queryOpusListBySeriesId
     * delivers the same type but is keyed by a series id.
     */
    override fun querySeriesList(opusId: String, observer: Observer<ResponseBean<RecommendVideoBean>>) {
        okHttpHelper1.mLuxgenApiServiceV2.querySeriesList(opusId).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun queryOpusListBySeriesId(seriesId: String, observer: Observer<ResponseBean<RecommendVideoBean>>) {
        okHttpHelper1.mLuxgenApiServiceV2.queryOpusListBySeriesId(seriesId).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Delivers an Int payload for the given user id; any meaning of the value is decided by the
     * server, not here.
     */
    override fun queryFollowUser(userId: String, observer: Observer<ResponseBean<Int>>) {
        okHttpHelper1.mLuxgenApiServiceV2.queryFollowUser(userId).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The param map is forwarded unchanged. Because it is a TreeMap, its keys iterate in sorted
     * order regardless of the order in which the caller put them.
     */
    override fun queryCatalogByOpusId(param: TreeMap<String, Any>, observer: Observer<ResponseBean<VideoCatalogBean>>) {
        okHttpHelper1.mLuxgenApiServiceV2.queryCatalogByOpusId(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Returns expand data for an opus. queryExpandByOpusId2 takes the same map and delivers the
     * same result type, but calls a separate API method.
     */
    override fun queryExpandByOpusId(param: TreeMap<String, Any>, observer: Observer<ResponseBean<SearchExpandResultBean>>) {
        okHttpHelper1.mLuxgenApiServiceV2.queryExpandByOpusId(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun queryExpandByOpusId2(param: TreeMap<String, Any>, observer: Observer<ResponseBean<SearchExpandResultBean>>) {
        okHttpHelper1.mLuxgenApiServiceV2.queryExpandByOpusId2(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls the API's queryProductionByUser with the map as given. There is no separate id
     * argument, so any opus or user filter has to be inside the map.
     */
    override fun queryProductionByOpusId(param: TreeMap<String, Any>, observer: Observer<ResponseBean<SearchProductionResultBean>>) {
        okHttpHelper1.mLuxgenApiServiceV2.queryProductionByUser(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls queryAllCommentByUser and, like the next two methods, delivers a
     * SearchProductionResultBean rather than a comment-specific type.
     */
    override fun queryAllCommentByOpusId(param: TreeMap<String, Any>, observer: Observer<ResponseBean<SearchProductionResultBean>>) {
        okHttpHelper1.mLuxgenApiServiceV2.queryAllCommentByUser(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls queryAllExpandByUser with the map unchanged.
     */
    override fun queryAllExpandByOpusId(param: TreeMap<String, Any>, observer: Observer<ResponseBean<SearchProductionResultBean>>) {
        okHttpHelper1.mLuxgenApiServiceV2.queryAllExpandByUser(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls queryAllCatalogByUser with the map unchanged.
     */
    override fun queryAllCatalogByOpusId(param: TreeMap<String, Any>, observer: Observer<ResponseBean<SearchProductionResultBean>>) {
        okHttpHelper1.mLuxgenApiServiceV2.queryAllCatalogByUser(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Deletion takes an Int opus id, while deleteCommentById takes a String id; both payloads are
     * typed Any.
     */
    override fun deleteOpusById(opusId: Int, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper1.mLuxgenApiServiceV2.deleteOpusById(opusId).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun deleteCommentById(commentId: String, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper1.mLuxgenApiServiceV2.deleteCommentById(commentId).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls relieveOpusExpandByOpusId, so the identifiers travel inside the map rather than as
     * arguments.
     */
    override fun unbindExpandById(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper1.mLuxgenApiServiceV2.relieveOpusExpandByOpusId(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Removes a catalog by Int id; addCatalog and updCatalog, on the V2 client, create and change
     * catalogs.
     */
    override fun deleteCatalog(catalogId: Int, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper1.mLuxgenApiServiceV2.deleteCatalog(catalogId).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Fetches the review opinion for an Int opus id as an AbarbeitungReasonBean through the
     * IntelligenceEduApi client.
     */
    override fun queryExamineOpinion(opusId: Int, observer: Observer<ResponseBean<AbarbeitungReasonBean>>) {
        okHttpHelper1.mLuxgenApiServiceV2.queryExamineOpinion(opusId).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * From here on, most network calls use the V2 client in okHttpHelper; the map is forwarded as
     * given.
     */
    override fun getAnchors2Series(param: TreeMap<String, String>, observer: Observer<ResponseBean<Anchors2SeriesBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getAnchors2Series(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * getCareChooseVideos sends a parameter map, while getCareChooseVideosV1 sends only a type
     * string to a different API method; both deliver CareChooseVideoListBean.
     */
    override fun getCareChooseVideos(param: TreeMap<String, String>, observer: Observer<ResponseBean<CareChooseVideoListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getCareChooseVideos(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getCareChooseVideosV1(type: String, observer: Observer<ResponseBean<CareChooseVideoListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getCareChooseVideosV1(type).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The series id is passed as its own argument beside the map, and the map is forwarded
     * unchanged.
     */
    override fun getSeriesVideos(
        seriesId: String,
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<SeriesVideosListBean>>
    ) {
        okHttpHelper.mLuxgenApiServiceV2.getSeriesVideos(seriesId, param).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Delivers a list of SeriesFirstItemBean inside the response wrapper; an empty list reaches
     * the observer as it is.
     */
    override fun getSeriesNew(param: TreeMap<String, String>, observer: Observer<ResponseBean<List<SeriesFirstItemBean>>>) {
        okHttpHelper.mLuxgenApiServiceV2.getSeriesNew(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Takes no arguments and delivers a payload typed Any, so reading the status is left to the
     * observer.
     */
    override fun judgeBoxStatus(observer: Observer<ResponseBean<Any>>) {
        okHttpHelper.mLuxgenApiServiceV2.judgeBoxStatus().compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Not bound to the lifecycle owner and never reads mLifecycleOwner. It can therefore run
     * before setLifecycleOwner, keeps running after the screen's lifecycle ends, and may call the
     * observer after that point.
     */
    override fun upLoadWatchTime(
        courseId: String,
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<String>>
    ) {
        okHttpHelper.mLuxgenApiServiceV2.upLoadWatchTime(courseId, param).compose(RxSchedulersHelper.io_main())
                .subscribe(observer)
    }

    /**
     * cacheType is passed to the cache unchanged and selects the stored list there;
     * insertLiveDataListCache takes the same kind of key alongside the list it writes.
     */
    override fun getLiveListCache(cacheType: Int, observer: Observer<List<LiveDataBean>>) {
        CaheManager.getLiveListCache(cacheType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun insertLiveDataListCache(list: List<LiveDataBean>, cacheType: Int) {
        CaheManager.insertLiveDataListCache(list, cacheType)
    }

    /**
     * First of two overloads: this one sends only the course id, and the next adds a type string.
     * Kotlin picks the overload from the argument count.
     */
    override fun praiseVideo(courseId: String, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.praiseVideo(
                courseId
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun praiseVideo(
        courseId: String,
        type: String,
        observer: Observer<ResponseBean<String>>
    ) {
        okHttpHelper.mLuxgenApiServiceV2.praiseVideo(
                courseId, type
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Sends an Int-valued TreeMap, unlike the String-valued maps most methods take; userCollect
     * has the same shape.
     */
    override fun userLike(
        para: TreeMap<String, Int>,
        observer: Observer<ResponseBean<Any>>
    ) {
        okHttpHelper.mLuxgenApiServiceV2.userLike(
                para
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun userCollect(
        para: TreeMap<String, Int>,
        observer: Observer<ResponseBean<Any>>
    ) {
        okHttpHelper.mLuxgenApiServiceV2.userCollect(
                para
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun insertRecordBoksCache(list: List<RecordBokBeanV2>, persistentType: Int, observer: Observer<List<RecordBokBeanV2>>) {
        CaheManager.insertRecordBoksCache(list, persistentType)
    }

    override fun getRecordBokCache(persistentType: Int, observer: Observer<List<RecordBokBeanV2>>) {
    }

    /**
     * Creates a share room and delivers WShareCreateBean; createShareRoom further down uses a
     * different endpoint and returns CreateLiveTempBean.
     */
    override fun createShareRoomNew(param: TreeMap<String, String>, observer: Observer<ResponseBean<WShareCreateBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.createShareRoomNew(param).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * verifyCreateRightV2 sends a type string, verifyCreateRightWShare sends a map, and
     * verifyCreateRight further down sends another map; each calls its own API method.
     */
    override fun verifyCreateRightV2(type: String, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper.mLuxgenApiServiceV2.verifyCreateRightV2(type).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun verifyCreateRightWShare(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.verifyCreateRightWShare(param).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Deletes a remote video by course id; deleteWatchVideo below removes only a local cache
     * entry.
     */
    override fun deleteVideo(courseId: String, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.deleteVideo(courseId).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun deleteWatchVideo(id: Int) {
        CaheManager.deleteWatchVideo(id)
    }

    /**
     * getLiveDetails and getVideoDetails both deliver VideoRollbackBean from different endpoints,
     * and getVideoDetailsV125 adds a type argument.
     */
    override fun getLiveDetails(id: String, observer: Observer<ResponseBean<VideoRollbackBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getLiveDetails(id).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Fetches the anchors recorded for a book id as a plain list inside the response wrapper.
     */
    override fun getAnchorList2(bookId: String, observer: Observer<ResponseBean<List<RecordAnchor>>>) {
        okHttpHelper.mLuxgenApiServiceV2.getAnchorList2(bookId).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Parameters come only from the map. The result is a single SchoolBean, the same type the
     * school list cache stores.
     */
    override fun getSchoolDetails(param: TreeMap<String, String>, observer: Observer<ResponseBean<SchoolBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getSchoolDetails(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getWatchVideo(observer: Observer<WatchVideoBean>) {
        CaheManager.getWatchVideo()
    }

    /**
     * Enters a live room with the given parameters; the String payload is passed to the observer
     * as returned.
     */
    override fun enterLiveRoom(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.enterLiveRoom(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Delivers a list of Strings, unlike getHotSpotProvince and searchCollege, which deliver
     * SchoolListBean.
     */
    override fun getProvinceLenovo(param: TreeMap<String, String>, observer: Observer<ResponseBean<List<String>>>) {
        okHttpHelper.mLuxgenApiServiceV2.getProvinceLenovo(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getHotSpotProvince(param: TreeMap<String, String>, observer: Observer<ResponseBean<SchoolListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getHotSpotProvince(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Delivers SchoolRegionListBean. The region cache stores SchoolRegionRecorderBean, a different
     * type, so this result cannot be written to the cache as it is.
     */
    override fun getSchoolRegion(param: TreeMap<String, String>, observer: Observer<ResponseBean<SchoolRegionListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getSchoolRegion(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * nameOrRegion is passed as a separate argument beside the map; how it is matched is left to
     * the API.
     */
    override fun searchCollege(nameOrRegion: String, param: TreeMap<String, String>, observer: Observer<ResponseBean<SchoolListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.searchCollege(nameOrRegion, param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun inviteSchool(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.inviteSchool(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Delivers BokListBeanV2, the same type searchBook returns.
     */
    override fun getMySubscribed(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<BokListBeanV2>>
    ) {
        okHttpHelper.mLuxgenApiServiceV2.getMySubscribed(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The only method on the IntelligenceEduApi client that takes a String-valued map; it delivers
     * FBean.
     */
    override fun focus(
        param: TreeMap<String, String>,
        observer: Observer<ResponseBean<FBean>>
    ) {
        okHttpHelper1.mLuxgenApiServiceV2.focus(param).compose(RxSchedulersHelper.io_main()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Collects a video by its String id. userCollect above takes an Int map instead and calls a
     * different endpoint.
     */
    override fun collectVideo(videoId: String, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.collectVideo(videoId)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }


    override fun getVideoDetails(id: String, observer: Observer<ResponseBean<VideoRollbackBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getVideoDetails(
                id
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Same as getVideoDetails plus a type string, sent to the getVideoDetailsV125 endpoint.
     */
    override fun getVideoDetailsV125(
        id: String,
        type: String,
        observer: Observer<ResponseBean<VideoRollbackBean>>
    ) {
        okHttpHelper.mLuxgenApiServiceV2.getVideoDetailsV125(
                id, type
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Fetches the videos related to a series id as a VideoDetailSeriesListBean.
     */
    override fun getRelationVideos(seriesId: String, observer: Observer<ResponseBean<VideoDetailSeriesListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getRelationVideos(
                seriesId
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun subBok(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.subBok(param)
                .compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * getComments, getCommentsVideo and getCommentsVideoV1 call three different endpoints. The
     * first two deliver CommentListNewBean, with getCommentsVideo adding a course id beside the
     * map. The third delivers CommentRecordNewBean.
     */
    override fun getComments(param: TreeMap<String, String>, observer: Observer<ResponseBean<CommentListNewBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getComments(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getCommentsVideo(courseId: String, param: TreeMap<String, String>, observer: Observer<ResponseBean<CommentListNewBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getCommentsVideo(
                courseId, param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getCommentsVideoV1(param: TreeMap<String, String>, observer: Observer<ResponseBean<CommentRecordNewBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getCommentsVideoV1(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * addComment, addCommentVideo and addCommentVideoV1 each send the map unchanged; only the V1
     * variant types its payload as Any.
     */
    override fun addComment(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.addComment(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * addCatalog and updCatalog send a String-to-Any map, so values can be numbers or strings
     * without any conversion here.
     */
    override fun addCatalog(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper.mLuxgenApiServiceV2.addCatalog(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun updCatalog(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper.mLuxgenApiServiceV2.updCatalog(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun addCommentVideo(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.addCommentVideo(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun addCommentVideoV1(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper.mLuxgenApiServiceV2.addCommentVideoV1(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls getVideoDetailByOpusId on the API with the String opus id and delivers
     * ProductionDetailBean.
     */
    override fun queryOpusByOpusId(opusId: String, observer: Observer<ResponseBean<ProductionDetailBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getVideoDetailByOpusId(opusId).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls getRecommendVideo. It shares RecommendVideoBean with querySeriesList and
     * queryOpusListBySeriesId, but goes through the V2 client instead of IntelligenceEduApi.
     */
    override fun queryRecommendVideo(param: TreeMap<String, Any>, observer: Observer<ResponseBean<RecommendVideoBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getRecommendVideo(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Fetches one book's details as RecordBokBeanV2, the same type the record book cache holds.
     */
    override fun getBokDetails(bookId: String, observer: Observer<ResponseBean<RecordBokBeanV2>>) {
        okHttpHelper.mLuxgenApiServiceV2.getBokDetails(
                bookId
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getBokRecSub(param: TreeMap<String, String>, observer: Observer<ResponseBean<HomeSubRecBokListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getBokRecSub(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * createClassRoom and createShareRoom deliver CreateLiveTempBean. By contrast, createLiveV2
     * delivers an Int and liveCreateLiveV3 an Any, each from its own client or endpoint.
     */
    override fun createClassRoom(param: TreeMap<String, String>, observer: Observer<ResponseBean<CreateLiveTempBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.createClassRoom(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun createShareRoom(param: TreeMap<String, String>, observer: Observer<ResponseBean<CreateLiveTempBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.createShareRoom(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun verifyCreateRight(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>) {
        okHttpHelper.mLuxgenApiServiceV2.verifyCreateRight(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun searchBook(param: TreeMap<String, String>, observer: Observer<ResponseBean<BokListBeanV2>>) {
        okHttpHelper.mLuxgenApiServiceV2.searchBook(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Fetches the categories from the server as a list; insertBokType is the method that takes a
     * list of this type into the cache.
     */
    override fun getBokCategories(param: TreeMap<String, String>, observer: Observer<ResponseBean<List<BokCategoryBean>>>) {
        okHttpHelper.mLuxgenApiServiceV2.getBokCategories(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Both the course id and the new status are Strings passed as separate arguments, not inside a
     * map.
     */
    override fun changeVideoStatus(courseId: String, status: String, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper.mLuxgenApiServiceV2.changeVideoStatus(
                courseId, status
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * The type string is sent separately from the map, as in getLiveList.
     */
    override fun getMyOpenCourseListV2(type: String, param: TreeMap<String, String>, observer: Observer<ResponseBean<MyVideoListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getMyOpenCourseListV2(
                type, param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getAnchorList(param: TreeMap<String, String>, observer: Observer<ResponseBean<AnchorV2ListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getAnchorList(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * getLiveList and getCommonLiveList both deliver LiveDataListBean; the common variant also
     * passes a caller-supplied url string to the API unchanged.
     */
    override fun getLiveList(type: String, param: TreeMap<String, String>, observer: Observer<ResponseBean<LiveDataListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getLiveList(
                type, param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun getCommonLiveList(url: String, type: String, param: TreeMap<String, String>, observer: Observer<ResponseBean<LiveDataListBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getCommonLiveList(
                url, type, param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * getSelUserLive and searchAppointmentLive are argument-free V3 calls whose payload is typed
     * Any.
     */
    override fun getSelUserLive(observer: Observer<ResponseBean<Any>>) {
        okHttpHelper3.mLuxgenApiServiceV2.SelUserLive().compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    override fun searchAppointmentLive(observer: Observer<ResponseBean<Any>>) {
        okHttpHelper3.mLuxgenApiServiceV2.searchAppointment().compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Sends the creation map to the V3 client's liveCreateLiveV3 and delivers a payload typed Any.
     */
    override fun liveCreateLiveV3(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper3.mLuxgenApiServiceV2.liveCreateLiveV3(
                param
        ).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Calls selLiveRoom on the V3 client with a String-to-Any map and delivers LiveDataListV3Bean,
     * while the other live list methods use the V2 client and LiveDataListBean.
     */
    override fun searchLiveListV3(param: TreeMap<String, Any>, observer: Observer<ResponseBean<LiveDataListV3Bean>>) {
        okHttpHelper3.mLuxgenApiServiceV2.selLiveRoom(param).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Delivers whatever the endpoint returns as Any; parsing the page data is left to the
     * observer.
     */
    override fun queryAppPage(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper.mLuxgenApiServiceV2.queryAppPage(param).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * sendVideoPoint and sendVideoWatchAv, which calls userWatchAv, are not lifecycle-bound and
     * never touch mLifecycleOwner, so they still deliver to the observer after the owner is
     * destroyed.
     */
    override fun sendVideoPoint(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper.mLuxgenApiServiceV2.sendVideoPoint(param).compose(RxSchedulersHelper.io_main())
            .subscribe(observer)
    }

    override fun sendVideoWatchAv(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>) {
        okHttpHelper.mLuxgenApiServiceV2.userWatchAv(param).compose(RxSchedulersHelper.io_main())
                .subscribe(observer)
    }

    /**
     * The result type is written fully qualified because LiveOpenCourseBean is not imported in
     * this file.
     */
    override fun getOpenCourseList(param: TreeMap<String, String>, observer: Observer<ResponseBean<com.priderex.common.bean.kotlin.LiveOpenCourseBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getOpenCourseList(param).compose(RxSchedulersHelper.io_main())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(observer)
    }

    /**
     * Shares LiveOpenCourseBean with getOpenCourseList, but like upLoadWatchTime it skips
     * AutoDispose, so the observer can be called after the owner's lifecycle ends.
     */
    override fun getMyCollectVieos(param: TreeMap<String, String>, observer: Observer<ResponseBean<com.priderex.common.bean.kotlin.LiveOpenCourseBean>>) {
        okHttpHelper.mLuxgenApiServiceV2.getMyCollectVieos(param).compose(RxSchedulersHelper.io_main())
                .subscribe(observer)
    }
}
