/*
 * Links another user's work to one of the signed-in user's works by putting a row in the
 * "expands:" table keyed by that work's opusId, then opens the expansion screen for it. The test
 * waits for the work's title and the linked row, then unlinks the row through its button and the
 * confirmation dialog, and checks that the backend table is empty. Last, the create button must
 * start CreateExpandActivity with the same courseId.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Managing a work's expansions: the works linked to it from the server, one unlinked, a new link started. */
@RunWith(RobolectricTestRunner.class)
public class ProductionExpandManageActivityTest {

    @Test
    public void listsAndUnlinksExpansions() throws Exception {
        BackendServer.User me = ScreensTestSupport.signIn("13800008001", "钱老师");
        BackendServer.User other = ScreensTestSupport.other("13800008002", "冯老师");
        BackendServer b = ScreensTestSupport.backend();
        JsonObject mine = ProductionCatalogManageActivityTest.work(me, "电路入门");
        JsonObject linked = ProductionCatalogManageActivityTest.work(other, "串联与并联");
        String opusId = mine.get("opusId").getAsString();
        // The row copies the linked work and adds id, opusName and the other user's nickName, in
        // the shape the expansion list reads.
        JsonObject row = linked.deepCopy();
        row.add("id", linked.get("opusId"));
        row.add("opusName", linked.get("name"));
        row.addProperty("nickName", other.nickName);
        // The same JsonArray stays referenced, so its size after unlinking shows what the backend
        // removed.
        JsonArray expands = b.table("expands:" + opusId);
        expands.add(row);

        ProductionExpandManageActivity screen = Robolectric.buildActivity(ProductionExpandManageActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ProductionExpandManageActivity.class)
                        .putExtra("courseId", opusId)).setup().get();
        TextView title = screen.findViewById(R.id.txt_production_title);
        // The title is filled from a request, so the test waits for it rather than reading it
        // straight after setup.
        assertTrue(ScreensTestSupport.await(() -> "电路入门".contentEquals(title.getText())));
        RecyclerView list = screen.findViewById(R.id.rcy_wshare);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "串联与并联") != null));

        OpenCourses.row(list, "串联与并联").findViewById(R.id.txt_button_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "串联与并联") == null));
        // An empty table proves the unlink reached the backend, not just that the list dropped the
        // row.
        assertEquals(0, expands.size());

        // a new link is made on the create screen, for this work and its class
        assertEquals("创建拓展", ((TextView) screen.findViewById(R.id.txt_create_expand)).getText().toString());
        screen.findViewById(R.id.txt_create_expand).performClick();
        // shadowOf(screen) reads the intents this activity started, so the create screen's intent
        // is found here.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateExpandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(opusId, next.getStringExtra("courseId"));
    }
}
