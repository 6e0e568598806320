/*
 * Declares, as nested interfaces of one holder class, the model, presenter and callback contracts
 * for a broad set of user-facing requests. Model methods take request values packed in a TreeMap,
 * a String, an Int or a MultipartBody.Part, and hand results to an RxJava Observer, mostly wrapped
 * in ResponseBean. Presenter methods take plain arguments plus a view callback, either IBaseViewT
 * or one of the callback interfaces declared below. An implementation of the presenter therefore
 * has to turn plain arguments into the model's parameter shape and turn Observer events into
 * callback calls. Many requests exist in several numbered variants, and @Deprecated links each
 * marked one to the variant it names.
 */
package com.priderex.intelligence_education.contract

import android.content.Context

import com.priderex.common.baseview.present.BasePresent
import com.priderex.common.bean.AlipayBindingBean
import com.priderex.common.bean.GuessEventInfo
import com.priderex.common.bean.MedalBean
import com.priderex.common.bean.ProductionClassBean
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.ProductionLabelBean
import com.priderex.common.bean.ProductionResultInfoBean
import com.priderex.common.bean.SearchAllProductMessageResultBean
import com.priderex.common.bean.SearchBalanceDetailResultBean
import com.priderex.common.bean.SearchExpandResultBean
import com.priderex.common.bean.SearchGameProductionResultBean
import com.priderex.common.bean.SuggestionBean
import com.priderex.common.bean.TaskBean
import com.priderex.common.bean.UnReadProductMessageBean
import com.priderex.common.bean.UploadProductionBean
import com.priderex.common.bean.UploadVideoResultBean
import com.priderex.common.bean.UserCertifyBean
import com.priderex.common.bean.UserGrowthValueBean
import com.priderex.common.contact.IBaseViewT
import com.zalbenex.beans.CloudCourseListBean
import com.zalbenex.beans.CommentsListBean
import com.zalbenex.beans.HomeBean
import com.zalbenex.beans.MyVideoListBean
import com.zalbenex.beans.MyfocusListBean
import com.zalbenex.beans.ProfessionBean
import com.zalbenex.beans.RecAnchorsListBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.SuggestionsListBean
import com.zalbenex.beans.UserBean
import com.zalbenex.beans.WorksListBean
import com.zalbenex.beans.kotlin.ExchangeNedDatBean
import com.zalbenex.beans.kotlin.FBean
import com.zalbenex.beans.kotlin.PcenterUserBean

import io.reactivex.Observer

import java.io.File
import java.util.TreeMap

import okhttp3.MultipartBody

/**
 * Holds no state or members of its own and serves only as a namespace, so every type is referred
 * to as PersonalContract.IPersonalModel, PersonalContract.ICallBack and so on.
 */
