/*
 * Declares the contract between a presenter and a data model for live rooms, videos, series,
 * books, schools and comments, as nested interfaces grouped under LiveContact. Callers invoke
 * ILivePresent methods with plain arguments plus a view callback (IBaseViewT, IBaseView, ILiveView
 * or IUpdateBaseView) that receives the outcome. ILiveModel methods take their request fields as
 * TreeMap parameter maps and report through RxJava Observers, either wrapped in ResponseBean or,
 * as in the cache reads, as bare lists or beans. ILiveView, IUploadView and
 * IBooksRecCommitCallBack are the success-or-failure callbacks passed between these layers.
 */
package com.priderex.intelligence_education.contract

import com.priderex.common.baseview.present.BasePresent
import com.priderex.common.bean.AbarbeitungReasonBean
import com.priderex.common.bean.AnchorUserInfoBean
import com.priderex.common.bean.CommentRecordNewBean
import com.priderex.common.bean.LiveDataListV3Bean
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.RecommendVideoBean
import com.priderex.common.bean.SearchExpandResultBean
import com.priderex.common.bean.SearchProductionResultBean
import com.priderex.common.bean.VideoCatalogBean
import com.priderex.common.contact.IBaseViewT
import com.zalbenex.beans.AnchorV2ListBean
import com.zalbenex.beans.Anchors2SeriesBean
import com.zalbenex.beans.CareChooseVideoListBean
import com.zalbenex.beans.HomeAnchorBean
import com.zalbenex.beans.HomeBean
import com.zalbenex.beans.LiveDataBean
import com.zalbenex.beans.LiveDataListBean
import com.zalbenex.beans.MyVideoListBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.SeriesBean
import com.zalbenex.beans.SeriesFirstItemBean
import com.zalbenex.beans.SeriesVideosListBean
import com.zalbenex.beans.SingleVideoBean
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

import io.reactivex.Observer

import java.util.TreeMap

/**
 * Holds no state or members of its own and serves only as a namespace, so the interfaces are
 * referenced as LiveContact.ILivePresent, LiveContact.ILiveModel and so on.
 */
class LiveContact {
    /**
     * Presenter side of the contract: each method takes typed arguments and, for most calls, the
     * view that receives the result, while ILiveModel takes the same data as a TreeMap plus an
     * Observer.
     */
    interface ILivePresent : BasePresent {

        /**
         * The type is an Int here, but ILiveModel.getLiveList takes it as a String, so the value
         * has to be converted on the way to the model.
         */
        fun getLiveList(pageNum: Int, pageSize: Int, type: Int, liveView: IBaseViewT<LiveDataListBean>)
        
        /**
         * Paged form; ILiveModel.getCareChooseVideos receives the page numbers inside its TreeMap
         * parameter map.
         */
        fun getCareChooseVideos(pageNum: Int, pageSize: Int, iBaseViewT: IBaseViewT<CareChooseVideoListBean>)

        /**
         * Unlike the paged form, this takes only a String type and no page numbers, and
         * ILiveModel.getCareChooseVideosV1 receives that type as a separate argument rather than
         * in a map.
         */
        fun getCareChooseVideosV1(type: String, iBaseViewT: IBaseViewT<CareChooseVideoListBean>)

        /**
         * The model counterpart takes a TreeMap<String, Any>, so these Int fields can be placed in
         * the map without being turned into strings.
         */
        fun searchLiveListV3(pageNum: Int, pageSize: Int, sortId: Int, liveState: Int, iBaseViewT: IBaseViewT<LiveDataListV3Bean>)

        /**
         * ILiveModel.getSeriesVideos takes seriesId as its own argument and the paging fields in a
         * TreeMap.
         */
        fun getSeriesVideos(
            seriesId: String,
            pageIndex: Int,
            pageSize: Int,
            iBaseViewT: IBaseViewT<SeriesVideosListBean>
        )

        /**
         * The model's deleteVideo names this identifier courseId; both are plain Strings, and the
         * outcome reaches the view as a String.
         */
        fun deleteVideo(videoId: String, liveView: IBaseViewT<String>)

    /**
     * Like getLiveList but with the request url supplied by the caller; the model's
     * getCommonLiveList also takes the type as a String rather than an Int.
     */
    fun getCommonLiveList(url: String, pageNum: Int, pageSize: Int, type: Int, liveView: IBaseViewT<LiveDataListBean>)

        /**
         * Overload with an extra String type; the model has the matching two overloads of
         * praiseVideo, each with a ResponseBean<String> observer.
         */
        fun praiseVideo(videoId: String, type: String, iBaseViewT: IBaseViewT<String>)

