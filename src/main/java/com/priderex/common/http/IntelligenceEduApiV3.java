/*
 * Declares the Retrofit endpoints the app calls on its backend, each returning an RxJava
 * Observable of a ResponseBean that wraps a typed payload, or Object where the caller reads the
 * data itself. The calls cover the live-room lifecycle (reserve, create, start, heartbeat, enter,
 * exit, close), works and their extended fields, the wallet with Alipay and WeChat payment, system
 * messages, event votes and support, tasks and medals, and the guessing game. Request data goes in
 * as a TreeMap body, which iterates its keys in sorted order, or as query, path or multipart
 * parameters. Nothing here enforces an order between calls.
 */
package com.priderex.common.http;

import com.priderex.common.bean.AlipayBindingBean;
import com.priderex.common.bean.GuessEventInfo;
import com.priderex.common.bean.HistoryLiveResultBean;
import com.priderex.common.bean.LiveDataListV3Bean;
import com.priderex.common.bean.LiveHeartBeatV3Bean;
import com.priderex.common.bean.LiveLabelBean;
import com.priderex.common.bean.LiveRoomClassifyBean;
import com.priderex.common.bean.LiveRoomInfoV3Bean;
import com.priderex.common.bean.MedalBean;
import com.priderex.common.bean.MyLiveDataBean;
import com.priderex.common.bean.ProductionClassBean;
import com.priderex.common.bean.ProductionLabelBean;
import com.priderex.common.bean.ProductionResultInfoBean;
import com.priderex.common.bean.SearchAllProductMessageResultBean;
import com.priderex.common.bean.SearchBalanceDetailResultBean;
import com.priderex.common.bean.SearchExpandResultBean;
import com.priderex.common.bean.SearchGameProductionResultBean;
import com.priderex.common.bean.SearchProductionResultBean;
import com.priderex.common.bean.SearchRecordsResultBean;
import com.priderex.common.bean.SuggestionBean;
import com.priderex.common.bean.TaskBean;
import com.priderex.common.bean.UnReadProductMessageBean;
import com.priderex.common.bean.UploadVideoResultBean;
import com.priderex.common.bean.UserCertifyBean;
import com.priderex.common.bean.UserGrowthValueBean;
import com.priderex.common.bean.WxPayBean;
import com.zalbenex.beans.ResponseBean;
import com.zalbenex.beans.kotlin.ExchangeNedDatBean;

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

public interface IntelligenceEduApiV3 {

    //获取支付宝支付订单
    @POST("/v1/opus/payment/getAliPayOrderStr")
    Observable<ResponseBean<Object>> getAliPayOrderStr(@Body TreeMap<String, Object> map);
    //查询预约直播
    @POST("v3/liveRoom/live/liveReservation")
    Observable<ResponseBean<Object>> searchAppointment();

    //预约直播
    @POST("v3/liveRoom/live/liveReservation")
    Observable<ResponseBean<Object>> AppointmentLive(@Body TreeMap<String,Object> intObjectTreeMap);

    //编辑预约直播间
    @POST("v3/liveRoom/live/liveReserveEdit")
    Observable<ResponseBean<Object>> CompileAppointmentLive(@Body TreeMap<String,Object> intObjectTreeMap);

    //删除预约直播间
    @POST("v3/liveRoom/live/liveReserveDel")
    Observable<ResponseBean<Object>> deleteAppointmentLive(@Body TreeMap<String,Object> intObjectTreeMap);

    //开始预约直播
    @POST("v3/liveRoom/live/startLiveR")
    Observable<ResponseBean<LiveRoomInfoV3Bean>> startAppointmentLive(@Body TreeMap<String,Object> intObjectTreeMap);

    //查询直播间列表
    @POST("v3/liveRoom/live/selLiveRoom")
    Observable<ResponseBean<LiveDataListV3Bean>>selLiveRoom(@Body TreeMap<String,Object> intObjectTreeMap);

