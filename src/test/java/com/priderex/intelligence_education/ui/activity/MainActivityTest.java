/*
 * Builds MainActivity under Robolectric and checks its bottom tab bar: the four tab titles, which
 * fragment in the container is visible after each tab is selected, and the choice dialog the
 * centre tab opens. Each test prepares the server, or a signed-in user, through ScreensTestSupport
 * before building the activity. The visible page is always read through shown, which scans the
 * fragment manager for the single unhidden fragment in the container.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.fragment.HomeNewFragment;
import com.priderex.intelligence_education.ui.fragment.new2fragment.LiveHomeFragment;
import com.priderex.intelligence_education.ui.fragment.new2fragment.MineNewFragment;
import com.solvoto.book.ui.fragment.BokHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The main screen: four titled tabs, each showing its page (Home, works, books, mine). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Only the backend is started here, with no sign-in, so the titles and the pages must appear
     * for a user who is not signed in.
     */
    @Test
    public void fourTabsEachShowTheirPage() throws Exception {
        ScreensTestSupport.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.getMTabLayout();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            CharSequence text = tabs.getTabAt(i).getText();
            // Tabs with null or empty text add nothing, so the list compared below holds four
            // titles only if every other tab is untitled.
            if (text != null && text.length() > 0) titles.add(text.toString());
        }
        assertEquals("[首 页, 作 品, 书 目, 我 的]", titles.toString());
        // Home must be the visible page straight after setup, before any tab is selected.
        assertTrue(shown(main) instanceof HomeNewFragment);

        // Indexed by tab position. A null entry means the visible page must still be
        // HomeNewFragment. Index 0 is home itself, and index 2 is never selected in this loop.
        Class<?>[] pages = {null, LiveHomeFragment.class, null, BokHomeFragment.class, MineNewFragment.class};
        // The order 1, 3, 4 and then 0 visits every page tab and ends on home, so the last pass
        // proves that going back to tab 0 shows HomeNewFragment again.
        for (int i : new int[]{1, 3, 4, 0}) {
            tabs.getTabAt(i).select();
            ScreensTestSupport.idle();
            Fragment page = shown(main);
            // The message names the index and the fragment found, so a failure shows which tab
            // showed the wrong page.
            if (pages[i] != null) assertTrue(i + ": " + page, pages[i].isInstance(page));
            else assertTrue(page instanceof HomeNewFragment);
        }
    }

    /** The centre tab offers going live, releasing a work and booking a live, each a row to tap. */
    @Test
    public void centreTabOffersItsThreeChoices() throws Exception {
        // Unlike the first test, this one needs a signed-in user before the centre tab is
        // selected.
        ScreensTestSupport.signIn("13800001701", "中间");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getMTabLayout().getTabAt(2).select();
        ScreensTestSupport.idle();
        // Selecting tab 2 is expected to show a dialog rather than swap the container;
        // getLatestDialog returns the most recently shown one.
        Dialog choices = ShadowDialog.getLatestDialog();
        List<String> words = new ArrayList<>();
        for (int id : new int[]{R.id.ll_select_live, R.id.ll_select_release_video, R.id.ll_select_subscribe}) {
            ViewGroup row = choices.findViewById(id);
            // A positive height checks that each row is laid out with room to tap, not just
            // present in the view tree. Each row's first child is the TextView holding its label.
            assertTrue(row.getHeight() > 0);
            words.add(((TextView) row.getChildAt(0)).getText().toString());
        }
        assertEquals("[立即开播, 发布作品, 预约直播]", words.toString());
        // Only the booking row is tapped; tapping it must close the dialog. The other two rows are
        // checked by their labels alone.
        choices.findViewById(R.id.ll_select_subscribe).performClick();
        assertFalse(choices.isShowing());
    }

    /** The one page of the container that is shown. */
    private static Fragment shown(MainActivity main) {
        // The loop scans every fragment instead of stopping at the first match, so a second
        // visible page in the container fails the assertion. The result is null when no container
        // fragment is visible.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == com.priderex.intelligence_education.R.id.ll_fragment_container && !f.isHidden()) {
                assertTrue("one page shown", shown == null);
                shown = f;
            }
        }
        return shown;
    }
}
