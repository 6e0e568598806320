/*
 * Passes the Context to SonicRuntime's constructor and adds no members of its own.
 */
package com.priderex.intelligence_education.utils;

import android.content.Context;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * The app's runtime for the VasSonic engine (WebInfoActivity creates the engine with it).
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Context context) {
        super(context);
    }
}
