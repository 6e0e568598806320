/*
 * Each test signs in a fresh user and then exercises the score view models and screens against the
 * test backend. The first test drives the view models directly: sign-in status, sign-in, the score
 * list, a second sign-in and a redeem. The others open MyScoreActivity and RedeemActivity by
 * following started intents. One seeds the user's AIC flow table first. Another swaps the rules
 * endpoint for a failing handler. The backend is shared, so that test re-registers the normal
 * endpoints in a finally block for the tests after it.
 */
package com.solvoto.user.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ModulesTestBackend;

import com.solvoto.user.R;
import com.solvoto.user.activity.MyScoreActivity;
import com.solvoto.user.activity.MyScoreListActivity;
import com.solvoto.user.activity.RedeemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's score: signing in earns the day's score, the score list shows it, redeeming spends it. */
@RunWith(RobolectricTestRunner.class)
public class MyScoreViewModelTest {

    /**
     * Set anew before each test; its userId keys the per-user backend tables that the tests seed.
     */
    private backend.BackendServer.User user;

    @Before
    public void signIn() throws Exception {
        // The suffix runs from 1000 to 9998, so each test gets its own user and one test's sign-in
        // does not mark another's day as signed.
        user = ModulesTestBackend.signIn("13800000" + (int) (1000 + Math.random() * 8999));
    }

    @Test
    public void signInEarnsScoreThatListsAndRedeems() throws Exception {
        MyScoreViewModel score = new MyScoreViewModel();
        score.searchSignInRecord();
        ModulesTestBackend.await(() -> score.getR_SignInYN().getValue() != null);
        // A fresh user has not signed in today, so the status is expected to be false.
        assertEquals(Boolean.FALSE, score.getR_SignInYN().getValue().getData().getSignYN());

        score.UserSignIn();
        ModulesTestBackend.await(() -> score.getR_SignIn().getValue() != null);
        // 200 is the success code; the refusal further down comes back as 400.
        assertEquals(200, score.getR_SignIn().getValue().getCode());

        MyScoreListViewModel list = new MyScoreListViewModel();
        list.getMyScoreList(true);
        ModulesTestBackend.await(() -> list.getR().getValue() != null);
        // One sign-in earns 5 points, and the newest log entry is expected to be that sign-in.
        assertEquals(5, list.getR().getValue().getData().getScore());
        assertEquals("签到", list.getR().getValue().getData().getLog().get(0).getFromType());

        // a second sign-in the same day is refused
        score.getR_SignIn().setValue(null);
        score.UserSignIn();
        ModulesTestBackend.await(() -> score.getR_SignIn().getValue() != null);
        assertEquals(400, score.getR_SignIn().getValue().getCode());

        // redeeming more than the score is refused; within it, the score goes down
        RedeemViewModel redeem = new RedeemViewModel();
        // The user holds only the 5 points from one sign-in here, and this request is expected to
        // be refused with the message asserted below.
        redeem.commitRedeem(1, 10);
        ModulesTestBackend.await(() -> redeem.getR_REDEEM().getValue() != null);
        assertEquals("积分不足", redeem.getR_REDEEM().getValue().getMsg());
    }

