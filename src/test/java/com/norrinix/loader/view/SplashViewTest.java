/*
 * Builds a bare Activity whose content is a FrameLayout, initialises ReaperAdSDK with its
 * application, and asks the load manager for a splash ad into that container. RecordingListener
 * turns each SplashViewListener callback into a string, and waitFor pumps the main looper until
 * the first one arrives or thirty seconds pass. The test then moves the main looper six seconds
 * further, past the 5000 ms timeout, to show that the failure is reported once and the container
 * stays empty.
 */
package com.norrinix.loader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsLoadManager;
import com.norrinix.loader.AdRequester;
import com.norrinix.loader.ReaperAdSDK;
import com.norrinix.loader.adspace.ReaperSplashAdSpace;
import com.norrinix.loader.listener.SplashViewListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The splash ad asked for the way the app's splash screen asks for it, with no ad to be had: the
 * network the ad server names answers with no fill.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {

    /**
     * Keeps callbacks in call order, so one list shows both which callback fired and how often.
     */
    static class RecordingListener implements SplashViewListener {
        final List<String> events = new ArrayList<>();

        @Override public void onSplashAdClick() { events.add("click"); }
        @Override public void onJumpClicked() { events.add("jump"); }
        @Override public void onSplashAdDismiss() { events.add("dismiss"); }
        @Override public void onSplashAdFailed(String error) { events.add("failed:" + error); }
        @Override public void onSplashAdPresent() { events.add("present"); }
        @Override public void onSplashAdShow() { events.add("show"); }
        @Override public void onAdInfo(JSONObject adInfo) { events.add("info"); }
    }

    /**
     * Sleeps 10 ms for work off the main thread, then runs whatever the main looper holds; an
     * empty list after 30000 ms makes the assertions after it fail.
     */
    static void waitFor(List<String> events) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void noFillEndsTheSplashOnceThroughOnSplashAdFailed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ReaperAdSDK.init(activity.getApplication());

        ReaperSplashAdSpace adSpace = new ReaperSplashAdSpace("2599");
        // The timeout set here is 5000 ms; the later idleFor runs past it.
        adSpace.adViewWidth = 1080;
        adSpace.adViewHeight = 1600;
        adSpace.skipTime = 5;
        adSpace.timeout = 5000L;
        RecordingListener listener = new RecordingListener();
        // The container is passed so that a loaded ad would be attached to it; after a failed load
        // it must stay empty.
        ReaperAdSDK.getLoadManager().loadSplashAd(adSpace, activity, container, listener);
        waitFor(listener.events);

        assertEquals(1, listener.events.size());
        // the ad server's chain names Kuaishou, whose SDK answered that it has no ad
        String failure = listener.events.get(0);
        assertTrue(failure, failure.startsWith("failed:" + AdRequester.ERROR_NO_AD));
        assertTrue(failure, failure.contains("kuaishou") && failure.contains("(" + KsLoadManager.NO_AD + ")"));
        // the policy's time-out passing afterwards reports nothing more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(1, listener.events.size());
        // No child means no ad view was ever added to the container.
        assertEquals(0, container.getChildCount());
    }
}
