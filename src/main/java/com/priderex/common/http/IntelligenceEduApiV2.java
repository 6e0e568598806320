/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: live rooms and courses,
 * comments, identity checks, schools, wallet awards, book proofreading tasks, book recommendations
 * and search. Each method returns a cold RxJava Observable of a ResponseBean that wraps the typed
 * payload, so no request is sent until a subscriber attaches. Callers pass arguments in three
 * ways: a TreeMap sent as the request body through @Body, a TreeMap expanded into query parameters
 * through @QueryMap, or single values placed into path segments through @Path. A TreeMap iterates
 * its keys in sorted order, so query parameters are written alphabetically by key, not in the
 * order they were put. A few endpoints are served by more than one method: getLiveDetails and
 * getVideoDetails both hit the same live query path, and the two praiseVideo overloads differ only
 * by the extra state segment.
 */
package com.priderex.common.http;

import com.priderex.common.bean.CommentRecordNewBean;
import com.priderex.common.bean.GuessEventInfo;
import com.priderex.common.bean.ProductionDetailBean;
import com.priderex.common.bean.RecommendVideoBean;
import com.zalbenex.beans.AnchorV2ListBean;
import com.zalbenex.beans.Anchors2SeriesBean;
import com.zalbenex.beans.CareChooseVideoListBean;
import com.zalbenex.beans.CreatorCenterListBean;
import com.zalbenex.beans.IdentifyHistoryListBean;
import com.zalbenex.beans.IdentifyHomeBean;
import com.zalbenex.beans.LiveDataListBean;
import com.zalbenex.beans.LiveHeartBeatBean;
import com.zalbenex.beans.MyRecBokTestBean;
import com.zalbenex.beans.MyVideoListBean;
import com.zalbenex.beans.PullStreamParamBean;
import com.zalbenex.beans.PushStreamParamBean;
import com.zalbenex.beans.RecAnchorsListBean;
import com.zalbenex.beans.ResponseBean;
import com.zalbenex.beans.SeriesFirstItemBean;
import com.zalbenex.beans.SeriesVideosListBean;
import com.zalbenex.beans.TemBoxFetchBean;
import com.zalbenex.beans.TempCampaignIdBean;
import com.zalbenex.beans.VideoDetailSeriesListBean;
import com.zalbenex.beans.VideoRollbackBean;
import com.zalbenex.beans.book.BokListBeanV2;
import com.zalbenex.beans.book.RecordBokBeanV2;
import com.zalbenex.beans.kotlin.BCMyBCDraftBean;
import com.zalbenex.beans.kotlin.BCRankBean;
import com.zalbenex.beans.kotlin.BCTaskListBean;
import com.zalbenex.beans.kotlin.BCWaitToComBean;
import com.zalbenex.beans.kotlin.BillBoardBean;
import com.zalbenex.beans.kotlin.BokCategoryBean;
import com.zalbenex.beans.kotlin.CommentListNewBean;
import com.zalbenex.beans.kotlin.ComplainListBean;
import com.zalbenex.beans.kotlin.CreateLiveTempBean;
import com.zalbenex.beans.kotlin.ExchangeNedDatBean;
import com.zalbenex.beans.kotlin.FBean;
import com.zalbenex.beans.kotlin.HomeSearchAllListBean;
import com.zalbenex.beans.kotlin.HomeSearchTypeListBean;
import com.zalbenex.beans.kotlin.HomeSubRecBokListBean;
import com.zalbenex.beans.kotlin.IdentityHomeDatBean;
import com.zalbenex.beans.kotlin.IdentityRecordsListBean;
import com.zalbenex.beans.kotlin.IdentityRecordsListNewBean;
import com.zalbenex.beans.kotlin.LiveMyOpenCourseBean;
import com.zalbenex.beans.kotlin.LogParticulerBean;
import com.zalbenex.beans.kotlin.LogTeacherBean;
import com.zalbenex.beans.kotlin.MyAicListOutBean;
import com.zalbenex.beans.kotlin.MyCheckListBean;
import com.zalbenex.beans.kotlin.MyRecBokListBean;
import com.zalbenex.beans.kotlin.MyStockListOutBean;
import com.zalbenex.beans.kotlin.NoticeListBean;
import com.zalbenex.beans.kotlin.PcenterUserBean;
import com.zalbenex.beans.kotlin.ReceiveCenterListOutBean;
import com.zalbenex.beans.kotlin.RecordAnchor;
import com.zalbenex.beans.kotlin.SchoolBean;
import com.zalbenex.beans.kotlin.SchoolListBean;
import com.zalbenex.beans.kotlin.SchoolRegionListBean;
import com.zalbenex.beans.kotlin.ShareListBean;
import com.zalbenex.beans.kotlin.ShareStockInfoBean;
import com.zalbenex.beans.kotlin.TaskRecord;
import com.zalbenex.beans.kotlin.WShareCreateBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IntelligenceEduApiV2 {

    /**
     * @return 创建课程临时ID
     */
    @POST("api/app/live/define/classroom/create")
    Observable<ResponseBean<CreateLiveTempBean>> createClassRoom(@Body TreeMap<String, String> requestParams);

    /**
     * @return 创建课程临时ID
     */
    @POST("v2/course/anchor/manage/create/live")
    Observable<ResponseBean<Integer>> createLiveV2(@Body TreeMap<String, String> requestParams);


    /**
     * 关注或取消关注接口
     */
    @POST("api/app/cus/product/follow")
    Observable<ResponseBean<FBean>> focus(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 创建共享直播间临时ID
     */
    @POST("api/app/live/define/shareroom/create")
    Observable<ResponseBean<CreateLiveTempBean>> createShareRoom(@Body TreeMap<String, String> requestParams);

    /**
     * 新分享直播
     * 创建共享直播间临时ID.
     */
    @POST("v1/share/live/add")
    Observable<ResponseBean<WShareCreateBean>> createShareRoomNew(@Body TreeMap<String, String> requestParams);

    /**
     * @return 校验直播权限是否正确
     */
    @Deprecated
    @POST("api/app/live/define/init")
    Observable<ResponseBean<String>> verifyCreateRight(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 校验直播权限是否正确
     */
    @GET("v2/course/user/manage/live/identity/{type}")
    Observable<ResponseBean<Object>> verifyCreateRightV2(@Path("type") String type);

    /**
     * @return 校验共享直播权限是否正确
     */
    @GET("api/share/live/judge/real/name")
    Observable<ResponseBean<String>> verifyCreateRightWShare(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 收藏视频
     */
    @GET("api/app/video/favorite/{id}")
    Observable<ResponseBean<String>> collectVideo(@Path("id") String activeId);

    /**
     * @return 获取直播列表
     */
    @GET("{url}{type}")
    Observable<ResponseBean<LiveDataListBean>> getCommonLiveList(
            @Path(value = "url", encoded = true) String url,
            @Path("type") String type,
            @QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 获取直播列表
     */
    @GET("v2/course/user/manage/course/share/video/{type}")
    Observable<ResponseBean<LiveDataListBean>> getLiveList(
            @Path("type") String type,
            @QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 进入直播间
     */
    @POST("api/app/room/owner/enter")
    Observable<ResponseBean<String>> enterLiveRoom(@QueryMap TreeMap<String, String> requestParams);

    /**
     * 添加评论
     * @return success
     */
    @POST("v2/book/app/book/comment")
    Observable<ResponseBean<String>> addComment(@Body TreeMap<String, String> requestParam);

    /**
     * 新分享直播.
     * 进入直播间.
     */
    @GET("v2/course/audience/manage/enter/{courseId}")
    Observable<ResponseBean<PullStreamParamBean>> audienceEnterRoom(@Path("courseId") String courseId);


    /**
     * 观众退出分享直播间
     */
    @GET("v1/share/live/audience/exit/{roomId}/{audienceId}")
    Observable<ResponseBean<String>> exitLiveRoom(@Path("roomId") String roomId, @Path("audienceId") String audienceId);

    /**
     * 评论
     * @return success
     */
    @POST("v2/course/audience/manage/leave/message")
    Observable<ResponseBean<String>> addCommentVideo(@Body TreeMap<String, String> requestParam);


    /**
     * 修改分享直播状态
     */
    @GET("v1/share/live/update/{roomId}/{shareId}/{state}")
    Observable<ResponseBean<String>> changeLiveState(@Path("roomId") String roomId, @Path("shareId") String shareId, @Path("state") String state);

    /**
     * 学员退出课堂
     */
    @POST("v2/course/audience/manage/exit/live")
    Observable<ResponseBean<Object>> exitLiveForAudience(@Body TreeMap<String, String> requestParams);

    /**
     * @return 学员给老师点赞机制
     */
    @GET("v2/course/audience/manage/give/like/{courseId}")
    Observable<ResponseBean<Object>> praiseLive(@Path("courseId") String courseId);

    /**
     * 获取评论列表
     * @return 获取评论列表
     */
    @POST("v2/book/app/book/commentList")
    Observable<ResponseBean<CommentListNewBean>> getComments(@Body TreeMap<String, String> requestParam);

    /**
     * @return 获取评论列表
     */
    @GET("v2/course/audience/manage/list/message/{courseId}")
    Observable<ResponseBean<CommentListNewBean>> getCommentsVideo(@Path("courseId") String courseId,
                                                                  @QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 直播心跳
     */
    @GET("v2/course/callback/heartbeat/{courseId}/{role}")
    Observable<ResponseBean<LiveHeartBeatBean>> heartBeat(@Path("courseId") String courseId, @Path("role") String role);

    /**
     * @return 获取课程详情
     */
    @GET("v2/course/user/manage/course/detail/{id}/{type}")
    Observable<ResponseBean<VideoRollbackBean>> getVideoDetailsV125(@Path("id") String id,@Path("type") String type);


    /**
     * @return 获取直播详情
     */
    @GET("v2/course/user/manage/live/query/{courseId}")
    Observable<ResponseBean<VideoRollbackBean>> getLiveDetails(@Path("courseId") String courseId);

    /**
     * @return 获取课程系列
     */
    @GET("v2/course/user/manage/list/series/{seriesId}")
    Observable<ResponseBean<VideoDetailSeriesListBean>> getRelationVideos(@Path("seriesId") String seriesId);

    /**
     * @return 退出直播间
     */
    @GET("v2/course/anchor/manage/end/live/{courseId}")
    Observable<ResponseBean<Object>> exitLive(@Path("courseId") String courseId);

    /**
     * @return 二次进入直播，或者回放
     */
    @GET("v2/course/user/manage/live/query/{courseId}")
    Observable<ResponseBean<VideoRollbackBean>> getVideoDetails(@Path("courseId") String courseId);


    /**
     * @return 领取中心列表
     */
    @GET("v2/wallet/award/manage/receiveCenter")
    Observable<ResponseBean<ReceiveCenterListOutBean>> getReceiveCenter(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 上传观看时长
     */
    @GET("v2/course/user/manage/exit/record/video/{courseId}")
    Observable<ResponseBean<String>> upLoadWatchTime(@Path("courseId") String courseId, @QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 课程点赞
     */
    @GET("v2/course/audience/manage/record/video/like/{courseId}")
    Observable<ResponseBean<String>> praiseVideo(@Path("courseId") String courseId);

    /**
     * @return 页面访问
     */
    @GET("v1/system/app/page/access/new")
    Observable<ResponseBean<HashMap<String, Object>>> updPageId(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 首页视频推荐
     */
    @GET("v2/course/user/manage/home/course/video")
    Observable<ResponseBean<CareChooseVideoListBean>> getCareChooseVideos(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 创作中心数据详情
     */
    @GET("v2/wallet/award/manage/course/award")
    Observable<ResponseBean<CreatorCenterListBean>> getCreatorCenterData(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 地区联想查询
     */
    @GET("v2/complain/app/college/likequery/area")
    Observable<ResponseBean<List<String>>> getProvinceLenovo(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 选择学校
     */
    @GET("v2/complain/app/college/search/{nameOrRegion}?version=v1")
    Observable<ResponseBean<SchoolListBean>> searchCollege(@Path("nameOrRegion") String nameOrRegion,
                                                           @QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 选择学校
     */
    @Deprecated
    @POST("api/app/college/invite")
    Observable<ResponseBean<SchoolListBean>> getHotSpotProvince(@Body TreeMap<String, String> requestParam);

    /**
     * @return 邀请学校
     */
    @POST("v2/complain/app/college/invite")
    Observable<ResponseBean<String>> inviteSchool(@Body TreeMap<String, String> requestParam);

    /**
     * @return 更新个人信息
     */
    @Deprecated
    @POST("api/app/cus/update/ourSecuritmsg")
    Observable<ResponseBean<String>> updSecurityMsg(@Body TreeMap<String, String> requestParam, @Query("token") String token);

    /**
     * @return 更新个人信息
     */
    @POST("v2/user/manage/update/personal/information")
    Observable<ResponseBean<String>> updSecurityMsgV2(@Body TreeMap<String, String> requestParam);

    /**
     * @return 更新个人信息
     */
    @POST("/v5/user/userInfo/updateUserInfoByIn")
    Observable<ResponseBean<Object>> updSecurityMsgV5(@Body TreeMap<String, String> requestParam);

    /**
     * @return 认领认证时预初始化临时 ID
     */
    @GET("api/app/cus/identity/apply")
    Observable<ResponseBean<TempCampaignIdBean>> identityPreInit(@QueryMap TreeMap<String, String> requestParam);

    /**
     * @return 认领认证数据获取
     */
    @GET("api/app/cus/identity/statics")
    Observable<ResponseBean<IdentityHomeDatBean>> getIdentityHomeData(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 认领认证获取学校属性
     */
    @GET("api/app/cus/identity/school/category")
    Observable<ResponseBean<List<String>>> getIdentitySchoolType(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 认领认证身份提交
     */
    @POST("api/app/cus/identity/particuler/submit")
    Observable<ResponseBean<String>> identityCommitParticaler(@Body TreeMap<String, Object> requestParams);

    /**
     * @return 认领认证身份提交
     */
    @POST("api/app/cus/identity/teacher/submit")
    Observable<ResponseBean<String>> identityCommitTeacher(@Body TreeMap<String, String> requestParams);

    /**
     * @return 认领认证记录查询
     */
    @GET("api/app/cus/identity/log")
    Observable<ResponseBean<IdentityRecordsListBean>> getIdentityRecords(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 认领认证记录查询New
     */
    @POST("api/app/cus/identity/logs")
    Observable<ResponseBean<IdentityRecordsListNewBean>> getIdentityRecordsNew(@Body TreeMap<String, String> requestParams);

    /**
     * @return v2认领认证记录查询New
     */
    @POST("v2/identity/app/identity/log/list")
    Observable<ResponseBean<IdentifyHistoryListBean>> getIdentityRecordsV2(@Body TreeMap<String, String> requestParams);

    /**
     * @return v2首页认证数量
     */
    @GET("v2/identity/app/identity/statics")
    Observable<ResponseBean<List<IdentifyHomeBean>>> getIdentifyHomeData(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 认领认证记录详情 高校老师
     */
    @GET("api/app/cus/identity/teacher/logDetail")
    Observable<ResponseBean<LogTeacherBean>> logTeacherDetail(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 认领认证记录详情 个人用户
     */
    @GET("api/app/cus/identity/particuler/logDetail")
    Observable<ResponseBean<LogParticulerBean>> logParticulerDetail(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 查询我的预约的直播列表
     */
    @GET("api/app/video/owner")
    Observable<ResponseBean<LiveMyOpenCourseBean>> getMyOpenCourseList(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 查询我的课程
     */
    @GET("v2/course/user/manage/my/course/{type}")
    Observable<ResponseBean<MyVideoListBean>> getMyOpenCourseListV2(@Path("type") String type, @QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 查询我的直播间 我的回放
     */
    @GET("v1/share/live/list")
    Observable<ResponseBean<ShareListBean>> getWShareList(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 精心课程 推荐两个课程 其余课程 查询全部接口
     */
    @GET("v2/course/user/manage/home/course/series")
    Observable<ResponseBean<Anchors2SeriesBean>> getAnchors2Series(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 精心课程 主播
     */
    @GET("v2/course/user/manage/list/anchor")
    Observable<ResponseBean<AnchorV2ListBean>> getAnchorList(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 课程里面的主播展示
     */
    @GET("v2/course/user/manage/list/anchor/{bookId}")
    Observable<ResponseBean<List<RecordAnchor>>> getAnchorList2(@Path("bookId") String bookId);

    /**
     * @return 图书推荐
     */
    @GET("v2/book/app/book/subscribe/booklist")
    Observable<ResponseBean<HomeSubRecBokListBean>> getBokRecSub(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 发布直播
     */
    @GET("v2/course/user/manage/live/query/{courseId}/{status}")
    Observable<ResponseBean<Object>> changeVideoStatus(@Path("courseId") String courseId,@Path("status") String status);

    /**
     * @return 删除录播
     */
    @GET("v2/course/user/manage/del/sold/out/{courseId}")
    Observable<ResponseBean<String>> deleteVideo(@Path("courseId") String courseId);

    /**
     * @return 轮播上边的图片
     */
    @GET("v1/opus/appPage/queryAppPage")
    Observable<ResponseBean<Object>> queryAppPage(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 获取我的AIC流水
     */
    @POST("v3/op/user/wallet/getCreditFlow")
    Observable<ResponseBean<MyAicListOutBean>> getMyAic(@Body TreeMap<String, String> requestParams);

    /**
     * @return 获取我的股权
     */
    @POST("v2/wallet/award/manage/myStock")
    Observable<ResponseBean<MyStockListOutBean>> getMyStock(@Body TreeMap<String, String> requestParams);

    /**
     * @return AIC兑换股权
     */
    @POST("/v3/op/user/wallet/exchange")
    Observable<ResponseBean<Object>> aicStockExchange(@Body TreeMap<String, Object> requestParams);

    /**
     * @return 领取宝箱奖励
     */
    @GET("v2/wallet/award/manage/boxAward")
    Observable<ResponseBean<TemBoxFetchBean>> fetchBoxAward(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 开宝箱时校验宝箱状态（直播页）
     */
    @GET("v2/wallet/award/manage/boxAward/allow")
    Observable<ResponseBean<Object>> judgeBoxStatus();

    /**
     * @return 领取creatorcenter AIC
     */
    @GET("v2/wallet/award/manage/receive/course/award")
    Observable<ResponseBean<Object>> fetchCreatorCenterAic(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 查询投票的状态
     */
    @GET("/v1/opus/guessEvent/queryGuessEventInfo")
    Observable<ResponseBean<GuessEventInfo>> queryGuessEventInfo(@Query("guessEventGroupId") int id);

    // 开始 TASK_POOL 看书赚 ---------------------------------------------------------------------------------------------------------------------

    /**
     * 学生获取任务排行
     */
    @GET("api/app/books/proofread/suggest/ranking/list")
    Observable<ResponseBean<BCRankBean>> bcRankList(@QueryMap TreeMap<String, String> requestParam);

    /**
     * 获取任务详情
     */
    @GET("api/app/books/proofread/find/task/id")
    Observable<ResponseBean<TaskRecord>> getBCTaskDetails(@QueryMap TreeMap<String, String> requestParam);

    /**
     * 看书赚学生的待校对任务提交
     */
    @POST("api/app/books/proofread/submit/proofread/task")
    Observable<ResponseBean<String>> commitTask(@Body TreeMap<String, String> requestParam);

    /**
     * 任务大厅申请
     */
    @GET("api/app/books/proofread/reception/task")
    Observable<ResponseBean<TaskRecord>> acceptTask(@QueryMap TreeMap<String, String> requestParam);

    /**
     * 我的待修改任务 bean
     */
    @GET("api/app/books/proofread/task/user/list")
    Observable<ResponseBean<List<BCWaitToComBean>>> getWaitToComTaskList(@QueryMap TreeMap<String, String> requestParam);

    /**
     * 根据我的 待矫正任务id 获取待修改任务详情
     */
    @GET("api/app/books/proofread/find/revised/manuscript/by/Id")
    Observable<ResponseBean<BCMyBCDraftBean>> getMyBCDraft(@QueryMap TreeMap<String, String> requestParam);

    /**
     * 获取/看书赚/task_pool
     */
    @POST("api/app/books/proofread/task/pools/list")
    Observable<ResponseBean<BCTaskListBean>> getTaskPoolList(@Body TreeMap<String, String> requestParam);

    /**
     * 取消接收任务。针对进行中的任务
     */
    @GET("api/app/books/proofread/abandon/proofread/task/byId")
    Observable<ResponseBean<String>> cancleTask(@QueryMap TreeMap<String, String> requestParam);

    /**
     * 查询我的校对中的任务
     */
    @GET("api/app/books/proofread/list/already/task")
    Observable<ResponseBean<MyCheckListBean>> getMyCheckList(@QueryMap TreeMap<String, String> requestParam);

    // 结束 TASK_POOL 看书赚 ---------------------------------------------------------------------------------------------------------------------




    /**
     * 分页查询投诉列表
     */
    @POST("/v3/op/app/list")
    Observable<ResponseBean<ComplainListBean>> pageComplain(@Body TreeMap<String, Object> requestParam);

    /**
     * 查询公告列表
     */
    @POST("/v1/opus/app/notice/page/notice")
    Observable<ResponseBean<NoticeListBean>> getNoticeList(@Body TreeMap<String, String> requestParam);

    /**
     * @return 点赞课程（直播页）
     */
    @GET("v2/course/audience/manage/record/video/like/{courseId}/{state}")
    Observable<ResponseBean<String>> praiseVideo(@Path("courseId") String courseId, @Path("state") String state);
    /**
     * @return 领取中心领取奖励
     */
    @GET("v2/wallet/award/manage/receiveAic")
    Observable<ResponseBean<String>> fetchAicNew(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 领取AIC
     */
    @GET("v2/wallet/award/manage/draw/aic")
    Observable<ResponseBean<String>> receiveBearingAic(@Query("aicId") String aicId);

    /**
     * @return 获取勋章信息
     */
    @GET("v2/pay/app/user/medal")
    Observable<ResponseBean<Object>> getMedalInfo(@QueryMap TreeMap<String, String> requestParams);

    /**
     * 图书创建目录
     */
    @POST("/v1/opus/opusCatalog/addOpusCatalog")
    Observable<ResponseBean<Object>> addCatalog(@Body TreeMap<String, Object> requestParam);

    /**
     * 图书更新目录
     */
    @POST("/v1/opus/opusCatalog/updOpusCatalog")
    Observable<ResponseBean<Object>> updCatalog(@Body TreeMap<String, Object> requestParam);

    /**
     * @return 获取直播流参数
     */
    @POST("v2/course/anchor/manage/start/live")
    Observable<ResponseBean<PushStreamParamBean>> getLiveParams(@Body TreeMap<String, String> requestParams);

    /**
     * @return 获取视频详情
     */
    @GET("/v1/opus/opusInfo/queryOpusByOpusId/{opusId}")
    Observable<ResponseBean<ProductionDetailBean>> getVideoDetailByOpusId(@Path("opusId") String opusId);

    /**
     * @return 检查图书是否已发布
     */
    @GET("v2/book/app/book/published/{bookId}")
    Observable<ResponseBean<String>> checkBookSelf(@Path("bookId") String bookId);

    /**
     * @return 获取用户积分
     */
    @GET("v2/book/app/mascot/user/score")
    Observable<ResponseBean<Object>> getScoreHomePage();

    /**
     * @return 收藏
     */
    @POST("/v1/opus/currency/userCollect")
    Observable<ResponseBean<Object>> userCollect(@Body TreeMap<String, Integer> requestParams);

    /**
     * @return 点赞
     */
    @POST("/v1/opus/currency/userLike")
    Observable<ResponseBean<Object>> userLike(@Body TreeMap<String, Integer> requestParams);

    /**
     * @return 看视频
     */
    @POST("/v1/opus/currency/userWatchAv")
    Observable<ResponseBean<Object>> userWatchAv(@Body TreeMap<String, Object> requestParams);

    /**
     * @return 浏览量
     */
    @POST("func/buriedPoint")
    Observable<ResponseBean<Object>> sendVideoPoint(@QueryMap TreeMap<String, Object> requestParams);

    /**
     * @return 推荐视频
     */
    @POST("/v1/opus/opusInfo/queryOpusByUserId")
    Observable<ResponseBean<RecommendVideoBean>> getRecommendVideo(@Body TreeMap<String, Object> requestParams);

    /**
     * @return 获取评论列表
     */
    @POST("/v1/opus/opusComment/queryBizCommentByOpusIdList")
    Observable<ResponseBean<CommentRecordNewBean>> getCommentsVideoV1(@Body TreeMap<String, String> requestParam);

    /**
     * @return 评论
     */
    @POST("/v1/opus/opusComment/addOpusComment")
    Observable<ResponseBean<Object>> addCommentVideoV1(@Body TreeMap<String, String> requestParam);

    /**
     * @return 视频系列列表
     */
    @POST("/v1/opus/seriesOpus/querySeriesList")
    Observable<ResponseBean<List<SeriesFirstItemBean>>> getSeriesNew(@Body TreeMap<String, String> requestParam);

    /**
     * @return 视频系列视频列表
     */
    @GET("v2/course/user/manage/home/course/series/{seriesId}")
    Observable<ResponseBean<SeriesVideosListBean>> getSeriesVideos(@Path("seriesId")String seriesId,
                                                                   @QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 兑换提示信息
     */
    @GET("/v1/opus/award/manage/exchange/returnMsg")
    Observable<ResponseBean<ExchangeNedDatBean>> returnExchangeMsg();

    /**
     * @return 获取分享股权信息
     */
    @GET("v2/wallet/award/manage/stockShare")
    Observable<ResponseBean<ShareStockInfoBean>> getStockShareInof();

    /**
     * @return 获取书籍详情
     */
    @GET("v2/book/app/book/detail")
    Observable<ResponseBean<RecordBokBeanV2>> getBokDetails(@Query("bookId") String bookId);
    /**
     * @return 刷新token时长
     */
    @POST("/v5/user/otherOperating/refreshToken")
    Observable<ResponseBean<Object>> addTokenDuration(@Query("token") String token);

    /**
     * @return 人气主播列表
     */
    @GET("v2/course/user/manage/home/moods/anchor")
    Observable<ResponseBean<RecAnchorsListBean>> getRecAnchorsList(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 根据类型切换视频列表
     */
    @GET("/v1/opus/opus/query/opusQueryList")
    Observable<ResponseBean<CareChooseVideoListBean>> getCareChooseVideosV1(@Query("type") String type);

    /**
     * @return 添加投诉
     */
    @POST("v3/op/app/add")
    Observable<ResponseBean<Object>> addComplain(@Body TreeMap<String, Object> requestParam);

    /**
     * @return 搜索图书
     */
    @GET("v2/book/app/book/search")
    Observable<ResponseBean<BokListBeanV2>> searchBook(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 首页综合搜索
     */
    @GET("v2/complain/app/homepage/search")
    Observable<ResponseBean<HomeSearchAllListBean>> homeSearchAll(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 首页分类搜索
     */
    @POST("v2/complain/app/homepage/typeSearch")
    Observable<ResponseBean<HomeSearchTypeListBean>> homeSearchByType(@Body TreeMap<String, String> requestParam);

    /**
     * @return 图书分类
     */
    @GET("v2/book/app/book/categories")
    Observable<ResponseBean<List<BokCategoryBean>>> getBokCategories(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 图书订阅
     */
    @GET("v2/book/app/book/subscribe")
    Observable<ResponseBean<String>> subBok(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 个人主页
     */
    @GET("v2/user/manage/other/personal/information/{userId}")
    Observable<ResponseBean<PcenterUserBean>> otherMsg(@Path("userId") String userId);

    /**
     * @return 个人主页 公开课 已发布
     */
    @GET("v2/course/user/manage/other/course/{userId}/{type}")
    Observable<ResponseBean<MyVideoListBean>> otherCourseOrShare(@Path("userId") String userId, @Path("type") String type, @QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 获取该用户订阅过的图书
     */
    @POST("v2/book/app/book/mySubscribe")
    Observable<ResponseBean<BokListBeanV2>> getMySubscribed(@Body TreeMap<String, String> requestParam);

    /**
     * @return 学校详情
     */
    @GET("v2/complain/app/college/search/collegeDetail")
    Observable<ResponseBean<SchoolBean>> getSchoolDetails(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 学校地区
     */
    @GET("v2/complain/app/college/region")
    Observable<ResponseBean<SchoolRegionListBean>> getSchoolRegion(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 校验成绩
     */
    @POST("api/app/recommend/book/bookTest")
    Observable<ResponseBean<MyRecBokTestBean>> bookTest(@Body TreeMap<String, String> requestParam);

    /**
     * @return 获取推荐类目/我的推荐信息
     */
    @POST("api/app/recommend/book/person/recommend")
    Observable<ResponseBean<MyRecBokListBean>> getMyRecommend(@Body TreeMap<String, String> requestParam);

    /**
     * @return 推荐图书
     */
    @POST("api/app/recommend/book/toRecommend")
    Observable<ResponseBean<String>> toRecommend(@Body TreeMap<String, String> requestParam);

    /**
     * @return 删除未通过的推荐
     */
    @POST("api/app/recommend/book/unAccess")
    Observable<ResponseBean<String>> delUnPassRecommend(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 查询我的推荐的图书的详情
     */
    @GET("api/app/recommend/book/recommendDetail")
    Observable<ResponseBean<MyRecBokListBean.RecordsBean>> getMyRecBookDetail(@QueryMap TreeMap<String, String> requestParams);

    /**
     * @return 推荐排行榜
     */
    @GET("api/app/recommend/book/recoRankList")
    Observable<ResponseBean<BillBoardBean>> recoRankList(@QueryMap TreeMap<String, String> requestParams);


    /**
     * 获取我收藏的视频列表
     */
    @GET("api/app/video/favorite/my")
    Observable<ResponseBean<com.priderex.common.bean.kotlin.LiveOpenCourseBean>> getMyCollectVieos(@QueryMap TreeMap<String, String> map);
    /**
     * 获取公开课列表
     */
    @GET("api/app/video/open")
    Observable<ResponseBean<com.priderex.common.bean.kotlin.LiveOpenCourseBean>> getOpenCourseList(@QueryMap TreeMap<String, String> requestParams);

}
