/*
 * Checks the message centre under Robolectric. Each test seeds one unread message into the
 * BackendServer's per-user messages table through hold, then opens MessageActivity and follows the
 * tap to a MessageListActivity built from the intent that was started. The praise test checks the
 * unread badge and the list's single row. The system test first builds MainActivity, checks that
 * MainVM's home statistics count the held message, then checks that its row opens
 * CreatorCenterActivity. CacheManager is pointed at the application database before any screen is
 * built.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.priderex.common.MyApplication;
import com.priderex.common.Utils.CacheManager;
import com.telnevel.message.MessageListActivity;
import com.telnevel.message.vm.MainVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The message center opened from Mine: it asks for the unread messages; a praise waiting on the server is counted and reaches the praise list. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void anUnreadPraiseIsCountedAndListed() throws Exception {
        BackendServer b = ScreensTestSupport.backend();
        // The phone number takes a fresh value from the server's counter, so each test signs in as
        // a distinct user whose messages table holds only what this test puts there. For example,
        // a counter value of 5 gives 1360000 followed by 1005.
        BackendServer.User me = ScreensTestSupport.signIn("1360000" + (1000 + b.ids.incrementAndGet()), "收消息");
        // Set before MessageActivity or MainActivity is built, so the database is in place when
        // they start.
        CacheManager.Companion.getIns().setDataBase(MyApplication.getAppDatbase());
        JsonObject praise = new JsonObject();
        praise.addProperty("cover", "");
        praise.addProperty("createTime", "1797206400000");
        praise.addProperty("headPortrait", "");
        praise.addProperty("nickName", "点赞的人");
        praise.addProperty("userId", 51);
        praise.addProperty("videoId", 91);
        // A praise carries its createTime as a millisecond count, while the system message in the
        // other test carries a formatted time string.
        hold(b, me, "praise", "1797206400000", praise);

        MessageActivity center = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View praises = center.findViewById(com.telnevel.message.R.id.mti_praise);
        // Equal tops place the praise entry on the same row as mti_plat.
        assertEquals(praises.getTop(), center.findViewById(com.telnevel.message.R.id.mti_plat).getTop());
        // The list below the entries must be taller than one entry.
        assertTrue(center.findViewById(com.telnevel.message.R.id.rcy).getHeight() > praises.getHeight());
        // The unread count arrives after the screen starts, so the test waits until a visible view
        // holding the text 1 appears under the praise entry. That is the single held praise.
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.containing(praises, "1") != null
                && OpenCourses.containing(praises, "1").getVisibility() == View.VISIBLE));

        praises.performClick();
        // The start is awaited with peekNextStartedActivity, which leaves the intent in place for
        // getNextStartedActivity to take on the next line.
        assertTrue(ScreensTestSupport.await(() -> shadowOf(center).peekNextStartedActivity() != null));
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 cannot equal the expected 4, so a missing extra fails here.
        assertEquals(4, next.getIntExtra("msgPgType", 0));
        // The list is built from the captured intent itself, so it receives exactly the extras the
        // centre sent.
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        // Exactly one row, because this fresh user's table holds only the one praise.
        assertEquals(1, list.getViewBinding().rcy.getAdapter().getItemCount());
        assertNotNull(OpenCourses.row(list.getViewBinding().rcy, "点赞的人"));
    }

    /** Main fetches the user's messages: a system message the server holds is listed under 系统消息 and opens its page. */
    @Test
    public void aSystemMessageFetchedOnMainIsListedAndOpens() throws Exception {
        BackendServer b = ScreensTestSupport.backend();
        BackendServer.User me = ScreensTestSupport.signIn("1360000" + (1000 + b.ids.incrementAndGet()), "收系统消息");
        // As in the first test, the database is set before any screen starts.
        CacheManager.Companion.getIns().setDataBase(MyApplication.getAppDatbase());
        JsonObject hint = new JsonObject();
        hint.addProperty("type", 2);
        // The content holds only a type and no text; the row text checked later is produced by the
        // app from that type.
        hold(b, me, "system", "2026-12-14 09:30:00", hint);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ViewModelProvider is asked with main as owner, so it yields the MainVM kept for that
        // activity, the one MainActivity filled when it fetched.
        MainVM mainVm = new ViewModelProvider(main).get(MainVM.class);
        // The statistics are filled after the fetch returns, so the test waits for the LiveData
        // value before reading its total.
        assertTrue(ScreensTestSupport.await(() -> mainVm.getR_HOME_STATISTICS().getValue() != null));
        // A total of 1 is the single unread system message held above.
        assertEquals(1, mainVm.getR_HOME_STATISTICS().getValue().getTotalCount());

        MessageActivity center = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View system = OpenCourses.row(center.findViewById(com.telnevel.message.R.id.rcy), "系统消息");
        // The tap goes to the ctl_item child of the row found by its heading, not to the row
        // itself.
        system.findViewById(com.telnevel.message.R.id.ctl_item).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        // The default of -1 differs from the expected 0, so a missing extra cannot pass as the
        // system page type.
        assertEquals(0, next.getIntExtra("msgPgType", -1));
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        RecyclerView rows = list.getViewBinding().rcy;
        // The expected text is not in the held content, which has only type 2, so finding this row
        // proves the list turns that type into its message.
        View row = OpenCourses.row(rows, "您有创作者奖励尚未领取");
        row.findViewById(com.telnevel.message.R.id.ctl_item).performClick();
        // The creator page is started through the application context rather than the list
        // activity, so its intent is read from the application's shadow.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreatorCenterActivity.class.getName(), open.getComponent().getClassName());
    }

    /** An unread message of that kind the server holds for the user. */
    private static void hold(BackendServer b, BackendServer.User me, String kind, String createTime, JsonObject content) {
        // The message JSON is built fresh for each call, and the given content object is nested
        // under content.
        JsonObject message = new JsonObject();
        // The id comes from the same counter as the phone numbers, so within one server it never
        // repeats.
        message.addProperty("id", b.ids.incrementAndGet());
        message.addProperty("kind", kind);
        message.addProperty("read", false);
        message.addProperty("createTime", createTime);
        message.add("content", content);
        // The table name joins messages: with the user's id, for example messages:42 for user 42,
        // which keeps each user's messages apart.
        b.table("messages:" + me.userId).add(message);
    }
}
