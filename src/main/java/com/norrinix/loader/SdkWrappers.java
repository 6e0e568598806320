/*
 * Maps a source name to a RequestSDKWrapper, building and initializing each wrapper on its first
 * request and reusing it after that. The method is synchronized on the class, so two threads
 * asking for the same source get one wrapper, initialized once.
 */
package com.norrinix.loader;

import android.content.Context;

import com.norrinix.ReaperLog;
import com.norrinix.ad.SdkName;
import com.norrinix.wrapper.BaiduSDKWrapper;
import com.norrinix.wrapper.GDTSDKWrapper;
import com.norrinix.wrapper.IQYSDKWrapper;
import com.norrinix.wrapper.JDSDKWrapper;
import com.norrinix.wrapper.KSSDKWrapper;
import com.norrinix.wrapper.RequestSDKWrapper;
import com.norrinix.wrapper.TTSDKWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad networks' wrappers, made and set up once each, by the source name the ad server's slot
 * chain gives. A source this build has no wrapper for is answered with null.
 */
public class SdkWrappers {
    private static final Map<String, RequestSDKWrapper> WRAPPERS = new HashMap<>();

    public static synchronized RequestSDKWrapper get(Context context, String sdkName, Map<String, Object> info) {
        // A cached wrapper is returned as it is, and the info passed on later calls is ignored.
        RequestSDKWrapper wrapper = WRAPPERS.get(sdkName);
        if (wrapper != null) {
            return wrapper;
        }
        if (SdkName.KUAISHOU.equals(sdkName)) {
            wrapper = new KSSDKWrapper(context);
        } else if (SdkName.IQY_AD_SDK.equals(sdkName)) {
            wrapper = new IQYSDKWrapper(context);
        } else if (SdkName.GUANGDIANTONG.equals(sdkName)) {
            wrapper = new GDTSDKWrapper(context);
        } else if (SdkName.BAIDU_SDK.equals(sdkName)) {
            wrapper = new BaiduSDKWrapper(context);
        } else if (SdkName.CHUANSHANJIA.equals(sdkName)) {
            wrapper = new TTSDKWrapper(context);
        } else if (SdkName.JD.equals(sdkName)) {
            wrapper = new JDSDKWrapper(context);
        } else {
            ReaperLog.logDebugWithTag("SdkWrappers", "no wrapper for " + sdkName);
            return null;
        }
        // Initialized before it is cached, so if initialize throws, nothing is stored and the next
        // call builds a new wrapper.
        wrapper.initialize(info);
        WRAPPERS.put(sdkName, wrapper);
        return wrapper;
    }
}