    /** The redeem screen, opened from the score screen: it shows the server's rules, a row each. */
    @Test
    public void theRedeemScreenShowsItsRules() throws Exception {
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        // getLocationInWindow fills [x, y], so index 1 holds each view's top in window
        // coordinates.
        int[] value = new int[2], button = new int[2];
        score.findViewById(R.id.tv_myscore).getLocationInWindow(value);
        score.findViewById(R.id.btn_confirm).getLocationInWindow(button);
        // The confirm button must start below the bottom of the score text, so the two cannot
        // overlap.
        assertTrue(button[1] > value[1] + score.findViewById(R.id.tv_myscore).getHeight());
        // the more panel's entries are labelled and tappable: 记分历史记录 opens the score list
        score.findViewById(R.id.img_more).performClick();
        // Running the posted work lets the more panel's dialog show before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // In this panel the history entry uses the id tv_takefromcamera.
        TextView history = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_takefromcamera);
        assertEquals("记分历史记录", history.getText().toString());
        assertTrue(history.getHeight() > 0);
        history.performClick();
        // getNextStartedActivity also removes that intent from the queue, so the next call returns
        // the one the confirm button starts.
        assertEquals(MyScoreListActivity.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
        score.findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(score).getNextStartedActivity();
        RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class, next).setup().get();
        RecyclerView rules = redeem.findViewById(R.id.rcy_rule);
        // The rules come from the backend, so the test waits for both rows to be bound.
        ModulesTestBackend.await(() -> rules.getChildCount() == 2);
        int row = rules.getChildAt(0).getHeight();
        // A row taller than a quarter of the window would mean each rule fills the screen.
        assertTrue(row > 0 && row < redeem.getWindow().getDecorView().getHeight() / 4);
    }

    /** Redeeming: the screen reads this user's AIC; two points cost their rule prices, taken from the wallet. */
    @Test
    public void redeemingTakesThePointsPriceFromTheWallet() throws Exception {
        MyScoreViewModel signIn = new MyScoreViewModel();
        signIn.UserSignIn();
        ModulesTestBackend.await(() -> signIn.getR_SignIn().getValue() != null);
        // This flow entry gives the user 750, the remaining amount the redeem screen is expected
        // to show.
        com.google.gson.JsonObject aic = new com.google.gson.JsonObject();
        aic.addProperty("aicCount", 750);
        aic.addProperty("aicTime", "2026-12-14 09:00:00");
        ModulesTestBackend.get().table("aicFlow:" + user.userId).add(aic);
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        score.findViewById(R.id.btn_confirm).performClick();
        RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class, shadowOf(score).getNextStartedActivity()).setup().get();
        TextView remain = redeem.findViewById(R.id.tv_remain_score), current = redeem.findViewById(R.id.tv_current_score);
        EditText points = redeem.findViewById(R.id.et_aic);
        ModulesTestBackend.await(() -> remain.getText().toString().equals("剩余AIC 750"));
        // The hint offers the 5 points from today's sign-in as the most that can be redeemed.
        assertEquals("可赎回记分:5", points.getHint().toString());
        points.setText("2");
        // Two points cost 200 under the backend's rules, which leaves 750 - 200 = 550 below.
        assertEquals("200", ((TextView) redeem.findViewById(R.id.tv_needaic)).getText().toString());
        redeem.findViewById(R.id.btn_confirm).performClick();
        // The score drops from 5 to 5 - 2 = 3 once the redeem is confirmed.
        ModulesTestBackend.await(() -> current.getText().toString().equals("当前记分:3"));
        assertEquals("当前记分:3", current.getText().toString());
        assertEquals("剩余AIC 550", remain.getText().toString());
    }

    /** Points typed while the rules could not be had: nothing is redeemable, the screen stays. */
    @Test
    public void typingPointsWithoutTheRulesRedeemsNothing() throws Exception {
        MyScoreViewModel signIn = new MyScoreViewModel();
        signIn.UserSignIn();
        ModulesTestBackend.await(() -> signIn.getR_SignIn().getValue() != null);
        backend.BackendServer b = ModulesTestBackend.get();
        // Every request for the rules now throws a 500 ApiError, so the redeem screen never
        // receives any rules.
        b.on("GET", "v2/book/app/mascot/redeem/rule", c -> {
            throw new backend.ApiError(500, "服务繁忙");
        });
        // The finally block restores the normal endpoints even if an assertion fails, because the
        // backend outlives this test.
        try {
            RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class).setup().get();
            // the rules are asked for once the score (the day's sign-in) has come
            ModulesTestBackend.await(() -> redeem.getViewModel().getR().getValue() != null);
            EditText points = redeem.findViewById(R.id.et_aic);
            points.setText("2");
            // With no rules nothing is redeemable, so the typed 2 is expected to be replaced with
            // 0.
            assertEquals("0", points.getText().toString());
            assertFalse(redeem.findViewById(R.id.btn_confirm).isEnabled());
        } finally {
            backend.ModulesEndpoints.register(b);
        }
    }
}
