/*
 * getCConfig builds a fresh authorisation-page config holding a hidden privacy TextView and stores
 * that view in a static field, so that a later setPrivacyLayoutVisible call can reveal it.
 */
package com.priderex.intelligence_education.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * The look of the one-key login's authorisation page (LoginActivity hands it to OneKeyLoginManager):
 * the page carries a privacy line, hidden until the page has opened (setPrivacyLayoutVisible).
 */
public class ConfigUtils {
    /**
     * Only the view from the latest getCConfig call is kept; calling setPrivacyLayoutVisible
     * before any getCConfig does nothing.
     */
    private static TextView privacyLayout;

    public static ShanYanUIConfig getCConfig(Context context) {
        privacyLayout = new TextView(context.getApplicationContext());
        privacyLayout.setText("我已阅读并同意《服务协议与隐私政策》");
        privacyLayout.setVisibility(View.GONE);
        return new ShanYanUIConfig.Builder()
                .addCustomView(privacyLayout, false, false, null)
                .build();
    }

    public static void setPrivacyLayoutVisible() {
        if (privacyLayout != null) {
            privacyLayout.setVisibility(View.VISIBLE);
        }
    }
}
