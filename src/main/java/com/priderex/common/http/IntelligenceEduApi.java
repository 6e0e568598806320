/*
 * Declares the Retrofit endpoints the app uses to reach its backend; each abstract method
 * describes one HTTP request. A Retrofit instance with an RxJava call adapter turns the interface
 * into an implementation whose methods return an Observable, and the request runs when that
 * Observable is subscribed. Most methods take a TreeMap of parameters, which is either serialized
 * as the request body by the configured converter or expanded into query parameters, so keys go
 * out in sorted order. Relative paths resolve against the base URL, while paths with a leading
 * slash replace the base URL's path. Many features have several versioned endpoints (v1, v2, v3,
 * v5) side by side.
 */
package com.priderex.common.http;

import com.priderex.common.bean.AbarbeitungReasonBean;
import com.priderex.common.bean.AnchorUserInfoBean;
import com.priderex.common.bean.RecommendVideoBean;
import com.priderex.common.bean.SearchExpandResultBean;
import com.priderex.common.bean.SearchProductionResultBean;
import com.priderex.common.bean.VideoCatalogBean;
import com.zalbenex.beans.AICDetail;
import com.zalbenex.beans.BannerBean;
import com.zalbenex.beans.ClassifyBean;
import com.zalbenex.beans.CloudCourseListBean;
import com.zalbenex.beans.CloudWorldListBean;
import com.zalbenex.beans.CloudWorldSearchBean;
import com.zalbenex.beans.CommentsListBean;
import com.zalbenex.beans.CourseHourBean;
import com.zalbenex.beans.HomeBean;
import com.zalbenex.beans.LabelBean;
import com.zalbenex.beans.MyfocusListBean;
import com.zalbenex.beans.ProfessionBean;
import com.zalbenex.beans.ResponseBean;
import com.zalbenex.beans.SuggestionsListBean;
import com.zalbenex.beans.UserBean;
import com.zalbenex.beans.WShare1Bean;
import com.zalbenex.beans.WShareListBean;
import com.zalbenex.beans.WorksListBean;
import com.zalbenex.beans.kotlin.DownloadBean;
import com.zalbenex.beans.kotlin.FBean;
import com.zalbenex.beans.kotlin.StockBean;
import com.zalbenex.beans.kotlin.StockListBean;
import com.zalbenex.beans.kotlin.TaskListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The interface holds no state, so callers get an instance only through Retrofit.create. Arguments
 * are read when the request is built at subscription, so changing a passed map before subscribing
 * changes what is sent.
 */
public interface IntelligenceEduApi {

    // 获取token
    @GET("account/token/getBanner")
    Observable<BannerBean> getToken(@Query("token") String token, @Query("oem") String oem);

    /**
     * Deprecated in favour of loginV2 and loginV5, which post the same kind of string map to other
     * endpoints and also parse the reply as a UserBean.
     */
    @Deprecated
    @POST("api/app/cus/login")
    Observable<ResponseBean<UserBean>> login(@Body TreeMap<String, String> map);

    /**
     * The map goes in the body while the token goes in the URL as a query parameter; a null token
     * leaves that parameter out rather than failing.
     */
    @Deprecated
    @POST("api/app/cus/update/password")
    Observable<ResponseBean<UserBean>> modifyPwd(@Body TreeMap<String, String> map, @Query("token") String token);

    @Deprecated
    @GET("api/app/cus/login/code")
    Observable<ResponseBean<String>> getVerifyCode(@QueryMap TreeMap<String, String> map);

    /**
     * Unlike the deprecated code request above it, this one is not deprecated;
     * getVerifyCodeResetV2 targets a v2 path and returns the same String result.
     */
    @GET("api/app/cus/reset/code")
    Observable<ResponseBean<String>> getVerifyCodeReset(@QueryMap TreeMap<String, String> map);

    /**
     * The leading slash makes this the v5 path at the host root, even though it sits among the
     * older api/app calls.
     */
    @POST("/v5/user/thirdPartyLogin/checkPhoneForYun")
    Observable<ResponseBean<UserBean>> checkYun(@Body TreeMap<String, String> map);

