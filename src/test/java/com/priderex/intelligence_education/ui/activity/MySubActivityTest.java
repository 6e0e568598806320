/*
 * Checks the subscriptions screen against the in-process backend: with no subscriptions it shows
 * only the empty-state row, and with one subscribed book it lists that book and opens its detail
 * on tap. A fresh backend is obtained before each test and released after it through
 * ScreensTestSupport. Each test first signs a user in, then seeds the backend, and only then
 * builds the activity, so the screen's first request already sees the data. Assertions on anything
 * loaded asynchronously go through await, which polls its condition.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonPrimitive;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Subscriptions: the books the user subscribed to; a book still on the shelf opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class MySubActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Each test seeds tables on this instance, so it must be obtained before signIn and before
        // the activity is built.
        backend = ScreensTestSupport.backend();
    }

    @After
    public void tearDown() {
        // Pairs with backend(), so no user or table state carries over into the next test.
        ScreensTestSupport.done();
    }

    @Test
    public void noSubscriptionShowsTheEmptyWordAcrossTheGrid() throws Exception {
        // The digits are 1000 plus a random value below 8999, truncated, so the suffix runs from
        // 1000 to 9998; 1000 + 0.5 × 8999 gives 5499 and the number 13900805499. A fresh user
        // therefore has no subscriptions left over from other runs.
        ScreensTestSupport.signIn("1390080" + (int) (1000 + Math.random() * 8999), "Bob");
        MySubActivity activity = Robolectric.buildActivity(MySubActivity.class).setup().get();
        RecyclerView books = activity.findViewById(R.id.rcy_base);
        // The empty state is a single list child that holds the hint view; until the load finishes
        // the list may be empty, so the test polls.
        assertTrue(await(() -> books.getChildCount() == 1 && books.getChildAt(0).findViewById(R.id.tv_empty_hint) != null));
        TextView hint = books.getChildAt(0).findViewById(R.id.tv_empty_hint);
        assertEquals("暂无数据", hint.getText().toString());
        // The empty row must really be laid out: the hint is shown, the logo has a height, and the
        // row is wider than half the list, so it is not squeezed into one grid cell.
        assertTrue(hint.isShown() && books.getChildAt(0).findViewById(R.id.iv_empty_logo).getHeight() > 0
                && books.getChildAt(0).getWidth() > books.getWidth() / 2);
    }

    @Test
    public void listsSubscribedBooksAndOpensOne() throws Exception {
        BackendServer.User ann = ScreensTestSupport.signIn("13900000401", "Ann");
        // Subscriptions live in the table "subscribe:<userId>" as book-id strings; "502" is the
        // only entry, so exactly one row is expected.
        backend.table("subscribe:" + ann.userId).add(new JsonPrimitive("502"));

        MySubActivity activity = Robolectric.buildActivity(MySubActivity.class).setup().get();
        RecyclerView books = activity.findViewById(R.id.rcy_base);
        assertTrue(await(() -> books.getChildCount() == 1));
        // The row's layout comes from the book module, so its view id is that module's R and not
        // the app's.
        TextView name = books.getChildAt(0).findViewById(com.solvoto.book.R.id.tv_bookname);
        assertEquals("大学物理学", name.getText().toString());

        books.getChildAt(0).performClick();
        // The tap first fetches the published book from the server and only then starts the detail
        // screen, so both the request and the started activity are awaited together.
        assertTrue(await(() -> backend.calls().contains("GET v2/book/app/book/published/502")
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        // Unlike peek, this call removes the intent from the queue.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.solvoto.book.ui.activity.BokDetailActivity", detail.getComponent().getClassName());
        assertEquals("502", detail.getStringExtra("bokId"));
    }
}
