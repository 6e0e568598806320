/*
 * Drives the school screens against ModulesTestBackend. The first test waits for the home's
 * regions and schools, taps region 1 and its first school to open the detail, then taps the last
 * region to open SchoolsMoreActivity. There a replaced search route returns one school whose
 * invite button is tapped before backing out. The second test checks how changeFragment merges a
 * region into the stored search history. The third replaces the search with twelve schools to
 * check paging. Tests that replace a route call ModulesEndpoints.register in finally to put the
 * default handlers back.
 */
package com.solvoto.school.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.ModulesTestBackend;

import com.google.gson.JsonArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvoto.school.R;
import com.zalbenex.beans.kotlin.SchoolBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The school home: the regions and the first region's schools, another region chosen, a school opened. */
@RunWith(RobolectricTestRunner.class)
public class SchoolHomeV2ActivityTest {

    @Test
    public void regionsListTheirSchoolsAndASchoolOpens() throws Exception {
        ModulesTestBackend.signIn("13900004" + (int) (100 + Math.random() * 899));
        SchoolHomeV2Activity home = Robolectric.buildActivity(SchoolHomeV2Activity.class).setup().get();
        RecyclerView regions = home.findViewById(R.id.rcy_province);
        RecyclerView schools = home.findViewById(R.id.rcy_school);
        // Waits for the first region's two schools; the region count is then read without waiting.
        ModulesTestBackend.await(() -> schools.getAdapter().getItemCount() == 2);
        // 北京, 上海 and 广东 always lead (the server's other regions follow), then "更多"
        assertEquals(4, regions.getAdapter().getItemCount());

        BaseQuickAdapter regionAdapter = (BaseQuickAdapter) regions.getAdapter();
        // The listener is called directly with a fresh View. Position 1 is the second region,
        // whose one school is 复旦大学.
        regionAdapter.getOnItemClickListener().onItemClick(regionAdapter, new View(home), 1);
        ModulesTestBackend.await(() -> schools.getAdapter().getItemCount() == 1);
        BaseQuickAdapter schoolAdapter = (BaseQuickAdapter) schools.getAdapter();
        assertEquals("复旦大学", ((SchoolBean) schoolAdapter.getData().get(0)).getName());

        // The view is passed as null, so the school click handler can rely only on the position.
        schoolAdapter.getOnItemClickListener().onItemClick(schoolAdapter, null, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        SchoolDetailActivity detail = Robolectric.buildActivity(SchoolDetailActivity.class, next).setup().get();
        assertEquals("复旦大学", ((TextView) detail.findViewById(R.id.tv_schoolname)).getText().toString());

        // "更多" (the last region; a second after the last tap, as the list takes) opens the regions' search,
        // whose back closes it
        Thread.sleep(1000);
        // Position 3 is the last entry, 更多.
        regionAdapter.getOnItemClickListener().onItemClick(regionAdapter, new View(home), 3);
        SchoolsMoreActivity more = Robolectric.buildActivity(SchoolsMoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // a school found there that the user may still invite: its "邀请公开课" takes the tap
        BackendServer b = ModulesTestBackend.get();
        // This handler ignores the keyword and always answers one school as page 1 of size 10,
        // until the finally block restores the defaults.
        b.on("GET", "v2/complain/app/college/search/{nameOrRegion}", c -> {
            JsonArray found = new JsonArray();
            // Only the name, region and id are filled, which is all the row and assertions read.
            found.add(BackendServer.GSON.toJsonTree(new SchoolBean("", "", "", "", 0, "", "", "南京大学", "江苏", false, "", "", "c2001")));
            return BackendServer.page(found, 1, 10);
        });
        try {
            android.widget.EditText keyword = more.findViewById(R.id.et_keyword);
            keyword.setText("南京");
            // IME_ACTION_SEARCH passed to onEditorAction runs the search the way the keyboard's
            // search key would.
            keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            RecyclerView found = more.findViewById(R.id.rcy_wshare);
            ModulesTestBackend.await(() -> found.getAdapter().getItemCount() == 1);
            View root = more.getWindow().getDecorView();
            // Measuring and laying out the decor view at 1080×1920 binds the result rows. Without
            // it, findViewHolderForAdapterPosition could return null.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            TextView invite = found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_invite);
            assertEquals("邀请公开课", invite.getText().toString());
            invite.performClick();
            // back from the word's suggestions, then from the results, to the regions
            more.findViewById(R.id.fl_back).performClick();
            more.findViewById(R.id.fl_back).performClick();
            // Idling the main looper runs whatever the back taps posted, before the route is
            // restored.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            backend.ModulesEndpoints.register(b);
        }
        // The third back, with the regions showing, finishes the activity.
        more.findViewById(R.id.fl_back).performClick();
        assertTrue(more.isFinishing());
    }

    /** A region whose name is part of one in the search history is added to it, the others kept whole. */
    @Test
    public void aRegionInsideAStoredOneIsAddedToTheHistory() throws Exception {
        ModulesTestBackend.signIn("13900004" + (int) (100 + Math.random() * 899));
        // The history is one comma-separated string. 北京 lies inside 北京市, so changeFragment puts 北京
        // in front and keeps both stored entries whole, giving 北京,上海,北京市.
        com.priderex.common.Utils.SpUtil.getIns().putContent("SearchSchoolHistory_key", "上海,北京市");
        SchoolsMoreActivity more = Robolectric.buildActivity(SchoolsMoreActivity.class).setup().get();
        more.changeFragment("北京");
        assertEquals("北京,上海,北京市", com.priderex.common.Utils.SpUtil.getIns().getContent("SearchSchoolHistory_key"));
    }

    /** A region with two pages of schools (the regions fitting one page): pulling up loads the second. */
    @Test
    public void aRegionsSecondPageOfSchoolsLoads() throws Exception {
        ModulesTestBackend.signIn("13900004" + (int) (100 + Math.random() * 899));
        BackendServer b = ModulesTestBackend.get();
        // Twelve schools are paged by pageNum and pageSize, which default to 1 and 10. The first
        // load shows 10, and autoLoadMore fetches the remaining 2.
        b.on("GET", "v2/complain/app/college/search/{nameOrRegion}", c -> {
            JsonArray found = new JsonArray();
            for (int i = 0; i < 12; i++) {
                found.add(BackendServer.GSON.toJsonTree(new SchoolBean("", "", "", "", 0, "", "", "学校" + i, "北京", false, "", "", "c30" + i)));
            }
            return BackendServer.page(found, c.intParam("pageNum", 1), c.intParam("pageSize", 10));
        });
        try {
            SchoolHomeV2Activity home = Robolectric.buildActivity(SchoolHomeV2Activity.class).setup().get();
            RecyclerView schools = home.findViewById(R.id.rcy_school);
            ModulesTestBackend.await(() -> schools.getAdapter().getItemCount() == 10);
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoLoadMore();
            ModulesTestBackend.await(() -> schools.getAdapter().getItemCount() == 12);
            assertEquals(12, schools.getAdapter().getItemCount());
        } finally {
            // Restores the default routes for later tests even if an await or assertion fails.
            backend.ModulesEndpoints.register(b);
        }
    }
}