    /**
     * Sends the same body-plus-token-query shape as modifyPwd, but the reply is the updated
     * UserBean.
     */
    @POST("api/app/cus/update/securitmsg")
    Observable<ResponseBean<UserBean>> modifyYunPInfo(@Body TreeMap<String, String> map, @Query("token") String token);

    /**
     * The second argument is sent as the code query parameter, not as token; registerV2 keeps that
     * same mapping.
     */
    @Deprecated
    @POST("api/app/cus/register")
    Observable<ResponseBean<String>> register(@Body TreeMap<String, String> map, @Query("code") String token);

    /**
     * Deprecated; foundPwdV2 and foundPwdV5 post a string map to their own endpoints and return an
     * untyped Object result instead of a String.
     */
    @Deprecated
    @POST("api/app/cus/return/password")
    Observable<ResponseBean<String>> foundPwd(@Body TreeMap<String, String> map);

    /**
     * Uses the body-plus-token-query pattern, so the token is not expected inside the map.
     */
    @POST("api/app/cus/update/ourSecuritmsg")
    Observable<ResponseBean<UserBean>> modifyPersonal(@Body TreeMap<String, String> map, @Query("token") String token);

    /**
     * Every entry of the map is sent as a query parameter on a GET, so values end up URL-encoded
     * in the request line.
     */
    @GET("api/app/infomation/persional")
    Observable<ResponseBean<UserBean>> getUserInfo(@QueryMap TreeMap<String, String> map);

    /**
     * Reads the same equity data that exchangeStock changes; the reply is parsed into a single
     * StockBean.
     */
    @GET("api/app/cus/select/equity")
    Observable<ResponseBean<StockBean>> queryStockBean(@QueryMap TreeMap<String, String> map);

    /**
     * Returns only a String, so callers that need the new balance have to call queryStockBean
     * again.
     */
    @GET("api/app/cus/exchange/equity")
    Observable<ResponseBean<String>> exchangeStock(@QueryMap TreeMap<String, String> map);

    /**
     * Both classify calls return lists, and an empty list simply means the server sent no entries.
     */
    @GET("api/app/cus/share/getClassify")
    Observable<ResponseBean<List<ClassifyBean>>> getClassify(@QueryMap TreeMap<String, String> map);

    /**
     * Same parameter style and result type as getClassify, only the endpoint differs.
     */
    @GET("api/app/cus/share/getFirstClassify")
    Observable<ResponseBean<List<ClassifyBean>>> getFirstClassify(@QueryMap TreeMap<String, String> map);

    /**
     * The path already carries a fixed applicationId query, and Retrofit appends the map entries
     * after it.
     */
    @GET("v1/system/system/version/searchVersion?applicationId=1")
    Observable<ResponseBean<DownloadBean>> getVersionInfo(@QueryMap TreeMap<String, String> map);

    // 全部佳作内容列表数据
    @POST("api/app/cus/product/getPageProducts")
    Observable<ResponseBean<WorksListBean>> getPageProducts(@Body TreeMap<String, String> map);

    // 获取关注
    @POST("api/app/personal/person/follow")
    Observable<ResponseBean<MyfocusListBean>> myFocus(@Body TreeMap<String, String> map);

    // 获取粉丝
    @POST("api/app/personal/person/fans")
    Observable<ResponseBean<MyfocusListBean>> myFans(@Body TreeMap<String, String> map);

    // 获取签品牌标签
    @GET("api/app/cus/share/getAllLabel")
    Observable<ResponseBean<List<LabelBean>>> getAllLabel();

    // 签品牌首页promotion
    @POST("api/app/cus/share/getPageShareInfo")
    Observable<ResponseBean<WShareListBean>> getPageShareInfo(@Body TreeMap<String, String> map);

    // 签品牌评价详情界面显示的数据
    @POST("api/app/cus/share/getShareDetail")
    Observable<ResponseBean<WShare1Bean>> getShareDetail(@Body TreeMap<String, String> map);

