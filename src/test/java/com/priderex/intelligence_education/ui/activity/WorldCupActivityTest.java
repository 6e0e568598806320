/*
 * Tests WorldCupActivity under Robolectric against the test backend reached through
 * ScreensTestSupport. Each test signs a user in, builds the activity with guess-event id "1" and a
 * title extra, then polls with ScreensTestSupport.await until the loaded views show the server's
 * state before it clicks anything. The first test bets through the activity's QuizDialog and reads
 * back the balance, the guess count and the share. The other two press the watch-ad button and
 * check that an answer of no ad leaves the game as it was. ReaperAdServer is a process-wide
 * singleton, so any change to its sources is undone in a finally block.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.norrinix.ad.SdkName;
import com.norrinix.adserver.ReaperAdServer;
import com.norrinix.wrapper.GDTSDKWrapper;
import com.priderex.common.ui.QuizDialog;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The world-cup quiz: the event's teams and options come from the server with the user's
 * AIC; a bet of 10 AIC (the stake chosen) on the left option is taken by the server and shown (AIC down, one more guess, the
 * option's share).
 */
@RunWith(RobolectricTestRunner.class)
public class WorldCupActivityTest {

    @Test
    public void betsOnAnOption() throws Exception {
        // Each test signs in under its own number. The await below expects a balance of 100 and 0
        // guesses, which a user already used by another test's bet would no longer show.
        ScreensTestSupport.signIn("13700000021", "球迷");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WorldCupActivity.class)
                .putExtra("guessEventInfoId", "1").putExtra("title", "世界杯竞猜");
        WorldCupActivity cup = Robolectric.buildActivity(WorldCupActivity.class, intent).setup().get();
        // All four conditions must hold in the same poll, so nothing is clicked until the balance,
        // the started flag, the count and the option names have all arrived.
        ScreensTestSupport.await(() -> "100".equals(text(cup, R.id.txt_my_aic)) && cup.isGuessStart()
                && "0次".equals(text(cup, R.id.txt_quiz_num)) && "巴西胜".equals(text(cup, R.id.return_txt_left_country_name)));
        assertEquals("平局", text(cup, R.id.return_txt_center_country_name));
        assertEquals("德国胜", text(cup, R.id.return_txt_right_country_name));

        // the option is laid out within the window (the support bar beside it keeps to its own height)
        View option = cup.findViewById(cn.com.zalbenex.priderex.R.id.ll_left_country_return);
        // getLocationInWindow fills at with x and y. The bottom edge at[1] + height must not pass
        // the decor view's height: for example, y 1500 plus height 300 gives 1800, which must be
        // at most the window height.
        int[] at = new int[2];
        option.getLocationInWindow(at);
        assertTrue(option.getHeight() > 0 && at[1] + option.getHeight() <= cup.getWindow().getDecorView().getHeight());

