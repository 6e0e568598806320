/*
 * Declares the backend endpoints as one Retrofit interface, where every method returns an RxJava
 * Observable of the decoded response. Most responses are wrapped in ResponseBean, but getToken
 * returns BannerBean directly. Parameters travel as a TreeMap of strings: as query parameters
 * through QueryMap on GETs and on a few POSTs such as focus and cancleShare, and as the request
 * body through Body on the other POSTs. Some methods add a token or code as a separate query
 * parameter, uploadFile sends a single multipart part, and getAllLabel takes no arguments.
 */
package com.priderex.intelligence_education.http;

import com.priderex.common.bean.AICDetail;
import com.priderex.common.bean.BannerBean;
import com.priderex.common.bean.CloudCourseListBean;
import com.priderex.common.bean.CloudWorldListBean;
import com.priderex.common.bean.CloudWorldSearchBean;
import com.priderex.common.bean.CommentsListBean;
import com.priderex.common.bean.CourseHourBean;
import com.priderex.common.bean.HomeBean;
import com.priderex.common.bean.LabelBean;
import com.priderex.common.bean.MyfocusListBean;
import com.priderex.common.bean.ProfessionBean;
import com.priderex.common.bean.ResponseBean;
import com.priderex.common.bean.SchoolBean;
import com.priderex.common.bean.SuggestionsListBean;
import com.priderex.common.bean.UserBean;
import com.priderex.common.bean.WShare1Bean;
import com.priderex.common.bean.WShareListBean;
import com.priderex.common.bean.WorksListBean;
import com.priderex.common.bean.kotlin.DownloadBean;
import com.priderex.common.bean.kotlin.FBean;
import com.priderex.common.bean.kotlin.StockBean;
import com.priderex.common.bean.kotlin.StockListBean;
import com.priderex.common.bean.kotlin.TaskListBean;
import com.priderex.intelligence_education.entity.ClassifyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * No path starts with a slash, so Retrofit resolves each one relative to the base URL and keeps
 * any path that URL carries. myCollectionWorks and myCollectionCloudCourse post to the same
 * collect path and differ only in the bean the reply is decoded into, so the caller picks the type
 * that fits the request it sends. getVersionInfo has a fixed applicationId=1 query in its path,
 * and its map entries are added alongside that query.
 */
public interface IntelligenceEduApi {

    //上传文件
    @Multipart
    @POST("api/global/sys/file/upload/file")
    Observable<ResponseBean<String>> uploadFile(@Part MultipartBody.Part file);

    /**
     * For QueryMap parameters, Retrofit rejects a null key or value with an
     * IllegalArgumentException. Because TreeMap keeps its keys sorted, parameters go out in key
     * order, so keys b and a are sent as a then b. A null token or code passed to a Query
     * parameter instead leaves that parameter out.
     */
    @GET("api/admin/bus/school/school/ByAreaId")
    Observable<ResponseBean<List<SchoolBean>>> getSchoolsByAreadId(@QueryMap TreeMap<String, String> treeMap);

    //获取Token
    @GET("account/token/getBanner")
    Observable<BannerBean> getToken(@Query("token") String token, @Query("oem") String oem);

    //验证码 get请求
    @GET("api/app/cus/login/code")
    Observable<ResponseBean<String>> getVerifyCode(@QueryMap TreeMap<String, String> treeMap);
    //验证码 get请求  找回
    @GET("api/app/cus/reset/code")
    Observable<ResponseBean<String>> getVerifyCodeReset(@QueryMap TreeMap<String, String> treeMap);
    //手机号登录 post请求
    @POST("api/app/cus/login")
    Observable<ResponseBean<UserBean>> login(@Body TreeMap<String, String> treeMap);
    //账号注册 post请求
    @POST("api/app/cus/register")
    Observable<ResponseBean<String>> register(@Body TreeMap<String, String> treeMap,@Query("code") String code);

    //获取认证消息、云上名片等 get请求
    @GET("api/app/cus/profession/search")
    Observable<ResponseBean<ProfessionBean>> professionList(@QueryMap TreeMap<String, String> treeMap);
    //云上认证 post请求
    @POST("api/app/cus/profession/authentication")
    Observable<ResponseBean<String>> professionAuthentication(@Body TreeMap<String, String> treeMap);


    //获取认证详情 get请求
    @GET("api/app/cus/profession/getAuthenticationDetail")
    Observable<ResponseBean<ProfessionBean.RecordsBean>> getAuthenticationDetail(@QueryMap TreeMap<String, String> treeMap);
    //更新认证信息 post请求
    @POST("api/app/cus/profession/updateAuthentication")
    Observable<ResponseBean<ProfessionBean.RecordsBean>> updateAuthentication(@Body TreeMap<String, String> treeMap);