    // 签品牌评价详情界面点击关注和点赞
    @Deprecated
    @GET("api/app/cus/product/follow")
    Observable<ResponseBean<FBean>> focus(@QueryMap TreeMap<String, String> map);

    // 签品牌评价详情界面点击提交评论
    @POST("api/app/cus/product/AddComment")
    Observable<ResponseBean<String>> addComment(@Body TreeMap<String, String> map);

    // 佳作点赞
    @POST("api/app/cus/product/grade")
    Observable<ResponseBean<String>> grade(@Body TreeMap<String, String> map);

    // 获取详情界面的评论列表
    @POST("api/app/cus/product/getProductComment")
    Observable<ResponseBean<CommentsListBean>> getProductComment(@Body TreeMap<String, String> map);

    // 获取个人界面的评论列表
    @POST("api/app/cus/product/getPeopleComment")
    Observable<ResponseBean<CommentsListBean>> getPeopleComment(@Body TreeMap<String, String> map);

    // 获取我获得的点赞 评价 @我的
    @POST("api/app/personal/person/getUserInteraction")
    Observable<ResponseBean<CommentsListBean>> getUserInteraction(@Body TreeMap<String, String> map);

    // 对评论的回复
    @POST("api/app/personal/person/addInteraction")
    Observable<ResponseBean<String>> addInteraction(@Body TreeMap<String, String> map);

    // 获取对该评论的回复
    @POST("api/app/personal/person/getReply")
    Observable<ResponseBean<CommentsListBean>> getReply(@Body TreeMap<String, String> map);

    // 获取客户个人信息
    @GET("api/app/personal/person/getUserInfomation")
    Observable<ResponseBean<UserBean>> getUserInfomation(@QueryMap TreeMap<String, String> map);

    // 获取客户发的作品
    @POST("api/app/personal/person/getUserProduct")
    Observable<ResponseBean<WorksListBean>> getUserProduct(@Body TreeMap<String, String> map);

    // 领取奖励
    @GET("api/app/cus/receive/receiveReward")
    Observable<ResponseBean<String>> fetchAIC(@QueryMap TreeMap<String, String> map);

    // 获取客户AIC详情
    @POST("api/app/cus/aic/getAic")
    Observable<ResponseBean<AICDetail>> getAic(@Body TreeMap<String, String> map);

    // 上传文件
    @Deprecated
    @Multipart
    @POST("api/global/sys/file/upload/file")
    Observable<ResponseBean<String>> uploadFile(@Part MultipartBody.Part files);

    // 提交作品
    @POST("api/app/cus/product/updateDetail")
    Observable<ResponseBean<String>> updateDetail(@Body TreeMap<String, String> map);

    // 获取任务
    @POST("api/app/cus/task/getTask")
    Observable<ResponseBean<TaskListBean>> getTask(@Body TreeMap<String, String> map);

    // 获取股权
    @POST("api/app/cus/equity/getEquity")
    Observable<ResponseBean<StockListBean>> getStock(@Body TreeMap<String, String> map);

    // 投诉建议
    @POST("api/app/cus/complain/addComplain")
    Observable<ResponseBean<String>> addComplain(@Body TreeMap<String, String> map);

    // 投诉建议
    @POST("api/app/cus/complain/pageComplain")
    Observable<ResponseBean<SuggestionsListBean>> getPageComplain(@Body TreeMap<String, String> map);

    // 用户收藏我的作品/建议
    @POST("api/app/cus/product/collect")
    Observable<ResponseBean<String>> collect(@Body TreeMap<String, String> map);

    // 我的收藏
    @POST("api/app/personal/person/collect")
    Observable<ResponseBean<WorksListBean>> myCollectionWorks(@Body TreeMap<String, String> map);

    /**
     * This hits the same endpoint as myCollectionWorks but parses the reply as courses, so the
     * caller must pick the method that matches the request parameters it sends.
     */
    @POST("api/app/personal/person/collect")
    Observable<ResponseBean<CloudCourseListBean>> myCollectionCloudCourse(@Body TreeMap<String, String> map);