        option.performClick();
        QuizDialog quiz = cup.getQuizDialog();
        assertTrue(quiz.isShowing());
        // Waits until the dialog's guessNumber field holds 5 before touching the stake buttons, so
        // the stake is picked only after that field has its value.
        ScreensTestSupport.await(() -> quiz.guessNumber == 5);
        // a stake of 10, chosen in the dialog's group, is the one bet
        RadioButton ten = quiz.findViewById(R.id.rb_num_10);
        // A positive height shows the button was really laid out; performClick would still work on
        // a view of zero height.
        assertTrue(ten.getHeight() > 0);
        // Joins the stake button's text and the confirm text with a space, so one assertion checks
        // both labels.
        assertEquals("10 学分竞猜", ten.getText() + " " + ((TextView) quiz.findViewById(R.id.txt_aic_quiz)).getText());
        ten.performClick();
        // The stake is checked first and the bet is confirmed second; confirming first would bet
        // without the 10 selected.
        quiz.findViewById(R.id.txt_aic_quiz).performClick();
        // 100 - 10 = 90 AIC. With this one bet on the left option and none on the others, its
        // share is 100%.
        ScreensTestSupport.await(() -> "90".equals(text(cup, R.id.txt_my_aic)) && "100%".equals(text(cup, R.id.txt_left_support)));
        assertEquals("1次", text(cup, R.id.txt_quiz_num));
        // The dialog closes once the bet has gone through.
        assertTrue(!quiz.isShowing());
    }

    /**
     * Watching an ad for more guesses: the button asks the ad loader for a rewarded video
     * (space 5348) with the loading shown; with no ad to be had the listener's error path closes the loading
     * and says so, and the game goes on as it was: no guesses added, the button still offered.
     */
    @Test
    public void watchAdWithNoAdSaysSoAndTheGameGoesOn() throws Exception {
        ((IntellApplication) ApplicationProvider.getApplicationContext()).initSDK(); // as once the terms are agreed
        ScreensTestSupport.signIn("13700000022", "球迷");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WorldCupActivity.class)
                .putExtra("guessEventInfoId", "1").putExtra("title", "世界杯竞猜");
        WorldCupActivity cup = Robolectric.buildActivity(WorldCupActivity.class, intent).setup().get();
        ScreensTestSupport.await(() -> "观看广告获取\n更多竞猜数".equals(text(cup, R.id.txt_watch_ad)) && cup.isGuessStart()
                && "0次".equals(text(cup, R.id.txt_quiz_num)));
        // The page-view counter is process-wide and other tests raise it too, so the test reads it
        // before the click and later checks only the rise of one.
        int asked = ReaperAdServer.getInstance().getPageViews("5348");

        cup.findViewById(R.id.txt_watch_ad).performClick();
        // The loading dialog is captured right after the click, so the await below follows that
        // dialog even if another dialog appears later.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ScreensTestSupport.await(() -> !loading.isShowing());
        // Exactly one request was made for space 5348 by this click.
        assertEquals(asked + 1, ReaperAdServer.getInstance().getPageViews("5348"));
        assertEquals("广告悄悄溜走了，请稍后重试！", ScreensTestSupport.lastToast());
        // The count and the button text are unchanged, showing no guesses were added after the
        // failed ad.
        assertEquals("0次", text(cup, R.id.txt_quiz_num));
        assertEquals("观看广告获取\n更多竞猜数", text(cup, R.id.txt_watch_ad));
    }

    /**
     * The same watch-ad with the ad server naming Tencent GDT: the request reaches GDT's wrapper, its SDK has
     * no ad, GDT's rewarded-video listener ends the request on its no-ad path and the game goes on.
     */
    @Test
    public void watchAdWithGdtNamedEndsOnGdtsNoAd() throws Exception {
        ((IntellApplication) ApplicationProvider.getApplicationContext()).initSDK();
        ScreensTestSupport.signIn("13700000023", "球迷");
        // Makes every later ad request in this process go to this source until the finally block
        // puts SdkName.KUAISHOU back, even if an assertion fails.
        ReaperAdServer.getInstance().setSources(SdkName.GUANGDIANTONG);
        try {
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WorldCupActivity.class)
                    .putExtra("guessEventInfoId", "1").putExtra("title", "世界杯竞猜");
            WorldCupActivity cup = Robolectric.buildActivity(WorldCupActivity.class, intent).setup().get();
            ScreensTestSupport.await(() -> "观看广告获取\n更多竞猜数".equals(text(cup, R.id.txt_watch_ad)) && cup.isGuessStart()
                    && "0次".equals(text(cup, R.id.txt_quiz_num)));

            cup.findViewById(R.id.txt_watch_ad).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            ScreensTestSupport.await(() -> !loading.isShowing());
            assertEquals("广告悄悄溜走了，请稍后重试！", ScreensTestSupport.lastToast());
            boolean failed = false;
            // Scans every captured log line. The |= means a single line with the wrapper's tag,
            // the onError text and the AdError.NO_AD code is enough.
            for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
                failed |= log.msg.startsWith("[" + GDTSDKWrapper.getTag() + "] ==> requestRewardVideoAd onError, code : "
                        + com.qq.e.comm.util.AdError.NO_AD);
            }
            assertTrue("GDT's listener logged its no-ad answer", failed);
            assertEquals("0次", text(cup, R.id.txt_quiz_num));
        } finally {
            // Restores the source the other tests expect; without this a failure here would send
            // later tests' ads to the GDT wrapper.
            ReaperAdServer.getInstance().setSources(SdkName.KUAISHOU);
        }
    }

    /**
     * Returns null when the view isn't there yet, so the await conditions' "x".equals(...) checks
     * simply give false instead of throwing while the layout is still being built.
     */
    private static String text(WorldCupActivity cup, int id) {
        TextView view = cup.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
