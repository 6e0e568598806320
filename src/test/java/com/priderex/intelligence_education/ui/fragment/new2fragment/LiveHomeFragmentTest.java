package com.priderex.intelligence_education.ui.fragment.new2fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.priderex.common.bean.ProductionResultInfoBean;
import com.priderex.intelligence_education.ui.activity.MainActivity;

import backend.ModulesTestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The works tab (issue 4, job 3): its first page lists the server's works; the live page, made beside it,
 * lists the server's live rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeFragmentTest {

    @Test
    public void listsTheServersWorksAndLiveRooms() throws Exception {
        ModulesTestBackend.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getMTabLayout().getTabAt(1).select();
        ModulesTestBackend.await(() -> works(main).size() == 3 && liveRooms(main) > 0);
        assertEquals("[水的三态实验, 古诗朗读·静夜思, 水彩画入门]", works(main).toString());
    }

    private static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof LiveHomeFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c) && c.isAdded()) return type.cast(c);
            }
        }
        return null;
    }

    private static List<String> works(MainActivity main) {
        List<String> names = new ArrayList<>();
        ProductionFragment works = child(main, ProductionFragment.class);
        if (works == null) return names;
        for (MultiItemEntity item : works.getListBase()) {
            names.add(((ProductionResultInfoBean.ProductionInfoBean) item).opusName);
        }
        return names;
    }

    private static int liveRooms(MainActivity main) {
        LiveV3Fragment live = child(main, LiveV3Fragment.class);
        return live == null ? 0 : live.getListBase().size();
    }
}
