/*
 * Starts SplashActivity on a first run with the ad switch set to 1 and the ad server's source set
 * to SdkName.JD, confirms the terms dialog, and waits for the splash to move on. The next screen
 * must be GuideActivity, and DemoLog's output must hold an onSplashAdFailed line with JD's source
 * name, JadError.NO_AD_MSG and the code in parentheses. The ad switch value found at the start is
 * kept in adFlag and written back afterwards along with the source chain, because both persist
 * beyond this test.
 */
package com.norrinix.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jd.ad.sdk.model.error.JadError;
import com.norrinix.ad.SdkName;
import com.norrinix.adserver.ReaperAdServer;
import com.priderex.common.Utils.SpUtil;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.activity.GuideActivity;
import com.priderex.intelligence_education.ui.activity.SplashActivity;
import com.priderex.intelligence_education.utils.DemoLog;

import backend.ModulesTestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The splash ad: with the ads switched on and the ad server's slot chain naming JD, the
 * splash's request reaches the JD wrapper, whose SDK has no ad; the splash hears the no-fill and goes
 * on (the first start: to the guide).
 */
@RunWith(RobolectricTestRunner.class)
public class JDSDKWrapperTest {

    private int adFlag;

    @After
    public void restoreAdSwitchAndSlotChain() {
        SpUtil.getIns().putAdFlgIntContent(adFlag);
        ReaperAdServer.getInstance().setSources(SdkName.KUAISHOU);
    }

    @Test
    public void splashAdFromJdHasNoFillAndTheSplashGoesOn() throws Exception {
        ModulesTestBackend.get();
        // Read before it is overwritten. If the test stops before this line, adFlag keeps its
        // default 0, and 0 is what gets restored.
        adFlag = SpUtil.getIns().getAdFlgIntContent();
        // the value the home page stores from the server's advertisingSwitch
        SpUtil.getIns().putAdFlgIntContent(1);
        ReaperAdServer.getInstance().setSources(SdkName.JD);
        // Clearing the log first means any matching onSplashAdFailed line comes from this splash.
        ShadowLog.clear();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // agreeing to the terms starts the SDKs and asks for the splash ad
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent[] next = new Intent[1];
        // Keeps the first started Intent and stops popping the queue once it has one.
        ModulesTestBackend.await(() -> next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

        assertNotNull("the splash went nowhere", next[0]);
        assertEquals(GuideActivity.class.getName(), next[0].getComponent().getClassName());
        // The failure text must hold the source name, a space, JadError.NO_AD_MSG, a space, then
        // JadError.NO_AD in parentheses; the whole log becomes the assertion message.
        boolean heardJdNoFill = ShadowLog.getLogsForTag(DemoLog.TAG).stream().anyMatch(log ->
                log.msg.contains("onSplashAdFailed")
                && log.msg.contains(SdkName.JD + " " + JadError.NO_AD_MSG + " (" + JadError.NO_AD + ")"));
        assertTrue("the splash heard JD's no-fill: " + ShadowLog.getLogsForTag(DemoLog.TAG), heardJdNoFill);
    }
}
