/*
 * Checks the catalog manager for one of the user's works against the in-process backend. The work
 * helper writes a released work into "opus:<userId>". The test adds two catalog entries under
 * "catalogs:<opusId>" and opens the screen with the opus id as "courseId". It checks the header
 * and the listed entries, deletes one through the confirmation dialog, and expects the create
 * button to start CreateCatalogActivity for the same work. The catalog table is held as a live
 * JsonArray, so deletions by the backend show in it directly.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

/** Managing a work's catalog: the work and its catalog entries from the server, an entry deleted, a new one started. */
@RunWith(RobolectricTestRunner.class)
public class ProductionCatalogManageActivityTest {

    /** A work the user released, as the server keeps it. */
    static JsonObject work(BackendServer.User owner, String name) throws Exception {
        // Uses the backend of the running test, so it must be called after the test has obtained
        // that backend.
        BackendServer b = ScreensTestSupport.backend();
        JsonObject work = new JsonObject();
        // The id comes from the shared counter, so two works of one owner never clash.
        work.addProperty("opusId", b.ids.incrementAndGet());
        work.addProperty("userId", owner.userId);
        work.addProperty("name", name);
        // The parent sort and the sort are shown joined with a hyphen, as "科学-物理".
        work.addProperty("sortParentName", "科学");
        work.addProperty("sortName", "物理");
        work.addProperty("playUrl", "file:///sdcard/work.mp4");
        b.table("opus:" + owner.userId).add(work);
        return work;
    }

    @Test
    public void listsDeletesAndAddsCatalogEntries() throws Exception {
        BackendServer.User me = ScreensTestSupport.signIn("13800007801", "郑老师");
        BackendServer b = ScreensTestSupport.backend();
        JsonObject work = work(me, "力的合成");
        // Read as a string because it is both the key suffix of the catalog table and the
        // "courseId" extra the screen receives.
        String opusId = work.get("opusId").getAsString();
        JsonArray catalogs = b.table("catalogs:" + opusId);
        for (String title : new String[]{"实验准备", "结论"}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", b.ids.incrementAndGet());
            entry.addProperty("catalogContext", title);
            // Both entries share the same time node, so the test does not depend on ordering by
            // time.
            entry.addProperty("timeNode", 30000);
            entry.addProperty("catalogImageUrl", "");
            catalogs.add(entry);
        }

        ProductionCatalogManageActivity screen = Robolectric.buildActivity(ProductionCatalogManageActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ProductionCatalogManageActivity.class)
                        .putExtra("courseId", opusId)).setup().get();
        TextView title = screen.findViewById(R.id.txt_live_title);
        // contentEquals compares against the CharSequence, so a styled text still matches.
        assertTrue(ScreensTestSupport.await(() -> "力的合成".contentEquals(title.getText())));
        assertEquals("科学-物理", ((TextView) screen.findViewById(R.id.txt_live_class)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rcy_wshare);
        // Waiting for "结论" only shows that loading began; the other entry is then checked
        // directly.
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "结论") != null));
        assertNotNull(OpenCourses.row(list, "实验准备"));

        // an entry deleted, after the question
        OpenCourses.row(list, "实验准备").findViewById(R.id.txt_button_catalog_delete).performClick();
        // The dialog is the most recent one shown, so no other dialog may open between the two
        // clicks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "实验准备") == null));
        // The backend removed the entry from the same JsonArray held here, leaving only "结论".
        assertEquals(1, catalogs.size());
        assertEquals("结论", catalogs.get(0).getAsJsonObject().get("catalogContext").getAsString());

        // room for more: a new entry is made on the create screen, for this work
        View create = screen.findViewById(R.id.txt_create_catalog);
        // After the delete, the create button must be visible with its label.
        assertEquals(View.VISIBLE, create.getVisibility());
        assertEquals("创建目录", ((TextView) create).getText().toString());
        create.performClick();
        // Removes the started intent from the queue so it can be checked.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateCatalogActivity.class.getName(), next.getComponent().getClassName());
        // The work's id goes on as the same "courseId" extra, so the new entry is made for this
        // work.
        assertEquals(opusId, next.getStringExtra("courseId"));
    }
}
