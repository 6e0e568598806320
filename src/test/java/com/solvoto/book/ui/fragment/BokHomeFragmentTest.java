/*
 * Checks the Books tab of MainActivity against ModulesTestBackend. Selecting tab 3 creates a
 * BokHomeFragment whose child fragments are HomeBokTypeFragment pages, each keyed by its "id"
 * argument, with "" for 全部. The helpers find that fragment (page), read one type page's book names
 * from its view model (books), and gather every TextView's text (texts). The first test checks the
 * type titles, each type's books and the 推荐/订阅 grid. The second starts a pull on the 全部 page and
 * waits for the header to return to None.
 */
package com.solvoto.book.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.priderex.intelligence_education.ui.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zalbenex.beans.book.RecordBokBeanV2;

import backend.ModulesTestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The Books tab: its types come from the server ("全部" first), and each type's page lists
 * the server's books of that type; the grid above them shows the latest (推荐) or hot (订阅) books. A pull on a type's
 * page ends when its answer comes.
 */
@RunWith(RobolectricTestRunner.class)
public class BokHomeFragmentTest {

    @Test
    public void typesAndTheirBooksComeFromTheServer() throws Exception {
        // The backend is fetched before the activity is built; no user signs in for this test.
        ModulesTestBackend.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab at index 3 creates the books page; page() returns null until this selection.
        main.getMTabLayout().getTabAt(3).select();
        // Both conditions are required: 全部 with two books and type "1" with one. The pages fill at
        // different times.
        ModulesTestBackend.await(() -> books(main, "").size() == 2 && books(main, "1").size() == 1);
        BokHomeFragment books = page(main);
        List<String> texts = texts(books.requireView());
        assertTrue(texts.toString(), texts.containsAll(List.of("全部", "童话", "科普")));
        assertEquals("[小王子, 昆虫记]", books(main, "").toString());
        assertEquals("[小王子]", books(main, "1").toString());
        // the grid above the types: 推荐 lists the latest books, 订阅 the hot ones
        androidx.recyclerview.widget.RecyclerView grid = books.requireView().findViewById(com.solvoto.book.R.id.rcv_rec_sub);
        ModulesTestBackend.await(() -> grid.getAdapter().getItemCount() > 0);
        // Before any tap the grid shows 推荐, led by 昆虫记.
        assertEquals("昆虫记", ((RecordBokBeanV2) ((com.solvoto.book.ui.adapter.HomeBokRecSubAdapter) grid.getAdapter()).getData().get(0)).getName());
        books.requireView().findViewById(com.solvoto.book.R.id.tv_tab_subscribe).performClick();
        // No await precedes this read, so the subscribe tap must swap the adapter's data
        // synchronously, putting 小王子 first.
        assertEquals("小王子", ((RecordBokBeanV2) ((com.solvoto.book.ui.adapter.HomeBokRecSubAdapter) grid.getAdapter()).getData().get(0)).getName());
    }

    @Test
    public void aPullOnATypesPageFinishesWithTheAnswer() throws Exception {
        ModulesTestBackend.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getMTabLayout().getTabAt(3).select();
        // the types' answer rebuilds the pages (those made from the cache go)
        ModulesTestBackend.await(() -> page(main) != null && page(main).getViewModle().getBookCategoryR().getValue() != null
                && books(main, "").size() == 2);
        // The page whose id argument is the empty string is the 全部 one. If none matches, all stays
        // null and the next line throws.
        HomeBokTypeFragment all = null;
        for (Fragment f : page(main).getChildFragmentManager().getFragments()) {
            if (f instanceof HomeBokTypeFragment && "".equals(f.getArguments().getString("id"))) all = (HomeBokTypeFragment) f;
        }
        SmartRefreshLayout pull = all.requireView().findViewById(com.solvoto.book.R.id.refreshLayout);
        // autoRefresh returns true only when it started a refresh, so the assert fails if the pull
        // never began.
        assertTrue(pull.autoRefresh());
        // the answer closes the header (it spun on)
        ModulesTestBackend.await(() -> pull.getState() == RefreshState.None);
        // RefreshState.None means the header has closed after the answer arrived.
        assertEquals(RefreshState.None, pull.getState());
        assertEquals("[小王子, 昆虫记]", books(main, "").toString());
    }

    /**
     * Returns the first BokHomeFragment among the activity's fragments, or null before the tab has
     * made one. The awaits rely on null rather than an exception.
     */
    private static BokHomeFragment page(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BokHomeFragment) return (BokHomeFragment) f;
        }
        return null;
    }

    /** The names the page of the given type id lists (none while it isn't made). */
    private static List<String> books(MainActivity main, String typeId) {
        // Yields an empty list while the page or the matching type page is missing, so await
        // conditions simply stay false.
        List<String> names = new ArrayList<>();
        BokHomeFragment books = page(main);
        if (books == null) return names;
        for (Fragment f : books.getChildFragmentManager().getFragments()) {
            // Only added pages with the matching id count. isAdded skips pages that were created
            // and then removed when the types' answer rebuilt them.
            if (f instanceof HomeBokTypeFragment && f.getArguments() != null
                    && typeId.equals(f.getArguments().getString("id")) && f.isAdded()) {
                for (MultiItemEntity item : ((HomeBokTypeFragment) f).getViewModel().getData()) {
                    // Every item is cast to RecordBokBeanV2, so a different entity type in the
                    // data would throw.
                    names.add(((RecordBokBeanV2) item).getName());
                }
            }
        }
        return names;
    }

    /**
     * Collects texts depth-first, parent before children, including empty strings, so containsAll
     * sees every TextView under the page.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
