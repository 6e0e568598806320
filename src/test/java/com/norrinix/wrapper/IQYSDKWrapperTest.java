/*
 * Runs the real SplashActivity with the application's SDKs started and the ad server's source set
 * to SdkName.IQY_AD_SDK, then waits for the splash to start its next screen. It checks three
 * things: the next screen is MainActivity, the server counted one more page view for space "2599",
 * and DemoLog's output holds an onSplashAdFailed line that names the source and IQYNative.NO_AD.
 * Because the terms are preset as agreed, no dialog is confirmed, so the SDKs are started by
 * calling initSDK directly. tearDown restores SdkName.KUAISHOU, because ReaperAdServer's sources
 * outlive the test.
 */
package com.norrinix.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.mcto.sspsdk.IQYNative;
import com.norrinix.ad.SdkName;
import com.norrinix.adserver.ReaperAdServer;
import com.priderex.common.Utils.SpUtil;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.ui.activity.MainActivity;
import com.priderex.intelligence_education.ui.activity.SplashActivity;
import com.priderex.intelligence_education.utils.DemoLog;

import backend.ModulesTestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The iQiyi wrapper: with the splash ad switched on and the ad server naming iQiyi for the
 * splash space, the splash screen's ad request reaches IQYSDKWrapper; the iQiyi SDK has no ad, the
 * wrapper's splash listener ends the request on its no-ad path and the splash goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IQYSDKWrapperTest {

    @After
    public void tearDown() {
        ReaperAdServer.getInstance().setSources(SdkName.KUAISHOU);
    }

    @Test
    public void splashAdOfIqiyiWithNoFillGoesOnToTheMainScreen() throws Exception {
        // Called for its side effect of making sure the test backend exists; the returned value is
        // not used.
        ModulesTestBackend.get();
        SpUtil.getIns().putBoolContent("firstCheckPrivacy", false); // the terms were agreed on an earlier start
        SpUtil.getIns().putBoolContent("firstTimeUseApp", false);
        SpUtil.getIns().putAdFlgIntContent(1); // the splash ad switch, as the Home page's answer sets it
        ((IntellApplication) ApplicationProvider.getApplicationContext()).initSDK();
        ReaperAdServer.getInstance().setSources(SdkName.IQY_AD_SDK);
        // Read before the splash is built, so the later +1 counts only this splash's request.
        int asked = ReaperAdServer.getInstance().getPageViews("2599");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // getNextStartedActivity pops the queue, so once an Intent has been found it must not be
        // popped again; the || short-circuits on next[0] and keeps the first one.
        ModulesTestBackend.await(() -> next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

        assertNotNull("the splash went nowhere", next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(asked + 1, ReaperAdServer.getInstance().getPageViews("2599"));
        String failure = splashFailure();
        assertTrue(failure, failure.contains(SdkName.IQY_AD_SDK) && failure.contains("(" + IQYNative.NO_AD + ")"));
    }

    /** The reason the splash screen's listener heard for the ad's failure. */
    private static String splashFailure() {
        // Returns the first DemoLog line that the splash listener wrote on failure. The fallback
        // string becomes the assertion's message instead of a null dereference.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(DemoLog.TAG)) {
            if (log.msg.startsWith("[wasonad] ==> onSplashAdFailed")) return log.msg;
        }
        return "no onSplashAdFailed";
    }
}