        fun praiseVideo(videoId: String, iBaseViewT: IBaseViewT<String>)

        /**
         * The model method with the same VideoCatalogBean result is queryCatalogByOpusId, which
         * takes a TreeMap<String, Any>, so the Int paging and index fields fit into it unchanged.
         */
        fun queryVideoCatalogById(
            opusId: Int,
            pageIndex: Int,
            pageSize: Int,
            initIndex: Int,
            index: Int,
            iBaseViewT: IBaseViewT<VideoCatalogBean>
        )

        /**
         * Shares its signature and result type with queryVideoExpandById2, so the two are told
         * apart only by name; the model has queryExpandByOpusId and queryExpandByOpusId2 to match.
         */
        fun queryVideoExpandById(
            opusId: Int,
            pageIndex: Int,
            pageSize: Int,
            initIndex: Int,
            index: Int,
            iBaseViewT: IBaseViewT<SearchExpandResultBean>
        )

        fun queryVideoExpandById2(
            opusId: Int,
            pageIndex: Int,
            pageSize: Int,
            initIndex: Int,
            index: Int,
            iBaseViewT: IBaseViewT<SearchExpandResultBean>
        )

        /**
         * The extra String travels with the Int fields; the model's queryRecommendVideo takes a
         * TreeMap<String, Any>, which can hold both kinds of value.
         */
        fun queryRecommendVideo(
            opusId: Int,
            pageIndex: Int,
            pageSize: Int,
            type: Int,
            id: Int,
            extra: String,
            iBaseViewT: IBaseViewT<RecommendVideoBean>
        )


        /**
         * Takes the untyped IBaseView, so the comment page reaches the view without a generic
         * type; the model's getComments delivers a CommentListNewBean.
         */
        fun getComments(bookId: String, type: Int, pageNum: Int, pageSize: Int, liveView: IBaseView)

        /**
         * Reports through ILiveView, whose onsucess receives Any, so the receiver has to cast it;
         * the model's getAnchorList yields an AnchorV2ListBean.
         */
        fun getAnchorList(pageNum: Int, pageSize: Int, liveView: ILiveView)

        /**
         * The model's getSchoolRegion produces a SchoolRegionListBean, handed on through the
         * untyped IBaseView.
         */
        fun getSchoolRegion(pageNum: Int, pageSize: Int, liveView: IBaseView)

        fun getVideoDetails(id: String, liveView: IBaseView)

        /**
         * Variant that adds a String type; the model's getVideoDetailsV125 takes id and type as
         * separate arguments and yields the same VideoRollbackBean as getVideoDetails.
         */
        fun getVideoDetailsV125(id: String, type: String, liveView: IBaseView)

        /**
         * The model's getLiveDetails yields the same VideoRollbackBean type as getVideoDetails.
         */
        fun getLiveDetails(id: String, liveView: IBaseView)

        /**
         * This and the three queryAll…ByUser methods below all report a
         * SearchProductionResultBean; the model's matching queries are named …ByOpusId and take a
         * TreeMap<String, Any>.
         */
        fun queryProductionByUser(state: Int, pageIndex: Int, pageSize: Int, iBaseViewT: IBaseViewT<SearchProductionResultBean>)

        fun queryAllExpandByUser(pageIndex: Int, pageSize: Int, iBaseViewT: IBaseViewT<SearchProductionResultBean>)

        fun queryAllCommentByUser(pageIndex: Int, pageSize: Int, iBaseViewT: IBaseViewT<SearchProductionResultBean>)

        fun queryAllCatalogByUser(pageIndex: Int, pageSize: Int, iBaseViewT: IBaseViewT<SearchProductionResultBean>)


        /**
         * Takes only a page number and no page size; the model's queryAppPage receives it in a
         * TreeMap<String, String>.
         */
        fun queryAppPage(pageNum: Int, iBaseViewT: IBaseViewT<Any>)


        /**
         * The follow state arrives as an Int, matching the model's ResponseBean<Int>.
         */
        fun queryFollowUser(userId: String, iBaseViewT: IBaseViewT<Int>)

        fun queryOtherUser(userId: String, iBaseViewT: IBaseViewT<AnchorUserInfoBean>)

        fun queryExamineOpinion(opusId: Int, iBaseViewT: IBaseViewT<AbarbeitungReasonBean>)

        fun queryOpusByOpusId(opusId: String, iBaseViewT: IBaseViewT<ProductionDetailBean>)