    //认领任务（领AIC）请求 get
    @GET("api/app/cus/receive/receiveReward")
    Observable<ResponseBean<String>> fetchAIC(@QueryMap TreeMap<String, String> treeMap);
    //修改联系信息 post请求 (云上名片系列接口，使用token)
    @POST("api/app/cus/update/securitmsg")
    Observable<ResponseBean<UserBean>> modifyYunPInfo(@Body TreeMap<String, String> treeMap,@Query("token") String token);

    //更新系统信息 post请求
    @POST("api/app/cus/update/ourSecuritmsg")
    Observable<ResponseBean<UserBean>> modifyPersonal(@Body TreeMap<String, String> treeMap,@Query("token") String token);

    //修改密码 post
    @POST("api/app/cus/update/password")
    Observable<ResponseBean<UserBean>> modifyPwd(@Body TreeMap<String, String> treeMap,@Query("token") String token);

    //找回密码 post请求
    @POST("api/app/cus/return/password")
    Observable<ResponseBean<String>> foundPwd(@Body TreeMap<String, String> treeMap);
    //添加投诉 post
    @POST("api/app/cus/complain/addComplain")
    Observable<ResponseBean<String>> addComplain(@Body TreeMap<String, String> treeMap);
    //获取所有的投诉并分页 post请求
    @POST("api/app/cus/complain/pageComplain")
    Observable<ResponseBean<SuggestionsListBean>> getPageComplain(@Body TreeMap<String, String> treeMap);

    //获取作品列表
    @POST("api/app/cus/product/getPageProducts")
    Observable<ResponseBean<WorksListBean>> getPageProducts(@Body TreeMap<String, String> treeMap);
    //获取作品详情
    @GET("api/app/cus/product/getDetailProducts")
    Observable<ResponseBean<WorksListBean.RecordsBean>> getDetailProducts(@QueryMap TreeMap<String, String> treeMap);

    //添加作品评论
    @POST("api/app/cus/product/AddComment")
    Observable<ResponseBean<String>> addComment(@Body TreeMap<String, String> treeMap);
    //获取指定作品的评论
    @POST("api/app/cus/product/getProductComment")
    Observable<ResponseBean<CommentsListBean>> getProductComment(@Body TreeMap<String, String> treeMap);
    //获取指定人员的评论
    @POST("api/app/cus/product/getPeopleComment")
    Observable<ResponseBean<CommentsListBean>> getPeopleComment(@Body TreeMap<String, String> treeMap);
    //互动
    @POST("api/app/personal/person/addInteraction")
    Observable<ResponseBean<String>> addInteraction(@Body TreeMap<String, String> treeMap);
    //获取互动
    @POST("api/app/personal/person/getUserInteraction")
    Observable<ResponseBean<CommentsListBean>> getUserInteraction(@Body TreeMap<String, String> treeMap);
    //获取回复
    @POST("api/app/personal/person/getReply")
    Observable<ResponseBean<CommentsListBean>> getReply(@Body TreeMap<String, String> treeMap);


    //个人中心获取用户信息
    @GET("api/app/infomation/persional")
    Observable<ResponseBean<UserBean>> getUserInfo(@QueryMap TreeMap<String, String> treeMap);

    //个人中心
    //获取作品
    @POST("api/app/personal/person/getUserProduct")
    Observable<ResponseBean<WorksListBean>> getUserProduct(@Body TreeMap<String, String> treeMap);
    //获取课程
    @POST("api/app/personal/person/getUserCourse")
    Observable<ResponseBean<CloudCourseListBean>> getUserCourse(@Body TreeMap<String, String> treeMap);


    //获取我的信息   --给他人看
    @GET("api/app/personal/person/getUserInfomation")
    Observable<ResponseBean<UserBean>> getUserInfomation(@QueryMap TreeMap<String, String> treeMap);
    //添加点赞
    @POST("api/app/cus/product/follow")
    Observable<ResponseBean<FBean>> focus(@QueryMap TreeMap<String, String> treeMap);
    //添加收藏
    @POST("api/app/cus/product/collect")
    Observable<ResponseBean<String>> collect(@Body TreeMap<String, String> treeMap);
    //打分
    @POST("api/app/cus/product/grade")
    Observable<ResponseBean<String>> grade(@Body TreeMap<String, String> treeMap);
    //我的关注
    @POST("api/app/personal/person/follow")
    Observable<ResponseBean<MyfocusListBean>> myFocus(@Body TreeMap<String, String> treeMap);
    //我的粉丝
    @POST("api/app/personal/person/fans")
    Observable<ResponseBean<MyfocusListBean>> myFans(@Body TreeMap<String, String> treeMap);
    //我的收藏 作品
    @POST("api/app/personal/person/collect")
    Observable<ResponseBean<WorksListBean>> myCollectionWorks(@Body TreeMap<String, String> treeMap);
    //个人学习中心 收藏课程
    @POST("api/app/personal/person/collect")
    Observable<ResponseBean<CloudCourseListBean>> myCollectionCloudCourse(@Body TreeMap<String, String> treeMap);
    //查询所有标签
    @GET("api/app/cus/share/getAllLabel")
    Observable<ResponseBean<List<LabelBean>>> getAllLabel();