    // 用户添加分享信息
    @POST("api/app/cus/share/addShareInfo")
    Observable<ResponseBean<String>> addShareInfo(@Body TreeMap<String, String> map);

    // 用户撤销分享信息
    @POST("api/app/cus/share/cancel")
    Observable<ResponseBean<String>> cancleShare(@QueryMap TreeMap<String, String> map);

    /*
        领域认证
     */
    // 领域认证
    @POST("api/app/cus/profession/authentication")
    Observable<ResponseBean<String>> professionAuthentication(@Body TreeMap<String, String> map);

    // 领域列表
    @GET("api/app/cus/profession/search")
    Observable<ResponseBean<ProfessionBean>> professionList(@QueryMap TreeMap<String, String> map);

    // 获取领域详情
    @GET("api/app/cus/profession/getAuthenticationDetail")
    Observable<ResponseBean<ProfessionBean.RecordsBean>> getAuthenticationDetail(@QueryMap TreeMap<String, String> map);

    // 更新领域详情
    @POST("api/app/cus/profession/updateAuthentication")
    Observable<ResponseBean<ProfessionBean.RecordsBean>> updateAuthentication(@Body TreeMap<String, String> map);

    //录制回放添加分享内容
    @POST("api/app/cus/share/turn/recordBroadCast")
    Observable<ResponseBean<String>> recordBroadCast(@Body TreeMap<String, String> map);

    /**
     * 首页相关接口
     */
    @GET("v2/complain/app/homepage/homePage/getHomePage")
    Observable<ResponseBean<HomeBean>> getHomePage(@QueryMap TreeMap<String, String> map);

    /**
     * Posts the map as a JSON-like body and reads back a CloudWorldListBean.
     */
    @POST("api/app/cloudvision/search")
    Observable<ResponseBean<CloudWorldListBean>> cloudvisionHome(@Body TreeMap<String, String> map);

    /**
     * Returns a CloudWorldSearchBean, while the per-type pageSearch calls below each return their
     * own list type.
     */
    @POST("api/app/cloudvision/first/search")
    Observable<ResponseBean<CloudWorldSearchBean>> cloudvisionSearch(@Body TreeMap<String, String> map);

    // 根据每个云课堂搜索列表进行搜索
    @POST("api/app/cloudvision/course/pageSearch")
    Observable<ResponseBean<CloudCourseListBean>> cloudvisionCourseSearch(@Body TreeMap<String, String> map);

    /**
     * Shares the WorksListBean reply type with getPageProducts, so the same list handling can
     * render both.
     */
    @POST("api/app/cloudvision/product/pageSearch")
    Observable<ResponseBean<WorksListBean>> cloudvisionProductSearch(@Body TreeMap<String, String> map);

    /**
     * Reuses WShareListBean, the reply type of getPageShareInfo.
     */
    @POST("api/app/cloudvision/smallShare/pageSearch")
    Observable<ResponseBean<WShareListBean>> cloudvisionWShareSearch(@Body TreeMap<String, String> map);

    // 获取用户的云课堂
    @POST("api/app/personal/person/getUserCourse")
    Observable<ResponseBean<CloudCourseListBean>> getUserCourse(@Body TreeMap<String, String> map);

    /**
     * The reply is a list of CourseHourBean, one element per entry the server returns.
     */
    @GET("api/app/cloudvision/course/getCourseHour")
    Observable<ResponseBean<List<CourseHourBean>>> getCourseMenu(@QueryMap TreeMap<String, String> map);

    /**
     * Returns one RecordsBean from CloudCourseListBean rather than a whole page.
     */
    @GET("api/app/cloudvision/course/getCourseDetail")
    Observable<ResponseBean<CloudCourseListBean.RecordsBean>> getCourseDetail(@QueryMap TreeMap<String, String> map);