class PersonalContract {
    /**
     * Each request method returns Unit and reports only through the Observer it is given, so a
     * caller learns of success or failure solely through onNext or onError on that Observer.
     */
    interface IPersonalModel : IBaseModel {
        @Deprecated("1.1.5之后用新的获取注册验证码接口", ReplaceWith("getVerifyCodeV2()"))
        fun getVerifyCode(param: TreeMap<String, String>, oberser: Observer<ResponseBean<String>>)
        @Deprecated("1.1.5之后用新的获取重置验证码接口", ReplaceWith("getVerifyCodeResetV2()"))
        fun getVerifyCodeReset(param: TreeMap<String, String>, oberser: Observer<ResponseBean<String>>)
        /**
         * The reset variant delivers ResponseBean<String> while getVerifyCodeV2 below delivers
         * ResponseBean<Any>, so the two cannot share one Observer instance.
         */
        fun getVerifyCodeResetV2(param: TreeMap<String, String>, oberser: Observer<ResponseBean<String>>)
        fun getVerifyCodeV2(param: TreeMap<String, String>, oberser: Observer<ResponseBean<Any>>)
        /**
         * The map's values are typed Any here, unlike the String-only maps of the other
         * verify-code methods, so non-String values such as an Int can be put in without
         * converting them first.
         */
        fun getVerifyCodeV5(param: TreeMap<String, Any>, oberser: Observer<ResponseBean<Any>>)
        @Deprecated("1.1.5之后用新的登录接口", ReplaceWith("loginV2()"))
        fun login(param: TreeMap<String, String>, oberser: Observer<ResponseBean<UserBean>>)
        fun loginV2(param: TreeMap<String, String>, oberser: Observer<ResponseBean<UserBean>>)
        fun loginV5(param: TreeMap<String, String>, oberser: Observer<ResponseBean<UserBean>>)
        /**
         * Same parameter and result types as loginV5, so one Observer<ResponseBean<UserBean>>
         * implementation can serve loginV5, loginV5ByYun and loginV5ByWX.
         */
        fun loginV5ByYun(param: TreeMap<String, String>, oberser: Observer<ResponseBean<UserBean>>)
        fun loginV5ByWX(param: TreeMap<String, String>, oberser: Observer<ResponseBean<UserBean>>)
        @Deprecated("1.1.5之后用新的注册接口", ReplaceWith("registerV2()"))
        fun register(param: TreeMap<String, String>, code: String, oberser: Observer<ResponseBean<String>>)
        fun registerV2(param: TreeMap<String, String>, code: String, oberser: Observer<ResponseBean<Any>>)
        fun registerV5(param: TreeMap<String, String>, oberser: Observer<ResponseBean<Any>>)
        @Deprecated("1.1.5之后用新的找回密码接口", ReplaceWith("foundPwdV2()"))
        fun foundPwd(param: TreeMap<String, String>, oberser: Observer<ResponseBean<String>>)
        @Deprecated("2.0.2之后用新的找回密码接口", ReplaceWith("foundPwdV5()"))
        fun foundPwdV2(param: TreeMap<String, String>, oberser: Observer<ResponseBean<Any>>)
        fun foundPwdV5(param: TreeMap<String, String>, oberser: Observer<ResponseBean<Any>>)
        @Deprecated("1.1.5之后用新的修改密码接口", ReplaceWith("getModifyPwdV2()"))
        fun getModifyPwd(param: TreeMap<String, String>, code: String, oberser: Observer<ResponseBean<UserBean>>)
        @Deprecated("2.0.2之后用新的修改密码接口", ReplaceWith("getModifyPwdV5()"))
        fun getModifyPwdV2(param: TreeMap<String, String>, oberser: Observer<ResponseBean<String>>)
        fun getModifyPwdV5(param: TreeMap<String, String>, oberser: Observer<ResponseBean<Any>>)
        @Deprecated("1.1.5之后用新的找回密码接口", ReplaceWith("getUserInfoV2()"))
        fun getUserInfo(param: TreeMap<String, String>, oberser: Observer<ResponseBean<UserBean>>)
        @Deprecated("1.1.5之后用新的修改用户信息接口", ReplaceWith("updSecurityMsgV2()"))
        fun updSecurityMsg(param: TreeMap<String, String>, token: String, oberser: Observer<ResponseBean<String>>)
        @Deprecated("2.0.2之后用新的修改用户信息接口", ReplaceWith("updSecurityMsgV5()"))
        fun updSecurityMsgV2(param: TreeMap<String, String>, oberser: Observer<ResponseBean<String>>)
        fun updSecurityMsgV5(param: TreeMap<String, String>, oberser: Observer<ResponseBean<Any>>)
        /**
         * The upload variants differ in result type: V1, V2 and V5 deliver ResponseBean<Int>,
         * while V3, uploadSuggestionFileV3 and upLoadFile deliver ResponseBean<String>.
         */
        fun upLoadFileV1(part: MultipartBody.Part, oberser: Observer<ResponseBean<Int>>)
        fun upLoadFileV2(part: MultipartBody.Part, oberser: Observer<ResponseBean<Int>>)
        fun upLoadFileV3(part: MultipartBody.Part, oberser: Observer<ResponseBean<String>>)
        fun upLoadFileV5(part: MultipartBody.Part, oberser: Observer<ResponseBean<Int>>)
        fun uploadSuggestionFileV3(part: MultipartBody.Part, oberser: Observer<ResponseBean<String>>)
        @Deprecated("1.1.5之后用新的上传图片接口", ReplaceWith("upLoadFileV2()"))
        fun upLoadFile(part: MultipartBody.Part, oberser: Observer<ResponseBean<String>>)
        fun getUserInfomation(param: TreeMap<String, String>, oberser: Observer<ResponseBean<UserBean>>)
        fun professionList(param: TreeMap<String, String>, oberser: Observer<ResponseBean<ProfessionBean>>)
        @Deprecated("1.1.5之后用新的我的关注接口", ReplaceWith("myFocusV2()"))
        fun myFocus(param: TreeMap<String, String>, oberser: Observer<ResponseBean<MyfocusListBean>>)
        @Deprecated("1.1.5之后用新的我的粉丝接口", ReplaceWith("myFansV2()"))
        fun myFans(param: TreeMap<String, String>, oberser: Observer<ResponseBean<MyfocusListBean>>)
        fun myFansV2(param: TreeMap<String, String>, oberser: Observer<ResponseBean<MyfocusListBean>>)
        /**
         * Paging arrives as two Ints instead of inside a map, so a call looks like myFansV5(1, 10,
         * observer).
         */
        fun myFansV5(pageIndex: Int, pageSize: Int, oberser: Observer<ResponseBean<MyfocusListBean>>)
        @Deprecated("2.0.2之后用新的我的关注接口", ReplaceWith("myFocusV5()"))
        fun myFocusV2(param: TreeMap<String, String>, oberser: Observer<ResponseBean<MyfocusListBean>>)
        fun myFocusV5(pageIndex: Int, pageSize: Int, oberser: Observer<ResponseBean<MyfocusListBean>>)
        @Deprecated("1.1.5之后用新的我的关注接口", ReplaceWith("focusV2()"))
        fun focus(param: TreeMap<String, String>, oberser: Observer<ResponseBean<FBean>>)
        @Deprecated("2.0.2之后用新的我的关注接口", ReplaceWith("focusV5()"))
        fun focusV2(attentionUserId: String, oberser: Observer<ResponseBean<FBean>>)
        /**
         * Follow and unfollow in this variant deliver an Int, while focus and focusV2 deliver an
         * FBean; the presenter side mirrors this with IFocusV5Back versus IFocusBack.
         */
        fun focusV5(attentionUserId: String, oberser: Observer<ResponseBean<Int>>)
        fun unfocusV5(attentionUserId: String, oberser: Observer<ResponseBean<Int>>)
        fun professionAuthentication(param: TreeMap<String, String>, oberser: Observer<ResponseBean<String>>)
        fun getAuthenticationDetail(param: TreeMap<String, String>, oberser: Observer<ResponseBean<ProfessionBean.RecordsBean>>)
        fun modifyPersonal(param: TreeMap<String, String>, code: String, oberser: Observer<ResponseBean<UserBean>>)
        fun getTaskAll(oberser: Observer<ResponseBean<List<TaskBean>>>)
        fun getsortInfoList(oberser: Observer<ResponseBean<List<ProductionClassBean>>>)
        fun getTagInfoList(oberser: Observer<ResponseBean<List<ProductionLabelBean>>>)
        fun getSignature(oberser: Observer<ResponseBean<UploadVideoResultBean>>)
        /**
         * The map only holds Int values, so every request value passed through here has to be an
         * Int before it goes into the map.
         */
        fun getProductionList(param: TreeMap<String, Int>, oberser: Observer<ResponseBean<ProductionResultInfoBean>>)
        fun getPersonProductionList(param: TreeMap<String, Int>, oberser: Observer<ResponseBean<ProductionResultInfoBean>>)
        fun getUserAIC(userId: String, oberser: Observer<ResponseBean<Any>>)
        fun getScoreHomePage(oberser: Observer<ResponseBean<Any>>)
        fun getHomePage(param: TreeMap<String, String>, oberser: Observer<ResponseBean<HomeBean>>)
        /**
         * The Observer receives the bare list with no ResponseBean around it, so there is no
         * wrapper to unpack here; the same holds for getAuthInfoCache and getBannerCache.
         */
        fun getHomePageItemDetail(type: Int, oberser: Observer<List<HomeBean.HomePageItemDetail>>)
        fun getAllMedalList(oberser: Observer<ResponseBean<List<MedalBean.MedalItemBean>>>)
        fun getUserProduct(param: TreeMap<String, String>, oberser: Observer<ResponseBean<WorksListBean>>)
        fun getUserCourse(param: TreeMap<String, String>, oberser: Observer<ResponseBean<CloudCourseListBean>>)
        fun getUserMedalList(param: TreeMap<String, String>, oberser: Observer<ResponseBean<MedalBean.MyMedalResultBean>>)
        fun getRecAnchorsList(param: TreeMap<String, String>, oberser: Observer<ResponseBean<RecAnchorsListBean>>)
        fun updateProduction(param: TreeMap<String, Any>, oberser: Observer<ResponseBean<Any>>)
        fun uploadProduction(param: TreeMap<String, Any>, oberser: Observer<ResponseBean<Int>>)
        fun modifyYunPInfo(param: TreeMap<String, String>, code: String, oberser: Observer<ResponseBean<UserBean>>)
        fun myCollectionWorks(param: TreeMap<String, String>, oberser: Observer<ResponseBean<WorksListBean>>)
        fun myCollectionCloudCourse(param: TreeMap<String, String>, oberser: Observer<ResponseBean<CloudCourseListBean>>)
        fun updateAuthentication(param: TreeMap<String, String>, oberser: Observer<ResponseBean<ProfessionBean.RecordsBean>>)
        fun returnExchangeMsg(oberser: Observer<ResponseBean<ExchangeNedDatBean>>)
        /**
         * The amount travels as a String, so any number formatting is left to the caller.
         */
        fun wealthWithdrawal(cashOut: String, oberser: Observer<ResponseBean<Any>>)
        fun queryUserAlipayBing(start: Boolean, oberser: Observer<ResponseBean<AlipayBindingBean>>)
        fun queryWealth(oberser: Observer<ResponseBean<AlipayBindingBean>>)
        fun unBindingZFB(oberser: Observer<ResponseBean<Any>>)
        fun bindingZFB(param: String, oberser: Observer<ResponseBean<Any>>)
        fun queryWealthList(param: TreeMap<String, Any>, oberser: Observer<ResponseBean<SearchBalanceDetailResultBean>>)
        fun getGameProuctionList(param: TreeMap<String, Any>, oberser: Observer<ResponseBean<SearchGameProductionResultBean>>)
        fun createExpand(param: TreeMap<String, Int>, oberser: Observer<ResponseBean<Any>>)
        fun queryOpusExpandByOpusId(param: TreeMap<String, Any>, oberser: Observer<ResponseBean<SearchExpandResultBean>>)
        /**
         * Takes no Observer and returns Unit, so a caller gets no signal of completion or failure;
         * getAuthInfoCache delivers the same element type, HomePageAuthenDtosBean, back as a list.
         */
        fun insertAuthInfos(homePageAuthenDtosBean: List<HomeBean.HomePageAuthenDtosBean>)
        fun getAuthInfoCache(oberser: Observer<List<HomeBean.HomePageAuthenDtosBean>>)
        /**
         * Pairs with getBannerCache: what goes in as a list of AdvertisingInfoDtosBean comes back
         * from getBannerCache as a list of that same type.
         */
        fun insertBannerInfoCache(advertisingInfoDtosBean: List<HomeBean.AdvertisingInfoDtosBean>)
        fun getBannerCache(oberser: Observer<List<HomeBean.AdvertisingInfoDtosBean>>)
        fun lastTimeWatchAd(oberser: Observer<ResponseBean<String>>)
        fun watchAd(param: TreeMap<String, Any>, oberser: Observer<ResponseBean<Any>>)
        fun addTokenDuration(param: String, oberser: Observer<ResponseBean<Any>>)
        fun getMedalInfo(param: TreeMap<String, String>, oberser: Observer<ResponseBean<Any>>)
        fun getUserCertify(userId: String, oberser: Observer<ResponseBean<UserCertifyBean>>)
        fun getUserFinishTask(param: TreeMap<String, String>, oberser: Observer<ResponseBean<List<TaskBean.UserFinishTaskBean>>>)
        fun getUserGrowthValues(param: TreeMap<String, String>, oberser: Observer<ResponseBean<UserGrowthValueBean>>)
        fun guessRankingList(guessEventInfoId: Int, oberser: Observer<ResponseBean<List<GuessEventInfo.GuessRankList>>>)
        fun queryGuessEventInfo(queryGuessEventInfo: Int, oberser: Observer<ResponseBean<GuessEventInfo>>)
        fun queryUserRecord(guessEventMatchId: Int, oberser: Observer<ResponseBean<GuessEventInfo.GuessMineData>>)
        fun queryGuessEventProportion(guessEventMatchId: Int, oberser: Observer<ResponseBean<List<GuessEventInfo.GuessEventMatch>>>)
        fun addComplain(param: TreeMap<String, String>, oberser: Observer<ResponseBean<String>>)
        fun getPageComplain(param: TreeMap<String, String>, oberser: Observer<ResponseBean<SuggestionsListBean>>)
        fun queryOption(oberser: Observer<ResponseBean<List<SuggestionBean.SuggestionItemBean>>>)
        fun getReply(param: TreeMap<String, String>, oberser: Observer<ResponseBean<CommentsListBean>>)
        fun addInteraction(param: TreeMap<String, String>, oberser: Observer<ResponseBean<String>>)
        fun checkYun(param: TreeMap<String, String>, oberser: Observer<ResponseBean<UserBean>>)
        @Deprecated("2.0.2之后用新的找回密码接口", ReplaceWith("getUserInfoV5()"))
        fun getUserInfoV2(param: TreeMap<String, String>, oberser: Observer<ResponseBean<UserBean>>)
        fun checkWX(param: TreeMap<String, String>, oberser: Observer<ResponseBean<UserBean>>)
        fun generateAvPullUrl(guessEventMatchId: Int, oberser: Observer<ResponseBean<String>>)
        fun getUserInteraction(param: TreeMap<String, String>, oberser: Observer<ResponseBean<CommentsListBean>>)
        fun funcRecord(param: TreeMap<String, Any>, oberser: Observer<ResponseBean<Any>>)
        fun queryAppPage(param: TreeMap<String, String>, oberser: Observer<ResponseBean<Any>>)
        fun queryUserUsableAic(oberser: Observer<ResponseBean<Int>>)
        fun usableBettingAd(guessEventInfoId: Int, oberser: Observer<ResponseBean<Int>>)
        fun queryAllProductMessage(param: TreeMap<String, Any>, oberser: Observer<ResponseBean<SearchAllProductMessageResultBean>>)
        fun updateReadState(id: Int, oberser: Observer<ResponseBean<Any>>)
        fun getUserInfoV5(param: TreeMap<String, String>, oberser: Observer<ResponseBean<UserBean>>)
        fun queryProductMessageCount(oberser: Observer<ResponseBean<UnReadProductMessageBean>>)
        fun otherMsg(param: String,oberser: Observer<ResponseBean<PcenterUserBean>>)
        /**
         * userId and type are plain String arguments beside the map; the presenter's
         * otherCourseOrShare receives type as an Int, so it has to be converted to a String before
         * this call.
         */
        fun otherCourseOrShare( userId:String,type:String,param: TreeMap<String, String>, oberser: Observer<ResponseBean<MyVideoListBean>>)
        fun queryOpusByName(param: TreeMap<String, Any>, oberser: Observer<ResponseBean<ProductionResultInfoBean>>)
        fun queryFollowState(attentionUserId: Int, oberser: Observer<ResponseBean<Int>>)
        fun checkOpus(userId: Int,oberser: Observer<ResponseBean<Any>>)
    }