        /**
         * Takes no arguments besides the view; the model's judgeBoxStatus likewise takes only an
         * Observer.
         */
        fun judgeBoxStatus(baseView: IBaseViewT<Any>)

        fun getAnchors2Series(iBaseViewT: IBaseViewT<Anchors2SeriesBean>)

        /**
         * Write-only: it has no callback, so a caller gets no confirmation that the items were
         * stored.
         */
        fun insertHomePageItemDetail(
            type: Int,
            homePageItemDetail: List<HomeBean.HomePageItemDetail>
        )

        /**
         * Returns its list directly instead of through a callback, unlike getSeriesNew, which
         * delivers the same bean type through an IBaseViewT.
         */
        fun getAllCacheSeriesNew(): List<SeriesFirstItemBean>

        /**
         * Takes the same SeriesFirstItemBean list that getAllCacheSeriesNew returns, with no
         * callback.
         */
        fun insertSeries2New(seriesBeanList: List<SeriesFirstItemBean>)

        /**
         * The model's getSeriesNew takes pid and type inside a TreeMap<String, String> and yields
         * List<SeriesFirstItemBean>.
         */
        fun getSeriesNew(pid: String, type: String, iBaseViewT: IBaseViewT<List<SeriesFirstItemBean>>)

        /**
         * Stores SeriesFirstItemBean lists, the type that getAllCacheSinglesVideoNew reads back by
         * series id.
         */
        fun insertSingleVideosNew(seriesBeanList: List<SeriesFirstItemBean>)

        /**
         * Synchronous read keyed by an Int series id; getAllCacheSinglesVideo below takes the same
         * key but returns SingleVideoBean items through a callback.
         */
        fun getAllCacheSinglesVideoNew(seriesId: Int): List<SeriesFirstItemBean>

        /**
         * Callback form that reads SingleVideoBean items, the type insertSingleVideos stores.
         */
        fun getAllCacheSinglesVideo(seriesId: Int, iBaseViewT: IBaseViewT<List<SingleVideoBean>>)

        /**
         * Reads HomeAnchorBean items, the type insertAnchors writes.
         */
        fun getAllCacheAnchors(iBaseViewT: IBaseViewT<List<HomeAnchorBean>>)

        /**
         * Reads SeriesBean items, the type insertSeries2 writes; the …New methods above use
         * SeriesFirstItemBean instead.
         */
        fun getAllCacheSeries(iBaseViewT: IBaseViewT<List<SeriesBean>>)

        fun insertSingleVideos(seriesBeanList: List<SingleVideoBean>)

        fun insertSeries2(seriesBeanList: List<SeriesBean>)

        fun insertAnchors(homeAnchorList: List<HomeAnchorBean>)

        /**
         * The model exposes getProduction with a bare Observer<Any>, not wrapped in ResponseBean.
         */
        fun getProductList(iBaseViewT: IBaseViewT<Any>)

        /**
         * The model's getHotSpotProvince yields a SchoolListBean, the same type as searchCollege.
         */
        fun getHotSpotProvince(liveView: IBaseView)

        /**
         * The model's getProvinceLenovo yields a plain List<String>.
         */
        fun getProvinceLenovo(name: String, liveView: IBaseView)

        /**
         * cacheType selects the stored list; the model's insertLiveDataListCache writes under the
         * same Int key, and its getLiveListCache answers with a bare List<LiveDataBean>, not a
         * ResponseBean.
         */
        fun getLiveListCache(cacheType: Int, liveView: IBaseViewT<List<LiveDataBean>>)

        /**
         * Reads SchoolRegionRecorderBean items, the type the model's insertHomeSchoolRegionCache
         * stores from a MutableList.
         */
        fun getHomeSchoolRegionCache(liveView: IBaseViewT<List<SchoolRegionRecorderBean>>)

        /**
         * The explicit Unit return type is the default and changes nothing for callers.
         */
        fun getWatchVideo(iBaseViewT: IBaseViewT<WatchVideoBean>): Unit

        fun insertWatchVideo(watchVideoBean: WatchVideoBean)

        /**
         * Removes an entry by Int id; there is no callback, so the outcome is not reported.
         */
        fun deleteWatchVideo(id: Int)

        /**
         * The model's enterLiveRoom takes the room id inside a TreeMap<String, String>.
         */
        fun enterLiveRoom(liveRoomId: String, liveView: IBaseView)

        /**
         * The model's collectVideo takes the videoId as a plain argument and reports a
         * ResponseBean<String>.
         */
        fun collectVideo(videoId: String, liveView: IBaseView)