    //查询一级目录下的分类标签
    @GET("api/app/cus/share/getFirstClassify")
    Observable<ResponseBean<List<ClassifyBean>>> getFirstClassify(@QueryMap TreeMap<String, String> treeMap);
    //查询二级目录标签
    @GET("api/app/cus/share/getClassify")
    Observable<ResponseBean<List<ClassifyBean>>> getClassify(@QueryMap TreeMap<String, String> treeMap);

    //提交分享
    @POST("api/app/cus/share/addShareInfo")
    Observable<ResponseBean<String>> addShareInfo(@Body TreeMap<String, String> treeMap);
    //提交分享 分页
    @POST("api/app/cus/share/getPageShareInfo")
    Observable<ResponseBean<WShareListBean>> getPageShareInfo(@Body TreeMap<String, String> treeMap);

    //查询课程分享详情
    @POST("api/app/cus/share/getShareDetail")
    Observable<ResponseBean<WShare1Bean>> getShareDetail(@Body TreeMap<String, String> treeMap);








    //查询股权选项列表
    @GET("api/app/cus/select/equity")
    Observable<ResponseBean<StockBean>> queryStockBean(@QueryMap TreeMap<String, String> treeMap);
    //兑换股权
    @GET("api/app/cus/exchange/equity")
    Observable<ResponseBean<String>> exchangeStock(@QueryMap TreeMap<String, String> treeMap);
    //获取持有股权列表
    @POST("api/app/cus/equity/getEquity")
    Observable<ResponseBean<StockListBean>> getStock(@Body TreeMap<String, String> treeMap);
    //获取任务列表
    @POST("api/app/cus/task/getTask")
    Observable<ResponseBean<TaskListBean>> getTask(@Body TreeMap<String, String> treeMap);
    //获取持有aic
    @POST("api/app/cus/aic/getAic")
    Observable<ResponseBean<AICDetail>> getAic(@Body TreeMap<String, String> treeMap);

    //记录分享原型投入成本
    @POST("api/app/cus/share/turn/recordBroadCast")
    Observable<ResponseBean<String>> recordBroadCast(@Body TreeMap<String, String> treeMap);
    //取消分享
    @POST("api/app/cus/share/cancel")
    Observable<ResponseBean<String>> cancleShare(@QueryMap TreeMap<String, String> treeMap);
    //云上学院
    //主页
    @POST("api/app/cloudvision/search")
    Observable<ResponseBean<CloudWorldListBean>> cloudvisionHome(@Body TreeMap<String, String> treeMap);
    //一级搜索
    @POST("api/app/cloudvision/first/search")
    Observable<ResponseBean<CloudWorldSearchBean>> cloudvisionSearch(@Body TreeMap<String, String> treeMap);

    //课程二级查询
    @POST("api/app/cloudvision/course/pageSearch")
    Observable<ResponseBean<CloudCourseListBean>> cloudvisionCourseSearch(@Body TreeMap<String, String> treeMap);
    //产品二级查询
    @POST("api/app/cloudvision/product/pageSearch")
    Observable<ResponseBean<WorksListBean>> cloudvisionProductSearch(@Body TreeMap<String, String> treeMap);
    //小分享二级查询
    @POST("api/app/cloudvision/smallShare/pageSearch")
    Observable<ResponseBean<WShareListBean>> cloudvisionWShareSearch(@Body TreeMap<String, String> treeMap);
    //查询课时详情
    @GET("api/app/cloudvision/course/getCourseDetail")
    Observable<ResponseBean<CloudCourseListBean.RecordsBean>> getCourseDetail(@QueryMap TreeMap<String, String> treeMap);
    //查询课程目录
    @GET("api/app/cloudvision/course/getCourseHour")
    Observable<ResponseBean<List<CourseHourBean>>> getCourseMenu(@QueryMap TreeMap<String, String> treeMap);
    //获取版本信息
    @GET("v1/system/system/version/searchVersion?applicationId=1")
    Observable<ResponseBean<DownloadBean>> getVersionInfo(@QueryMap TreeMap<String, String> treeMap);

    // 获取首页所有数据
    @GET("api/app/cus/homePage/getHomePage")
    Observable<ResponseBean<HomeBean>> getHomePage(@QueryMap TreeMap<String, String> treeMap);
}