    //查询当前用户直播间
    @POST("v3/liveRoom/live/selUserLive")
    Observable<ResponseBean<Object>>SelUserLive();

    //查询一个直播间 (roomId)
    @POST("v3/liveRoom/live/selOneLiveRoom")
    Observable<ResponseBean<LiveRoomInfoV3Bean>> selOneLiveRoom(@Body TreeMap<String, String> params);

    //查询直播间分类
    @GET("/v3/op/sort/getSort")
    Observable<ResponseBean<List<LiveRoomClassifyBean>>> Sort();

    //查询直播间标签
    @POST("/v3/op/label/getLabel")
    Observable<ResponseBean<LiveLabelBean>> Label(@Body TreeMap<String,Object> intObjectTreeMap);

    //查询app通用建议意见类型
    @POST("/v3/op/app/getOpTypeList")
    Observable<ResponseBean<List<SuggestionBean.SuggestionItemBean>>> queryOption();

    //创建直播间
    @POST("v3/liveRoom/live/createLive")
    Observable<ResponseBean<Object>> liveCreateLiveV3(@Body TreeMap<String, String> stringStringTreeMap);

    //开始直播
    @POST("v3/liveRoom/live/startLive")
    Observable<ResponseBean<LiveRoomInfoV3Bean>> startLive(@Body TreeMap<String, Object> stringObjectTreeMap);

    //查询我的直播数据
    @POST("v3/liveRoom/live/liveRoom")
    Observable<ResponseBean<MyLiveDataBean>>selMyLiveData(@Body TreeMap<String, Object> stringObjectTreeMap);

    //根据记录id查询直播间信息
    @POST("v3/liveRoom/live/liveRoomInfo")
    Observable<ResponseBean<LiveRoomInfoV3Bean>> getStatusByRecordId(@Body TreeMap<String, Object> map);

    //获取嘉宾推流信息
    @POST("v3/liveRoom/live/getGuestPush")
    Observable<ResponseBean<LiveRoomInfoV3Bean>> guestPush(@Body TreeMap<String, Object> stringStringTreeMap);

    //通过指定的规则,编辑封面
    @Multipart
    @POST("v3/liveRoom/live/editLiveCover")
    Observable<ResponseBean<String>> editLiveCoverV3(@Part MultipartBody.Part file);

    //通过指定的规则上传文件
    @Multipart
    @POST("v3/liveRoom/upload/uploadFile")
    Observable<ResponseBean<String>> uploadFileV3(@Part MultipartBody.Part file);

    //修改直播间信息
    @POST("v3/liveRoom/live/editLiveRoom")
    Observable<ResponseBean<Object>> editLiveRoom(@Body TreeMap<String,Object> intObjectTreeMap);

    //删除直播记录
    @POST("v3/liveRoom/live/liveDelLog")
    Observable<ResponseBean<Object>> deleteRecordLive(@Body TreeMap<String,Object> intObjectTreeMap);

    //查询当前用户直播记录
    @POST("v3/liveRoom/live/selLiveRecords")
    Observable<ResponseBean<HistoryLiveResultBean>> selLiveRecords(@Body TreeMap<String, Object> stringObjectTreeMap);

    //心跳接口
    @POST("v3/liveRoom/live/heartbeat")
    Observable<ResponseBean<LiveHeartBeatV3Bean>> heartBeat(@Body TreeMap<String, String> stringStringTreeMap);

    //观众进入房间
    @POST("v3/liveRoom/live/enterLive")
    Observable<ResponseBean<LiveRoomInfoV3Bean>> audienceEnterRoomV3(@Body TreeMap<String, String> stringStringTreeMap);

    //观众退出房间
    @POST("v3/liveRoom/live/exitLive")
    Observable<ResponseBean<LiveRoomInfoV3Bean>> exitLiveRoom(@Body TreeMap<String, String> stringStringTreeMap);

