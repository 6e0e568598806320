/*
 * Reads and writes the token and the user's JSON through SpUtil and keeps the last parsed UserBean
 * in a static field. Login state depends only on a non-empty token. putUserInfo and logout clear
 * the cached user, so the next getUserInfo builds it from storage again.
 */
package com.priderex.common.Utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.priderex.common.constant.Constant;
import com.zalbenex.beans.UserBean;

/**
 * The signed-in user: the token and the user's JSON, kept in SpUtil under the same keys the app
 * module's UserInfoManager uses.
 */
public class UserInfoManager {
    private static UserBean userInfo;

    public static UserInfoManager getIns() {
        return Holder.INSTANCE;
    }

    private UserInfoManager() {}

    private static final class Holder {
        static final UserInfoManager INSTANCE = new UserInfoManager();
    }

    public void putUserInfo(String userInfoJson) {
        SpUtil.getIns().putContent(Constant.SP_USERINFO_KEY, userInfoJson);
        userInfo = null;
    }

    /** The stored user, or an empty UserBean when none is stored; never null. */
    public UserBean getUserInfo() {
        String json = SpUtil.getIns().getContent(Constant.SP_USERINFO_KEY);
        if (!TextUtils.isEmpty(json)) {
            // The stored JSON is parsed again on every call, so a fresh object comes back. When
            // the stored text is empty, the object kept from the last call is returned as is until
            // putUserInfo or logout clears it.
            userInfo = new Gson().fromJson(json, UserBean.class);
        }
        if (userInfo == null) {
            userInfo = new UserBean();
        }
        return userInfo;
    }

    public void putToken(String token) {
        SpUtil.getIns().putContent(Constant.SP_TOKEN_KEY, token);
    }

    public String getToken() {
        return SpUtil.getIns().getContent(Constant.SP_TOKEN_KEY);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /** Forgets the token and the stored user. */
    public void logout() {
        SpUtil.getIns().putContent(Constant.SP_TOKEN_KEY, "");
        SpUtil.getIns().putContent(Constant.SP_USERINFO_KEY, "");
        userInfo = null;
    }
}
