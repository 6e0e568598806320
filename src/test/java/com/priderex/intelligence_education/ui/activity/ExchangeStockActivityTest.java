package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stock: AIC is exchanged for whole shares at the operator's proportion; locked stock can't be exchanged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class ExchangeStockActivityTest {
    private BackendServer backend;
    private BackendServer.User ann;
    private com.google.gson.JsonElement operatorWallet;

    @Before
    public void setUp() throws Exception {
        backend = ScreensTestSupport.backend();
        JsonObject wallet = new JsonObject();
        wallet.addProperty("aicCount", 2500);
        wallet.addProperty("proportion", 1000);
        wallet.addProperty("stockCount", 4);
        wallet.addProperty("unLockStockCount", 0);
        operatorWallet = backend.content.remove("exchange");
        backend.content.add("exchange", wallet);
        ann = ScreensTestSupport.signIn("13900000601", "Ann");
    }

    @After
    public void tearDown() {
        backend.content.remove("exchange");
        backend.content.add("exchange", operatorWallet);
        ScreensTestSupport.done();
    }

    private ExchangeStockActivity open() throws Exception {
        ExchangeStockActivity activity = Robolectric.buildActivity(ExchangeStockActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_aicyue);
        assertTrue(await(() -> "2500".contentEquals(balance.getText())));
        return activity;
    }

    @Test
    public void aicIsExchangedForWholeShares() throws Exception {
        ExchangeStockActivity activity = open();
        activity.findViewById(R.id.tv_aic_allin).performClick();
        assertEquals("2000", ((EditText) activity.findViewById(R.id.et_aic)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_can2stock)).getText().toString());

        activity.findViewById(R.id.btn_exchange).performClick();
        assertTrue(await(() -> backend.table("exchanges:" + ann.userId).size() == 1));
        JsonObject sent = backend.table("exchanges:" + ann.userId).get(0).getAsJsonObject();
        assertEquals(2000, sent.get("count").getAsInt());
        assertEquals(0, sent.get("type").getAsInt());
        assertTrue(await(() -> "兑换成功".equals(ScreensTestSupport.lastToast())));
    }

    @Test
    public void lockedStockIsNotExchanged() throws Exception {
        ExchangeStockActivity activity = open();
        activity.findViewById(R.id.ctl_toggle_stock).performClick();
        Button exchange = activity.findViewById(R.id.btn_exchange);
        assertFalse(exchange.isEnabled());
        assertEquals("锁定期内,暂不可兑换", exchange.getText().toString());
    }
}
