/*
 * Drives the course page, its video player and the cashier against the test backend. Several tests
 * measure and lay out the decor view at 1080 by 1920 by hand, because the pager and the tab
 * navigator only make their pages once laid out. The tests cover four cases. The first loads the
 * detail and pairs tabs with pages. The second tears the page down before the detail tab's delayed
 * WebView runs. The third resumes the player on a lesson outside the list. The last buys the
 * course through to a failed payment whose order stays unpaid.
 */
package com.solvoto.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;
import backend.ModulesTestBackend;

import com.google.gson.JsonObject;
import com.solvoto.video.R;
import com.solvoto.video.fragment.CourseDetailFrament;
import com.solvoto.video.fragment.CourseListFrament;
import com.solvoto.video.model.VideoModel;
import com.solvoto.video.ui.PayFailDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The course page: its detail tab fetches the course and the page shows its title, author and watchers;
 * its tabs name the pages it holds (the lessons, then the detail).
 */
@RunWith(RobolectricTestRunner.class)
public class GaoCourseDetailsActivityTest {

    @Test
    public void courseDetailFillsThePage() throws Exception {
        ModulesTestBackend.signIn("13900006" + (int) (100 + Math.random() * 899));
        // Built without an intent, so the course shown is whatever the backend serves by default.
        GaoCourseDetailsActivity course = Robolectric.buildActivity(GaoCourseDetailsActivity.class).setup().get();
        // the pager makes its tabs when it is laid out
        View root = course.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        TextView name = course.findViewById(R.id.tv_course_name);
        // The name is filled from the backend reply, so the test waits for non-empty text before
        // comparing.
        ModulesTestBackend.await(() -> name.getText().length() > 0);
        assertEquals("高考数学冲刺课", name.getText().toString());
        assertEquals("王老师", ((TextView) course.findViewById(R.id.tv_author)).getText().toString());

        ViewPager pages = course.findViewById(R.id.vp);
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) course.findViewById(R.id.indicator)).getNavigator();
        // Equal counts mean every tab has a page; the checks after this pair tab i with page i.
        assertEquals(pages.getAdapter().getCount(), tabs.getAdapter().getCount());
        assertEquals("课程", ((TextView) tabs.getPagerTitleView(0)).getText().toString());
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(0) instanceof CourseListFrament);
        assertEquals("详情", ((TextView) tabs.getPagerTitleView(1)).getText().toString());
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(1) instanceof CourseDetailFrament);
        // the lesson list shows only what its code uses: no "购买全部" of its own
        assertNull(course.getCourseListFragment().getView().findViewById(R.id.btn_buyall));

        // the cover stands above the course's name; on 详情 the buy-all bar hides with its 购买全部
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(name.getTop() >= course.findViewById(R.id.img_top).getBottom());
        assertTrue(course.getBtn_buyall().isShown());
        ((View) tabs.getPagerTitleView(1)).performClick();
        assertFalse(course.getBtn_buyall().isShown());
    }

    /** Leaving the course page within 200 ms of its first showing: the detail tab's delayed WebView finds no page. */
    @Test
    public void leavingRightAwayLeavesNoDelayedCrash() throws Exception {
        ModulesTestBackend.signIn("13900007" + (int) (100 + Math.random() * 899));
        ActivityController<GaoCourseDetailsActivity> course = Robolectric.buildActivity(GaoCourseDetailsActivity.class).setup();
        // Per the test's description, this first focus is what schedules the detail tab's delayed
        // WebView; the page is then torn down at once.
        course.windowFocusChanged(true);
        course.pause().stop().destroy();
        // Running 300 ms of main-looper time lets the 200 ms task fire after destroy; the test
        // passes only if nothing throws and the detail fragment has no view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(course.get().getCourseDetail().getView());
    }

    /** The player opened from 我的课程 on a lesson the course's list does not hold: coming back to it finds no
     * selected lesson and asks for no pay status. */
    @Test
    public void resumingThePlayerOnALessonNotInTheList() throws Exception {
        ModulesTestBackend.signIn("13900009" + (int) (100 + Math.random() * 899));
        // A selected index the three-row list awaited below cannot hold, set before the player
        // opens so the player finds it on resume.
        VideoModel.Companion.setCurrentSelectedIndex(47);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GaoCourseVideoPlayActivity.class)
                .putExtra("fromType", 1).putExtra("videoId", 399);
        ActivityController<GaoCourseVideoPlayActivity> player = Robolectric.buildActivity(GaoCourseVideoPlayActivity.class, open).setup();
        View root = player.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The player's first fragment is expected to be the lesson list whose rows are awaited
        // next.
        Fragment lessons = player.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(lessons instanceof CourseListFrament);
        RecyclerView rows = lessons.getView().findViewById(R.id.rcv);
        // The test waits for all three rows, so the resume below runs against the loaded list.
        ModulesTestBackend.await(() -> rows.getAdapter().getItemCount() == 3);
        // Pausing and resuming runs the resume path with the out-of-range index; the lesson list
        // reaching resumed shows that path did not throw.
        player.pause().resume();
        assertTrue(lessons.isResumed());
    }

    /** 购买全部: an order of the course is kept for the user; the cashier shows it, and paying ends unpaid: 确定 on
     * the pay-failed dialog closes it and the cashier. */
    @Test
    public void buyAllOrdersTheCourseAndEndsUnpaid() throws Exception {
        BackendServer.User user = ModulesTestBackend.signIn("13900008" + (int) (100 + Math.random() * 899));
        GaoCourseDetailsActivity course = Robolectric.buildActivity(GaoCourseDetailsActivity.class).setup().get();
        course.getBtn_buyall().performClick();
        // peek leaves the intent queued for the next line, and waiting covers the backend round
        // trip before the cashier is started.
        ModulesTestBackend.await(() -> shadowOf(course).peekNextStartedActivity() != null);
        Intent next = shadowOf(course).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), next.getComponent().getClassName());

        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, next).setup().get();
        assertEquals("高考数学冲刺课", ((TextView) cashier.findViewById(R.id.tv_course_title)).getText().toString());
        assertEquals("¥99.0", ((TextView) cashier.findViewById(R.id.tv_amount)).getText().toString());
        cashier.findViewById(R.id.btn_pay).performClick();
        // In this backend paying ends in the pay-failed dialog, which shows only after the reply
        // and so is awaited.
        ModulesTestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof PayFailDialog);
        PayFailDialog failed = (PayFailDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        // 确定 closes the dialog and the cashier; the order stays unpaid
        failed.findViewById(R.id.btn_confirm).performClick();
        assertFalse(failed.isShowing());
        assertTrue(cashier.isFinishing());
        // The order made by buy-all is the first row of the user's orders table, and its status is
        // expected to still be 1 after the failed payment.
        JsonObject order = ModulesTestBackend.get().table("orders:" + user.userId).get(0).getAsJsonObject();
        assertEquals(1, order.get("status").getAsInt());
    }
}