    //关闭直播
    @POST("v3/liveRoom/live/closeLive")
    Observable<ResponseBean<Object>> closeLive(@Body TreeMap<String, Object> stringObjectTreeMap);

    //主播结束直播
    @POST("v3/liveRoom/live/closeLive")
    Observable<ResponseBean<LiveRoomInfoV3Bean>> endLive(@Body TreeMap<String, Object> stringObjectTreeMap);

    /**
     * 授权
     * */
    @GET("/v1/opus/alipay/alipayAuth")
    Observable<ResponseBean<Object>> bindingZFB(@Query("authCode") String authCode);

    /**
     * Description:  查看是否绑定支付宝
     * */
    @GET("/v1/opus/alipay/queryUserAlipayBing/{start}")
    Observable<ResponseBean<AlipayBindingBean>> queryUserAlipayBing(@Path("start") boolean start);
    /**
     * Description:  解除支付宝绑定
    * */
    @GET("/v1/opus/alipay/userAlipayUnBing")
    Observable<ResponseBean<Object>> unbindingZFB();

    /**
     * Description:  查看余额
     * */
   @GET("/v1/opus/userWithdrawal/queryWealth")
   Observable<ResponseBean<AlipayBindingBean>> queryWealth();
    /**
     * Description:  查询余额收支明细列表
     * */
    @POST("/v1/opus/userWithdrawal/queryWealthList")
    Observable<ResponseBean<SearchBalanceDetailResultBean>> queryWealthList(@Body TreeMap<String, Object> stringObjectTreeMap);
    /**
     * Description:  用户提现
     * */
    @GET("/v1/opus/userWithdrawal/wealthWithdrawal")
    Observable<ResponseBean<Object>> wealthWithdrawal(@Query("cashOut") String cashOut);
    /**
     * Description:  用户添加作品
     * */
    @POST("/v1/opus/opusInfo/addOpus")
    Observable<ResponseBean<Integer>> addOpus(@Body TreeMap<String, Object> stringObjectTreeMap);
    /**
     * Description:  查询作品列表
     * */
    @POST("/v1/opus/opusInfo/queryOpus")
    Observable<ResponseBean<Object>> getProduction();
    /**
     * Description:  查询作品列表
     * */
    @POST("/v1/opus/opusInfo/queryOpus")
    Observable<ResponseBean<ProductionResultInfoBean>> getProductionlist(@Body TreeMap<String, Integer> stringObjectTreeMap);
    /**
     * Description:  查询个人作品列表
     * */
    @POST("/v1/opus/opusManages/queryOpus")
    Observable<ResponseBean<ProductionResultInfoBean>> getPersonProductionlist(@Body TreeMap<String, Integer> stringObjectTreeMap);
    /**
     * Description:  根据作品id 编辑作品
     * */
    @POST("/v1/opus/opusInfo/updOpus")
    Observable<ResponseBean<Object>> updOpus(@Body TreeMap<String, Object> stringObjectTreeMap);
    /**
     * Description:  根据名称查询作品
     * */
    @POST("/v1/opus/opusInfo/queryOpusByName")
    Observable<ResponseBean<ProductionResultInfoBean>> queryOpusByName(@Body TreeMap<String, Object> stringObjectTreeMap);
    /**
     * Description:  获取分类列表
     * */
    @GET("/v1/opus/sortInfo/sortInfoList")
    Observable<ResponseBean<List<ProductionClassBean>>> getSortInfoList();
    /**
     * Description:  获取标签列表
     * */
    @GET("/v1/opus/tagInfo/tagInfoList")
    Observable<ResponseBean<List<ProductionLabelBean>>> getTagInfoList();
    /**
     * Description:  删除作品 根据id
     * */
    @POST("/v1/opus/opusInfo/delOpus/{opusId}")
    Observable<ResponseBean<Object>> deleteOpusById(@Path("opusId") Integer opusId);