    /**
     * Most methods here take a view callback and have a counterpart of a similar name in
     * IPersonalModel, though names do not always match exactly, for example getGameProductionlist
     * against getGameProuctionList and queryFollowUser against queryFollowState.
     */
    interface IPersonalPresent : BasePresent {
        @Deprecated("1.1.5之后用新的获取注册验证码接口", ReplaceWith("getVerifyCodeV2()"))
        fun getVerifyCode(phone: String, verifyCodeCallBack: IVerifyCodeCallBack)
        /**
         * Unlike the other verify-code entries, this one carries an Int type, which the model's
         * getVerifyCodeV5 can accept because its map values are typed Any.
         */
        fun getVerifyCodeV5(phone: String, type: Int, verifyCodeCallBack: IVerifyCodeCallBack)
        @Deprecated("1.1.5之后用新的获取重置验证码接口", ReplaceWith("getVerifyCodeResetV2()"))
        fun getVerifyCodeReset(phone: String, verifyCodeCallBack: IVerifyCodeCallBack)
        fun getVerifyCodeResetV2(phone: String, verifyCodeCallBack: IVerifyCodeCallBack)
        @Deprecated("1.1.5之后用新的登录接口", ReplaceWith("loginV2()"))
        fun login(userName: String, pwd: String)
        fun loginV2(userName: String, pwd: String)
        /**
         * All five strings plus type are plain values; the model's loginV5 takes only a
         * TreeMap<String, String>, so type has to be turned into a String to go into that map.
         */
        fun loginV5(code: String, pwd: String, phoneNumber: String, thirdPrimarykey: String, type: Int,
                    loginCallBack: ILoginV5CallBack)
        fun loginV5ByYun(code: String, pwd: String, phoneNumber: String, thirdPrimarykey: String,
                         loginCallBack: ILoginV5CallBack)
        fun loginV5ByWX(code: String, pwd: String, phoneNumber: String, thirdPrimarykey: String,
                        loginCallBack: ILoginV5CallBack)
        @Deprecated("1.1.5之后用新的注册接口", ReplaceWith("registerV2()"))
        fun register(userTel: String, passWord: String, code: String, refTel: String)
        fun registerV2(userTel: String, passWord: String, code: String, refTel: String)
        fun registerV5(userTel: String, passWord: String, code: String)
        @Deprecated("1.1.5之后用新的找回密码接口", ReplaceWith("foundPwdV2()"))
        fun foundPwd(code: String, newPassword: String, phone: String, retPassword: String)
        @Deprecated("2.0.2之后用新的找回密码接口", ReplaceWith("foundPwdV5()"))
        fun foundPwdV2(code: String, newPassword: String, phone: String, retPassword: String)
        fun foundPwdV5(code: String, newPassword: String, phone: String)
        @Deprecated("1.1.5之后用新的修改密码接口", ReplaceWith("getModifyPwdV2()"))
        fun getModifyPwd(newPassWord: String, oldPassWord: String, retPassWord: String, token: String)
        @Deprecated("2.0.2之后用新的修改密码接口", ReplaceWith("getModifyPwdV5()"))
        fun getModifyPwdV2(newPassWord: String, oldPassWord: String, retPassWord: String)
        /**
         * Takes only two passwords, unlike getModifyPwdV2, which also takes retPassWord beside
         * newPassWord and oldPassWord.
         */
        fun getModifyPwdV5(oldPassWord: String, retPassWord: String)
        @Deprecated("1.1.5之后用新的找回密码接口", ReplaceWith("getUserInfoV2()"))
        fun getUserInfo(code: String)
        @Deprecated("2.0.2之后用新的找回密码接口", ReplaceWith("getUserInfoV5()"))
        fun getUserInfoV2()
        fun getUserInfoV5()
        @Deprecated("1.1.5之后用新的修改用户信息接口", ReplaceWith("updSecurityMsgV2()"))
        fun updSecurityMsg(area: String, birthDay: String, headPortrait: String, name: String, selfSignature: String, sex: Int, token: String, iBaseViewT: IBaseViewT<String>)
        @Deprecated("2.0.2之后用新的修改用户信息接口", ReplaceWith("updSecurityMsgV5()"))
        fun updSecurityMsgV2(area: String,  birthDay: String, headPortrait: String, name: String , selfSignature: String, sex: Int, token: String, iBaseViewT: IBaseViewT<String>)
        /**
         * Every profile field here is nullable, unlike the non-null parameters of
         * updSecurityMsgV2, so a caller may pass null for fields it has no value for; sex stays a
         * non-null Int.
         */
        fun updSecurityMsgV5(area: String?, birthDay: String?, headPortrait: String?, name: String?, selfSignature: String?, sex: Int, token: String, iBaseViewT: IBaseViewT<String>)
        /**
         * All upload variants share IUploadFileBack, whose nullable parameters can carry the
         * model's Int or String result after conversion to a String.
         */
        fun upLoadFileV1(file: File, callback: IUploadFileBack)
        fun upLoadFileV2(file: File, callback: IUploadFileBack)
        fun upLoadFileV3(file: File, callback: IUploadFileBack)
        fun upLoadFileV5(file: File, callback: IUploadFileBack)
        fun uploadSuggestionFileV3(file: File, callback: IUploadFileBack)
        @Deprecated("1.1.5之后用新的上传图片接口", ReplaceWith("upLoadFileV2()"))
        fun upLoadFile(file: File, callback: IUploadFileBack)
        fun getUserInfomation(uid: String)
        fun professionList()
        @Deprecated("1.1.5之后用新的我的关注接口", ReplaceWith("myFocusV2()"))
        fun myFocus(pageIndex: Int, pageSize: Int)
        @Deprecated("1.1.5之后用新的我的粉丝接口", ReplaceWith("myFansV2()"))
        fun myFans(pageIndex: Int, pageSize: Int = 10, liveView: IBaseViewT<MyfocusListBean>)
        fun myFansV2(pageIndex: Int, pageSize: Int = 10, liveView: IBaseViewT<MyfocusListBean>)
        fun myFansV5(pageIndex: Int, pageSize: Int = 10, liveView: IBaseViewT<MyfocusListBean>)
        @Deprecated("2.0.2之后用新的我的关注接口", ReplaceWith("myFocusV5()"))
        fun myFocusV2(pageIndex: Int, pageSize: Int, baseView: IBaseViewT<MyfocusListBean>)
        fun myFocusV5(pageIndex: Int, pageSize: Int, baseView: IBaseViewT<MyfocusListBean>)
        @Deprecated("1.1.5之后用新的关注接口", ReplaceWith("focusV2()"))
        fun focus(uid: String, focusBack: IFocusBack)
        @Deprecated("2.0.2之后用新的关注接口", ReplaceWith("focusV5()"))
        fun focusV2(attentionUserId: String, focusBack: IFocusBack)
        /**
         * Uses IFocusV5Back, whose success takes an Int, matching the ResponseBean<Int> from the
         * model's focusV5 and unfocusV5.
         */
        fun focusV5(attentionUserId: String, focusBack: IFocusV5Back)
        fun unfocusV5(attentionUserId: String, focusBack: IFocusV5Back)
        /**
         * Nine text fields plus schoolLevel are flattened by position, so swapping two String
         * arguments still compiles; named arguments at call sites avoid that. The same callback
         * type serves updateAuthentication and getAuthenticationDetail.
         */
        fun professionAuthentication(area: String,contactNumber: String,materialNumber: String,name: String,school: String,schoolNature: String,selfIntroduction: String,subject: String,schoolLevel:Int,getAuthenticationDetailCallBack: IGetAuthenticationDetailCallBack)
        fun updateAuthentication(area: String,contactNumber: String,name: String, school: String, schoolNature: String, selfIntroduction: String, subject: String,schoolLevel:Int,getAuthenticationDetailCallBack: IGetAuthenticationDetailCallBack)
        fun getAuthenticationDetail(professionName: String, getAuthenticationDetailCallBack: IGetAuthenticationDetailCallBack)
        fun modifyPersonal(headIconId: String, sign: String, code: String)
        /**
         * The Int type is the only non-string flag in the request; its result comes back through
         * IModifyYunInfo.modifyYunInfoSuccess with its own Int flag.
         */
        fun modifyYunPInfo(nickName: String, userSex: Int, birthDay: String, code: String, type: Int,
                           modifyYunInfo: IModifyYunInfo)
        fun getTaskAll(baseView: IBaseViewT<List<TaskBean>>)
        fun getsortInfoList(baseView: IBaseViewT<List<ProductionClassBean>>)
        fun getTagInfoList(baseView: IBaseViewT<List<ProductionLabelBean>>)
        fun getSignature(baseView: IBaseViewT<UploadVideoResultBean>)
        /**
         * All four values are Ints, which fits the model's TreeMap<String, Int> directly.
         */
        fun getProductionList(index: Int, size: Int, sortId: Int, baseView: IBaseViewT<ProductionResultInfoBean>)
        /**
         * userId is a String while the model's getPersonProductionList map only holds Int values,
         * so it must be converted to an Int before it is placed in the map.
         */
        fun getPersonProductionList(index: Int, size: Int, userId: String, baseView: IBaseViewT<ProductionResultInfoBean>)
        fun getUserAIC(userId: String, baseView: IBaseViewT<Any>)
        fun getScoreHomePage(baseView: IBaseViewT<Any>)
        fun getHomePage()
        fun getHomePageItemDetail(type: Int, baseView: IBaseViewT<List<HomeBean.HomePageItemDetail>>)
        fun getAuthInfoCache(baseView: IBaseViewT<List<HomeBean.HomePageAuthenDtosBean>>)
        fun getBannerCache(baseView: IBaseViewT<List<HomeBean.AdvertisingInfoDtosBean>>)
        fun getAllMedalList(baseView: IBaseViewT<List<MedalBean.MedalItemBean>>)
        fun getUserProduct(pageIndex: Int, pageSize: Int, uid: String)
        fun getUserCourse(pageIndex: Int, pageSize: Int, uid: String)
        fun getUserMedalList(id: String, baseView: IBaseViewT<MedalBean.MyMedalResultBean>)
        fun getRecAnchorsList(pageNum: Int, pageSize: Int, iBaseViewT: IBaseViewT<RecAnchorsListBean>)
        /**
         * Updating takes a ProductionDetailBean and delivers Any, while uploadProduction takes an
         * UploadProductionBean and delivers an Int; both reach the model as a TreeMap<String,
         * Any>.
         */
        fun updateProduction(uploadProductionBean: ProductionDetailBean, baseView: IBaseViewT<Any>)
        fun uploadProduction(uploadProductionBean: UploadProductionBean, baseView: IBaseViewT<Int>)
        fun myCollectionWorks(pageIndex: Int, pageSize: Int, status: Int)
        fun myCollectionCloudCourse(pageIndex: Int, pageSize: Int, status: Int)
        fun returnExchangeMsg(iBaseview: IBaseViewT<ExchangeNedDatBean>)
        /**
         * Reports through ICallBack, whose onFailed carries an Int code beside the message;
         * bindingZFB uses the same callback type.
         */
        fun wealthWithdrawal(cashOut: String, loginCallBack: ICallBack)
        fun queryUserAlipayBing(start: Boolean, baseView: IBaseViewT<AlipayBindingBean>)
        fun queryWealth(baseView: IBaseViewT<AlipayBindingBean>)
        fun unBindingZFB(baseView: IBaseViewT<Any>)
        fun bindingZFB(authCode: String, loginCallBack: ICallBack)
        /**
         * month is passed as a String, so its format is whatever the caller supplies; the model
         * receives it in a TreeMap<String, Any> next to the Int paging values.
         */
        fun queryWealthList(month: String, pageIndex: Int, pageSize: Int, baseView: IBaseViewT<SearchBalanceDetailResultBean>)
        fun getGameProductionlist(index: Int, size: Int, baseView: IBaseViewT<SearchGameProductionResultBean>)
        fun createExpand(opusExpandId: Int, opusId: Int, baseView: IBaseViewT<Any>)
        fun queryOpusExpandByOpusId(opusId: Int, pageIndex: Int, pageSize: Int, baseView: IBaseViewT<SearchExpandResultBean>)
        fun getUserFinishTask(id: String, baseView: IBaseViewT<List<TaskBean.UserFinishTaskBean>>)
        fun getUserGrowthValue(id: String, baseView: IBaseViewT<UserGrowthValueBean>)
        fun getMedalInfo(userId: String, baseView: IBaseViewT<Any>)
        fun getUserCertify(userId: String, baseView: IBaseViewT<UserCertifyBean>)
        /**
         * Reports through ICheckYunCallBack, the same callback type as checkYun, so one
         * implementation can handle both.
         */
        fun WXUserInfo(code: String,type: Int,yunCheckCallBack:ICheckYunCallBack)
        fun generateAvPullUrl(guessEventMatchId: Int, baseView: IBaseViewT<String>)
        fun usableBettingAd(guessEventInfoId: Int, baseView: IBaseViewT<Int>)
        fun queryUserUsableAic(baseView: IBaseViewT<Int>)
        fun lastTimeWatchAd(baseView: IBaseViewT<String>)
        /**
         * Mixes an Int id, a String and two Int values; the model's watchAd takes TreeMap<String,
         * Any>, which holds them without conversion.
         */
        fun watchAd(guessEventMatchId: Int, advertiser: String, viewingDuration: Int,exchangeRatio:Int, baseView: IBaseViewT<Any>)
        fun guessRankingList(guessEventInfoId: Int, baseView: IBaseViewT<List<GuessEventInfo.GuessRankList>>)
        fun queryGuessEventInfo(guessEventGroupId: Int, baseView: IBaseViewT<GuessEventInfo>)
        fun queryGuessEventProportion(guessEventMatchId: Int, baseView: IBaseViewT<List<GuessEventInfo.GuessEventMatch>>)
        fun queryUserRecord(guessEventMatchId: Int, baseView: IBaseViewT<GuessEventInfo.GuessMineData>)
        /**
         * Needs an Android Context and has no callback and no model counterpart in this contract.
         */
        fun doLoginIm(context: Context)
        fun addComplain(contactNumber: String,content: String,fromId: String,fromType: Int,picture: String,type:Int)
        fun getPageComplain(pageIndex: Int, pageSize: Int)
        fun queryOption(baseView: IBaseViewT<List<SuggestionBean.SuggestionItemBean>>)
        fun getReply(interactionId: String, otherUserId: String, pageIndex: Int, pageSize: Int)
        /**
         * Reports through ICommentBack, whose success and failure both carry only a message
         * string.
         */
        fun addInteraction(content: String, targetId: String, type: Int,commentBack: ICommentBack)
        fun checkYun(appId: String, appKey: String, token: String,yunCheckCallBack:ICheckYunCallBack)
        fun funcRecord(uid: Int, funcName: String, values: Int,baseView: IBaseViewT<Any>)
        fun queryAppPage(pageNum: String, baseView: IBaseViewT<Any>)
        fun getUserInteraction(interactionId: String, otherUserId: String, pageIndex: Int, pageSize: Int)
        fun addTokenDuration(token: String, baseView: IBaseViewT<Any>)
        /**
         * Four Ints are passed by position, so swapping initIndex and index still compiles; named
         * arguments keep them apart.
         */
        fun queryAllProductMessage(pageIndex: Int, pageSize: Int, initIndex: Int, index: Int, baseView: IBaseViewT<SearchAllProductMessageResultBean>)
        fun updateReadState(id: Int, baseView: IBaseViewT<Any>)
        fun otherMsg(cusUserId: String,iBaseViewT:IBaseViewT<PcenterUserBean>)
        /**
         * type is an Int here but a String in the model's otherCourseOrShare, so it has to be
         * converted between the two.
         */
        fun otherCourseOrShare(cusUserId: String,type: Int,pageIndex: Int,pageSize: Int,iBaseViewT: IBaseViewT<MyVideoListBean>)
        fun queryProductMessageCount(iBaseview: IBaseViewT<UnReadProductMessageBean>)
        fun getVerifyCodeV2(phone: String, verifyCodeCallBack: IVerifyCodeCallBack)
        fun queryOpusByName(name: String, index: Int, size: Int, type: Int, baseView: IBaseViewT<ProductionResultInfoBean>)
        /**
         * Both the id and the result are Ints, matching the model's queryFollowState signature.
         */
        fun queryFollowUser(followUserId: Int, liveView: IBaseViewT<Int>)
        fun checkOpus(userId: Int, baseView: IBaseViewT<Any>)
    }

