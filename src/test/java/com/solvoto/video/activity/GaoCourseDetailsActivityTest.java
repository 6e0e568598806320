package com.solvoto.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import backend.ModulesTestBackend;

import com.solvoto.video.R;
import com.solvoto.video.fragment.CourseDetailFrament;
import com.solvoto.video.fragment.CourseListFrament;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The course page: its detail tab fetches the course and the page shows its title, author and watchers;
 * its tabs name the pages it holds (the lessons, then the detail).
 */
@RunWith(RobolectricTestRunner.class)
public class GaoCourseDetailsActivityTest {

    @Test
    public void courseDetailFillsThePage() throws Exception {
        ModulesTestBackend.signIn("13900006" + (int) (100 + Math.random() * 899));
        GaoCourseDetailsActivity course = Robolectric.buildActivity(GaoCourseDetailsActivity.class).setup().get();
        // the pager makes its tabs when it is laid out
        View root = course.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        TextView name = course.findViewById(R.id.tv_course_name);
        ModulesTestBackend.await(() -> name.getText().length() > 0);
        assertEquals("高考数学冲刺课", name.getText().toString());
        assertEquals("王老师", ((TextView) course.findViewById(R.id.tv_author)).getText().toString());

        ViewPager pages = course.findViewById(R.id.vp);
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) course.findViewById(R.id.indicator)).getNavigator();
        assertEquals(pages.getAdapter().getCount(), tabs.getAdapter().getCount());
        assertEquals("课程", ((TextView) tabs.getPagerTitleView(0)).getText().toString());
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(0) instanceof CourseListFrament);
        assertEquals("详情", ((TextView) tabs.getPagerTitleView(1)).getText().toString());
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(1) instanceof CourseDetailFrament);
        // the lesson list shows only what its code uses: no "购买全部" of its own
        assertNull(course.getCourseListFragment().getView().findViewById(R.id.btn_buyall));
    }
}