    /**
     * Description:  新增作品扩张字段数据
     * */
    @POST("/v1/opus/opusExpand/addOpusExpand")
    Observable<ResponseBean<Object>> addOpusExpand(@Body TreeMap<String, Integer> stringObjectTreeMap);
    //查询赛事作品
    @POST("/v3/op/event/opus/listA")
    Observable<ResponseBean<SearchGameProductionResultBean>> getGameProduction(@Body TreeMap<String, Object> stringObjectTreeMap);
    /**
     * Description:  查询录屏等相关信息
     * */
    @GET("/v1/opus/opusInfo/recordedBroadcast/{recordId}")
    Observable<ResponseBean<SearchRecordsResultBean>> searchRecorded(@Path("recordId") Integer recordId);
    /**
     * Description:  查询录屏等相关信息
     * */
    @POST("/v1/opus/opusManages/queryRecordedBroadcastUserIdPage")
    Observable<ResponseBean<SearchProductionResultBean>> queryRecordedBroadcastUserIdPage(@Body TreeMap<String, Object> stringObjectTreeMap);
    /**
     * Description:  获取微信支付订单
     * */
    @POST("/v1/opus/payment/wxpay/appPay")
    Observable<ResponseBean<WxPayBean>> getWxPayOrderStr(@Body TreeMap<String, Object> stringObjectTreeMap);


    /**
     * Description:  查询所有消息 相关信息
     * */
    @POST("/v1/opus/systemMessage/queryListPage")
    Observable<ResponseBean<SearchAllProductMessageResultBean>> queryAllProductMessage(@Body TreeMap<String, Object>  stringObjectTreeMap);



    /**
     * Description:  查询未读消息数量
     * */
    @GET("/v1/opus/systemMessage/queryCount")
    Observable<ResponseBean<UnReadProductMessageBean>> queryProductMessageCount();

    /**
     * Description:  更新消息已读状态
     * */
    @GET("/v1/opus/systemMessage/updateReadState")
    Observable<ResponseBean<Object>> updateReadState(@Query("id") Integer id);

    /**
     * Description:  查询扩张字段数据
     * */
    @POST("/v1/opus/opusExpand/queryOpusExpandLists")
    Observable<ResponseBean<SearchExpandResultBean>> queryOpusExpandByOpusId(@Body TreeMap<String, Object>  stringObjectTreeMap);

    /**
     * Description:  上传视频签名
     * */
    @GET("/v1/opus/sortInfo/signature")
    Observable<ResponseBean<UploadVideoResultBean>> getSignature();
    /**
     * Description:  查询某人是否投票给了此赛事的某一个选手
     * */
    @GET("/v3/op/event/vote/get")
    Observable<ResponseBean<Object>> getVote(@Query("eventId") String eventId, @Query("uid") String uid);
    /**
     * Description:  检查用户是否有生产物志
     * */
    @GET("/v3/op/event/opus/checkOpus")
    Observable<ResponseBean<Object>> checkOpus(@Query("uid") Integer uid);
    /**
     * Description:  给选手点赞
     * */
    @POST("/v3/op/event/support/add")
    Observable<ResponseBean<Object>> addSupport(@Body TreeMap<String, Object> stringObjectTreeMap);
    /**
     * Description:  查询兑换信息
     * */
    @GET("/v1/opus/award/manage/exchange/returnMsg")
    Observable<ResponseBean<ExchangeNedDatBean>> returnExchangeMsg();
    //查询当前用户AIC数量
    @GET("/v3/op/user/wallet/creditNum")
    Observable<ResponseBean<Object>> getUserAIC(@Query("uid") String uid);
    //获取用户实名认证信息
    @GET("/v3/op/user/wallet/getCertify")
    Observable<ResponseBean<UserCertifyBean>> getUserCertify(@Query("uid") String uid);



    //记录功能使用
    @POST("/v1/opus/func/record")
    Observable<ResponseBean<Object>> funcRecord(@Body TreeMap<String, Object> stringObjectTreeMap);