    /**
     * Root of most callback interfaces below; every implementer of a sub-interface must also
     * provide onsucess and onfailed.
     */
    interface IPersonalView {
        fun onsucess(obj: Any)
        fun onfailed(msg: String)
        /**
         * Has an empty default body, so implementers may skip it and a call on one that did not
         * override it does nothing.
         */
        fun onAccountFrozen() {}
    }
    /**
     * Separate success and failure pairs let one implementation handle both fetching a detail
     * record and committing one; commit callbacks take a String, matching the model's
     * professionAuthentication result type.
     */
    interface IGetAuthenticationDetailCallBack: IPersonalView {
        fun onGetAuthenticationDetailSuccess(data: ProfessionBean.RecordsBean)
        fun onGetAuthenticationDetailFailed(msg: String)
        fun onCommitSuccess(msg: String)
        fun onCommitFailed(msg: String)
    }

    /**
     * Both parameters are nullable, so an implementation must handle null for the message and for
     * the path on success as well as on failure.
     */
    interface IUploadFileBack: IPersonalView {
        fun uploadFileSuccess(msg: String?, absolutePath: String?)
        fun uploadFileFailed(msg: String?)
    }
    /**
     * Same methods as IUploadFileBack but with non-null parameters; an implementation written in
     * Kotlin throws NullPointerException at entry if Java code passes null.
     */
    interface IUploadFileV2Back: IPersonalView {
        fun uploadFileSuccess(msg: String, absolutePath: String)
        fun uploadFileFailed(msg: String)
    }
    /**
     * Does not extend IPersonalView, so implementers only need these two methods; focusSuccess
     * receives the FBean that focus and focusV2 deliver.
     */
    interface IFocusBack {
        fun focusSuccess(fbBean: FBean, currentId: String)
        fun focusFailed(msg: String)
    }
    /**
     * Same shape as IFocusBack except that success carries an Int, matching focusV5 and unfocusV5.
     */
    interface IFocusV5Back {
        fun focusSuccess(fbBean: Int, currentId: String)
        fun focusFailed(msg: String)
    }
    /**
     * Extends IPersonalView, so besides these two methods an implementer also owes onsucess and
     * onfailed.
     */
    interface IModifyYunInfo: IPersonalView {
        fun modifyYunInfoSuccess(obj: Any, flag: Int)
        fun modifyYunInfoFailed(msg: String)
    }