        /**
         * Both ids are Strings; the model's subBok receives them in a TreeMap.
         */
        fun subBok(userId: String, bookId: String, liveView: IBaseView)

        /**
         * The model's focus yields an FBean inside its ResponseBean.
         */
        fun focus(userId: String, liveView: IBaseView)

        /**
         * The model's userLike takes a TreeMap<String, Int>, so every entry in that map must be an
         * Int; this Int state fits but the String videoId has to be converted or sent another way.
         */
        fun userLike(videoId: String, state: Int, iBaseViewT: IBaseViewT<Any>)

        /**
         * Same shape as userLike; the model's userCollect also takes a TreeMap<String, Int>.
         */
        fun userCollect(videoId: String, state: Int, iBaseViewT: IBaseViewT<Any>)

        /**
         * The model's createShareRoom yields a CreateLiveTempBean, the same type as
         * createClassRoom, while createShareRoomNew yields a WShareCreateBean.
         */
        fun createShareRoom(
            shareIntroduce: String,
            shareTitle: String,
            imageId: String,
            liveView: IBaseView
        )

        /**
         * startTime is passed as a String, not as a parsed date.
         */
        fun createClassRoom(
            bookId: String,
            bookName: String,
            classIntroduce: String,
            classTitle: String,
            startTime: String,
            imageId: String,
            liveView: IBaseView
        )

        /**
         * The model's searchBook yields a BokListBeanV2, the same type as getMySubscribed.
         */
        fun searchBook(
            category: String,
            name: String,
            pageNum: Int,
            pageSize: Int,
            pageType: Int,
            liveView: IBaseView
        )

        /**
         * The model's getBokCategories yields a List<BokCategoryBean>, the type insertBokType
         * stores and getAllBokType reads.
         */
        fun getBokCategories(liveView: IBaseView)

        /**
         * size is the only request field; the model's getBokRecSub yields a HomeSubRecBokListBean.
         */
        fun getBokRecSub(size: Int, liveView: IBaseView)

        fun getSchoolDetails(collegeId: String, liveView: IBaseView)

        /**
         * The model's inviteSchool takes both ids in a TreeMap and reports a ResponseBean<String>.
         */
        fun inviteSchool(collegeId: String, userId: String, liveView: IBaseView)

        fun getSchoolListCache(liveView: IBaseViewT<List<SchoolBean>>)

        /**
         * persistentType is the key the model's insertRecordBoksCache writes under and
         * getRecordBokCache reads.
         */
        fun getRecordBokCache(persistentType: Int, liveView: IBaseViewT<List<RecordBokBeanV2>>)

        /**
         * The model's getBokDetails takes the bookId as a plain argument.
         */
        fun getBokDetails(bookId: String, liveView: IBaseViewT<RecordBokBeanV2>)

        fun getAllBokTypeCache(baseView: IBaseViewT<List<BokCategoryBean>>)

        /**
         * The model's searchCollege takes nameOrRegion as its own argument, with the paging fields
         * in a TreeMap.
         */
        fun searchCollege(nameOrRegion: String, pageNum: Int, pageSize: Int, liveView: IBaseView)

        /**
         * Shares its RecommendVideoBean result with querySeriesList and queryRecommendVideo.
         */
        fun queryOpusListBySeriesId(seriesId: String, iBaseViewT: IBaseViewT<RecommendVideoBean>)

        /**
         * Differs from createShareRoom in its field names and in the model's result type,
         * WShareCreateBean.
         */
        fun createShareRoomNew(
            liveDescription: String,
            liveTitle: String,
            coverUrl: String,
            liveView: IBaseView
        )

        /**
         * Uses IUpdateBaseView rather than IBaseViewT; the model's addCatalog takes a
         * TreeMap<String, Any>, so the String and Int fields fit into one map.
         */
        fun addCatalog(
            opusId: String,
            catalogContext: String,
            timeNode: Int,
            catalogImageId: Int,
            liveView: IUpdateBaseView<Any>
        )

        /**
         * Same fields as addCatalog, but keyed by an existing Int catalogId instead of an opusId.
         */
        fun updCatalog(
            catalogId: Int,
            catalogContext: String,
            timeNode: Int,
            catalogImageId: Int,
            liveView: IUpdateBaseView<Any>
        )

        fun deleteCatalog(catalogId: Int, iBaseViewT: IBaseViewT<Any>)

        /**
         * Although the argument is named opusId, the model's deleteCommentById names its String
         * commentId.
         */
        fun deleteCommentById(opusId: String, iBaseViewT: IBaseViewT<Any>)

