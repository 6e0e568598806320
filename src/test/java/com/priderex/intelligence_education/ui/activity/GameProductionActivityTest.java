/*
 * Checks that the event works screen lists a work that exists only in the backend's "opus" table.
 * The test signs in an author, adds a record with that author's id and nick name, opens the screen
 * and waits for its list to fill.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.priderex.common.bean.SearchGameProductionResultBean;
import com.priderex.intelligence_education.IntellApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The event's works (Home's 策划案): the works handed in for the event, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class GameProductionActivityTest {

    @After
    public void tearDown() {
        ScreensTestSupport.done();
    }

    @Test
    public void listsTheEventsWorks() throws Exception {
        BackendServer b = ScreensTestSupport.backend();
        BackendServer.User author = ScreensTestSupport.signIn("13800009201", "吴同学");
        // a work handed in for the event, as the server keeps it
        JsonObject work = new JsonObject();
        // The id comes from the backend's shared counter, so it can't collide with records that
        // other tests added.
        work.addProperty("opusId", b.ids.incrementAndGet());
        work.addProperty("userId", author.userId);
        work.addProperty("opusName", "桥梁模型");
        work.addProperty("nickName", author.nickName);
        b.table("opus").add(work);

        GameProductionActivity screen = Robolectric.buildActivity(GameProductionActivity.class).setup().get();
        // The list is filled once the server's answer arrives, so it is polled rather than read
        // right after setup.
        assertTrue(await(() -> !screen.getListBase().isEmpty()));
        // The first record must be the one added here, read from the bean's opusName.
        assertEquals("桥梁模型", ((SearchGameProductionResultBean.GameProductionRecords) screen.getListBase().get(0)).opusName);
    }
}
