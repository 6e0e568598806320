/*
 * Keeps offline copies of app lists (live rooms, course knowledge entries and categories, home
 * banners and authority entries, schools and regions, series, anchors, videos, Q&A entries), and
 * stores, counts, trims and deletes in-app messages, all in one app database. Nearly every method
 * forwards to a DAO reached through the dataBase field, so the class holds no data of its own
 * beyond that reference. Most list caches are written replace-style: the matching delete call runs
 * before the insert. Reads return either RxJava Observables or plain values computed on the
 * calling thread. The shared instance is reached through getIns() or ins, both backed by
 * CacheManagerHolder.
 */
package com.priderex.common.Utils

import com.priderex.common.MyApplication
import com.zalbenex.beans.HomeAnchorBean
import com.zalbenex.beans.HomeBean
import com.zalbenex.beans.LiveDataBean
import com.zalbenex.beans.SeriesBean
import com.zalbenex.beans.SeriesFirstItemBean
import com.zalbenex.beans.SingleVideoBean
import com.zalbenex.beans.beanfcache.WatchTimeBean
import com.zalbenex.beans.book.RecordBokBeanV2
import com.zalbenex.beans.db.AppDatabase
import com.zalbenex.beans.kotlin.BokCategoryBean
import com.zalbenex.beans.kotlin.QaBean
import com.zalbenex.beans.kotlin.SchoolBean
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean
import com.zalbenex.beans.message.MessageCommentDTO
import com.zalbenex.beans.message.MessageComplainFeedbackDTO
import com.zalbenex.beans.message.MessageLiveAttentionDTO
import com.zalbenex.beans.message.MessageOperationInformDTO
import com.zalbenex.beans.message.MessagePraiseDTO
import com.zalbenex.beans.message.MessageSubscriptionDTO
import com.zalbenex.beans.message.MessageSystemHintDTO
import com.zalbenex.beans.point.WatchVideoBean

import io.reactivex.Observable

/**
 * Error handling differs by method: most replace-style writes catch every Exception and print it,
 * log it or drop it silently. Reads, insertSchoolsCache, insertQaList, updateWatchTimeuploadFlag
 * and all message methods let DAO exceptions reach the caller.
 */
class CacheManager {


    /**
     * Read once, when the instance is built, so MyApplication must be able to supply the database
     * the first time the singleton is touched. Because it is a public var, assigning it sends
     * every later call on this instance to another database.
     */
    var dataBase: AppDatabase = MyApplication.getAppDatbase()

    /**
     * Kotlin initializes this object on first access, under the JVM class-initialization lock, so
     * the shared CacheManager is created lazily and once. The constructor stays public, so calling
     * CacheManager() directly gives a separate instance with its own dataBase reference.
     */
    object CacheManagerHolder {
        val cacheManager = CacheManager()
    }

