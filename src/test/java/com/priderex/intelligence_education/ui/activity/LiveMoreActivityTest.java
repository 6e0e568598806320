/*
 * Seeds three courses for a second user through OpenCourses.course, two of kind 1 and one of kind
 * 2, and marks one kind 1 course with rowType and status 2. LiveMoreActivity, opened with
 * openCoursechoosed set, must list only the kind 1 courses. A tap routes by row: a plain course
 * opens LivePreOpenCourseActivity with its record as a serializable extra, the marked one opens
 * OpenCourseRollBackActivity with its courseId.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.bean.kotlin.OpenCourseRecord;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The Live tab's "more" list of open courses: the server's courses of the kind, a course in reservation opening its preview. */
@RunWith(RobolectricTestRunner.class)
public class LiveMoreActivityTest {

    @Test
    public void listsOpenCoursesAndOpensAPreview() throws Exception {
        ScreensTestSupport.signIn("13800007201", "看课的人");
        // The courses belong to a second user, not the viewer signed in above.
        BackendServer.User teacher = ScreensTestSupport.other("13800007202", "张老师");
        OpenCourses.course(teacher, 1, "小数的加法");
        OpenCourses.course(teacher, 2, "我的读书笔记");
        // The object is edited after creation and the list is expected to show the edit, so the
        // test relies on it being the row the backend serves.
        com.google.gson.JsonObject recorded = OpenCourses.course(teacher, 1, "圆的周长");
        recorded.addProperty("rowType", 2);
        recorded.addProperty("status", 2);

        LiveMoreActivity screen = Robolectric.buildActivity(LiveMoreActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LiveMoreActivity.class)
                        .putExtra("openCoursechoosed", true)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcy_wshare);
        // the list fills the refresh layout under the title
        assertTrue(list.getHeight() > 0);
        // Rows arrive from the server after setup, hence the wait; the height check before it
        // needs none.
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "小数的加法") != null));
        // the micro share is not an open course
        assertNull(OpenCourses.row(list, "我的读书笔记"));

        OpenCourses.row(list, "小数的加法").performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(LivePreOpenCourseActivity.class.getName(), preview.getComponent().getClassName());
        // The extra is read back as an OpenCourseRecord whose name is the course title.
        OpenCourseRecord record = (OpenCourseRecord) preview.getSerializableExtra("OpenCourseRecord");
        assertEquals("小数的加法", record.getName());

        // a recorded course opens its playback, which finds the work by courseId
        assertTrue(OpenCourses.row(list, "圆的周长") != null);
        // The marked course must route to playback, not to the preview the other row opened.
        OpenCourses.row(list, "圆的周长").performClick();
        Intent playback = shadowOf(screen).getNextStartedActivity();
        assertEquals(OpenCourseRollBackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(recorded.get("id").getAsString(), playback.getStringExtra("courseId"));
    }
}
