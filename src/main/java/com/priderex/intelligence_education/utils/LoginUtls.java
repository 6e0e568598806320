/*
 * Opens the login screen from the given context only when the application reports that no user is
 * signed in; otherwise it does nothing.
 */
package com.priderex.intelligence_education.utils;

import android.content.Context;
import android.content.Intent;

import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.ui.activity.LoginActivity;

public class LoginUtls {

    public static void toLogin(Context ctx) {
        if (!IntellApplication.getApp().isLogin()) {
            Intent intent = new Intent(ctx, LoginActivity.class);
            ctx.startActivity(intent);
        }
    }
}
