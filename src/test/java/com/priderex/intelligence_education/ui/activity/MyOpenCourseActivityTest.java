/*
 * Checks MyOpenCourseActivity opened with myOpenCourseFlag true. Each test seeds courses, works or
 * comments on the BackendServer and then follows taps to the screen each one starts. The tests
 * cover: filtering to the signed-in user's courses; the preview and create paths; publishing a
 * recorded course and playing it in OpenCourseRollBackActivity; going live from AnchorActivity and
 * joining from AudienceV3Activity; and the start button of a row that earlier showed a banned
 * recording. Rows are found by their text through OpenCourses.row and containing, and results that
 * come from the server are awaited rather than read at once.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.priderex.common.baseview.views.AdvencedVideoView;
import com.priderex.common.contact.IBaseViewT;
import com.priderex.intelligence_education.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import backend.BackendServer;
import cn.dalrizo.live.LiveRooms;
import cn.dalrizo.live.ui.AnchorActivity;
import cn.dalrizo.live.ui.AudienceV3Activity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Mine's "my open courses": the signed-in user's courses only, a course's preview, and "create" after the right
 * is checked; a recorded course plays its work.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOpenCourseActivityTest {

    @Test
    public void listsMyCoursesAndCreatesANewOne() throws Exception {
        BackendServer.User me = ScreensTestSupport.signIn("13800007301", "王老师");
        BackendServer.User other = ScreensTestSupport.other("13800007302", "赵老师");
        JsonObject mine = OpenCourses.course(me, 1, "认识图形");
        // Both users own a course, but only the signed-in user's may be listed; the other course
        // tests that filter.
        OpenCourses.course(other, 1, "别人的课");

        // myOpenCourseFlag true is passed to this screen, and the create intent checked below must
        // carry it on.
        MyOpenCourseActivity screen = Robolectric.buildActivity(MyOpenCourseActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MyOpenCourseActivity.class)
                        .putExtra("myOpenCourseFlag", true)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcy_base);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "认识图形") != null));
        // The absence is checked only after the user's own course has appeared, so a list that had
        // not loaded yet cannot pass it.
        assertNull(OpenCourses.row(list, "别人的课"));

        // a course in reservation opens its preview by id
        OpenCourses.row(list, "认识图形").performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(LivePreOpenCourseActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the id as a string extra, equal to the seeded course's id field.
        assertEquals(mine.get("id").getAsString(), preview.getStringExtra("courseId"));

        // "create": the right to create is asked for, then the create screen opens for an open course
        screen.findViewById(R.id.tv_complete).performClick();
        // The start is awaited with peekNextStartedActivity, which leaves the intent for
        // getNextStartedActivity to take.
        assertTrue(ScreensTestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveCreateActivity.class.getName(), create.getComponent().getClassName());
        // The default of false means that a dropped flag fails the check.
        assertTrue(create.getBooleanExtra("myOpenCourseFlag", false));
    }

    @Test
    public void aRecordedCourseShowsItsWorkAndPlaysIt() throws Exception {
        BackendServer.User me = ScreensTestSupport.signIn("13800007303", "钱老师");
        JsonObject course = OpenCourses.course(me, 1, "分数的意义");
        course.addProperty("rowType", 2);
        // The fields are set on the object that course returned, after it was made; the test
        // relies on that object being the one the server lists.
        course.addProperty("status", 2);
        // its recording, a work of the same id
        JsonObject work = new JsonObject();
        work.addProperty("opusId", course.get("courseId").getAsInt());
        work.addProperty("opusName", "分数的意义·回放");
        work.addProperty("userId", me.userId);
        work.addProperty("imgUrl", "");
        work.addProperty("videoUrl", "http://127.0.0.1/v/fraction.mp4");
        // The work goes into opus: plus the owner's id, that user's own works table.
        ScreensTestSupport.backend().table("opus:" + me.userId).add(work);
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "7303");
        comment.addProperty("content", "讲得很清楚");
        comment.addProperty("createTime", "2026-12-15 08:00:00");
        comment.addProperty("userId", me.userId);
        comment.addProperty("nickName", "钱老师");
        // The comment carries the same opusId as the work, which ties it to the recording shown on
        // the playback's comment page.
        comment.addProperty("opusId", course.get("courseId").getAsInt());
        ScreensTestSupport.backend().table("opusComments").add(comment);
        // ShadowMediaPlayer is told about this data source before playback, with a duration of
        // 3000 ms and no preparation delay, so the fake player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/v/fraction.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 0));

        MyOpenCourseActivity screen = Robolectric.buildActivity(MyOpenCourseActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MyOpenCourseActivity.class)
                        .putExtra("myOpenCourseFlag", true)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcy_base);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "分数的意义") != null));
        // 发布: the recording is made public on the server, and its row says so
        OpenCourses.row(list, "分数的意义").findViewById(R.id.tv_status_action).performClick();
        // The row is looked up again on each poll, and it must come to contain the published
        // label.
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.containing(OpenCourses.row(list, "分数的意义"), "已公开") != null));
        OpenCourses.row(list, "分数的意义").performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        // Tapping the published row starts playback in OpenCourseRollBackActivity rather than the
        // preview.
        assertEquals(OpenCourseRollBackActivity.class.getName(), play.getComponent().getClassName());

        // on a device the screen's first frame (which makes its pages) comes before the work's detail: the
        // requests it makes while opening are held until it is laid out
        TestScheduler held = new TestScheduler();
        // From here on, every Rx io scheduler is the TestScheduler, so the work of the requests
        // sent while opening waits until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        OpenCourseRollBackActivity playback;
        try {
            playback = Robolectric.buildActivity(OpenCourseRollBackActivity.class, play).setup().get();
        } finally {
            // Cleared in finally, so later code gets the normal io scheduler even if building
            // fails; work already queued on held stays queued.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        View root = playback.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout give the views real positions before any detail
        // arrives.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // the player's controls apart: back in its top bar, play in the middle, the times' bar at its bottom
        int[] back = span(playback.findViewById(R.id.img_back));
        int[] start = span(playback.findViewById(R.id.img_play));
        int[] times = span(playback.findViewById(R.id.ll_contro_bottom));
        int[] player = span(playback.findViewById(R.id.avvv_main));
        // Each span is {top, bottom}. The chain requires player top ≤ back top, back bottom ≤ play
        // top, play bottom ≤ bar top and bar bottom ≤ player bottom. For example, spans {0,1000},
        // {40,100}, {450,550} and {900,980} pass.
        assertTrue(player[0] <= back[0] && back[1] <= start[0] && start[1] <= times[0] && times[1] <= player[1]);
        // The held requests are released only now, so the layout checks above ran before the
        // work's detail arrived.
        held.triggerActions();
        AdvencedVideoView video = playback.findViewById(R.id.avvv_main);
        // Waits until the work's title appears somewhere in the window and the video view reports
        // that it is playing the registered source.
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.containing(playback.getWindow().getDecorView(), "分数的意义·回放") != null
                && video.isPlaying()));
        // its 评论 page lists the work's comment
        ((androidx.viewpager.widget.ViewPager) playback.findViewById(R.id.vp_works)).setCurrentItem(1);
        assertTrue(ScreensTestSupport.await(() -> {
            // Layout is redone on every poll, so views added to the comment page after the switch
            // are placed before the search.
            root.layout(0, 0, 1080, 1920);
            return OpenCourses.containing(root, "讲得很清楚") != null;
        }));
    }

    /** 开播 on a course made in the app, upright (竖屏直播), then 开始直播: it goes live, and a viewer enters it from its page. */
    @Test
    public void goesLiveOnACourseMadeInTheAppAndAViewerEntersIt() throws Exception {
        ScreensTestSupport.signIn("13800007304", "孙老师");
        // The controller is kept so that the screen can later be paused and resumed, which brings
        // the new course into its list.
        ActivityController<MyOpenCourseActivity> controller = Robolectric.buildActivity(MyOpenCourseActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MyOpenCourseActivity.class)
                        .putExtra("myOpenCourseFlag", true)).setup();
        MyOpenCourseActivity screen = controller.get();
        // the course, made by the request the create screen sends
        int[] made = new int[1];
        // The course is made through the screen's own present, with the call the create screen
        // sends. The id passed to onsucess is the new course's id, which the next line awaits as
        // non-zero.
        screen.getBasePresent().createLiveV2(81, 0, "", "2026-12-20 19:00:00", "圆的面积", 1, new IBaseViewT<Integer>() {
            public void onsucess(Integer id) {
                made[0] = id;
            }

            public void onfailed(String msg) {
            }

            public void onFinish() {
            }
        });
        assertTrue(ScreensTestSupport.await(() -> made[0] != 0));
        // The id is kept as a string, because the viewer's page takes it as the courseId extra and
        // both streams must end in it.
        String id = String.valueOf(made[0]);
        // Pausing and resuming makes the list show the course made above.
        controller.pause().resume();
        RecyclerView list = screen.findViewById(R.id.rcy_base);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "圆的面积") != null));
        OpenCourses.row(list, "圆的面积").findViewById(R.id.tv_status_action).performClick();
        // The status action opens a dialog, and the upright choice is found by its label in that
        // dialog's window.
        OpenCourses.containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "竖屏直播").performClick();
        // Camera and microphone are granted before AnchorActivity is built from the intent the
        // choice started.
        LiveRooms.grantCameraAndMicrophone();
        AnchorActivity anchor = Robolectric.buildActivity(AnchorActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        anchor.findViewById(cn.dalrizo.live.R.id.btn_start_live).performClick();
        // Four seconds of main-looper time let the countdown finish before the chat is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the 3-2-1 countdown
        assertTrue(ScreensTestSupport.await(() -> LiveRooms.chat(anchor).contains("系统消息：推流成功")));
        // The pusher's source is the live path followed by the course id, so it is this course
        // that is pushed.
        assertEquals("rtmp://127.0.0.1/live/" + id,
                ((TXCloudVideoView) anchor.findViewById(cn.dalrizo.live.R.id.pusher_tx_cloud_view)).getSource());

        // a viewer: the course's page reads 进入直播间, and its live plays with its chat joined
        ScreensTestSupport.signIn("13800007305", "小周");
        LivePreOpenCourseActivity page = Robolectric.buildActivity(LivePreOpenCourseActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LivePreOpenCourseActivity.class).putExtra("courseId", id)).setup().get();
        TextView enter = page.findViewById(R.id.tv_status_action);
        // The page's label is awaited because it is set only after the page loads the course.
        assertTrue(ScreensTestSupport.await(() -> "进入直播间".contentEquals(enter.getText())));
        enter.performClick();
        // The audience screen is built from the intent that the enter tap started.
        AudienceV3Activity audience = Robolectric.buildActivity(AudienceV3Activity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(ScreensTestSupport.await(() -> LiveRooms.chat(audience).contains("系统消息：加入聊天室成功")));
        // The viewer's source must equal the anchor's, so the viewer watches this course's stream.
        assertEquals("rtmp://127.0.0.1/live/" + id,
                ((TXCloudVideoView) audience.findViewById(cn.dalrizo.live.R.id.video_view)).getSource());
    }

    /** A row that showed a banned recording, bound to a new course when the list comes back: the course's 开播 shows. */
    @Test
    public void aNewCourseAboveABannedRecordingShowsItsStart() throws Exception {
        BackendServer.User me = ScreensTestSupport.signIn("13800007306", "李老师");
        JsonObject banned = OpenCourses.course(me, 1, "禁播的录播");
        banned.addProperty("rowType", 2);
        banned.addProperty("status", 3);
        ActivityController<MyOpenCourseActivity> controller = Robolectric.buildActivity(MyOpenCourseActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MyOpenCourseActivity.class)
                        .putExtra("myOpenCourseFlag", true)).setup();
        MyOpenCourseActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rcy_base);
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "禁播的录播") != null));
        // With these fields the row's status action is GONE; this is the state the row starts from
        // before it is bound to the new course.
        assertEquals(View.GONE, OpenCourses.row(list, "禁播的录播").findViewById(R.id.tv_status_action).getVisibility());

        // a new course, listed first (newest first) when the screen comes back
        OpenCourses.course(me, 1, "新的公开课");
        // After the reload the rows are bound again, and the check is that the row bound to the
        // new course shows its action rather than keeping GONE.
        controller.pause().resume();
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "新的公开课") != null));
        TextView start = OpenCourses.row(list, "新的公开课").findViewById(R.id.tv_status_action);
        assertEquals("开播", start.getText().toString());
        // Both the text and the visibility are checked, since a row still GONE could hold the
        // right text.
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    /** Where a view's top and bottom lie in its window. */
    private static int[] span(View view) {
        // Returns {top, bottom} in window coordinates: the y from getLocationInWindow, and that y
        // plus the height. For example, a view at y 40 with height 60 gives {40, 100}.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[1], at[1] + view.getHeight()};
    }
}
