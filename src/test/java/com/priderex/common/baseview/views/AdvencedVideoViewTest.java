/*
 * Plays a registered file through AdvencedVideoView and FullScreenVideoView on Robolectric's
 * shadow media player, where time only moves when the main looper is idled. The play-status button
 * pauses and resumes play. Running past the file's end shows the replay layer, and its button
 * restarts play. A path with no media info ends on the same layer, and each test calls onDestroy
 * on its view itself.
 */
package com.priderex.common.baseview.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.priderex.common.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The video views play a file through their controls: pause, resume, the end's replay layer, and a file that will not open. */
@RunWith(RobolectricTestRunner.class)
public class AdvencedVideoViewTest {
    /**
     * The path is only a key for ShadowMediaPlayer; no file is read from it.
     */
    private static final String LESSON = "/sdcard/lesson.mp4";
    private Activity host;

    @Before
    public void setUp() {
        MyApplication.init(ApplicationProvider.getApplicationContext());
        // MediaInfo(3000, 0) gives a 3000 ms duration and no preparing delay, so the player is
        // prepared on the first idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LESSON), new ShadowMediaPlayer.MediaInfo(3000, 0));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void closeDatabase() {
        MyApplication.getAppDatbase().close();
    }

    @Test
    public void theControlsPauseResumeAndReplayTheFile() {
        AdvencedVideoView video = new AdvencedVideoView(host);
        host.setContentView(video);
        video.setVideoPath(LESSON, true);
        idle();
        assertTrue(video.isPlaying());
        // The progress bar's maximum is the duration, 3000.
        assertEquals(3000, ((SeekBar) video.findViewById(R.id.vv_progress)).getMax());

        video.findViewById(R.id.img_playstatus).performClick();
        assertFalse(video.isPlaying());
        video.findViewById(R.id.img_playstatus).performClick();
        assertTrue(video.isPlaying());

        // Four seconds passes the 3-second end, so play completes and the replay layer shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, video.findViewById(R.id.fl_replay).getVisibility());
        video.findViewById(R.id.ll_replay).performClick();
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, video.findViewById(R.id.fl_replay).getVisibility());
        video.onDestroy();
    }

    @Test
    public void theFullScreenViewPlaysFromItsPlayButton() {
        FullScreenVideoView video = new FullScreenVideoView(host);
        host.setContentView(video);
        video.setVideoPath(LESSON);
        idle();
        assertTrue(video.isPlaying());
        video.findViewById(R.id.img_playstatus).performClick();
        assertFalse(video.isPlaying());
        video.onDestroy();
    }

    @Test
    public void aFileThatWillNotOpenEndsOnTheReplayLayer() {
        AdvencedVideoView video = new AdvencedVideoView(host);
        host.setContentView(video);
        // No MediaInfo is registered for this path, so the shadow player cannot open it and the
        // view ends on the replay layer.
        video.setVideoPath("/sdcard/missing.mp4", true);
        idle();
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, video.findViewById(R.id.fl_replay).getVisibility());
        video.onDestroy();
    }

    /**
     * Runs the main-looper work that is due now, without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
