/*
 * Tests the balance screen against the test backend. The open helper signs in a new user and gives
 * them one income entry of the given amount and a bound Alipay code. It also marks the device
 * online and waits until the screen shows that amount and the 解绑 label. Withdrawing 5 from 20.00
 * must finish the screen, start WithdrawSuccessActivity, call the withdrawal endpoint and leave
 * 15.00 on a fresh screen. Asking for 50 out of 3.00 must only show the shortfall toast.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Balance: the screen shows the user's money; a withdrawal to the bound Alipay
 * account takes it off and opens the success page; more than the balance is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class BalanceActivityTest {

    /**
     * Returns the screen only once it shows the seeded balance and the bound account, so each test
     * starts from a loaded screen.
     */
    private BalanceActivity open(BackendServer backend, String money) throws Exception {
        // The backend counter gives each call its own phone. For example, counter 7 gives
        // "1300000" + 1007 = "13000001007", so one test never reuses another's user.
        BackendServer.User me = ScreensTestSupport.signIn("1300000" + (1000 + backend.ids.incrementAndGet()), "Pay");
        JsonObject income = new JsonObject();
        income.addProperty("cashOut", money);
        income.addProperty("flowType", 1);
        // A single income entry carrying cashOut = money, which is what the screen must then show
        // as the balance.
        backend.table("wealth:" + me.userId).add(income);
        // An entry in the user's alipay table stands for the bound account, and the screen then
        // shows 解绑.
        backend.table("alipay:" + me.userId).add(new JsonPrimitive("auth-code"));
        // the device is online (the screen asks before it withdraws)
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The internet capability is attached to the network that getActiveNetwork reports.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.txt_account_balance);
        TextView bind = activity.findViewById(R.id.txt_binding_zfb);
        assertTrue(await(() -> money.equals(balance.getText().toString()) && "解绑".equals(bind.getText().toString())));
        return activity;
    }

    @Test
    public void aWithdrawalTakesTheMoneyOff() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BalanceActivity activity = open(backend, "20.00");

        ((EditText) activity.findViewById(R.id.ed_withdraw_money)).setText("5");
        activity.findViewById(R.id.btn_withdraw).performClick();

        // Finishing marks the withdrawal as done; only then is the success screen's intent read.
        assertTrue(await(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(backend.calls().contains("GET v1/opus/userWithdrawal/wealthWithdrawal"));
        // A new screen loads the balance from the backend again: 20.00 - 5 = 15.00.
        BalanceActivity again = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        TextView balance = again.findViewById(R.id.txt_account_balance);
        assertTrue(await(() -> "15.00".equals(balance.getText().toString())));
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BalanceActivity activity = open(backend, "3.00");

        ((EditText) activity.findViewById(R.id.ed_withdraw_money)).setText("50");
        activity.findViewById(R.id.btn_withdraw).performClick();

        // 50 is more than 3.00, so the toast appears and the screen stays open.
        assertTrue(await(() -> "可提现金额不足".equals(ScreensTestSupport.lastToast())));
        assertFalse(activity.isFinishing());
    }
}
