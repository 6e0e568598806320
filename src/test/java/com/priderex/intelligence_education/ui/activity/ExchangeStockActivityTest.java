/*
 * Tests the stock exchange screen against the test backend. Before each test, the backend's
 * "exchange" entry is replaced with a wallet of 2500 AIC, 1000 AIC per share, 4 shares and 0
 * unlocked shares. The operator's own entry is saved and put back after the test. A user with a
 * random phone number is signed in each time. open() waits until the AIC balance shows the
 * expected figure before a test acts on the screen. The tests cover an all-in exchange and its
 * reverse, a timed-out exchange that must not be sent twice, and locked stock that cannot be
 * exchanged.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.priderex.common.http.IntelligenceEduApiV2;
import com.priderex.common.http.OkhttpHelper;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.model.FortuneModel;

import java.net.SocketTimeoutException;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stock: the user's AIC is exchanged for whole shares at the operator's proportion and back; locked stock can't be exchanged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class ExchangeStockActivityTest {
    private BackendServer backend;
    /**
     * The entry removed from the backend in setUp, kept so tearDown can put it back.
     */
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
        // 1000 + random × 8999, truncated to int, lies between 1000 and 9998. The phone number is
        // therefore "13900601000" to "13900609998", so each test most likely signs in as a
        // different user.
        ScreensTestSupport.signIn("1390060" + (int) (1000 + Math.random() * 8999), "Ann");
    }

    @After
    public void tearDown() {
        backend.content.remove("exchange");
        // Puts back the operator's wallet, so later tests see the backend as it was.
        backend.content.add("exchange", operatorWallet);
        ScreensTestSupport.done();
    }

    private ExchangeStockActivity open(String aic) throws Exception {
        ExchangeStockActivity activity = Robolectric.buildActivity(ExchangeStockActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_aicyue);
        // Waits for the wallet answer: contentEquals compares the shown text with the expected
        // figure character by character.
        assertTrue(await(() -> aic.contentEquals(balance.getText())));
        return activity;
    }

    /**
     * True only when both the AIC balance and the stock balance show the given figures.
     */
    private static boolean shows(ExchangeStockActivity activity, String aic, String stock) {
        return aic.contentEquals(((TextView) activity.findViewById(R.id.tv_aicyue)).getText())
                && stock.contentEquals(((TextView) activity.findViewById(R.id.tv_stockyue)).getText());
    }

    @Test
    public void aicIsExchangedForWholeSharesAndBack() throws Exception {
        ExchangeStockActivity activity = open("2500");
        RecyclerView rules = activity.findViewById(R.id.rcy_rule);
        // The rule list has been laid out: it has at least one row, and that row has real height.
        assertTrue(rules.getChildCount() > 0 && rules.getChildAt(0).getHeight() > 0);
        android.view.View range = rules.getChildAt(0).findViewById(R.id.tv_stockamount), rate = rules.getChildAt(0).findViewById(R.id.tv_exchange_rate);
        assertTrue("the rate beside its range", rate.getTop() == range.getTop() && rate.getLeft() >= range.getRight());
        // The screen opens on the AIC-to-stock form, with the stock-to-AIC input hidden.
        assertTrue(activity.findViewById(R.id.et_aic).isShown() && !activity.findViewById(R.id.et_stock2aic_stock).isShown());
        activity.findViewById(R.id.tv_aic_allin).performClick();
        // All-in uses only whole shares. At 1000 AIC per share, 2500 AIC buys 2 shares, so the
        // field shows 2000 rather than 2500.
        assertEquals("2000", ((EditText) activity.findViewById(R.id.et_aic)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_can2stock)).getText().toString());

        activity.findViewById(R.id.btn_exchange).performClick();
        // After the exchange: 2500 − 2000 = 500 AIC and 4 + 2 = 6 shares.
        assertTrue(await(() -> shows(activity, "500", "6")));
        assertEquals("兑换成功", ScreensTestSupport.lastToast());

        // the user's wallet is kept: the shares got are free to go back to AIC
        ExchangeStockActivity again = open("500");
        // Switches to the stock-to-AIC form.
        again.findViewById(R.id.ctl_toggle_stock).performClick();
        again.findViewById(R.id.tv_stock2aic_stock_allin).performClick();
        // All-in here covers only the 2 shares just bought, since the wallet has 0 unlocked
        // shares. 2 × 1000 = 2000 AIC.
        assertEquals("2000", ((TextView) again.findViewById(R.id.tv_stock2aic_can2aic)).getText().toString());
        again.findViewById(R.id.btn_exchange).performClick();
        // Back to the starting balances: 500 + 2000 = 2500 AIC and 6 − 2 = 4 shares.
        assertTrue(await(() -> shows(again, "2500", "4")));
    }

    @Test
    public void anExchangeTimingOutAfterTheServerTookItIsNotSentAgain() throws Exception {
        // Keeps the helper's current API service so it can be put back in the finally block.
        OkhttpHelper<IntelligenceEduApiV2> helper = FortuneModel.Companion.getOkHttpHelper();
        IntelligenceEduApiV2 api = helper.mLuxgenApiServiceV2;
        // the server takes the exchange, its answer is lost to a read timeout
        OkHttpClient client = ((OkHttpClient) helper.retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            // Every call except the exchange passes through unchanged, so the balance can still
            // load.
            if (!chain.request().url().encodedPath().endsWith("wallet/exchange")) return response;
            // The request has already reached the server and been processed. The response is
            // closed before the exception is thrown.
            response.close();
            throw new SocketTimeoutException("timeout");
        }).build();
        // Builds a new service on the intercepting client. The screen uses this service until the
        // finally block restores the original.
        helper.mLuxgenApiServiceV2 = helper.retrofit.newBuilder().client(client).build().create(IntelligenceEduApiV2.class);
        try {
            ExchangeStockActivity activity = open("2500");
            activity.findViewById(R.id.tv_aic_allin).performClick();
            // Marks how many backend calls exist before the click, so only calls made after it are
            // counted.
            int sent = backend.calls().size();
            activity.findViewById(R.id.btn_exchange).performClick();
            // The exchange has ended once the network-error toast appears.
            assertTrue(await(() -> activity.getString(R.string.intelliedu_str_neterror).equals(ScreensTestSupport.lastToast())));
            // Exactly one exchange POST after the click: the lost answer did not lead to a second
            // exchange.
            assertEquals(1, backend.calls().subList(sent, backend.calls().size()).stream()
                    .filter(c -> c.equals("POST v3/op/user/wallet/exchange")).count());
        } finally {
            // Restored even when an assertion fails, so later tests talk to the backend through
            // the original service.
            helper.mLuxgenApiServiceV2 = api;
        }
    }

    @Test
    public void lockedStockIsNotExchanged() throws Exception {
        ExchangeStockActivity activity = open("2500");
        // With the test wallet's 0 unlocked shares, the stock-to-AIC form must disable the button
        // and show the locked-period text.
        activity.findViewById(R.id.ctl_toggle_stock).performClick();
        Button exchange = activity.findViewById(R.id.btn_exchange);
        assertFalse(exchange.isEnabled());
        assertEquals("锁定期内,暂不可兑换", exchange.getText().toString());
    }
}
