/*
 * Opens StockShareActivity for a newly signed-in user, waits for the published amount to load from
 * the backend, and checks the vertical order on screen: the amount, then the interest figure, then
 * the exchange button.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stock sharing: the operator's figures under the title, the exchange button below them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class StockShareActivityTest {

    @Test
    public void figuresShowAboveTheExchangeButton() throws Exception {
        ScreensTestSupport.backend();
        // A random four-digit suffix gives the phone number, so repeated runs rarely sign in the
        // same user.
        ScreensTestSupport.signIn("1390071" + (int) (1000 + Math.random() * 8999), "Stk");
        StockShareActivity activity = Robolectric.buildActivity(StockShareActivity.class).setup().get();
        TextView max = activity.findViewById(R.id.tv_publish_amount);
        // endsWith leaves room for any label in front of the grouped number.
        assertTrue(await(() -> max.getText().toString().endsWith("1,000,000")));
        Button exchange = activity.findViewById(R.id.btn_exchange);
        assertEquals("兑换", exchange.getText().toString());
        int[] figure = new int[2], button = new int[2];
        activity.findViewById(R.id.tv_interest_amount).getLocationInWindow(figure);
        exchange.getLocationInWindow(button);
        // These are window y positions: the figure must start lower than the amount's height
        // measured from the window's top, and the button must start lower than the figure.
        assertTrue(figure[1] > max.getHeight() && button[1] > figure[1]);
    }
}