        fun getSelUserLive(iBaseViewT: IBaseViewT<Any>)

        /**
         * The model's addCommentVideo takes all fields in a TreeMap and reports a
         * ResponseBean<String>.
         */
        fun addCommentVideo(courseId: String, content: String, liveView: IBaseView)

        /**
         * All five request fields are Strings, matching the model's TreeMap<String, String>.
         */
        fun addComment(userId: String, type: String, targetId: String, content: String, liveView: IBaseView)

        /**
         * The model's getCommentsVideo takes courseId apart from the paging map and yields a
         * CommentListNewBean.
         */
        fun getCommentsVideo(courseId: String, pageNum: Int, pageSize: Int, liveView: IBaseView)

        /**
         * The model's getCommentsVideoV1 takes everything in one TreeMap and yields a
         * CommentRecordNewBean, a different type from getCommentsVideo.
         */
        fun getCommentsVideoV1(
            courseId: String,
            pageNum: Int,
            pageSize: Int,
            initIndex: Int,
            index: Int,
            liveView: IBaseView
        )

        /**
         * The presenter names this id seriesId, while the model's getRelationVideos names it
         * courseId.
         */
        fun getRelationVideos(seriesId: String, liveView: IBaseViewT<VideoDetailSeriesListBean>)

        /**
         * The model's getMySubscribed yields a BokListBeanV2, like searchBook.
         */
        fun getMySubscribed(pageNum: Int, pageSize: Int, liveView: IBaseView)

        fun querySeriesList(opusId: String, iBaseViewT: IBaseViewT<RecommendVideoBean>)

        /**
         * The model's verifyCreateRightWShare takes a TreeMap and reports a ResponseBean<String>.
         */
        fun verifyCreateRightWShare(liveView: IBaseViewT<String>)

        /**
         * Calls compile with a deprecation warning, and the ReplaceWith hint lets the IDE offer
         * verifyCreateRightV2, which takes the type as a String instead of an Int.
         */
        @Deprecated("1.1.5之后用新的直播校验权限接口", ReplaceWith("verifyCreateRightV2()"))
        fun verifyCreateRight(type: Int, liveView: IBaseView)

        /**
         * The model's verifyCreateRightV2 reports a ResponseBean<Any>, while the deprecated form
         * reports a ResponseBean<String>.
         */
        fun verifyCreateRightV2(type: String, liveView: IBaseView)

        /**
         * The model's createLiveV2 takes a TreeMap<String, String>, so the Int ids and type must
         * be turned into strings there; the result is an Int.
         */
        fun createLiveV2(bookId: Int, coverId: Int, intro: String, predictStartTime: String, title: String, type: Int, baseView: IBaseViewT<Int>)

        /**
         * status is an Int here, but the model's changeVideoStatus takes it as a String.
         */
        fun changeVideoStatus(courseId: String, status: Int, liveView: ILiveView)

        /**
         * The model's addCommentVideoV1 reports a ResponseBean<Any>, while addCommentVideo reports
         * a ResponseBean<String>.
         */
        fun addCommentVideoV1(courseId: String, content: String, liveView: IBaseView)

        fun deleteOpusById(opusId: Int, iBaseViewT: IBaseViewT<Any>)

        /**
         * The model's getMyOpenCourseListV2 takes the type as a String, with the paging fields in
         * a TreeMap.
         */
        fun getMyOpenCourseListV2(pageNum: Int, pageSize: Int, type: Int, liveView: IBaseViewT<MyVideoListBean>)

        /**
         * Argument order is videoId then timeFlag, the reverse of upLoadWatchTimeLocal; the
         * differing types stop a swapped call from compiling.
         */
        fun upLoadWatchTime(videoId: String, timeFlag: Long)

        /**
         * Argument order is timeFlag then videoId, the reverse of upLoadWatchTime.
         */
        fun upLoadWatchTimeLocal(timeFlag: Long, videoId: String)

        fun searchAppointmentLive(iBaseViewT: IBaseViewT<Any>)

        /**
         * The map is typed TreeMap<String, Any> in both layers, so it can pass to the model's
         * sendVideoPoint unchanged; a TreeMap keeps its keys in sorted order.
         */
        fun sendVideoPoint(param: TreeMap<String, Any>, iBaseViewT: IBaseViewT<Any>)

        fun sendVideoWatchAv(param: TreeMap<String, Any>, iBaseViewT: IBaseViewT<Any>)

        /**
         * Takes no arguments and has no callback, so nothing reports back when it is done.
         */
        fun upLoadWatchTimeLocalNotUpload()