    /**
     * Returns a single WorksListBean.RecordsBean, the element type of the paged works lists.
     */
    @GET("api/app/cus/product/getDetailProducts")
    Observable<ResponseBean<WorksListBean.RecordsBean>> getDetailProducts(@QueryMap TreeMap<String, String> map);

    /**
     * The result is typed Object, so only success or failure and the wrapper fields are meaningful
     * to callers.
     */
    @GET("v2/user/manage/register/code")
    Observable<ResponseBean<Object>> getVerifyCodeV2(@QueryMap TreeMap<String, String> map);

    /**
     * As in register, the second argument is sent as the code query parameter.
     */
    @POST("v2/user/manage/register")
    Observable<ResponseBean<Object>> registerV2(@Body TreeMap<String, String> map, @Query("code") String token);

    /**
     * Posts credentials as a body map and parses the reply as a UserBean, like login and loginV5.
     */
    @POST("v2/user/manage/login")
    Observable<ResponseBean<UserBean>> loginV2(@Body TreeMap<String, String> map);

    /**
     * GET with query parameters, like the older reset-code call.
     */
    @GET("v2/user/manage/retrieve/password/code")
    Observable<ResponseBean<String>> getVerifyCodeResetV2(@QueryMap TreeMap<String, String> map);

    /**
     * Typed Object, so callers learn only whether the reset succeeded.
     */
    @POST("v2/user/manage/via/code/update/password")
    Observable<ResponseBean<Object>> foundPwdV2(@Body TreeMap<String, String> map);

    /**
     * Unlike modifyPwd, there is no token query parameter, so any credential must travel another
     * way.
     */
    @POST("v2/user/manage/update/password")
    Observable<ResponseBean<String>> modifyPwdV2(@Body TreeMap<String, String> map);

    /**
     * All lookup keys go in the query string.
     */
    @GET("v2/user/manage/view/personal/information")
    Observable<ResponseBean<UserBean>> getUserInfoV2(@QueryMap TreeMap<String, String> map);

    @GET("v2/user/manage/attention/switch/{attentionUserId}")
    Observable<ResponseBean<FBean>> focusV2(@Path("attentionUserId") String attentionUserId);

    /**
     * Posts a string map, whereas myFocusV5 takes typed paging values as query parameters.
     */
    @POST("v2/user/manage/person/follow")
    Observable<ResponseBean<MyfocusListBean>> myFocusV2(@Body TreeMap<String, String> map);

    /**
     * Mirrors myFocusV2 for the fans list with the same reply type.
     */
    @POST("v2/user/manage/person/fans")
    Observable<ResponseBean<MyfocusListBean>> myFansV2(@Body TreeMap<String, String> map);


    /**
     * The leading slash makes this resolve from the host root rather than under any path in the
     * base URL.
     */
    @POST("/v5/user/userLogin/login")
    Observable<ResponseBean<UserBean>> loginV5(@Body TreeMap<String, String> params);

    /**
     * Result typed Object, so the caller checks only the wrapper.
     */
    @POST("/v5/user/register/userRegister")
    Observable<ResponseBean<Object>> registerV5(@Body TreeMap<String, String> params);

    /**
     * The only account call whose body map holds Object values, so non-string values are
     * serialized with their own JSON types.
     */
    @POST("/v5/user/verificationCode/checkUserByPhone")
    Observable<ResponseBean<Object>> getVerifyCodeV5(@Body TreeMap<String, Object> params);

    /**
     * Posts the map to the root v5 path and ignores the typed payload.
     */
    @POST("/v5/user/userPassword/forgetPwd")
    Observable<ResponseBean<Object>> foundPwdV5(@Body TreeMap<String, String> params);

    /**
     * Same shape as foundPwdV5 on a different endpoint.
     */
    @POST("/v5/user/userPassword/resetPwd")
    Observable<ResponseBean<Object>> modifyPwdV5(@Body TreeMap<String, String> params);

