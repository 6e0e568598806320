package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.priderex.intelligence_education.ui.fragment.HomeNewFragment;
import com.priderex.intelligence_education.ui.fragment.new2fragment.LiveHomeFragment;
import com.priderex.intelligence_education.ui.fragment.new2fragment.MineNewFragment;
import com.solvoto.book.ui.fragment.BokHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The main screen (issue 4, job 1): four titled tabs, each showing its page (Home, works, books, mine). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void fourTabsEachShowTheirPage() throws Exception {
        ScreensTestSupport.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.getMTabLayout();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            CharSequence text = tabs.getTabAt(i).getText();
            if (text != null && text.length() > 0) titles.add(text.toString());
        }
        assertEquals("[首 页, 作 品, 书 目, 我 的]", titles.toString());
        assertTrue(shown(main) instanceof HomeNewFragment);

        Class<?>[] pages = {null, LiveHomeFragment.class, null, BokHomeFragment.class, MineNewFragment.class};
        for (int i : new int[]{1, 3, 4, 0}) {
            tabs.getTabAt(i).select();
            ScreensTestSupport.idle();
            Fragment page = shown(main);
            if (pages[i] != null) assertTrue(i + ": " + page, pages[i].isInstance(page));
            else assertTrue(page instanceof HomeNewFragment);
        }
    }

    /** The one page of the container that is shown. */
    private static Fragment shown(MainActivity main) {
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