        /**
         * Both ids are Ints; the model's unbindExpandById takes them in a TreeMap<String, Any>.
         */
        fun unbindExpandById(opusExpandId: Int, opusId: Int, iBaseViewT: IBaseViewT<Any>)

        /**
         * Reports through ILiveView; the model's getAnchorList2 yields a List<RecordAnchor>.
         */
        fun getAnchorList2(bookId: String, liveView: ILiveView)

        /**
         * The same TreeMap<String, String> type as the model's liveCreateLiveV3, so the map can be
         * passed straight through.
         */
        fun liveCreateLiveV3(param: TreeMap<String, String>, iBaseViewT: IBaseViewT<Any>)


        /**
         * 我收藏的视频，一页 pageSize 条；type 为收藏的类别
         */
        fun getMyCollectVieos(pageNum: Int, pageSize: Int, type: Int, liveView: IBaseView)

        /**
         * One page of the open-course list (type 1 open courses, 2 micro shares). The page reaches
         * liveView, or with none the ILiveView screen the presenter was made for.
         */
        fun getOpenCourseList(pageNum: Int, pageSize: Int, type: Int, liveView: ILiveView?)
    }

    /**
     * onsucess receives Any, so each receiver has to cast the result to the type its call
     * produces.
     */
    interface ILiveView {

        fun onsucess(obj: Any)

        fun onfailed(msg: String)

    }

    /**
     * Adds onsuccessCode, which carries a String message, next to the same onsucess and onfailed
     * pair that ILiveView has.
     */
    interface IUploadView {

        fun onsuccessCode(msg: String)

        fun onsucess(obj: Any)

        fun onfailed(msg: String)
    }

    /**
     * Model side: request fields go in as TreeMap parameter maps, typed String, Any or Int per
     * method, and results come back through RxJava Observers.
     */
    interface ILiveModel : IBaseModel {
        /**
         * 参数：liveRoomId
         */
        fun enterLiveRoom(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>)


        /**
         * type is a String here, while ILivePresent.getLiveList takes an Int.
         */
        fun getLiveList(
            type: String,
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<LiveDataListBean>>
        )
        
        /**
         * Yields the MyVideoListBean that ILivePresent.getMyOpenCourseListV2 hands to its view.
         */
        fun getMyOpenCourseListV2(
            type: String,
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<MyVideoListBean>>
        )
        
        fun getCommonLiveList(
            url: String,
            type: String,
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<LiveDataListBean>>
        )

        fun getSeriesVideos(
            seriesId: String,
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<SeriesVideosListBean>>
        )

        fun deleteVideo(
            courseId: String,
            observer: Observer<ResponseBean<String>>
        )

        fun getSchoolRegion(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<SchoolRegionListBean>>
        )

        /**
         * Shares the VideoRollbackBean result type with getVideoDetails and getVideoDetailsV125.
         */
        fun getLiveDetails(
            id: String,
             observer: Observer<ResponseBean<VideoRollbackBean>>
        )

        fun getVideoDetails(
            id: String,
            observer: Observer<ResponseBean<VideoRollbackBean>>
        )

        fun searchBook(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<BokListBeanV2>>
        )

        fun getMySubscribed(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<BokListBeanV2>>
        )

        fun getBokCategories(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<List<BokCategoryBean>>>
        )


        fun getBokRecSub(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<HomeSubRecBokListBean>>
        )

        fun subBok(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<String>>
        )

        fun collectVideo(videoId: String, observer: Observer<ResponseBean<String>>)

        fun praiseVideo(
            courseId: String, type: String,
            observer: Observer<ResponseBean<String>>
        )

        fun praiseVideo(
            courseId: String,
            observer: Observer<ResponseBean<String>>
        )

        fun getAnchorList(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<AnchorV2ListBean>>
        )

        fun getAnchors2Series(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<Anchors2SeriesBean>>
        )


        fun getSchoolDetails(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<SchoolBean>>
        )

        fun focus(param: TreeMap<String, String>, observer: Observer<ResponseBean<FBean>>)

        fun getProvinceLenovo(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<List<String>>>
        )

        /**
         * The Observer receives the list itself, with no ResponseBean around it.
         */
        fun getAllBokType(observer: Observer<List<BokCategoryBean>>)

        /**
         * Stores SchoolBean items, the type getSchoolListCache reads back, and takes no observer.
         */
        fun insertSchoolListCache(list: List<SchoolBean>)

        fun addComment(param: TreeMap<String, String>,observer: Observer<ResponseBean<String>>)

        fun addCommentVideo(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>)

