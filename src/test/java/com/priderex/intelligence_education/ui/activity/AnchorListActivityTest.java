/*
 * Checks that the live tab's anchor list is built from courses on the backend. A course owned by a
 * second user is written straight into the courses table, and a different user signs in. The
 * list's first entry must then carry the course owner's nickname.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.priderex.intelligence_education.IntellApplication;
import com.zalbenex.beans.AnchorV2Bean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live tab's anchors: a user who made an open course is listed, newest users first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class AnchorListActivityTest {

    @After
    public void tearDown() {
        ScreensTestSupport.done();
    }

    @Test
    public void listsTheUsersWhoMadeACourse() throws Exception {
        BackendServer b = ScreensTestSupport.backend();
        // A user distinct from the one who signs in below, so the listed nickname can only come
        // from the course's userId.
        BackendServer.User teacher = ScreensTestSupport.other("13800009101", "韩老师");
        // the open course the teacher made, as the server keeps it
        JsonObject course = new JsonObject();
        // The course id is taken from the backend's shared counter, so it cannot clash with other
        // ids the backend issued.
        course.addProperty("id", String.valueOf(b.ids.incrementAndGet()));
        course.addProperty("type", 1);
        course.addProperty("userId", String.valueOf(teacher.userId));
        b.table("courses").add(course);
        ScreensTestSupport.signIn("13800009102", "Ann");

        AnchorListActivity screen = Robolectric.buildActivity(AnchorListActivity.class).setup().get();
        // The list fills asynchronously; its first entry is read only once the list is non-empty.
        assertTrue(await(() -> !screen.getListBase().isEmpty()));
        assertEquals("韩老师", ((AnchorV2Bean) screen.getListBase().get(0)).getNickName());
    }
}
