/*
 * Stores the user's JSON profile and token through SpUtil, behind a singleton that is created on
 * first use. getUserInfo parses the stored JSON into a cached static UserBean, isLogin checks only
 * that a token is stored, and getUserIdWithRandom builds an id when no user id is set.
 */
package com.priderex.intelligence_education.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zalbenex.beans.UserBean;

import java.util.Random;

/**
 * 用户信息管理类
 */
public class UserInfoManager {
    private final static String TAG = "UserInfoManager";
    private static UserBean userInfo;

    public static UserInfoManager getIns() {
        return UserInfoManager.UserManagerHolder.USER_INFO_MANAGER;
    }

    private UserInfoManager() {}

    /**
     * The JVM creates USER_INFO_MANAGER only when getIns first touches this holder class, so no
     * explicit locking is needed.
     */
    private static final class UserManagerHolder {
        public final static UserInfoManager USER_INFO_MANAGER = new UserInfoManager();
    }

    //保存用户信息
    public void putUserInfo(String userInfoJson) {
        SpUtil.Companion.getIns().putContent(Constant.SP_USERINFO_KEY, userInfoJson);
    }

    //清空用户信息
    public void cleanUserInfo() {
        // Stores an empty string, which getUserInfo treats as no user; the token is left in place,
        // so isLogin keeps its result.
        SpUtil.Companion.getIns().putContent(Constant.SP_USERINFO_KEY, "");
        userInfo = null;
    }

    public UserBean getUserInfo() {
        String userInfoJson = SpUtil.Companion.getIns().getContent(Constant.SP_USERINFO_KEY);
        Log.d(TAG, "getUserInfo: "+userInfoJson);
        if(!TextUtils.isEmpty(userInfoJson)){
            // userInfo is static and only replaced when stored JSON is non-empty. cleanUserInfo
            // resets it, so an empty user is returned after the stored info is cleared.
            userInfo = new Gson().fromJson(userInfoJson,UserBean.class);
        }
        if(userInfo!=null){
            Log.d(TAG, "getUserInfo: "+SpUtil.Companion.getIns().getContent(Constant.SP_USERINFO_KEY));
        }else{
            // getUserInfo never returns null; with neither stored nor cached data it caches and
            // returns an empty UserBean.
            userInfo = new UserBean();
            Log.d(TAG, "getUserInfo: 用户信息为空");
        }
        return userInfo;
    }


    //保存用户令牌
    public void putToken(String token) {
        SpUtil.Companion.getIns().putContent(Constant.SP_TOKEN_KEY, token);
    }

    public String getToken(){
        return SpUtil.Companion.getIns().getContent(Constant.SP_TOKEN_KEY);
    }

    //是否已登录
    public boolean isLogin() {
        Log.d(TAG, "isLogin: "+!TextUtils.isEmpty(getToken()));
        return !TextUtils.isEmpty(getToken());
    }

    public static String getUserIdWithRandom(){
        // User id 0 gets a fresh id on each call, such as V_4821_ followed by the current time in
        // milliseconds, with the random part between 0 and 9999.
        return UserInfoManager.getIns().getUserInfo().getUserId() == 0 ? "V_" + new Random().nextInt(10000) + "_" + System.currentTimeMillis() : String.valueOf(UserInfoManager.getIns().getUserInfo().getUserId());
    }

}