    /**
     * Description:  获取全部任务
     * */
    @POST("v3/task/task/getAll")
    Observable<ResponseBean<List<TaskBean>>> getAllTask();

    /**
     * Description:  勋章列表
     * */
    @GET("v3/task/madel/getMedalAllList")
    Observable<ResponseBean<List<MedalBean.MedalItemBean>>> getMedalAllList();

    /**
     * Description:  UID勋章数据
     * */
    @GET("v3/task/madel/selMedalAllByUid")
    Observable<ResponseBean<MedalBean.MyMedalResultBean>> selMedalAllByUid(@QueryMap TreeMap<String, String> stringStringTreeMap);

    /**
     * Description:  任务完成度
     * */
    @GET("v3/task/task/funUse")
    Observable<ResponseBean<List<TaskBean.UserFinishTaskBean>>> getFinishTask(@QueryMap TreeMap<String, String> stringStringTreeMap);

    /**
     * Description:  获取竞猜赛事排行榜列表
     * */

    @GET("/v1/opus/guessEvent/guessRankingList")
    Observable<ResponseBean<List<GuessEventInfo.GuessRankList>>> guessRankingList(@Query("guessEventInfoId") int guessEventInfoId);



    /**
     * Description:  获取竞猜赛事信息
     * */
    @GET("/v1/opus/guessEvent/queryGuessEventInfo")
    Observable<ResponseBean<GuessEventInfo>> queryGuessEventInfo(@Query("guessEventInfoId") int guessEventInfoId);


    /**
     * Description:  获取赛事竞猜比例
     * */
    @GET("/v1/opus/guessEvent/queryGuessEventProportion")
    Observable<ResponseBean<List<GuessEventInfo.GuessEventMatch>>> queryGuessEventProportion(@Query("guessEventMatchId") int guessEventMatchId);


    /**
     * Description:  查询自己押注
     * */
    @GET("/v1/opus/guessEvent/queryUserRecord")
    Observable<ResponseBean<GuessEventInfo.GuessMineData>> queryUserRecord(@Query("guessEventMatchId") int guessEventMatchId);

    /**
     * Description:  查询用户剩余押注次数
     * */
    @GET("/v1/opus/guessEvent/todayGuessRemainingTimes")
    Observable<ResponseBean<Integer>> todayGuessRemainingTimes(@Query("guessEventOptionId") int guessEventOptionId);

    /**
     * Description:  查询用户可用AIC
     * */
    @GET("/v1/opus/guessEvent/queryUserUsableAic")
    Observable<ResponseBean<Integer>> queryUserUsableAic();


    /**
     * Description:  观看广告
     * */
    @POST("/v1/opus/guessEvent/watchAd")
    Observable<ResponseBean<Object>> watchAd(@Body TreeMap<String,Object> stringObjectTreeMap);



    /**
     * Description:  押注
     * */
    @POST("/v1/opus/guessEvent/guessBetting")
    Observable<ResponseBean<Object>> guessBetting(@Body TreeMap<String,Object> stringObjectTreeMap);


    /**
     * Description:  获取广告视频播放地址
     * */
    @GET("/v1/opus/guessEvent/generateAvPullUrl")
    Observable<ResponseBean<String>> generateAvPullUrl(@Query("guessEventMatchId") int guessEventMatchId);


    /**
     * Description:  查询可用的押注广告次数
     * */
    @GET("/v1/opus/guessEvent/usableBettingAd")
    Observable<ResponseBean<Integer>> usableBettingAd(@Query("guessEventInfoId") int  guessEventInfoId);


    /**
     * Description:  查询上次观看广告时间
     * */
    @GET("/v1/opus/guessEvent/lastTimeWatchAd")
    Observable<ResponseBean<String>> lastTimeWatchAd();


    /**
     * Description:  获取用户成长值
     * */
    @GET("v3/task/wealth/getWealth")
    Observable<ResponseBean<UserGrowthValueBean>> getUserGrowthValue(@QueryMap TreeMap<String, String> map);

}
