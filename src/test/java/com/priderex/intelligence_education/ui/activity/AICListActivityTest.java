/*
 * Signs in a fresh user on BackendServer and writes entries into that user's "aicFlow:" table. It
 * then starts AICListActivity and checks on screen what the list shows. The first test checks
 * where a row's source and amount sit, the income filter label, that the list lies below the
 * balance, and that the exchange click starts ExchangeStockActivity. The second test fills more
 * than one page and checks that loading more makes the header total cover every entry.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;

import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My AIC: the balance over the filter row and the list, the filters labelled, the exchange reached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class AICListActivityTest {

    @Test
    public void balanceFiltersAndListAreSeenAndExchangeOpens() throws Exception {
        BackendServer b = ScreensTestSupport.backend();
        // The random suffix runs from 1000 to 9998, giving a new 11-digit number on each run, so
        // earlier entries can't leak into this user's table.
        BackendServer.User user = ScreensTestSupport.signIn("1390070" + (int) (1000 + Math.random() * 8999), "Aic");
        JsonObject entry = new JsonObject();
        entry.addProperty("aicCount", 20);
        entry.addProperty("aicTime", "2026-12-14 09:00:00");
        entry.addProperty("description", "每日签到");
        b.table("aicFlow:" + user.userId).add(entry);
        AICListActivity activity = Robolectric.buildActivity(AICListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_base);
        // Child 0 is the header (the second test reads tv_income from it), so more than one child
        // means an entry row is laid out.
        assertTrue(await(() -> list.getChildCount() > 1));
        // an entry is a row: what it was, its amount at the end beside it
        View row = list.getChildAt(1);
        int[] source = new int[2], amount = new int[2];
        row.findViewById(R.id.tv_source).getLocationInWindow(source);
        row.findViewById(R.id.tv_amount).getLocationInWindow(amount);
        assertEquals("每日签到", ((TextView) row.findViewById(R.id.tv_source)).getText().toString());
        // The amount starts right of the source's right edge. Their tops differ by less than half
        // the row height, so both sit on one line.
        assertTrue(amount[0] > source[0] + row.findViewById(R.id.tv_source).getWidth() && Math.abs(amount[1] - source[1]) < row.getHeight() / 2);
        TextView in = activity.findViewById(R.id.tv_in);
        assertEquals("收入", in.getText().toString());
        // The list's height must be greater than the balance's bottom edge in the layout.
        assertTrue(in.getWidth() > 0 && list.getHeight() > activity.findViewById(R.id.tv_aiccount).getBottom());

        activity.findViewById(R.id.tv_exchange).performClick();
        // The started intent is only recorded, so the target activity's name is read from it.
        assertEquals(ExchangeStockActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMonthGoingOnToTheNextPageCountsAllItsEntries() throws Exception {
        BackendServer b = ScreensTestSupport.backend();
        BackendServer.User user = ScreensTestSupport.signIn("1390071" + (int) (1000 + Math.random() * 8999), "Aic");
        // twelve sign-ins in one month: ten on the first page, two on the next
        for (int day = 1; day <= 12; day++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("aicCount", 10);
            entry.addProperty("aicTime", String.format("2025-11-%02d 09:00:00", day));
            entry.addProperty("description", "每日签到");
            b.table("aicFlow:" + user.userId).add(entry);
        }
        AICListActivity activity = Robolectric.buildActivity(AICListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_base);
        // 11 items are the header plus the first page of 10 entries.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 11));
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // autoLoadMore returns true when it triggers a load, which fetches page 2.
        assertTrue(refresh.autoLoadMore());
        // 13 items are the header plus all 12 entries.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 13));
        OpenCourses.layOut(list);
        // 12 entries of 10 each make 120, so the month's income covers both pages, not only the
        // first 10 entries.
        assertEquals("收入120", ((TextView) list.getChildAt(0).findViewById(R.id.tv_income)).getText().toString());
    }
}
