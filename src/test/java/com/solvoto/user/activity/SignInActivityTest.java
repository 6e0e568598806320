/*
 * Drives SignInActivity against the test backend: sign in a fresh user, wait for the week's scores
 * to load, tap sign-in, then confirm the success dialog and check the button and day counter. The
 * first case starts with no signed days. The second case seeds nine earlier days into the user's
 * signDays table, so the new sign-in is the tenth day. ModulesTestBackend.await polls a condition
 * because the screen fills from backend replies that arrive asynchronously.
 */
package com.solvoto.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import backend.ModulesTestBackend;

import com.robinhood.ticker.TickerView;
import com.solvoto.user.R;
import com.solvoto.user.dialog.SignInSuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The daily sign-in screen: the week's scores show, signing in earns the first day's score and counts the day. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Test
    public void signingInEarnsTheDayAndMarksItSigned() throws Exception {
        // The random suffix gives a user with no sign-in today, so the button starts enabled.
        ModulesTestBackend.signIn("13900001" + (int) (100 + Math.random() * 899));
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView day7 = activity.findViewById(R.id.txt_day_7_score);
        // "+20" on day 7 shows the score row has loaded, and getDays() == 0 confirms the user has
        // no streak before the button is checked.
        ModulesTestBackend.await(() -> "+20".contentEquals(day7.getText()) && activity.getDays() == 0);

        Button signIn = activity.findViewById(R.id.btn_user_sign_in);
        assertTrue(signIn.isEnabled());
        assertEquals("签到", signIn.getText().toString());
        // A sign-in button wider than a day's score cell catches a layout that squeezes it.
        assertTrue(signIn.getWidth() > activity.findViewById(R.id.txt_day_1_score).getWidth());
        signIn.performClick();
        // The dialog appears only after the backend answers the sign-in, so it is awaited rather
        // than read right after the click.
        ModulesTestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof SignInSuccessDialog);
        SignInSuccessDialog dialog = (SignInSuccessDialog) ShadowDialog.getLatestDialog();
        assertEquals("恭喜获得5学分", ((TextView) dialog.findViewById(R.id.txt_get_score)).getText().toString());

        assertEquals("确定", dialog.IGet().getText().toString());
        // The button and the counter are checked only after this tap, so their update to signed,
        // disabled and day 1 is expected from confirming the dialog.
        dialog.IGet().performClick();
        assertEquals("已签到", signIn.getText().toString());
        assertFalse(signIn.isEnabled());
        assertEquals("1", ((TickerView) activity.findViewById(R.id.txt_sign_day)).getText());
    }

    /** A streak of nine days: signing in on the tenth counts the third day of the week and its score. */
    @Test
    public void aStreakPastTheWeekSignsInOnItsDayOfTheWeek() throws Exception {
        backend.BackendServer.User user = ModulesTestBackend.signIn("13900011" + (int) (100 + Math.random() * 899));
        // Adds one entry per i; the string keeps a single digit, so it only stays well formed
        // while i is at most 9.
        for (int i = 1; i <= 9; i++) {
            ModulesTestBackend.get().table("signDays:" + user.userId).add("2020-01-0" + i);
        }
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView day7 = activity.findViewById(R.id.txt_day_7_score);
        // getDays() == 9 confirms the seeded streak was read before signing in.
        ModulesTestBackend.await(() -> "+20".contentEquals(day7.getText()) && activity.getDays() == 9);
        activity.findViewById(R.id.btn_user_sign_in).performClick();
        ModulesTestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof SignInSuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignInSuccessDialog);
        SignInSuccessDialog dialog = (SignInSuccessDialog) ShadowDialog.getLatestDialog();
        // Day 3 of the week is expected to pay 10, where day 1 in the test above pays 5.
        assertEquals("恭喜获得10学分", ((TextView) dialog.findViewById(R.id.txt_get_score)).getText().toString());
        dialog.IGet().performClick();
        // Nine seeded days plus this one make ten, and (10 - 1) % 7 + 1 = 3, the day of the week
        // the counter shows.
        assertEquals("3", ((TickerView) activity.findViewById(R.id.txt_sign_day)).getText());
    }
}