    /**
     * 缓存直播列表数据
     */
    fun insertLiveDataListCache(list: List<LiveDataBean>, cacheType: Int) {
        // If the delete succeeds and addLiveDataByType throws, the exception is only printed and
        // that cacheType has no rows until the next successful call. Rows of other cache types are
        // not part of the delete.
        try {
            dataBase.liveDataCacheDao().deleteLiveDataByCacheType(cacheType)
            dataBase.liveDataCacheDao().addLiveDataByType(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取直播列表缓存
     */
    fun getLiveListCache(cacheType: Int): Observable<List<LiveDataBean>> {
        // The DAO stream is returned as is, with no scheduler or onError handling added here, so
        // threading and errors are left to the subscriber.
        return dataBase.liveDataCacheDao().getLiveDatasByType(cacheType)
    }


    /**
     * 缓存课程的知识点和知识目录
     */
    fun insertRecordBoksCache(list: List<RecordBokBeanV2>, persistentType: Int) {
        // Same delete-then-insert order, keyed by persistentType, but failures are swallowed
        // without a trace. A caller cannot tell whether the cache now holds the new list, the old
        // one (delete failed) or neither (insert failed).
        try {
            dataBase.recordBokDao().delete(persistentType)
            dataBase.recordBokDao().addAllRecordBokBean(list)
        } catch (e: Exception) {

        }

    }

    /**
     * Runs synchronously on the calling thread and returns the rows last written for
     * persistentType by insertRecordBoksCache.
     */
    fun getRecordBokCache(persistentType: Int): List<RecordBokBeanV2> {
        return dataBase.recordBokDao().findecordbokList(persistentType)
    }

    fun insertBokCategoryCache(list: List<BokCategoryBean>) {
        try {
            // Clears every category row, not a subset, so on success the list passed in is the
            // whole category cache that getBokCategoryBeanCache reads back.
            dataBase.recordBokDao().deleteAllBokcategory()
            dataBase.recordBokDao().addAllBokCategoryBeans(list)
        } catch (e: Exception) {

        }


    }

    fun insertWatchVideo(watchVideoBean: WatchVideoBean) {
        try {
            // Adds one record without deleting earlier ones. A failure is logged through LogUtils
            // and not rethrown.
            dataBase.mWatchVideoDao().addWatchVideo(watchVideoBean)
        } catch (e: Exception) {
            LogUtils.e("插入失败 $e")
        }
    }

    /**
     * Records added by insertWatchVideo are read back here and removed one at a time by
     * deleteWatchVideo, using an id the caller already holds.
     */
    fun getWatchVideo(): Observable<WatchVideoBean> {
        return dataBase.mWatchVideoDao().searchWatchVideo()
    }

    fun deleteWatchVideo(id: Int) {
        try {
            dataBase.mWatchVideoDao().deleteWatchVideo(id)
        } catch (e: Exception) {
        }
    }

    /**
     * 获取缓存的机构认证
     */
    fun getAuthInfoCache(): Observable<List<HomeBean.HomePageAuthenDtosBean>> {
        return dataBase.homeCacheDao().findAuthInfos()
    }

    /**
     * 获取缓存的banner
     */
    fun getBannerCache(): Observable<List<HomeBean.AdvertisingInfoDtosBean>> {
        return dataBase.homeCacheDao().findBanner()
    }

    /**
     *根据类型获取推荐课程
     */
    fun getHomePageItemDetail(type: Int): Observable<List<HomeBean.HomePageItemDetail>> {
        return dataBase.homeCacheDao().selectHomePageItemDetailByType(type)
    }

    /**
     * 获取缓存的课程分类
     */
    fun getBokCategoryBeanCache(): List<BokCategoryBean> {
        return dataBase.recordBokDao().findAllBokCategoryBeans()
    }

    /**
     * 插入Banner缓存
     */
    fun insertBannerInfoCache(advertisingInfoDtos: List<HomeBean.AdvertisingInfoDtosBean>) {
        try {
            // Banner and authority caches each replace their whole table, unlike the home item
            // details, which are replaced per type in insertHomePageItemDetail.
            dataBase.homeCacheDao().deleteBanner()
            dataBase.homeCacheDao().insertBanner(advertisingInfoDtos)
        } catch (e: Exception) {

        }

    }

    /**
     * 插入权威机构缓存
     */
    fun insertAuthInfoCache(advertisingInfoDtos: List<HomeBean.HomePageAuthenDtosBean>) {
        try {
            dataBase.homeCacheDao().deleteAuthInfos()
            dataBase.homeCacheDao().insertAuthInfos(advertisingInfoDtos)
        } catch (e: Exception) {

        }


    }

    /**
     * 获取缓存的学校区域
     */
    fun getSchoolRegionCache(): Observable<List<SchoolRegionRecorderBean>> {
        return dataBase.homeCacheDao().findSchoolRegions()
    }


    /**
     * 获取缓存的学校列表
     */
    fun getSchoolsCache(): Observable<List<SchoolBean>> {
        return dataBase.homeCacheDao().findSchools()
    }

    /**
     * 插入缓存区域
     */
    fun insertSchoolRegionsCache(advertisingInfoDtos: List<SchoolRegionRecorderBean>) {
        try {
            dataBase.homeCacheDao().deleteSchoolRegions()
            dataBase.homeCacheDao().insertSchoolRegions(advertisingInfoDtos)
        } catch (e: Exception) {

        }

    }

    /**
     * 插入缓存学校列表
     */
    fun insertSchoolsCache(advertisingInfoDtos: List<SchoolBean>) {
        // No try/catch here, unlike the neighbouring inserts: an exception from either call
        // propagates to the caller, and if insertSchools is the one that fails, deleteSchools has
        // already run.
        dataBase.homeCacheDao().deleteSchools()
        dataBase.homeCacheDao().insertSchools(advertisingInfoDtos)

    }


    /**
     * 更新观看时长
     */
    fun updateWatchTime(timeFlag: Long, videoId: String) {
        // Counts watch time in one-second steps keyed by timeFlag. The first call for a timeFlag
        // creates the row. Each later call reads timeSeconds and writes it back plus one, so a row
        // holding 10 holds 11 afterwards. videoId is stored only when the row is created, and any
        // exception is swallowed.
        try {
            // The lookup uses timeFlag alone, so timeFlag by itself identifies a watch record, and
            // a different videoId on a later call does not start a new one.
            val watchTimeData = dataBase.openCourseDao().queryWatchTimeData(timeFlag)
            if (null == watchTimeData) {
                val watchTimeBean = WatchTimeBean(timeFlag, videoId, 0, 1L)
                dataBase.openCourseDao().addWatchTimeData(watchTimeBean)
            } else {
                dataBase.openCourseDao()
                    .updateWatchTimeData(timeFlag, watchTimeData.timeSeconds + 1L)
            }
        } catch (e: Exception) {

        }


    }

    /**
     * 更新是否上传
     */
    fun updateWatchTimeuploadFlag(timeFlag: Long) {
        dataBase.openCourseDao().updateWatchTimeUploadFlag(timeFlag)
    }

    /**
     * 查询当前视频的观看时长
     */
    fun queryWatchTimeData(timeFlag: Long): WatchTimeBean {
        return dataBase.openCourseDao().queryWatchTimeData(timeFlag)
    }

    /**
     * 查询当前视频的观看时长List
     */
    fun queryWatchTimeDataList(): List<WatchTimeBean> {
        return dataBase.openCourseDao().queryWatchTimeDataList()
    }


    /**
     * 存储名校课
     */
    fun insertSeries2(seriesBeanList: List<SeriesBean>) {
        try {
            // Replaces the whole SeriesBean cache. insertSeries2New does the same for the separate
            // SeriesFirstItemBean cache through its own delete/insert pair.
            dataBase.seriesCacheDao().deleteSeries()
            dataBase.seriesCacheDao().addAllSeriesToCache(seriesBeanList)
        } catch (e: Exception) {

        }

    }

    fun insertSeries2New(seriesBeanList: List<SeriesFirstItemBean>) {
        try {
            dataBase.seriesCacheDao().deleteSeriesNew()
            dataBase.seriesCacheDao().addAllSeriesToCacheNew(seriesBeanList)
        } catch (e: Exception) {

        }

    }

    fun insertHomePageItemDetail(type: Int, mBeanList: List<HomeBean.HomePageItemDetail>) {
        try {
            // Only the rows for type are deleted first, while the list is inserted as given.
            // getHomePageItemDetail(type) therefore returns these items only if they belong to
            // that type.
            dataBase.homeCacheDao().deleteHomePageItemDetailByType(type)
            dataBase.homeCacheDao().insertHomePageItemDetail(mBeanList)
        } catch (e: Exception) {

        }

    }

    /**
     * 查询所有名校课
     */
    fun getAllCacheSeries(): Observable<List<SeriesBean>> {
        return dataBase.seriesCacheDao().getAllCacheSeries()
    }

    /**
     * Unlike getAllCacheSeries, this and the other New readers return a plain list synchronously
     * instead of an Observable.
     */
    fun getAllCacheSeriesNew(): List<SeriesFirstItemBean> {
        return dataBase.seriesCacheDao().getAllCacheSeriesNew()
    }

    /**
     * 存储当前主讲
     */
    fun insertAnchors(seriesBeanList: List<HomeAnchorBean>) {
        try {
            dataBase.anchorsCacheDao().deleteHomeAnchores()
            dataBase.anchorsCacheDao().addAllAnchorsToCache(seriesBeanList)
        } catch (e: Exception) {

        }

    }

    /**
     * 查询所有当前主讲
     */
    fun getAllCacheAnchors(): Observable<List<HomeAnchorBean>> {
        return dataBase.anchorsCacheDao().getAllAnchorsCache()
    }

    /**
     * 插入专辑视频
     */
    fun insertSingleVideos(seriesBeanList: List<SingleVideoBean>) {
        try {
            // An empty list is a no-op: the videos already cached for the series stay, because the
            // series to clear can only be taken from an element.
            if (seriesBeanList.isNotEmpty()) {
                // The series to clear comes from the first element alone, so each call should
                // carry videos of one series. Example: if the first item has seriesId 7, only
                // series 7 is cleared, and items of other series are added without their old rows
                // being removed.
                dataBase.singleVideosCacheDao().deleteSinglevideo(seriesBeanList[0].seriesId)
                dataBase.singleVideosCacheDao().addAllVideosToCache(seriesBeanList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    fun insertSingleVideosNew(seriesBeanList: List<SeriesFirstItemBean>) {
        try {
            if (seriesBeanList.isNotEmpty()) {
                // Same first-element rule as insertSingleVideos, applied to the
                // SeriesFirstItemBean video cache that getAllCacheSinglesVideoNew reads.
                dataBase.singleVideosCacheDao().deleteSinglevideoNew(seriesBeanList[0].seriesId)
                dataBase.singleVideosCacheDao().addAllVideosToCacheNew(seriesBeanList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 查询所有专辑视频
     */
    fun getAllCacheSinglesVideo(seriesId: Int): Observable<List<SingleVideoBean>> {
        return dataBase.singleVideosCacheDao().getAllVideosBySeries(seriesId)
    }

    fun getAllCacheSinglesVideoNew(seriesId: Int): List<SeriesFirstItemBean> {
        return dataBase.singleVideosCacheDao().getAllVideosBySeriesNew(seriesId)
    }

    /**
     * 存储知识点数据
     */
    fun insertQaList(qaList: ArrayList<QaBean>) {
        // Inserts without clearing first, unlike the other list caches, and without a try/catch.
        // What happens to repeated entries depends on the DAO.
        dataBase.qaDataCacheDao().insertQaDats(qaList)
    }

    /**
     * 查询常考点数据
     */
    fun queryQaFreqList(): Observable<List<QaBean>> {
        return dataBase.qaDataCacheDao().queryQaFreq()
    }

    /**
     * 按类型查询知识点数据
     */
    fun queryQaTypeList(qaType: Int): Observable<List<QaBean>> {
        return dataBase.qaDataCacheDao().queryQaByTpe(qaType)
    }

    /**
     * 插入所有类型的消息数据
     */
    fun addAllNewMessage(
        praiseList: List<MessagePraiseDTO>,
        commentList: List<MessageCommentDTO>,
        liveList: List<MessageLiveAttentionDTO>,
        systemList: List<MessageSystemHintDTO>,
        operationList: List<MessageOperationInformDTO>,
        feedbackList: List<MessageComplainFeedbackDTO>,
        subList: List<MessageSubscriptionDTO>
    ) {
        // The seven message kinds are written one after another with no catch. If one insert
        // throws, the kinds before it are already written and the ones after it are not.
        dataBase.qaMessageDao().addPraiseMsgs(praiseList)
        dataBase.qaMessageDao().addCommentMsgs(commentList)
        dataBase.qaMessageDao().addLiveMsgs(liveList)
        dataBase.qaMessageDao().addSystemMsgs(systemList)
        dataBase.qaMessageDao().addOperationInformMsgs(operationList)
        dataBase.qaMessageDao().addComplainFeedbackMsgs(feedbackList)
        dataBase.qaMessageDao().addSubscriptionMsgs(subList)
    }

    /**
     * 插入点赞缓存实体类
     */
    fun addPraiseListMessage(
        praiseList: List<MessagePraiseDTO>
    ) {
        dataBase.qaMessageDao().addPraiseMsgs(praiseList)
    }

    /**
     * 删除点赞消息，并只保留固定数量
     * @param num：保留消息数量
     */
    fun deleteBeyondPraiseMsgsByNum(
        num: Int, loginId: Int
    ) {
        // The trim takes loginId along with num, as do the other praise, comment and live message
        // methods.
        dataBase.qaMessageDao().deleteBeyondPraiseMsgsByNum(num, loginId)
    }

    /**
     * 获取一条点赞消息
     */
    fun getOnePraiseMsgs(loginId: Int): MessagePraiseDTO {
        return dataBase.qaMessageDao().getOnePraiseMsgs(loginId)
    }

    /**
     * 插入评价缓存实体类
     */
    fun addCommentListMessage(
        commentList: List<MessageCommentDTO>
    ) {
        dataBase.qaMessageDao().addCommentMsgs(commentList)
    }

    /**
     * 删除评论消息，并只保留固定数量
     * @param num：保留消息数量
     */
    fun deleteBeyondCommentMsgsByNum(
        num: Int, loginId: Int
    ) {
        dataBase.qaMessageDao().deleteBeyondCommentMsgsByNum(num, loginId)
    }

    /**
     * 获取一条评论消息
     */
    fun getOneCommentMsgs(loginId: Int): MessageCommentDTO {
        return dataBase.qaMessageDao().getOneCommentMsgs(loginId)
    }

    /**
     * 插入直播预约、回放缓存实体类
     */
    fun addLiveAttentionListMessage(
        liveAttentionList: List<MessageLiveAttentionDTO>
    ) {
        dataBase.qaMessageDao().addLiveMsgs(liveAttentionList)
    }

    /**
     * 删除直播预约、回放消息，并只保留固定数量
     * @param num：保留消息数量
     */
    fun deleteBeyondLiveAttentionMsgsByNum(
        num: Int, loginId: Int
    ) {
        dataBase.qaMessageDao().deleteBeyondLiveMsgsByNum(num, loginId)
    }

    /**
     * 获取一条直播消息
     */
    fun getOneLiveMsgs(loginId: Int): MessageLiveAttentionDTO {
        return dataBase.qaMessageDao().getOneLiveMsgs(loginId)
    }

    /**
     * 获取一条系统消息
     */
    fun getOneSystemMsgs(): MessageSystemHintDTO {
        return dataBase.qaMessageDao().getOneSystemMsgs()
    }

    /**
     * 获取一条运营通知消息
     */
    fun getOneOperationInformMsgs(): MessageOperationInformDTO {
        return dataBase.qaMessageDao().getOneOperationInformMsgs()
    }

    /**
     * 获取一条投诉反馈消息
     */
    fun getOneComplainFeedbackMsgs(): MessageComplainFeedbackDTO {
        return dataBase.qaMessageDao().getOneComplainFeedbackMsgs()
    }

    /**
     * 获取一条订阅消息
     */
    fun getOneSubscriptionMsgs(): MessageSubscriptionDTO {
        return dataBase.qaMessageDao().getOneSubscriptionMsgs()
    }


    /**
     * 获取最新赞消息数量
     */
    fun getPraiseMsgsCount(loginId: Int): Int {
        // The praise, comment and live counters take a loginId. The system, operation-inform,
        // complaint-feedback and subscription counters take none, so at this layer those four are
        // not split by account.
        return dataBase.qaMessageDao().getPraiseMsgsCount(loginId)
    }

    /**
     * 获取最新评论消息数量
     */
    fun getCommentMsgsCount(loginId: Int): Int {
        return dataBase.qaMessageDao().getCommentMsgsCount(loginId)
    }


    /**
     * 获取最新消息数量
     */
    fun getLiveMsgsCount(loginId: Int): Int {
        return dataBase.qaMessageDao().getLiveMsgsCount(loginId)
    }

    /**
     * 获取最新消息数量
     */
    fun getOperationInformMsgsCount(): Int {
        return dataBase.qaMessageDao().getOperationInformMsgsCount()
    }

    /**
     * 获取最新消息数量
     */
    fun getComplainFeedbackMsgsCount(): Int {
        return dataBase.qaMessageDao().getComplainFeedbackMsgsCount()
    }

    /**
     * 获取最新消息数量
     */
    fun getSubscriptionMsgsCount(): Int {
        return dataBase.qaMessageDao().getSubscriptionMsgsCount()
    }

    /**
     * 获取最新消息数量
     */
    fun getSystemMsgsCount(): Int {
        return dataBase.qaMessageDao().getSystemMsgsCount()
    }



    /**
     * 获取消息总数量
     */
    fun getAllPraiseMsgsCount(loginId: Int): Int {
        return dataBase.qaMessageDao().getAllPraiseMsgsCount(loginId)
    }

    /**
     * 获取消息总数量
     */
    fun getAllCommentMsgsCount(loginId: Int): Int {
        return dataBase.qaMessageDao().getAllCommentMsgsCount(loginId)
    }

    /**
     * 获取消息总数量
     */
    fun getAllLiveMsgsCount(loginId: Int): Int {
        return dataBase.qaMessageDao().getAllLiveMsgsCount(loginId)
    }

    /**
     * 获取消息总数量
     */
    fun getAllOperationInformMsgsCount(): Int {
        return dataBase.qaMessageDao().getAllOperationInformMsgsCount()
    }

    /**
     * 获取消息总数量
     */
    fun getAllComplainFeedbackMsgsCount(): Int {
        return dataBase.qaMessageDao().getAllComplainFeedbackMsgsCount()
    }

    /**
     * 获取消息总数量
     */
    fun getAllSubscriptionMsgsCount(): Int {
        return dataBase.qaMessageDao().getAllSubscriptionMsgsCount()
    }

    /**
     * 获取消息总数量
     */
    fun getAllSystemMsgsCount(): Int {
        return dataBase.qaMessageDao().getAllSystemMsgsCount()
    }


    /**
     * 更新消息数量
     */
    fun updatePraiseMsgsCount(loginId: Int) {
        dataBase.qaMessageDao().updatePraiseMsgsCount(loginId)
    }

    /**
     * 更新消息数量
     */
    fun updateCommentMsgsCount(loginId: Int) {
        dataBase.qaMessageDao().updateCommentMsgsCount(loginId)
    }

    /**
     * 更新消息数量
     */
    fun updateLiveMsgsCount(loginId: Int) {
        dataBase.qaMessageDao().updateLiveMsgsCount(loginId)
    }

    /**
     * 更新消息数量
     */
    fun updateSystemMsgsCount() {
        dataBase.qaMessageDao().updateSystemMsgsCount()
    }

    /**
     * 更新消息数量
     */
    fun updateOperationInformMsgsCount() {
        dataBase.qaMessageDao().updateOperationInformMsgsCount()
    }

    /**
     * 更新消息数量
     */
    fun updateComplainFeedbackMsgsCount() {
        dataBase.qaMessageDao().updateComplainFeedbackMsgsCount()
    }

    /**
     * 更新消息数量
     */
    fun updateSubscriptionMsgsCount() {
        dataBase.qaMessageDao().updateSubscriptionMsgsCount()
    }


    /**
     * 获取赞消息list
     */
    fun getPraiseMsgs(loginId: Int): List<MessagePraiseDTO> {
        // These lists come back synchronously, so each query runs on whichever thread calls the
        // method.
        return dataBase.qaMessageDao().getPraiseMsgs(loginId)
    }

    /**
     * 获取评论消息list
     */
    fun getCommentMsgs(loginId: Int): List<MessageCommentDTO> {
        return dataBase.qaMessageDao().getCommentMsgs(loginId)
    }


    /**
     * 获取消息list
     */
    fun getLiveMsgs(loginId: Int): List<MessageLiveAttentionDTO> {
        return dataBase.qaMessageDao().getLiveMsgs(loginId)
    }

    /**
     * 获取消息list
     */
    fun getSystemMsgs(): List<MessageSystemHintDTO> {
        return dataBase.qaMessageDao().getSystemMsgs()
    }

    /**
     * 获取消息list
     */
    fun getOperationInformMsgs(): List<MessageOperationInformDTO> {
        return dataBase.qaMessageDao().getOperationInformMsgs()
    }

    /**
     * 获取消息list
     */
    fun getComplainFeedbackMsgs(): List<MessageComplainFeedbackDTO> {
        return dataBase.qaMessageDao().getComplainFeedbackMsgs()
    }

    /**
     * 获取消息list
     */
    fun getSubscriptionMsgs(): List<MessageSubscriptionDTO> {
        return dataBase.qaMessageDao().getSubscriptionMsgs()
    }

    fun deletePraiseMsgs(loginId: Int) {
    }

    fun deleteCommentMsgs(loginId: Int) {
    }


    fun deleteLiveMsgs(loginId: Int) {
    }

    /**
     * 删除消息列表
     */
    fun deleteSystemMsgs() {
        dataBase.qaMessageDao().deleteSystemMsgs()
    }

    /**
     * 删除消息列表
     */
    fun deleteOperationInformMsgs() {
        dataBase.qaMessageDao().deleteOperationInformMsgs()
    }

    /**
     * 删除消息列表
     */
    fun deleteComplainFeedbackMsgs() {
        dataBase.qaMessageDao().deleteComplainFeedbackMsgs()
    }

    /**
     * 删除消息列表
     */
    fun deleteSubscriptionMsgs() {
        dataBase.qaMessageDao().deleteSubscriptionMsgs()
    }

    fun deleteAllMsg(){
        // Clears only the four message kinds that take no loginId, leaving praise, comment and
        // live messages in place. If one delete throws, the ones after it do not run.
        deleteSystemMsgs()
        deleteOperationInformMsgs()
        deleteComplainFeedbackMsgs()
        deleteSubscriptionMsgs()
    }


    /**
     * 删除过期的消息数据
     */
    fun deleteInvilideMsgDat(){
        // 删除3个月之前的赞消息
        dataBase.qaMessageDao().deletePraiseMsgsBeforeThreeMonth()
        // 删除3个月之前的评论消息
        dataBase.qaMessageDao().deleteCommentMsgsBeforeThreeMonth()
        // 删除1周之前的直播消息
        dataBase.qaMessageDao().deleteLiveMsgsBeforeSevenDay()


        // 删除3个月之前的系统消息
        dataBase.qaMessageDao().deleteSystemMsgsBeforeThreeMonth()

        // 删除3个月之前的运营通知消息
        dataBase.qaMessageDao().deleteOperationInformMsgsBeforeThreeMonth()

        // 删除3个月之前的投诉反馈消息
        dataBase.qaMessageDao().deleteComplainFeedbackMsgsBeforeThreeMonth()

        // 删除3个月之前的订阅消息
        dataBase.qaMessageDao().deleteSubscriptionMsgsBeforeThreeMonth()
    }







    /**
     * 删除单条消息
     */
    fun deletePraiseMsgsById(id: Int, loginId: Int) {
        // Single deletes for the account-scoped kinds need both id and loginId, while the other
        // four kinds take only id.
        dataBase.qaMessageDao().deletePraiseMsgsById(id, loginId)
    }

    /**
     * 删除评论单条消息
     */
    fun deleteCommentMsgsById(id: Int, loginId: Int) {
        dataBase.qaMessageDao().deleteCommentMsgsById(id, loginId)
    }


    /**
     * 删除单条消息
     */
    fun deleteLiveMsgsById(id: Int, loginId: Int) {
        dataBase.qaMessageDao().deleteLiveMsgsById(id, loginId)
    }

    /**
     * 删除单条消息
     */
    fun deleteSystemMsgsById(id: Int) {
        dataBase.qaMessageDao().deleteSystemMsgsById(id)
    }

    /**
     * 删除单条消息
     */
    fun deleteOperationInformMsgsById(id: Int) {
        dataBase.qaMessageDao().deleteOperationInformMsgsById(id)
    }

    /**
     * 删除单条消息
     */
    fun deleteComplainFeedbackMsgsById(id: Int) {
        dataBase.qaMessageDao().deleteComplainFeedbackMsgsById(id)
    }

    /**
     * 删除单条消息
     */
    fun deleteSubscriptionMsgsById(id: Int) {
        dataBase.qaMessageDao().deleteSubscriptionMsgsById(id)
    }


    companion object {
        /**
         * Java and Kotlin callers get the same holder instance from this function or from ins.
         */
        fun getIns(): CacheManager {
            return CacheManagerHolder.cacheManager
        }

        /** The same instance, for callers that read it as a property. */
        val ins: CacheManager
            @JvmName("insValue") get() = CacheManagerHolder.cacheManager
    }

}