        fun searchCollege(
            nameOrRegion: String,
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<SchoolListBean>>
        )

        fun getCareChooseVideos(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<CareChooseVideoListBean>>
        )

        fun getCareChooseVideosV1(
            type: String,
            observer: Observer<ResponseBean<CareChooseVideoListBean>>
        )

        fun getComments(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<CommentListNewBean>>
        )

        fun getCommentsVideo(
            courseId: String,
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<CommentListNewBean>>
        )

        fun getCommentsVideoV1(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<CommentRecordNewBean>>
        )

        fun getHotSpotProvince(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<SchoolListBean>>
        )

        fun getLiveListCache(cacheType: Int, observer: Observer<List<LiveDataBean>>)

        /**
         * cacheType keys the stored list; getLiveListCache reads it back with the same Int.
         */
        fun insertLiveDataListCache(list: List<LiveDataBean>, cacheType: Int)

        fun getHomeSchoolRegionCache(observer: Observer<List<SchoolRegionRecorderBean>>)

        fun insertHomeSchoolRegionCache(list: MutableList<SchoolRegionRecorderBean>)

        fun getWatchVideo(observer: Observer<WatchVideoBean>): Unit

        fun insertWatchVideo(watchVideoBean: WatchVideoBean)

        fun deleteWatchVideo(id: Int)

        fun createShareRoom(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<CreateLiveTempBean>>
        )

        fun createShareRoomNew(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<WShareCreateBean>>
        )


        fun createClassRoom(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<CreateLiveTempBean>>
        )


        fun getBokDetails(bookId: String, observer: Observer<ResponseBean<RecordBokBeanV2>>)

        /**
         * Unlike the other insert methods here, this one takes an observer that receives a
         * List<RecordBokBeanV2>.
         */
        fun insertRecordBoksCache(
            list: List<RecordBokBeanV2>,
            persistentType: Int,
            observer: Observer<List<RecordBokBeanV2>>
        )

        fun getRecordBokCache(persistentType: Int, observer: Observer<List<RecordBokBeanV2>>)

        /**
         * Also takes an observer, which receives the BokCategoryBean list.
         */
        fun insertBokType(list: List<BokCategoryBean>,observer: Observer<List<BokCategoryBean>>)

        fun getAnchorList2(
            bookId: String,
            observer: Observer<ResponseBean<List<RecordAnchor>>>
        )

        fun inviteSchool(param: TreeMap<String, String>, observer: Observer<ResponseBean<String>>)

        fun getSchoolListCache(observer: Observer<List<SchoolBean>>)

        fun verifyCreateRightWShare(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<String>>
        )
        /**
         * Deprecated in step with the presenter's verifyCreateRight; verifyCreateRightV2 takes
         * only a String type and no map.
         */
        @Deprecated("1.1.5之后用新的直播校验权限接口", ReplaceWith("verifyCreateRightV2()"))
        fun verifyCreateRight(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<String>>
        )

        fun verifyCreateRightV2(type: String, observer: Observer<ResponseBean<Any>>)

        fun createLiveV2(param: TreeMap<String, String>, observer: Observer<ResponseBean<Int>>)

        fun addCommentVideoV1(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>)

        fun deleteOpusById(opusId: Int, observer: Observer<ResponseBean<Any>>)

        fun queryAppPage(param: TreeMap<String, String>, observer: Observer<ResponseBean<Any>>)

        /**
         * Takes a TreeMap<String, Any>, so the Int paging fields and the String extra from the
         * presenter fit into one map.
         */
        fun queryRecommendVideo(
            param: TreeMap<String, Any>,
            observer: Observer<ResponseBean<RecommendVideoBean>>
        )

        fun getVideoDetailsV125(
            id: String,
            type: String,
            observer: Observer<ResponseBean<VideoRollbackBean>>
        )

        fun searchLiveListV3(
            param: TreeMap<String, Any>,
            observer: Observer<ResponseBean<LiveDataListV3Bean>>
        )


        /**
         * Takes no request fields, only the observer.
         */
        fun judgeBoxStatus(observer: Observer<ResponseBean<Any>>)

        fun getSeriesNew(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<List<SeriesFirstItemBean>>>
        )

        /**
         * Its Observer receives Any directly, with no ResponseBean around it.
         */
        fun getProduction(observer: Observer<Any>)

        /**
         * Takes no request fields, only the observer.
         */
        fun searchAppointmentLive(observer: Observer<ResponseBean<Any>>)
        /**
         * Like sendVideoWatchAv below, takes the TreeMap<String, Any> the presenter received.
         */
        fun sendVideoPoint(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>)

