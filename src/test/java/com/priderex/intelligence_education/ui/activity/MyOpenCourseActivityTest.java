package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Mine's "my open courses": the signed-in user's courses only, a course's preview, and "create" after the right is checked. */
@RunWith(RobolectricTestRunner.class)
public class MyOpenCourseActivityTest {

    @Test
    public void listsMyCoursesAndCreatesANewOne() throws Exception {
        BackendServer.User me = ScreensTestSupport.signIn("13800007301", "王老师");
        BackendServer.User other = ScreensTestSupport.other("13800007302", "赵老师");
        JsonObject mine = OpenCourses.course(me, 1, "认识图形");
        OpenCourses.course(other, 1, "别人的课");

        MyOpenCourseActivity screen = Robolectric.buildActivity(MyOpenCourseActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MyOpenCourseActivity.class)
                        .putExtra("myOpenCourseFlag", true)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcy_base);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "认识图形") != null));
        assertNull(OpenCourses.row(list, "别人的课"));

        // a course in reservation opens its preview by id
        OpenCourses.row(list, "认识图形").performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(LivePreOpenCourseActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(mine.get("id").getAsString(), preview.getStringExtra("courseId"));

        // "create": the right to create is asked for, then the create screen opens for an open course
        screen.findViewById(R.id.tv_complete).performClick();
        assertTrue(ScreensTestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveCreateActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("myOpenCourseFlag", false));
    }
}
