/*
 * Checks a creator's product-message list against the in-process backend. A review message is
 * seeded with its details as a JSON string in msgData. The test finds the row by its title and
 * checks the reason text and the unread dot. It then taps the rectify link with a real down/up
 * touch pair and expects the message to be marked read on the server and the production centre to
 * be started. The read state is checked on the very object seeded into the backend table, which
 * the backend changes in place.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A creator's product messages: a review asking for a work's rectification, shown with its reason, marked read and leading to the works. */
@RunWith(RobolectricTestRunner.class)
public class ProductMessageActivityTest {

    @Test
    public void showsAReviewAndGoesToRectify() throws Exception {
        BackendServer.User me = ScreensTestSupport.signIn("13800008101", "何老师");
        BackendServer b = ScreensTestSupport.backend();
        // The content goes into msgData as serialized JSON text, not as a nested object, so the
        // screen must parse the string.
        JsonObject content = new JsonObject();
        content.addProperty("operationType", 2);
        content.addProperty("opusId", 91);
        content.addProperty("title", "作品审核未通过");
        content.addProperty("explain", "《水的三态实验》");
        content.addProperty("remarks", "封面不清晰");
        content.addProperty("isJump", 0);
        JsonObject message = new JsonObject();
        message.addProperty("id", b.ids.incrementAndGet());
        message.addProperty("dataType", 19);
        // activeFlag 0 is the state in which the red dot is visible; after the tap the same field
        // must read 2.
        message.addProperty("activeFlag", 0);
        message.addProperty("createTime", "2026-12-14 09:00:00");
        message.addProperty("msgData", content.toString());
        b.table("messages:" + me.userId).add(message);

        ProductMessageActivity screen = Robolectric.buildActivity(ProductMessageActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ProductMessageActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcy_base);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "作品审核未通过") != null));
        // The row is fetched again because the await lambda's result is discarded.
        View row = OpenCourses.row(list, "作品审核未通过");
        assertNotNull(OpenCourses.containing(row, "原因：封面不清晰"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_point_red).getVisibility());

        // the user taps 去整改> itself: marked read on the server, then the works (their failed tab)
        View rectify = OpenCourses.containing(row, "去整改>");
        // Starts at the link's centre and adds each ancestor's left/top offset up to the row,
        // giving the point in row coordinates. A 100×40 link at left 200 inside a child at left 16
        // gives x = 50 + 200 + 16 = 266.
        float x = rectify.getWidth() / 2f, y = rectify.getHeight() / 2f;
        for (View v = rectify; v != row; v = (View) v.getParent()) { x += v.getLeft(); y += v.getTop(); }
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Touches go to the row, not to a click on the link, so the row's own touch dispatch
            // must route them to the link. Both events use time 0 and meta state 0.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        assertTrue(ScreensTestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // The tap is seen by the server changing the seeded message object itself.
        assertEquals(2, message.get("activeFlag").getAsInt());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductionCenterActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the default here, so a missing extra fails the check.
        assertEquals(6, next.getIntExtra("currentType", 0));
    }
}
