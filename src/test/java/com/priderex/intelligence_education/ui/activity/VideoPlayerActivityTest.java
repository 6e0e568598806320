/*
 * Starts VideoPlayerActivity with a videolink extra and reads the path and play state that
 * Robolectric's ShadowVideoView recorded. It checks the window's fullscreen flag, then pauses the
 * activity and the video and resumes the activity to see playback start again.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** The player: full screen, it plays the link it is given and starts again when it comes back. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsTheGivenLink() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity.class)
                .putExtra("videolink", "http://127.0.0.1/v/lesson-1.mp4");
        ActivityController<VideoPlayerActivity> controller =
                Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayerActivity activity = controller.get();

        VideoView video = activity.findViewById(R.id.vv_video);
        ShadowVideoView shadow = shadowOf(video);
        // The shadow only records the path handed to the VideoView, so the local address is never
        // fetched.
        assertEquals("http://127.0.0.1/v/lesson-1.mp4", shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // The flag is tested bitwise, because the window's flags hold other bits too.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        controller.pause();
        // Pausing the VideoView itself moves its state off START. START after resume therefore
        // shows that the activity started it again.
        video.pause();
        controller.resume();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }
}
