/*
 * Drives the two person-centre screens for another user against the in-process backend. The first
 * test seeds Ann's work and medals, opens PersonCenterActivity, and checks the profile, the works
 * list and the follow toggle. It then checks the medal counts and the medal page that the centre
 * starts. The second seeds two courses for Bo and opens PersonCenterNewActivity, whose tabs issue
 * the per-type course queries. Follow state is read from the signed-in user's follows set, which
 * the backend changes, so every UI check is awaited until it matches that set.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Person centre: another user's centre shows the profile and the works; follow and
 * unfollow go to the server and the button follows its answer. The centre opened by route shows the
 * profile, follows, and shows the open courses and the shares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class PersonCenterActivityTest {

    private static String text(android.app.Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileWorksAndFollowToggle() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        // The shared id counter keeps phone numbers distinct within one backend; a counter value
        // of 5 gives "13500001005".
        BackendServer.User me = ScreensTestSupport.signIn("1350000" + (1000 + backend.ids.incrementAndGet()), "Me");
        BackendServer.User ann = ScreensTestSupport.other("1350000" + (1000 + backend.ids.incrementAndGet()), "Ann");
        JsonObject work = new JsonObject();
        work.addProperty("opusId", backend.ids.incrementAndGet());
        work.addProperty("opusName", "折纸飞机");
        work.addProperty("userId", ann.userId);
        work.addProperty("playNumber", 7);
        // Works live in the table "opus:<userId>"; one entry means the adapter should report
        // exactly one item.
        backend.table("opus:" + ann.userId).add(work);
        // Ann holds two medals of the first grade and one of the second, as the medal wall keeps them
        for (int rank : new int[]{0, 0, 1}) {
            JsonObject medal = new JsonObject();
            medal.addProperty("medalId", 8);
            medal.addProperty("medalName", "签到之星");
            medal.addProperty("medalRank", rank);
            medal.addProperty("type", 1);
            backend.table("medals:" + ann.userId).add(medal);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonCenterActivity.class)
                .putExtra("cusUserId", String.valueOf(ann.userId));
        // The user whose centre is shown is passed as the string extra "cusUserId", not as a
        // number.
        PersonCenterActivity activity = Robolectric.buildActivity(PersonCenterActivity.class, intent).setup().get();
        // the follow state is shown once the server's answer to the follow query is in: the button takes its look
        assertTrue(await(() -> "Ann".equals(text(activity, R.id.tv_nickname)) && "关注".equals(text(activity, R.id.tv_focus))
                && shadowOf(activity.findViewById(R.id.tv_focus).getBackground()).getCreatedFromResId() == R.drawable.intelliedu_shape_corner3dp_bgf5));
        // This list can hold the adapter before the data has arrived, so the count is awaited, not
        // read directly.
        RecyclerView works = activity.findViewById(R.id.rcy_wshare);
        assertTrue(await(() -> works.getAdapter() != null && works.getAdapter().getItemCount() == 1));
        // Checked only after the list is filled, so the query request has already been recorded.
        assertTrue(backend.calls().contains("POST v1/opus/opusManages/queryOpus"));
        // the works' page, under the tabs, is laid out with its row
        assertTrue(await(() -> works.getChildCount() == 1 && works.getChildAt(0).getHeight() > 0));
        // The pager must get real height below the tab indicator; if it were 0, the works page
        // would not be visible.
        assertTrue(activity.findViewById(R.id.vp_personalcenter).getHeight() > activity.findViewById(R.id.magic_indicator).getHeight());

        // The first click follows: the backend adds Ann to my follows, and the button text
        // switches only after that.
        activity.findViewById(R.id.tv_focus).performClick();
        assertTrue(await(() -> me.follows.contains(ann.userId) && "已关注".equals(text(activity, R.id.tv_focus))));

        // The second click reverses the first, so the button returns to its unfollowed text and my
        // follows set drops Ann.
        activity.findViewById(R.id.tv_focus).performClick();
        assertTrue(await(() -> !me.follows.contains(ann.userId) && "关注".equals(text(activity, R.id.tv_focus))));

        // her medals show by grade, and the 勋章 row opens them
        assertTrue(await(() -> "2".equals(text(activity, R.id.tv_primary_medal)) && "1".equals(text(activity, R.id.tv_middle_medal))));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_primary_medal).getVisibility());
        activity.findViewById(R.id.ll_medal).performClick();
        Intent medals = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.solvoto.user.activity.MyMedalActivity.class.getName(), medals.getComponent().getClassName());
        // The medal page is built from the intent the centre started, so it gets the extras the
        // centre put in.
        android.app.Activity medalPage = Robolectric.buildActivity(com.solvoto.user.activity.MyMedalActivity.class, medals).setup().get();
        // The same 2 and 1 counts reappear here, with the higher grade listed first.
        assertEquals("Ta当前拥有:中级x1,初级勋章x2", text(medalPage, R.id.tv_medal_amount));
        assertEquals("十枚初级勋章合成一枚中级勋章", text(medalPage, R.id.tv_middle_medal_tip));
    }

    @Test
    public void theRoutedCentreShowsTheProfileFollowsAndShowsTheCourses() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User me = ScreensTestSupport.signIn("1350000" + (1000 + backend.ids.incrementAndGet()), "Me2");
        BackendServer.User bo = ScreensTestSupport.other("1350000" + (1000 + backend.ids.incrementAndGet()), "Bo");
        // Types 1 and 2 give one course of each kind; status 2 and rowType 2 differ from
        // OpenCourses.course, which seeds status 1.
        for (int type = 1; type <= 2; type++) {
            // as the creator's screen makes them (one object per course, in the table "courses")
            int id = backend.ids.incrementAndGet();
            JsonObject course = new JsonObject();
            course.addProperty("id", String.valueOf(id));
            course.addProperty("courseId", id);
            course.addProperty("type", type);
            course.addProperty("title", type == 1 ? "公开课·光的折射" : "微分享·读书法");
            course.addProperty("status", 2);
            course.addProperty("rowType", 2);
            course.addProperty("userId", String.valueOf(bo.userId));
            backend.table("courses").add(course);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonCenterNewActivity.class)
                .putExtra("cusUserId", String.valueOf(bo.userId));
        PersonCenterNewActivity activity = Robolectric.buildActivity(PersonCenterNewActivity.class, intent).setup().get();

        // The trailing /1 is the course type: the first tab loads Bo's type-1 courses along with
        // his profile.
        assertTrue(await(() -> backend.calls().contains("GET v2/user/manage/other/personal/information/" + bo.userId)
                && backend.calls().contains("GET v2/course/user/manage/other/course/" + bo.userId + "/1")));
        // the profile its first tab posts shows in the centre, and its follow button follows
        assertTrue(await(() -> "Bo".equals(text(activity, R.id.tv_nickname)) && "关注".equals(text(activity, R.id.tv_focus))));
        activity.findViewById(R.id.tv_focus).performClick();
        assertTrue(await(() -> me.follows.contains(bo.userId) && "已关注".equals(text(activity, R.id.tv_focus))));
        // the shares are the third tab
        ((ViewPager) activity.findViewById(R.id.vp_personalcenter)).setCurrentItem(2);
        assertTrue(await(() -> backend.calls().contains("GET v2/course/user/manage/other/course/" + bo.userId + "/2")));
    }
}
