/*
 * Records one watchCourse use in the user's funcRecord table, opens TaskActivity, and checks both
 * task rows. The first row must show progress 1/3, with its progress badge on the same line as the
 * name. The task list and the uses come from separate requests, so the wait checks the backend's
 * call log as well as the row's text.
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tasks: the task centre lists the tasks the app shows, with how far the user got in each. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class TaskActivityTest {
    @After
    public void tearDown() {
        ScreensTestSupport.done();
    }

    @Test
    public void listsShownTasksWithProgress() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User ann = ScreensTestSupport.signIn("13900000501", "Ann");
        JsonObject use = new JsonObject();
        use.addProperty("funcName", "watchCourse");
        // The single use is seeded before the screen opens, which is what makes the first task's
        // progress read 1/3.
        backend.table("funcRecord:" + ann.userId).add(use);

        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_base);
        // the uses (funUse) come after the list: done when the first row shows them (an earlier test of this
        // JVM may have asked funUse of the same backend already)
        assertTrue(await(() -> backend.calls().contains("GET v3/task/task/funUse")
                && list.getAdapter() != null && list.getChildCount() == 2
                && "1/3".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.txt_task_progress)).getText())));

        TextView first = list.getChildAt(0).findViewById(R.id.txt_task_name);
        TextView progress = list.getChildAt(0).findViewById(R.id.txt_task_progress);
        TextView second = list.getChildAt(1).findViewById(R.id.txt_task_name);
        assertEquals("观看公开课", first.getText().toString());
        assertEquals("1/3", progress.getText().toString());
        int[] name = new int[2], badge = new int[2];
        first.getLocationInWindow(name);
        progress.getLocationInWindow(badge);
        // The badge's top lies above the name's bottom and its left lies right of the name's left,
        // which puts it on the same line further along.
        assertTrue(badge[1] < name[1] + first.getHeight() && badge[0] > name[0]); // beside the name, not below it
        assertEquals("分享作品", second.getText().toString());
    }
}
