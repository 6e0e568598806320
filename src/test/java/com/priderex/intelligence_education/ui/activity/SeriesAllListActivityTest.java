/*
 * Walks the series screens end to end against the test backend. The all-series list loads one
 * series. Its "more" row starts SeriesSingleListActivity with that series' id. That list's first
 * item starts OpenCourseRollBackActivity with the course id and isSeries set to 1. Each screen is
 * built from the Intent the screen before it started, so the steps must run in this order. For the
 * playback screen, RxJava's io scheduler is swapped for a TestScheduler while the activity is
 * created and laid out, and the queued work is released afterwards.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.priderex.intelligence_education.R;
import com.zalbenex.beans.SeriesFirstItemBean;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The series lists: all series from the server; a series' "more" opens its own list,
 * whose items open the open-course playback as a series, which lists the series' works.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesAllListActivityTest {

    @Test
    public void seriesThenItsCoursesThenThePlayback() throws Exception {
        ScreensTestSupport.signIn("13700000011", "看系列");
        SeriesAllListActivity all = Robolectric.buildActivity(SeriesAllListActivity.class).setup().get();
        // The list loads in the background, so asserting right after setup could see it empty;
        // await polls until the one series is there.
        ScreensTestSupport.await(() -> all.getListBase().size() == 1);
        assertEquals("[趣味数学]", names(all.getListBase()).toString());
        // the list spans the screen under the title, its series laid out with their "more"
        android.view.View list = all.findViewById(R.id.rcy_base);
        // Comparing with the decor view's width checks that the list spans the window rather than
        // wrapping its content.
        assertEquals(all.getWindow().getDecorView().getWidth(), list.getWidth());
        assertTrue(all.findViewById(R.id.tv_more).getHeight() > 0);
        all.findViewById(R.id.tv_more).performClick();
        // getNextStartedActivity pops the start the click recorded, and the extras checked below
        // are read from that Intent.
        Intent more = shadowOf(all).getNextStartedActivity();
        assertEquals(SeriesSingleListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("41", more.getStringExtra("seriesId"));

        // Building from the captured Intent hands the single list the seriesId "41", just as the
        // start did.
        SeriesSingleListActivity single = Robolectric.buildActivity(SeriesSingleListActivity.class, more).setup().get();
        ScreensTestSupport.await(() -> single.getListBase().size() == 1);
        assertEquals("[数字王国]", names(single.getListBase()).toString());
        // its row counts the series' works
        View page = single.getWindow().getDecorView();
        // The page is measured and laid out at a fixed 1080x1920 so the rows are bound and the
        // count view holds its text before it is read.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        assertEquals("共2个视频", ((TextView) single.findViewById(R.id.tv_series_video_count)).getText().toString());
        // The adapter's listener is called directly with position 0 and a null view, so the
        // activity's listener is reached without a row view.
        single.getBaseAdapter().getOnItemClickListener().onItemClick(single.getBaseAdapter(), null, 0);
        Intent play = shadowOf(single).getNextStartedActivity();
        assertEquals(OpenCourseRollBackActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("411", play.getStringExtra("courseId"));
        assertEquals(1, play.getIntExtra("isSeries", 0));

        // its answers held until it is laid out, so that its pages are there when the series arrives (as on a device)
        TestScheduler held = new TestScheduler();
        // From here on, every task scheduled on io is queued on held instead of running, so no
        // answer can land before the layout below.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        OpenCourseRollBackActivity playback;
        try {
            playback = Robolectric.buildActivity(OpenCourseRollBackActivity.class, play).setup().get();
            View root = playback.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        } finally {
            // The handler is reset in finally so that a failed setup does not leave later code
            // with io work queued on a scheduler nobody triggers.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Runs every queued io task now that the pages exist. The results are delivered
        // afterwards, which is why the count is awaited below rather than read at once.
        held.triggerActions();
        TextView count = playback.findViewById(R.id.txt_series_num);
        ScreensTestSupport.await(() -> "共2个视频".contentEquals(count.getText()));
        assertEquals("共2个视频", count.getText().toString());
        assertEquals("数字王国", ((TextView) playback.findViewById(R.id.txt_series_name)).getText().toString());
    }

    /**
     * Casts each item to SeriesFirstItemBean, so both the all-series list and the single list must
     * hold that bean type.
     */
    private static List<String> names(List<? extends Object> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(((SeriesFirstItemBean) item).getName());
        return names;
    }
}
