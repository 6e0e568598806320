/*
 * Declares the HTTP endpoints for comments, notices, proofreading tasks, complaints, the
 * bookstore, wallet and stock exchange, colleges, recommendations, videos, live rooms, identity
 * checks and search as Retrofit method signatures. Retrofit turns the interface into a proxy when
 * OkhttpHelper.createApiServiceV2 is called with version 2. Each call sends its request through
 * the OkHttp client that helper builds, which adds headers and checks every response for a logout
 * code. Results come back as RxJava2 Observables wrapping a ResponseBean around the payload type
 * each method names.
 */
package com.priderex.intelligence_education.http;

import com.priderex.common.bean.ResponseBean;
import com.priderex.common.bean.kotlin.BCMyBCDraftBean;
import com.priderex.common.bean.kotlin.BCRankBean;
import com.priderex.common.bean.kotlin.BCTaskListBean;
import com.priderex.common.bean.kotlin.BCWaitToComBean;
import com.priderex.common.bean.kotlin.BillBoardBean;
import com.priderex.common.bean.kotlin.BokCategoryBean;
import com.priderex.common.bean.kotlin.BokListBean;
import com.priderex.common.bean.kotlin.CommentListNewBean;
import com.priderex.common.bean.kotlin.ComplainListBean;
import com.priderex.common.bean.kotlin.CreateLiveTempBean;
import com.priderex.common.bean.kotlin.ExchangeNedDatBean;
import com.priderex.common.bean.kotlin.HomeSearchAllListBean;
import com.priderex.common.bean.kotlin.HomeSearchTypeListBean;
import com.priderex.common.bean.kotlin.HomeSubRecBokListBean;
import com.priderex.common.bean.kotlin.IdentityHomeDatBean;
import com.priderex.common.bean.kotlin.IdentityRecordsListBean;
import com.priderex.common.bean.kotlin.IdentityRecordsListNewBean;
import com.priderex.common.bean.kotlin.LiveAnchorListBean;
import com.priderex.common.bean.kotlin.LiveMyOpenCourseBean;
import com.priderex.common.bean.kotlin.LiveOpenCourseBean;
import com.priderex.common.bean.kotlin.LogParticulerBean;
import com.priderex.common.bean.kotlin.LogTeacherBean;
import com.priderex.common.bean.kotlin.MyAicListBean;
import com.priderex.common.bean.kotlin.MyCheckListBean;
import com.priderex.common.bean.kotlin.MyRecBokListBean;
import com.priderex.common.bean.kotlin.MyStockListBean;
import com.priderex.common.bean.kotlin.NoticeListBean;
import com.priderex.common.bean.kotlin.OpenCourseRecord;
import com.priderex.common.bean.kotlin.PCenterOpencourseShareListBean;
import com.priderex.common.bean.kotlin.PcenterUserBean;
import com.priderex.common.bean.kotlin.ReceiveCenterListBean;
import com.priderex.common.bean.kotlin.RecordBokBean;
import com.priderex.common.bean.kotlin.SchoolBean;
import com.priderex.common.bean.kotlin.SchoolListBean;
import com.priderex.common.bean.kotlin.SchoolRegionListBean;
import com.priderex.common.bean.kotlin.ShareListBean;
import com.priderex.common.bean.kotlin.ShareStockInfoBean;
import com.priderex.common.bean.kotlin.TaskRecord;
import com.priderex.common.bean.kotlin.WShareCreateBean;
import com.priderex.intelligence_education.entity.MyRecBokTestBean;
import com.priderex.intelligence_education.ui.activity.IdentityAuthHomeActivity;

