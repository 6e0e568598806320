/*
 * Turns plain arguments into TreeMap request parameters and hands them to a MyInfoModel created at
 * construction. Each call builds a new map, so calls share no parameter state, and TreeMap keeps
 * the keys in sorted order. The AIC list, seven-day score, sign-in record and sign-in methods are
 * public but not part of IMyInfoPresent, so callers need a MyInfoPresent reference to reach them.
 */
package com.solvoto.user.present

import com.zalbenex.beans.MyScoreListBean
import com.zalbenex.beans.MyScoreStatus
import com.zalbenex.beans.RedeemRuleAllBean
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.MyAicListOutBean
import com.solvoto.user.bean.SignInBean
import com.solvoto.user.bean.SignInScoreBean
import com.solvoto.user.model.MyInfoModel

import java.util.ArrayList
import java.util.TreeMap

class MyInfoPresent : IMyInfoPresent {
    /**
     * Created in init and not replaced anywhere here; every method delegates through it.
     */
    var mMyInfoModel: MyInfoModel

    init {
        mMyInfoModel = MyInfoModel()
    }

    override suspend fun getScoreStatus(): ResponseBean<MyScoreStatus> {

        return mMyInfoModel.getScoreStatus()
    }

    /**
     * Sorting is fixed and only paging varies. With pageIndex 2 and pageSize 10 the map holds
     * pageIndex=2, pageOrder=false, pageSize=10, pageSort=create_time, in that sorted key order.
     */
    override suspend fun getMyScoreList(
        pageIndex: Int,
        pageSize: Int
    ): ResponseBean<MyScoreListBean> {

        val aMap =
            TreeMap<String, String>()
        aMap["pageIndex"] = pageIndex.toString()
        aMap["pageSize"] = pageSize.toString()
        aMap["pageOrder"] = "false"
        aMap["pageSort"] = "create_time"
        return mMyInfoModel.getMyScoreList(aMap)

    }
    /**
     * 获取我的AIC列表数据
     *
     * @param pageIndex
     */
    suspend fun getMyAIC(pageIndex:Int,pageSize:Int): ResponseBean<MyAicListOutBean> {
        val aMap =
            TreeMap<String, String>()
        aMap["pageIndex"] = pageIndex.toString()
        aMap["pageSize"] = pageSize.toString()
        return mMyInfoModel.getMyAIC(aMap)
    }
    /**
     * 获取签到积分数据
     */
    suspend fun getSevenScore(): ResponseBean<ArrayList<SignInScoreBean>> {
        // The map is sent empty, so the request carries no parameters; the sign-in record and
        // sign-in calls below do the same.
        val aMap =
            TreeMap<String, String>()

        return mMyInfoModel.getSevenScore(aMap)
    }

    /**
     * 获取签到记录
     */
    suspend fun searchSignInRecord(): ResponseBean<SignInBean> {
        val aMap =
            TreeMap<String, String>()

        return mMyInfoModel.SearchSignInRecord(aMap)
    }
    /**
     * 用户签到
     *
     */
    suspend fun UserSignIn(): ResponseBean<Any> {
        val aMap =
            TreeMap<String, String>()

        return mMyInfoModel.UserSignIn(aMap)
    }

    /**
     * 获取兑换规则
     */
    override suspend fun getRedeemRule(): ResponseBean<RedeemRuleAllBean> {

        return mMyInfoModel.getRedeemRule()
    }
    /**
     * 获取积分首页数据
     */
    override suspend fun getScoreHomePage(): ResponseBean<Any> {

        return mMyInfoModel.getScoreHomePage()
    }

    override suspend fun commitRedeem(aicCount: Int, redeemScore: Int): ResponseBean<Any> {
        val aMap =
            TreeMap<String, String>()
        aMap["aic"] = aicCount.toString()
        aMap["score"] = redeemScore.toString()
        return mMyInfoModel.commitRedeem(aMap)
    }

    override suspend fun CancelBinding(type: Int): ResponseBean<Any> {
        return mMyInfoModel.unBundle(type)
    }

    override suspend fun BindingWeChar(code: String): ResponseBean<Any> {
        return mMyInfoModel.BindingWeChar(code)
    }

    override suspend  fun BindingYZB(): ResponseBean<Any> {
        return mMyInfoModel.BindingYZB()
    }

    /**
     * The map holds Any so pageType stays an Int while phoneNumber is a String.
     */
    override suspend fun checkUserByPhone(type: Int, phone: String): ResponseBean<String> {
        //校验新手机号是否已注册：
        val aMap =
            TreeMap<String, Any>()
        aMap["pageType"] = type
        aMap["phoneNumber"] = phone
        return mMyInfoModel.checkUserByPhone(aMap)
    }

    /**
     * Arguments come in the order code, old number, new number. The new number goes under
     * phoneNumber and the old one under oldPhoneNumber, so swapping them at a call site changes
     * which number is replaced.
     */
    override suspend fun updPhone(
        code:String,
        oldphone: String, newPhone: String
    ): ResponseBean<Any> {
        val aMap =
            TreeMap<String, String>()
        aMap["code"] = code
        aMap["phoneNumber"] = newPhone
        aMap["oldPhoneNumber"] = oldphone

        return mMyInfoModel.updPhone(aMap)
    }

    override suspend fun cancelAccount(): ResponseBean<Any> {

        return mMyInfoModel.cancelAccount()
    }

    override suspend  fun RealNameAuth(
        idCard: String,
        phone: String,
        name: String
    ): ResponseBean<Any> {
        // The identity card number, phone and name are sent under the keys idNum, mobile and name.
        val aMap =
            TreeMap<String, String>()
        aMap["idNum"] = idCard
        aMap["mobile"] = phone
        aMap["name"] = name

        return mMyInfoModel.RealNameAuth(aMap)
    }
}