    /**
     * Map entries become query parameters on the root v5 path.
     */
    @GET("/v5/user/otherOperating/queryUserInfo")
    Observable<ResponseBean<UserBean>> getUserInfoV5(@QueryMap TreeMap<String, String> params);

    /**
     * Follow and unfollow are two separate endpoints here, unlike the single v2 switch; a null id
     * simply omits the parameter.
     */
    @GET("/v5/user/userFollow/followUser")
    Observable<ResponseBean<Integer>> focusV5(@Query("followUserId") String followUserId);

    /**
     * Counterpart of focusV5 with the same Integer reply.
     */
    @GET("/v5/user/userFollow/unFollowUser")
    Observable<ResponseBean<Integer>> unfocusV5(@Query("followUserId") String followUserId);

    /**
     * Posts the parameter map and returns a UserBean, like the other login calls.
     */
    @POST("/v5/user/thirdPartyLogin/weChatLogin")
    Observable<ResponseBean<UserBean>> loginV5ByWX(@Body TreeMap<String, String> params);

    /**
     * Shares the endpoint family of loginV5ByWX but has its own path.
     */
    @POST("/v5/user/thirdPartyLogin/weChatUserInfo")
    Observable<ResponseBean<UserBean>> checkWX(@Body TreeMap<String, String> body);

    /**
     * Same reply type and parameter style as the other v5 logins.
     */
    @POST("/v5/user/thirdPartyLogin/yunLogin")
    Observable<ResponseBean<UserBean>> loginV5ByYun(@Body TreeMap<String, String> params);

    /**
     * The paging values are boxed Integers, so passing null drops that parameter from the URL.
     */
    @GET("/v5/user/userFollow/selectFollowList")
    Observable<ResponseBean<MyfocusListBean>> myFocusV5(@Query("current") Integer current, @Query("size") Integer size);

    /**
     * Uses the same paging parameters as myFocusV5.
     */
    @GET("/v5/user/userFollow/selectFansList")
    Observable<ResponseBean<MyfocusListBean>> myFansV5(@Query("current") Integer current, @Query("size") Integer size);

    @Multipart
    @POST("v3/liveRoom/upload/uploadFile")
    Observable<ResponseBean<String>> uploadFileV3(@Part MultipartBody.Part file);

    /**
     * Same multipart shape as uploadFileV3, sent to the root v3 path.
     */
    @Multipart
    @POST("/v3/op/app/upload")
    Observable<ResponseBean<String>> uploadSuggestionFileV3(@Part MultipartBody.Part file);

    /**
     * Unlike the v3 uploads, the reply is parsed as an Integer.
     */
    @Multipart
    @POST("/v1/opus/opusInfo/upload/file")
    Observable<ResponseBean<Integer>> uploadFileV1(@Part MultipartBody.Part file);

    /**
     * A relative path, so it resolves under the base URL's path.
     */
    @Multipart
    @POST("v2/identity/admin/files/upload/file")
    Observable<ResponseBean<Integer>> uploadFileV2(@Part MultipartBody.Part file);

    /**
     * Another upload whose reply is parsed as an Integer.
     */
    @Multipart
    @POST("/v5/user/otherOperating/upload/file")
    Observable<ResponseBean<Integer>> uploadFileV5(@Part MultipartBody.Part file);

    /**
     * 播主相关
     */
    @POST("/v1/opus/opusInfo/delOpus/{opusId}")
    Observable<ResponseBean<Object>> deleteOpusById(@Path("opusId") Integer opusId);

    /**
     * Deletion is sent as a GET, with the catalog id carried in the path.
     */
    @GET("/v1/opus/opusCatalog/delOpusCatalog/{catalogId}")
    Observable<ResponseBean<Object>> deleteCatalog(@Path("catalogId") Integer catalogId);

