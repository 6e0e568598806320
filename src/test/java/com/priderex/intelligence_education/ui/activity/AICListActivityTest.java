package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My AIC (issue 17): the balance over the filter row and the list, the filters labelled, the exchange reached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class AICListActivityTest {

    @Test
    public void balanceFiltersAndListAreSeenAndExchangeOpens() throws Exception {
        ScreensTestSupport.backend();
        ScreensTestSupport.signIn("1390070" + (int) (1000 + Math.random() * 8999), "Aic");
        AICListActivity activity = Robolectric.buildActivity(AICListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_base);
        assertTrue(await(() -> list.getChildCount() > 0));
        TextView in = activity.findViewById(R.id.tv_in);
        assertEquals("收入", in.getText().toString());
        assertTrue(in.getWidth() > 0 && list.getHeight() > activity.findViewById(R.id.tv_aiccount).getBottom());

        activity.findViewById(R.id.tv_exchange).performClick();
        assertEquals(ExchangeStockActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