        fun sendVideoWatchAv(
            param: TreeMap<String, Any>,
            observer: Observer<ResponseBean<Any>>
        )

        /**
         * courseId is passed apart from the TreeMap that holds the remaining fields.
         */
        fun upLoadWatchTime(
            courseId: String,
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<String>>
        )


        fun queryAllCommentByOpusId(
            param: TreeMap<String, Any>,
            observer: Observer<ResponseBean<SearchProductionResultBean>>
        )

        fun queryAllExpandByOpusId(
            param: TreeMap<String, Any>,
            observer: Observer<ResponseBean<SearchProductionResultBean>>
        )

        fun queryAllCatalogByOpusId(
            param: TreeMap<String, Any>,
            observer: Observer<ResponseBean<SearchProductionResultBean>>
        )

        fun queryProductionByOpusId(
            param: TreeMap<String, Any>,
            observer: Observer<ResponseBean<SearchProductionResultBean>>
        )


        fun unbindExpandById(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>)

        fun queryOpusByOpusId(
            opusId: String,
            observer: Observer<ResponseBean<ProductionDetailBean>>
        )

        /**
         * The TreeMap<String, Int> accepts only Int values.
         */
        fun userLike(param: TreeMap<String, Int>, observer: Observer<ResponseBean<Any>>)

        fun addCatalog(
            param: TreeMap<String, Any>,
            observer: Observer<ResponseBean<Any>>
        )

        fun liveCreateLiveV3(
            param: TreeMap<String, String>,
            observer: Observer<ResponseBean<Any>>
        )

        fun userCollect(param: TreeMap<String, Int>, observer: Observer<ResponseBean<Any>>)

        fun querySeriesList(
            opusId: String,
            observer: Observer<ResponseBean<RecommendVideoBean>>
        )

        fun getSelUserLive(observer: Observer<ResponseBean<Any>>)

        fun queryOpusListBySeriesId(
            seriesId: String,
            observer: Observer<ResponseBean<RecommendVideoBean>>
        )

        fun queryExpandByOpusId(
            param: TreeMap<String, Any>,
            observer: Observer<ResponseBean<SearchExpandResultBean>>
        )

        fun queryCatalogByOpusId(
            param: TreeMap<String, Any>,
            observer: Observer<ResponseBean<VideoCatalogBean>>
        )

        fun queryExpandByOpusId2(
            param: TreeMap<String, Any>,
            observer: Observer<ResponseBean<SearchExpandResultBean>>
        )

        /**
         * Same TreeMap<String, Any> shape as addCatalog.
         */
        fun updCatalog(param: TreeMap<String, Any>, observer: Observer<ResponseBean<Any>>)

        fun deleteCatalog(catalogId: Int, observer: Observer<ResponseBean<Any>>)

        fun queryFollowUser(userId: String, observer: Observer<ResponseBean<Int>>)

        fun queryOtherUser(userId: String, observer: Observer<ResponseBean<AnchorUserInfoBean>>)

        fun queryExamineOpinion(opusId: Int, observer: Observer<ResponseBean<AbarbeitungReasonBean>>)

        fun deleteCommentById(
            commentId: String,
            observer: Observer<ResponseBean<Any>>
        )

        /**
         * status is a String here, while the presenter's changeVideoStatus takes an Int.
         */
        fun changeVideoStatus(
            courseId: String,
            status: String,
            observer: Observer<ResponseBean<Any>>
        )

        fun getRelationVideos(
            courseId: String,
            observer: Observer<ResponseBean<VideoDetailSeriesListBean>>)


        /** The open-course list (api/app/video/open), by page and type (1 open courses, 2 micro shares). */
        fun getOpenCourseList(param: TreeMap<String, String>, observer: Observer<ResponseBean<com.priderex.common.bean.kotlin.LiveOpenCourseBean>>)

        /**
         * Yields the same LiveOpenCourseBean type as getOpenCourseList.
         */
        fun getMyCollectVieos(param: TreeMap<String, String>, observer: Observer<ResponseBean<com.priderex.common.bean.kotlin.LiveOpenCourseBean>>)
    }

    /**
     * Extends BasePresent, so an implementer also has to provide BasePresent's members next to the
     * two commit callbacks.
     */
    interface IBooksRecCommitCallBack : BasePresent {
        /**
         * The success value is nullable, so a receiver must handle a commit that succeeds with no
         * object.
         */
        fun onCommitSucess(obj: Any?)
        fun onCommitFailed(msg: String)
    }

}
