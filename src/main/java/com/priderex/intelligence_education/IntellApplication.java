/*
 * Runs at process start and wires the shared pieces in order: the static app reference, the common
 * module's setup, ARouter, then the HTTP client factory with its answer-code handler and header
 * interceptor. The SDKs wait while the stored firstCheckPrivacy flag is true, and the guard in
 * initSDK starts them at most once per process, whichever call comes first.
 */
package com.priderex.intelligence_education;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norrinix.loader.ReaperAdSDK;
import com.priderex.common.MyApplication;
import com.priderex.common.http.OkhttpFactory;
import com.priderex.intelligence_education.http.IntellieduHeaderInteceptor;
import com.priderex.intelligence_education.http.ResCodeDealCallBack;
import com.priderex.common.Utils.SpUtil;
import com.priderex.common.Utils.UserInfoManager;

/**
 * The manifest's Application. It opens the app's Room database (com.priderex.common.MyApplication),
 * sets up the Retrofit clients' factory with the handler of the answers' codes and the shared request
 * headers (IntellieduHeaderInteceptor), and starts the SDKs
 * and the IM module's state once the user has agreed to the privacy terms (SplashActivity calls
 * initSDK on agreement; later starts call it here).
 */
public class IntellApplication extends Application {

    /**
     * Set in onCreate, so getApp returns null before the Application is created.
     */
    private static IntellApplication app;
    private boolean sdkInited;

    public static IntellApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        MyApplication.init(this);
        ARouter.init(this);
        OkhttpFactory.init().dealBackCode(new ResCodeDealCallBack()).setHeader(new IntellieduHeaderInteceptor());
        // The flag defaults to true, so a first launch with nothing stored skips initSDK here.
        if (!SpUtil.getIns().getBoolContent("firstCheckPrivacy", true)) {
            initSDK();
        }
    }

    public boolean isLogin() {
        return UserInfoManager.getIns().isLogin();
    }

    /** Starts the SDKs the app uses; runs once. */
    public void initSDK() {
        if (sdkInited) {
            return;
        }
        // Set before the SDK calls, so if one of them throws, a later initSDK call still returns
        // early.
        sdkInited = true;
        // the ad loader (the splash screen asks it for the splash ad)
        ReaperAdSDK.init(this);
        // the downloader (DownloaderService, the update download) works only once set up
        com.liulishuo.filedownloader.FileDownloader.setup(this);
        // the IM module's application state (com.renvovan.rainbowchat.MyApplication.getInstance2()):
        // its client manager, which the IM login and logout use
        com.renvovan.rainbowchat.MyApplication im = new com.renvovan.rainbowchat.MyApplication();
        im.init(this, im);
    }
}