import io.reactivex.Observable;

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
     * 添加评论
     */
    @POST("comment/app/cus/customer/AddComment")
    Observable<ResponseBean<String>> addComment(@Body TreeMap<String, String> map);

    /**
     * 获取评论列表
     */
    @POST("comment/app/cus/customer/getComment")
    Observable<ResponseBean<CommentListNewBean>> getComments(@Body TreeMap<String, String> map);

    /**
     * 获取昵称头像
     */
    @GET("api/app/infomation/otherMsg")
    Observable<ResponseBean<PcenterUserBean>> otherMsg(@QueryMap TreeMap<String, String> map);


    /**
     * Sends its map as a JSON request body over POST, unlike otherMsg just above, which sends its
     * map as GET query parameters; both go to the same infomation path prefix.
     */
    @POST("api/app/infomation/otherCourseOrShare")
    Observable<ResponseBean<PCenterOpencourseShareListBean>> otherCourseOrShare(@Body TreeMap<String, String> map);


    /**
     * 获取公告列表
     */
    @POST("api/app/notice/page/notice")
    Observable<ResponseBean<NoticeListBean>> getNoticeList(@Body TreeMap<String, String> map);

    /**
     * 查询任务详情
     */
    @GET("api/app/books/proofread/find/task/id")
    Observable<ResponseBean<TaskRecord>> getBCTaskDetails(@QueryMap TreeMap<String, String> map);

    /**
     * 查询任务列表
     */
    @POST("api/app/books/proofread/task/pools/list")
    Observable<ResponseBean<BCTaskListBean>> getTaskPoolList(@Body TreeMap<String, String> map);

    /**
     * 待完成任务列表
     */
    @GET("api/app/books/proofread/task/user/list")
    Observable<ResponseBean<List<BCWaitToComBean>>> getWaitToComTaskList(@QueryMap TreeMap<String, String> map);


    /**
     * 接取任务
     */
    @GET("api/app/books/proofread/reception/task")
    Observable<ResponseBean<TaskRecord>> acceptTask(@QueryMap TreeMap<String, String> map);

    /**
     * 取消接取任务
     */
    @GET("api/app/books/proofread/abandon/proofread/task/byId")
    Observable<ResponseBean<String>> cancleTask(@QueryMap TreeMap<String, String> map);

    /**
     * 提交校对任务
     */
    @POST("api/app/books/proofread/submit/proofread/task")
    Observable<ResponseBean<String>> commitTask(@Body TreeMap<String, String> map);

    /**
     * 投诉提交
     */
    @POST("api/app/cus/complain/addComplain")
    Observable<ResponseBean<String>> addComplain(@Body TreeMap<String, String> map);

    /**
     * 建议列表
     */
    @POST("api/app/cus/complain/pageComplain")
    Observable<ResponseBean<ComplainListBean>> pageComplain(@Body TreeMap<String, String> map);

    /**
     * 推荐书籍
     */
    @POST("api/app/recommend/book/toRecommend")
    Observable<ResponseBean<String>> toRecommend(@Body TreeMap<String, String> map);

    /**
     * 我的校对稿
     */
    @GET("api/app/books/proofread/find/revised/manuscript/by/Id")
    Observable<ResponseBean<BCMyBCDraftBean>> getMyBCDraft(@QueryMap TreeMap<String, String> map);

    /**
     * 我的订阅列表
     */
    @GET("api/app/bookstore/my/subscribed")
    Observable<ResponseBean<BokListBean>> getMySubscribed(@QueryMap TreeMap<String, String> map);

    /**
     * 订阅书籍
     */
    @POST("api/app/bookstore/subscribe")
    Observable<ResponseBean<String>> subBok(@Body TreeMap<String, String> map);

    /**
     * 校对列表
     */
    @GET("api/app/books/proofread/list/already/task")
    Observable<ResponseBean<MyCheckListBean>> getMyCheckList(@QueryMap TreeMap<String, String> map);

    /**
     * 校对建议排行榜
     */
    @GET("api/app/books/proofread/suggest/ranking/list")
    Observable<ResponseBean<BCRankBean>> bcRankList(@QueryMap TreeMap<String, String> map);

    /**
     * 获取aic列表
     */
    @POST("api/app/wallet/myAic")
    Observable<ResponseBean<MyAicListBean>> getMyAic(@Body TreeMap<String, String> map);

    /**
     * 获取股权列表
     */
    @POST("api/app/wallet/myStock")
    Observable<ResponseBean<MyStockListBean>> getMyStock(@Body TreeMap<String, String> map);

    /**
     * 兑换股权返回信息
     */
    @POST("api/app/wallet/exchange/returnMsg")
    Observable<ResponseBean<ExchangeNedDatBean>> returnExchangeMsg(@Body TreeMap<String, String> map);

    /**
     * 数字兑股权
     */
    @POST("api/app/wallet/exchange")
    Observable<ResponseBean<String>> aicStockExchange(@Body TreeMap<String, String> map);

    /**
     * 邀请学校
     */
    @POST("api/app/college/invite")
    Observable<ResponseBean<String>> inviteSchool(@Body TreeMap<String, String> map);

    /**
     * 按名称或地区查询学校列表
     */
    @GET("api/app/college/search/{nameOrRegion}")
    Observable<ResponseBean<SchoolListBean>> searchCollege(@Path("nameOrRegion") String nameOrRegion, @QueryMap TreeMap<String, String> map);

    /**
     * 推荐校列表
     */
    @POST("api/app/college/invite")
    Observable<ResponseBean<SchoolListBean>> getHotSpotProvince(@Body TreeMap<String, String> map);

    /**
     * 校详情
     */
    @GET("api/app/college/get")
    Observable<ResponseBean<SchoolBean>> getSchoolDetails(@QueryMap TreeMap<String, String> map);

    /**
     * 校区域
     */
    @GET("api/app/college/region")
    Observable<ResponseBean<SchoolRegionListBean>> getSchoolRegion(@QueryMap TreeMap<String, String> map);

    /**
     * 议员推荐列表
     */
    @POST("api/app/recommend/book/person/recommend")
    Observable<ResponseBean<MyRecBokListBean>> getMyRecommend(@Body TreeMap<String, String> map);

    /**
     * 议员推荐详情
     */
    @GET("api/app/recommend/book/recommendDetail")
    Observable<ResponseBean<MyRecBokListBean.RecordsBean>> getMyRecBookDetail(@QueryMap TreeMap<String, String> map);

    /**
     * 议员榜单
     */
    @GET("api/app/recommend/book/recoRankList")
    Observable<ResponseBean<BillBoardBean>> recoRankList(@QueryMap TreeMap<String, String> map);

    /**
     * 领取中心
     */
    @POST("api/app/wallet/receiveCenter")
    Observable<ResponseBean<ReceiveCenterListBean>> getReceiveCenter(@Body TreeMap<String, String> map);

    /**
     * 领取AIC
     */
    @POST("api/app/wallet/receiveBearingAic")
    Observable<ResponseBean<String>> receiveBearingAic(@Query("aicId") String aicId);

    /**
     * 删除视频
     */
    @GET("api/app/video/delete/video")
    Observable<ResponseBean<String>> deleteVideo(@QueryMap TreeMap<String, String> map);

    /**
     * 收藏视频
     */
    @GET("api/app/video/favorite/{id}")
    Observable<ResponseBean<String>> collectVideo(@Path("id") String id);

    /**
     * 变更状态
     */
    @POST("api/app/video/change/status")
    Observable<ResponseBean<LiveOpenCourseBean>> changeVideoStatus(@QueryMap TreeMap<String, String> map);

    /**
     * 领取aic
     */
    @GET("api/app/wallet/receiveAic")
    Observable<ResponseBean<String>> fetchAicNew(@QueryMap TreeMap<String, String> map);

    /**
     * 修改个人安全信息
     */
    @POST("api/app/cus/update/ourSecuritmsg")
    Observable<ResponseBean<String>> updSecurityMsg(@Body TreeMap<String, String> map, @Query("token") String token);

    /**
     * 搜索书籍
     */
    @GET("api/app/bookstore/search")
    Observable<ResponseBean<BokListBean>> searchBook(@QueryMap TreeMap<String, String> map);

    /**
     * 考试
     */
    @POST("api/app/recommend/book/bookTest")
    Observable<ResponseBean<MyRecBokTestBean>> bookTest(@Body TreeMap<String, String> map);

    /**
     * 删除未通过的推荐
     */
    @POST("api/app/recommend/book/unAccess")
    Observable<ResponseBean<String>> delUnPassRecommend(@QueryMap TreeMap<String, String> map);

    /**
     * 创建直播课堂
     */
    @POST("api/app/live/define/classroom/create")
    Observable<ResponseBean<CreateLiveTempBean>> createClassRoom(@Body TreeMap<String, String> map);

    /**
     * 上麦创建直播
     */
    @POST("api/app/live/define/shareroom/create")
    Observable<ResponseBean<CreateLiveTempBean>> createShareRoom(@Body TreeMap<String, String> map);

    /**
     * 上麦创建直播
     */
    @POST("v1/share/live/add")
    Observable<ResponseBean<WShareCreateBean>> createShareRoomNew(@Body TreeMap<String, String> map);

    /**
     * 验证分享直播权限（是否已实名）
     */
    @GET("api/share/live/judge/real/name")
    Observable<ResponseBean<String>> verifyCreateRightWShare(@QueryMap TreeMap<String, String> map);

    /**
     * 验证直播权限
     */
    @POST("api/app/live/define/init")
    Observable<ResponseBean<String>> verifyCreateRight(@QueryMap TreeMap<String, String> map);

    /**
     * 获取用户身份验证当前状态，身份类型
     */
    @GET("api/app/cus/identity/apply")
    Observable<ResponseBean<IdentityAuthHomeActivity.TempCampaignIdBean>> identityPreInit(@QueryMap TreeMap<String, String> map);

    /**
     * 提交个人身份认证
     */
    @POST("api/app/cus/identity/particuler/submit")
    Observable<ResponseBean<String>> identityCommitParticaler(@Body TreeMap<String, Object> map);


    /**
     * 提交教师身份认证
     */
    @POST("api/app/cus/identity/teacher/submit")
    Observable<ResponseBean<String>> identityCommitTeacher(@Body TreeMap<String, String> map);

    /**
     * 个人身份认证记录详情
     */
    @GET("api/app/cus/identity/particuler/logDetail")
    Observable<ResponseBean<LogParticulerBean>> logParticulerDetail(@QueryMap TreeMap<String, String> map);


    /**
     * 获取分享直播列表
     */
    @GET("v1/share/live/list")
    Observable<ResponseBean<ShareListBean>> getWShareList(@QueryMap TreeMap<String, String> map);


    /**
     * 教师身份认证记录详情
     */
    @GET("api/app/cus/identity/teacher/logDetail")
    Observable<ResponseBean<LogTeacherBean>> logTeacherDetail(@QueryMap TreeMap<String, String> map);
    /**
     * 身份认证统计数据
     */
    @GET("api/app/cus/identity/statics")
    Observable<ResponseBean<IdentityHomeDatBean>> getIdentityHomeData(@QueryMap TreeMap<String, String> map);


    /**
     * 获取省名字联想
     */
    @GET("api/global/sys/area/likequery/area")
    Observable<ResponseBean<List<String>>> getProvinceLenovo(@QueryMap TreeMap<String, String> map);

    /**
     * 身份认证记录
     */
    @GET("api/app/cus/identity/log")
    Observable<ResponseBean<IdentityRecordsListBean>> getIdentityRecords(@QueryMap TreeMap<String, String> map);

    /**
     * 身份认证记录
     */
    @POST("api/app/cus/identity/logs")
    Observable<ResponseBean<IdentityRecordsListNewBean>> getIdentityRecordsNew(@Body TreeMap<String, String> map);


    /**
     * 身份认证机构类型
     */
    @GET("api/app/cus/identity/school/category")
    Observable<ResponseBean<List<String>>> getIdentitySchoolType(@QueryMap TreeMap<String, String> map);

    /**
     * 查看书籍是否已上架
     */
    @GET("api/app/bookstore/published/{bookId}")
    Observable<ResponseBean<String>> checkBookSelf(@Path("bookId") String bookId);

    /**
     * 查看书籍详情
     */
    @GET("api/app/bookstore/book/{bookId}")
    Observable<ResponseBean<RecordBokBean>> getBokDetails(@Path("bookId") String bookId);

    /**
     * 直播中待播回显
     */
    @GET("api/app/video/liveQuery")
    Observable<ResponseBean<OpenCourseRecord>> getLiveDetails(@Query("liveId") String liveId);

    /**
     * 获取公开课列表
     */
    @GET("api/app/video/open")
    Observable<ResponseBean<LiveOpenCourseBean>> getOpenCourseList(@QueryMap TreeMap<String, String> map);

    /**
     * 获取我的公开课列表
     */
    @GET("api/app/video/owner")
    Observable<ResponseBean<LiveMyOpenCourseBean>> getMyOpenCourseList(@QueryMap TreeMap<String, String> map);

    /**
     * 获取我收藏的视频列表
     */
    @GET("api/app/video/favorite/my")
    Observable<ResponseBean<LiveOpenCourseBean>> getMyCollectVieos(@QueryMap TreeMap<String, String> map);

    /**
     * 获取书籍推荐板块
     */
    @GET("api/app/bookstore/latest/hotspot")
    Observable<ResponseBean<HomeSubRecBokListBean>> getBokRecSub(@QueryMap TreeMap<String, String> map);

    /**
     * 获取书本类型
     */
    @GET("api/app/bookstore/categories")
    Observable<ResponseBean<List<BokCategoryBean>>> getBokCategories(@QueryMap TreeMap<String, String> map);


    /**
     * 进入直播间
     */
    @POST("api/app/room/owner/enter")
    Observable<ResponseBean<String>> enterLiveRoom(@QueryMap TreeMap<String, String> map);


    /**
     * 获取主播列表
     */
    @GET("api/app/room/search/owner")
    Observable<ResponseBean<LiveAnchorListBean>> getAnchorList(@QueryMap TreeMap<String, String> map);


    /**
     * 获取主播列表
     */
    @POST("/api/app/room/search/anchor")
    Observable<ResponseBean<LiveAnchorListBean>> getAnchorList2(@Body TreeMap<String, String> map);

    /**
     * 获取视频详情
     */
    @GET("api/app/video/get/{id}")
    Observable<ResponseBean<OpenCourseRecord>> getVideoDetails(@Path("id") String id);

    /**
     * 搜索主页
     */
    @GET("api/app/search/homePage")
    Observable<ResponseBean<HomeSearchAllListBean>> homeSearchAll(@QueryMap TreeMap<String, String> map);

    /**
     * 搜索单项
     */
    @POST("api/app/search/typeSearch")
    Observable<ResponseBean<HomeSearchTypeListBean>> homeSearchByType(@Body TreeMap<String, String> map);


    /**
     * 获取股权分享信息
     */
    @GET("api/app/invite/stockShare")
    Observable<ResponseBean<ShareStockInfoBean>> getStockShareInof();

}
