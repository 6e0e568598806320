/*
 * Drives the book picker of an open course against the test backend, as a signed-in user. Each
 * test builds the screen, waits for the server's books to load, and types keywords, sending them
 * with the keyboard's search action. The first test follows a search that finds nothing and one
 * that finds a single book, then picks that book and reads the result handed back to the caller.
 * The second test checks that the loading dialog opened by the recommend offer is closed and that
 * a later search does not leave it showing.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Choosing the book of an open course: the server's books under "all" and its categories, a search by name, the chosen book handed back. */
@RunWith(RobolectricTestRunner.class)
public class LiveChoiceBokActivityTest {

    @Test
    public void searchesAndHandsBackTheChosenBook() throws Exception {
        // A user must be signed in before the screen is built, since the screen loads the book
        // lists as soon as it is set up.
        ScreensTestSupport.signIn("13800007501", "选书的人");
        LiveChoiceBokActivity screen = Robolectric.buildActivity(LiveChoiceBokActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LiveChoiceBokActivity.class)).setup().get();
        ViewPager pages = screen.findViewById(R.id.vp_boktype);
        // "all" and the server's two categories
        assertTrue(ScreensTestSupport.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3));
        // the tabs above keep to their row: the pages under them have the height
        assertTrue(ScreensTestSupport.await(() -> pages.getHeight() > screen.findViewById(R.id.magic_indicator_type).getHeight()));
        // The list view is looked up again on each poll because it belongs to a page that may not
        // exist yet when the wait starts.
        assertTrue(ScreensTestSupport.await(() -> screen.findViewById(R.id.rcy_wshare) != null
                && OpenCourses.row(screen.findViewById(R.id.rcy_wshare), "小王子") != null));
        RecyclerView books = screen.findViewById(R.id.rcy_wshare);
        // With the first book present, the second is checked at once, with no wait; both come from
        // the same load.
        assertTrue(OpenCourses.row(books, "昆虫记") != null);

        // a search by name; none found: the empty list offers to recommend the book
        EditText keyword = screen.findViewById(R.id.et_keyword);
        keyword.setText("没有这本书");
        // Calling onEditorAction with IME_ACTION_SEARCH stands in for pressing the keyboard's
        // search key, which is what starts the search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for a known book to disappear shows that the new results have replaced the full
        // list.
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(books, "小王子") == null));
        assertTrue(OpenCourses.containing(books, "去推荐") != null);
        keyword.setText("昆虫");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(books, "昆虫记") != null));
        // "昆虫" matches part of "昆虫记" and nothing in "小王子", so the search keeps only that one row.
        assertNull(OpenCourses.row(books, "小王子"));

        OpenCourses.row(books, "昆虫记").performClick();
        assertTrue(screen.isFinishing());
        // The pick is reported as result code 100, not RESULT_OK, and the caller reads "bookName"
        // and the id under "bokId", 82 for this book.
        assertEquals(100, shadowOf(screen).getResultCode());
        Intent chosen = shadowOf(screen).getResultIntent();
        assertEquals("昆虫记", chosen.getStringExtra("bookName"));
        assertEquals("82", chosen.getStringExtra("bokId"));
        // Choosing a book only closes the screen with its result and opens no other screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aSearchAfterTheRecommendCheckHidesItsLoading() throws Exception {
        ScreensTestSupport.signIn("13800007502", "推荐的人");
        LiveChoiceBokActivity screen = Robolectric.buildActivity(LiveChoiceBokActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LiveChoiceBokActivity.class)).setup().get();
        assertTrue(ScreensTestSupport.await(() -> screen.findViewById(R.id.rcy_wshare) != null
                && OpenCourses.row(screen.findViewById(R.id.rcy_wshare), "小王子") != null));
        RecyclerView books = screen.findViewById(R.id.rcy_wshare);
        EditText keyword = screen.findViewById(R.id.et_keyword);
        keyword.setText("没有这本书");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.containing(books, "去推荐") != null));
        // the empty list's offer checks the user's right to recommend, under the loading dialog
        OpenCourses.containing(books, "去推荐").performClick();
        // The check is done only when the latest dialog, the loading one, is no longer showing.
        assertTrue(ScreensTestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing()));

        keyword.setText("昆虫");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(books, "昆虫记") != null));
        // This is asserted straight after the search results arrive, so a loading dialog left open
        // by the recommend check would fail here.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
