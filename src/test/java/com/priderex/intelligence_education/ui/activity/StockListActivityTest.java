/*
 * Seeds the test backend's stockFlow content with stock records, signs a user in, and checks how
 * StockListActivity lays them out. A month entry leads the records and carries that month's in and
 * out totals, and tapping the in filter cuts the list down. The second test loads a second page
 * whose records fall in the same month as the first page's, and checks that the totals keep adding
 * up. tearDown removes the seeded content through the backend field, which each test sets first.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;
import com.zalbenex.beans.kotlin.StockQueryMyStockAndroidEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stock: the stock list shows the user's stock, its flow grouped by month, and filters it to what came in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class StockListActivityTest {
    /**
     * Set at the start of each test and read in tearDown to remove the stockFlow seed.
     */
    private BackendServer backend;

    @After
    public void tearDown() {
        backend.content.remove("stockFlow");
        ScreensTestSupport.done();
    }

    /**
     * Builds one flow record. A positive count fills stockInCount and a negative one fills
     * stockOutCount. For example, a count of -1 gives in 0, out 1 and the description 转出.
     */
    private static JsonObject record(String id, int count, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("stockId", id);
        o.addProperty("stockCount", count);
        o.addProperty("stockInCount", Math.max(count, 0));
        o.addProperty("stockOutCount", Math.max(-count, 0));
        o.addProperty("stockTime", time);
        o.addProperty("description", count > 0 ? "兑换" : "转出");
        return o;
    }

    @Test
    public void flowIsGroupedByMonthAndFiltered() throws Exception {
        backend = ScreensTestSupport.backend();
        JsonArray flow = new JsonArray();
        flow.add(record("s1", 3, "2024-03-10 10:00:00"));
        flow.add(record("s2", -1, "2024-03-11 10:00:00"));
        // The content has to be in place before the activity is built, since setup sends the
        // request that reads it.
        backend.content.add("stockFlow", flow);
        ScreensTestSupport.signIn("13900000702", "Ann");

        StockListActivity activity = Robolectric.buildActivity(StockListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_base);
        TextView total = activity.findViewById(R.id.tv_aiccount);
        // Three adapter items are the two records plus one month entry ahead of them, and the
        // total text of 2 matches 3 in and 1 out.
        assertTrue(await(() -> "2".contentEquals(total.getText()) && list.getAdapter().getItemCount() == 3));
        StockQueryMyStockAndroidEntity month = (StockQueryMyStockAndroidEntity) activity.getListBase().get(0);
        assertEquals("2024年3月", month.getShowStr());
        assertEquals(3, month.getTotalInStock());
        // The out total keeps the record's sign, so it reads -1 rather than 1.
        assertEquals(-1, month.getTotalOutStock());

        activity.findViewById(R.id.tv_in).performClick();
        // After the in filter, two entries remain.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(2, activity.getListBase().size());
    }

    /** A second page that goes on with the first page's month adds its rows to that month's totals. */
    @Test
    public void aMonthGoingOnOnTheNextPageKeepsItsTotals() throws Exception {
        backend = ScreensTestSupport.backend();
        JsonArray flow = new JsonArray();
        // Twelve daily records in one month: eleven of +1 and the twelfth of -2.
        for (int i = 1; i <= 12; i++) {
            flow.add(record("m" + i, i == 12 ? -2 : 1, String.format("2024-05-%02d 10:00:00", i)));
        }
        backend.content.add("stockFlow", flow);
        ScreensTestSupport.signIn("13900000703", "Bo");

        StockListActivity activity = Robolectric.buildActivity(StockListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_base);
        // Eleven items after the first load means ten records plus one month entry. The twelve
        // records therefore arrive over two pages.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 11));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Thirteen items are all twelve records under a single month entry, so no second header
        // was started.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 13));
        StockQueryMyStockAndroidEntity month = (StockQueryMyStockAndroidEntity) activity.getListBase().get(0);
        assertEquals("2024年5月", month.getShowStr());
        // 11 in is the ten records from the first page plus the eleventh from the second, added to
        // the totals the first page began.
        assertEquals(11, month.getTotalInStock());
        assertEquals(-2, month.getTotalOutStock());
    }
}
