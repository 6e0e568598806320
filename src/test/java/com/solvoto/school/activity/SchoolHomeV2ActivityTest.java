package com.solvoto.school.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ModulesTestBackend;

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
        ModulesTestBackend.await(() -> schools.getAdapter().getItemCount() == 2);
        // 北京, 上海 and 广东 always lead (the server's other regions follow), then "更多"
        assertEquals(4, regions.getAdapter().getItemCount());

        BaseQuickAdapter regionAdapter = (BaseQuickAdapter) regions.getAdapter();
        regionAdapter.getOnItemClickListener().onItemClick(regionAdapter, new View(home), 1);
        ModulesTestBackend.await(() -> schools.getAdapter().getItemCount() == 1);
        BaseQuickAdapter schoolAdapter = (BaseQuickAdapter) schools.getAdapter();
        assertEquals("复旦大学", ((SchoolBean) schoolAdapter.getData().get(0)).getName());

        schoolAdapter.getOnItemClickListener().onItemClick(schoolAdapter, null, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        SchoolDetailActivity detail = Robolectric.buildActivity(SchoolDetailActivity.class, next).setup().get();
        assertEquals("复旦大学", ((TextView) detail.findViewById(R.id.tv_schoolname)).getText().toString());

        // "更多" (the last region; a second after the last tap, as the list takes) opens the regions' search,
        // whose back closes it
        Thread.sleep(1000);
        regionAdapter.getOnItemClickListener().onItemClick(regionAdapter, new View(home), 3);
        SchoolsMoreActivity more = Robolectric.buildActivity(SchoolsMoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.fl_back).performClick();
        assertTrue(more.isFinishing());
    }
}