    /**
     * Adds to IPersonalView a frozen-account case and a separate LoginonFailedByNum case with no
     * arguments, so a caller can tell those two outcomes apart from a plain failure message.
     */
    interface ILoginV5CallBack: IPersonalView {

        fun LoginonSucess(msg: Any )
        fun Loginonfailed(msg: String)
        fun LoginonAccountFrozen()
        fun LoginonFailedByNum()
    }
    /**
     * Mirrors ILoginV5CallBack, except the frozen-account case also hands over the user object as
     * Any and an Int type, which an implementation has to cast before use.
     */
    interface ICheckYunCallBack : IPersonalView {
        fun YunCheckOnSucess(msg: Any)
        fun YunCheckOnfailed(msg: String)
        fun YunCheckOnAccountFrozen(userBean: Any,type: Int)
        fun YunCheckOnFailedByNum()
    }
    /**
     * Failure carries an Int code next to the message, so a view can branch on the code rather
     * than parse the text.
     */
    interface IVerifyCodeCallBack: IPersonalView {

        fun getVerifyCodeSuccess( msg : String )
        fun getVerifyCodeFailed(code: Int, msg: String)
    }
    /**
     * Used by addInteraction; both outcomes deliver only a message.
     */
    interface ICommentBack: IPersonalView {

        fun commentSuccess( msg : String )
        fun commentFailed(msg: String)
    }


    /**
     * Success delivers Any, so an implementation has to cast it before reading it.
     */
    interface IGetSchoolsBack : IPersonalView {
        fun getSchoolsSuccess(schools : Any)
        fun getSchoolsFailed(msg: String)
    }
    /**
     * onSucess delivers Any and must be cast, while onFailed carries an Int code beside the
     * message, used by wealthWithdrawal and bindingZFB.
     */
    interface ICallBack : IPersonalView {

        fun onSucess( msg : Any )
        fun onFailed(code: Int,msg: String)
    }
}
