/*
 * Checks SplashActivity's start paths under Robolectric with the modules' test backend: the terms
 * dialog and its policy link, the guide and its skip, and the splash-ad failure. Agreeing to the
 * terms carries over to the second splash built in the same test, which therefore shows no dialog.
 * nextStarted runs the looper until the given activity has recorded a start, because the splash
 * moves on only after a delay. The ad test changes the stored ad flag and the ad server's sources,
 * and puts both back in finally because both outlive the test.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.norrinix.ad.SdkName;
import com.norrinix.adserver.ReaperAdServer;
import com.norrinix.loader.AdRequester;
import com.priderex.intelligence_education.utils.DemoLog;
import com.priderex.common.Utils.SpUtil;
import com.priderex.common.http.IntelligenceEduUrlConstant;
import com.priderex.intelligence_education.R;
import com.qq.e.comm.util.AdError;

import backend.ModulesTestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the first start asks for the privacy terms, and once they are agreed goes from
 * the splash to the guide, whose skip opens the main screen; a second start goes from the splash straight to
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartShowsTheGuideSecondGoesToMain() throws Exception {
        // Brings the test backend up before the splash asks anything of it.
        ModulesTestBackend.get();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getLatestDialog returns the most recently shown dialog, so this is the terms dialog only
        // if the splash showed one during setup.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue("the privacy terms are asked for", terms != null && terms.isShowing());
        terms.findViewById(R.id.tv_confirm).performClick();
        assertEquals(GuideActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // The guide is built fresh rather than from the captured Intent; only that Intent's class
        // was checked above.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // Holds the latest dialog from before the second start. If that splash showed the terms
        // again, getLatestDialog would return a different object.
        Dialog before = ShadowDialog.getLatestDialog();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue("no terms the second time", ShadowDialog.getLatestDialog() == before);
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    /** A tap on the terms' 《隐私政策》 link opens the policy in the app's own web page. */
    @Test
    public void theTermsLinkOpensThePolicyInTheAppsWebPage() throws Exception {
        ModulesTestBackend.get();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        tap(terms.findViewById(R.id.tv_tips_content), "《隐私政策》");
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertNotNull("nothing was opened", opened);
        assertEquals(new ComponentName(splash, WebInfoActivity.class), opened.getComponent());
        assertEquals(IntelligenceEduUrlConstant.BASE_PRIVACY_URL_H5, opened.getStringExtra("weburl"));
    }

    /** Taps the given words (their last mention) as LinkMovementMethod takes a tap: the first clickable span there gets it. */
    private static void tap(TextView view, String words) {
        // Aims at the middle of the last match. For 《隐私政策》, six characters long, the offset is the
        // match's start plus 3, inside the link even if other spans touch its ends. A missing word
        // gives -1 + 3 = 2, and the assertion below then reports no link.
        int offset = view.getText().toString().lastIndexOf(words) + words.length() / 2;
        // A zero-width range at offset returns the clickable spans that cover that position.
        ClickableSpan[] links = ((Spanned) view.getText()).getSpans(offset, offset, ClickableSpan.class);
        assertTrue("no link at " + words, links.length > 0);
        links[0].onClick(view);
    }

    /**
     * The splash ad: with the ad switch on, agreeing the terms asks the ad loader for the splash
     * (space 2599); the ad server names Tencent GDT, whose SDK has no ad: GDT's splash listener ends the
     * request on its no-ad path, the splash hears onSplashAdFailed with GDT's no-ad answer and goes on.
     */
    @Test
    public void gdtSplashWithNoAdGoesOnToTheGuide() throws Exception {
        ModulesTestBackend.get();
        // The current flag is read so finally can restore it, since SpUtil keeps it beyond this
        // test.
        int adFlag = SpUtil.getIns().getAdFlgIntContent();
        SpUtil.getIns().putAdFlgIntContent(1);
        // Restricting the ad server to SdkName.GUANGDIANTONG routes the splash request to that
        // SDK's no-ad path.
        ReaperAdServer.getInstance().setSources(SdkName.GUANGDIANTONG);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            assertEquals(GuideActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
            boolean failed = false;
            // The failure is seen only through DemoLog entries. One entry must hold the callback
            // name, AdRequester.ERROR_NO_AD, and the SDK name followed by its no-ad message and
            // code in the form "NAME MSG (CODE)".
            for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(DemoLog.TAG)) {
                failed |= log.msg.contains("onSplashAdFailed") && log.msg.contains(AdRequester.ERROR_NO_AD)
                        && log.msg.contains(SdkName.GUANGDIANTONG + " " + AdError.NO_AD_MSG + " (" + AdError.NO_AD + ")");
            }
            assertTrue("the splash heard GDT's no-ad answer", failed);
        } finally {
            SpUtil.getIns().putAdFlgIntContent(adFlag);
            // Sets the source back to SdkName.KUAISHOU once the test is done.
            ReaperAdServer.getInstance().setSources(SdkName.KUAISHOU);
        }
    }

    /** The activity the given one starts, running the main looper until it does (the splash waits 2 s). */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the Intent. Once next[0] is set, the condition
        // short-circuits, so the start popped from the queue is not popped again and lost.
        Intent[] next = new Intent[1];
        ModulesTestBackend.await(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("nothing was started from " + activity.getClass().getSimpleName(), next[0]);
        return next[0];
    }
}
