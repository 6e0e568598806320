/*
 * Checks MyNewMedalActivity under IntellApplication. One held medal is placed in the server's
 * per-user medals table. The screen must then show a held count of one, list the medal by name
 * inside the first row's nested list, and have called the all-medals endpoint. Tapping the medal
 * opens a dialog whose close button must be visible and sized, and which must close when tapped.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Medals: the medal wall lists the operator's medals and counts the ones the user holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class MyNewMedalActivityTest {

    @Test
    public void theHeldMedalIsCounted() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User me = ScreensTestSupport.signIn("1310000" + (1000 + backend.ids.incrementAndGet()), "Md");
        JsonObject held = new JsonObject();
        held.addProperty("medalConfigId", 30);
        held.addProperty("medalId", 8);
        held.addProperty("medalName", "签到之星");
        held.addProperty("medalRank", 0);
        held.addProperty("type", 1);
        // The medals table name joins medals: with the user's id, so only this fresh user's one
        // record counts.
        backend.table("medals:" + me.userId).add(held);

        MyNewMedalActivity activity = Robolectric.buildActivity(MyNewMedalActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.txt_medal_num);
        // The count text follows the server's answer, so it is awaited; the 1 in it is the single
        // held medal.
        assertTrue(await(() -> "共获得1枚勋章".equals(count.getText().toString())));
        // rcy_base appears twice: the outer list's first row holds an inner list with the same id,
        // and the medal is the first child of that inner list.
        RecyclerView medals = ((RecyclerView) activity.findViewById(R.id.rcy_base)).getChildAt(0).findViewById(R.id.rcy_base);
        assertEquals("签到之星", ((TextView) medals.getChildAt(0).findViewById(R.id.txt_medal_name)).getText().toString());
        // Call log entries read as method, a space and the path, so this proves the screen sent
        // the all-medals-by-user request.
        assertTrue(backend.calls().contains("GET v3/task/madel/selMedalAllByUid"));
        // a medal opens its sheet, whose close button is there to tap
        medals.getChildAt(0).findViewById(R.id.ctl_layout).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ScreensTestSupport.idle();
        // The close button is looked up after idle, once the sheet's views have been laid out.
        android.view.View close = sheet.findViewById(R.id.img_close);
        // isShown alone would pass for a view of zero size, hence the added width and height
        // checks.
        assertTrue(close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        assertTrue(!sheet.isShowing());
    }
}
