/*
 * Seeds the backend with works, a catalog entry and an expansion link, then opens the creator
 * centre and reads its three list pages. The first test lays out the window at a phone size so
 * that buttons get real heights. It taps each of a published work's three management buttons in
 * turn and checks which screen each opens and the work id passed to it. It then checks that the
 * catalog page lists only works with catalog entries and that the expansion page lists works
 * linked to the user's own work. A second test opens a work's editor with an id the server does
 * not know and expects it to close.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.fragment.MyCatalogManageFragment;
import com.priderex.intelligence_education.ui.fragment.MyExpandManageFragment;
import com.priderex.intelligence_education.ui.fragment.ProductionManageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/**
 * The creator centre (Mine -> 作品管理): the user's works, each one's comment, catalog and expansion buttons opening
 * their screens; the catalog page lists the works with catalog entries, the expansion page the works linked to theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductionCenterActivityTest {

    @Test
    public void listsTheUsersWorksCatalogsAndExpansions() throws Exception {
        BackendServer.User me = ScreensTestSupport.signIn("13800008301", "孙老师");
        BackendServer.User other = ScreensTestSupport.other("13800008302", "吴老师");
        BackendServer b = ScreensTestSupport.backend();
        // Two works belong to the signed-in user and one to a second user; only that one is seen
        // on the expansion page.
        JsonObject circuit = ProductionCatalogManageActivityTest.work(me, "电路入门");
        JsonObject ohm = ProductionCatalogManageActivityTest.work(me, "欧姆定律");
        JsonObject linked = ProductionCatalogManageActivityTest.work(other, "串联与并联");
        JsonObject entry = new JsonObject();
        entry.addProperty("id", b.ids.incrementAndGet());
        entry.addProperty("catalogContext", "实验");
        // Only "欧姆定律" gets a catalog entry, keyed by its opus id, so only it should appear on the
        // catalog page.
        b.table("catalogs:" + ohm.get("opusId").getAsString()).add(entry);
        // The expansion row is a copy of the linked work, with its opusId also stored as "id" and
        // its name also stored as "opusName". It is filed under the circuit work's id, which makes
        // "串联与并联" an expansion of "电路入门".
        JsonObject row = linked.deepCopy();
        row.add("id", linked.get("opusId"));
        row.add("opusName", linked.get("name"));
        b.table("expands:" + circuit.get("opusId").getAsString()).add(row);

        ProductionCenterActivity center = Robolectric.buildActivity(ProductionCenterActivity.class).setup().get();
        View root = center.getWindow().getDecorView();
        // Without an explicit measure and layout the views keep zero size, and the height check on
        // the catalog button below could not pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView works = list(center, ProductionManageFragment.class);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(works, "电路入门") != null && OpenCourses.row(works, "欧姆定律") != null));
        // a published work's row shows its own buttons, each with its word; the under-review row's stay hidden
        TextView catalogButton = OpenCourses.row(works, "电路入门").findViewById(R.id.txt_button_catalog_manage);
        assertTrue(catalogButton.isShown() && catalogButton.getHeight() > 0 && "目录管理".contentEquals(catalogButton.getText()));
        assertFalse(OpenCourses.row(works, "电路入门").findViewById(R.id.txt_button_checking_delete).isShown());

        Application app = ApplicationProvider.getApplicationContext();
        int[] buttons = {R.id.txt_button_comment_manage, R.id.txt_button_catalog_manage, R.id.txt_button_expand_manage};
        Class<?>[] screens = {ProductionCommentManageActivity.class, ProductionCatalogManageActivity.class, ProductionExpandManageActivity.class};
        // The buttons and the screens they open are paired by index: comment, then catalog, then
        // expansion management.
        for (int i = 0; i < buttons.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the buttons' guard against repeated taps
            OpenCourses.row(works, "电路入门").findViewById(buttons[i]).performClick();
            // The started intent is read right after each click, so each pass checks only the
            // screen that click opened and that it carries the circuit work's id as "courseId".
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(circuit.get("opusId").getAsString(), next.getStringExtra("courseId"));
        }

        RecyclerView catalogs = list(center, MyCatalogManageFragment.class);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(catalogs, "欧姆定律") != null));
        // "电路入门" has no catalog entry, so it is left off this page even though it is the user's
        // work.
        assertNull(OpenCourses.row(catalogs, "电路入门"));
        // The row shows its entry count joined to its label: one entry gives "目录数量1".
        assertNotNull(OpenCourses.containing(OpenCourses.row(catalogs, "欧姆定律"), "目录数量1"));
        RecyclerView expands = list(center, MyExpandManageFragment.class);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(expands, "串联与并联") != null));
        // The expansion row names the user's work that it extends, not its own.
        assertEquals("电路入门", ((TextView) OpenCourses.row(expands, "串联与并联").findViewById(R.id.txt_expanded_name)).getText().toString());
    }

    /** A work's editor whose detail the server can't give (the work is gone) says so and closes. */
    @Test
    public void theEditorClosesWhenTheWorksDetailFails() throws Exception {
        ScreensTestSupport.signIn("13800008303", "郑老师");
        // 987654321 is an id the seeded backend never handed out, so the detail request fails.
        Intent edit = new Intent(ApplicationProvider.getApplicationContext(), CompileReleaseVideoSuccussActivity.class)
                .putExtra("courseId", "987654321").putExtra("compile", true);
        CompileReleaseVideoSuccussActivity editor = Robolectric.buildActivity(CompileReleaseVideoSuccussActivity.class, edit).setup().get();
        assertTrue(ScreensTestSupport.await(editor::isFinishing));
        assertEquals("作品不存在", ScreensTestSupport.lastToast());
    }

    /**
     * Finds the page by fragment class, not by position, and returns its list. A page that is not
     * among the activity's fragments fails the test with that page's name.
     */
    private static RecyclerView list(ProductionCenterActivity center, Class<? extends Fragment> page) {
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.rcy_wshare);
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }
}