    @POST("/v1/opus/opusComment/delBizComment/{commentId}")
    Observable<ResponseBean<Object>> deleteCommentById(@Path("commentId") String commentId);
    /**
     * The catalog, expand, comment and opus queries below all parse into
     * SearchProductionResultBean, so one parser serves all four.
     */
    @POST("/v1/opus/opusCatalog/queryOpusCatalogByUserIdPage")
    Observable<ResponseBean<SearchProductionResultBean>> queryAllCatalogByUser(@Body TreeMap<String, Object> params);
    /**
     * Body map of Object values, so paging numbers keep their numeric types.
     */
    @POST("/v1/opus/opusExpand/queryOpusExpandByUserIdList")
    Observable<ResponseBean<SearchProductionResultBean>> queryAllExpandByUser(@Body TreeMap<String, Object> params);
    /**
     * Same reply type as the other by-user queries.
     */
    @POST("/v1/opus/opusComment/queryBizCommentByUserIdList")
    Observable<ResponseBean<SearchProductionResultBean>> queryAllCommentByUser(@Body TreeMap<String, Object> params);

    /**
     * Same reply type as the other by-user queries.
     */
    @POST("/v1/opus/opusManages/queryOpusByUserIdPage")
    Observable<ResponseBean<SearchProductionResultBean>> queryProductionByUser(@Body TreeMap<String, Object> params);


    /**
     * Both expand list variants parse into SearchExpandResultBean and differ only in the endpoint.
     */
    @POST("/v1/opus/opusExpand/queryOpusExpandLists")
    Observable<ResponseBean<SearchExpandResultBean>> queryExpandByOpusId(@Body TreeMap<String, Object> params);

    /**
     * Only the endpoint differs from queryExpandByOpusId.
     */
    @POST("/v1/opus/opusExpand/queryOpusExpandLists2")
    Observable<ResponseBean<SearchExpandResultBean>> queryExpandByOpusId2(@Body TreeMap<String, Object> params);

    /**
     * Both catalog lookups return a VideoCatalogBean and take an Object-valued body.
     */
    @POST("/v1/opus/opusCatalog/queryCatalogByOpusIdList")
    Observable<ResponseBean<VideoCatalogBean>> queryCatalogByOpusId(@Body TreeMap<String, Object> params);
    /**
     * Same reply type as queryCatalogByOpusId.
     */
    @POST("/v1/opus/opusCatalog/queryOpusCatalogByUserId")
    Observable<ResponseBean<VideoCatalogBean>> queryOpusCatalogByUserId(@Body TreeMap<String, Object> params);
    /**
     * Sends the map to the relieveOpusExpandByUserId path; which item is released depends only on
     * the body's contents.
     */
    @POST("/v1/opus/opusExpand/relieveOpusExpandByUserId")
    Observable<ResponseBean<Object>> relieveOpusExpandByOpusId(@Body TreeMap<String, Object> params);

    /**
     * Plain GET with one query parameter; a null userId omits it.
     */
    @GET("/v5/user/otherOperating/queryOtherUser")
    Observable<ResponseBean<AnchorUserInfoBean>> queryOtherUser(@Query("userId") String userId);

    /**
     * Returns an Integer like focusV5 and unfocusV5, so the follow state is read the same way.
     */
    @GET("/v5/user/userFollow/queryFollowUser")
    Observable<ResponseBean<Integer>> queryFollowUser(@Query("followUserId") String followUserId);

    /**
     * Both series calls parse into RecommendVideoBean and differ only in the key they look up by.
     */
    @GET("/v1/opus/seriesOpus/querySeriesByOpusIdList")
    Observable<ResponseBean<RecommendVideoBean>> querySeriesList(@Query("opusId") String opusId);

    /**
     * Looks up by seriesId instead of opusId.
     */
    @GET("/v1/opus/seriesOpus/queryOpusListBySeriesId")
    Observable<ResponseBean<RecommendVideoBean>> queryOpusListBySeriesId(@Query("seriesId") String seriesId);

    /**
     * Uses an Integer opusId, whereas the series lookups pass it as a String.
     */
    @GET("/v1/opus/opusExamine/queryExamineOpinion")
    Observable<ResponseBean<AbarbeitungReasonBean>> queryExamineOpinion(@Query("opusId") Integer opusId);
}
