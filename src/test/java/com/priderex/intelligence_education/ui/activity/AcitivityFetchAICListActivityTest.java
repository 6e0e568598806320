/*
 * Drives the AIC claim screen against the test backend. Two waiting awards are put under the
 * backend's receiveCenter content and a user signs in. The screen must then show both rows, with
 * their counts summed in the total. Clicking the first row's tv_aic must record that award's id in
 * the user's aicReceived table, lower the total by the award's count and leave one row. tearDown
 * removes the seeded content so later tests in the same backend start without it.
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** AIC lists: the claim centre lists the AIC waiting for the user; a row's claim takes it off the list. */
@RunWith(RobolectricTestRunner.class)
// a phone's height: the stock panel and totals above the list take most of the default 470dp
@Config(application = IntellApplication.class, qualifiers = "h800dp")
public class AcitivityFetchAICListActivityTest {
    /**
     * Kept in a field so that tearDown can remove the content this test added to the backend.
     */
    private BackendServer backend;

    @After
    public void tearDown() {
        backend.content.remove("receiveCenter");
        ScreensTestSupport.done();
    }

    /**
     * Builds one waiting award in the shape the list reads. Only the id, the count (which the
     * total adds up) and the description shown as the row's type vary.
     */
    private static JsonObject award(String id, int count, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("aicId", id);
        o.addProperty("aicCount", count);
        o.addProperty("aicTime", "2026-12-13");
        o.addProperty("description", description);
        return o;
    }

    @Test
    public void claimingARowTakesItOffTheList() throws Exception {
        backend = ScreensTestSupport.backend();
        JsonArray waiting = new JsonArray();
        waiting.add(award("31", 5, "观看公开课"));
        waiting.add(award("32", 7, "分享作品"));
        backend.content.add("receiveCenter", waiting);
        BackendServer.User ann = ScreensTestSupport.signIn("13900000701", "Ann");

        AcitivityFetchAICListActivity activity = Robolectric.buildActivity(AcitivityFetchAICListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_base);
        TextView total = activity.findViewById(R.id.tv_currentaic);
        // The total is the sum of both counts, 5 + 7 = 12. getChildCount is awaited as well, so
        // the rows are laid out before getChildAt(0) is read.
        assertTrue(await(() -> "12".contentEquals(total.getText()) && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0));
        assertEquals("观看公开课", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_aic).performClick();
        // Claiming award 31, which has a count of 5, leaves 12 - 5 = 7 in the total and one row.
        // The backend keys received awards by the signed-in user's id.
        assertTrue(await(() -> backend.table("aicReceived:" + ann.userId).size() == 1
                && "7".contentEquals(total.getText()) && list.getAdapter().getItemCount() == 1));
        assertEquals("31", backend.table("aicReceived:" + ann.userId).get(0).getAsString());
        // The remaining award, with a count of 7, has moved up to child 0.
        assertEquals("分享作品", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
    }
}
