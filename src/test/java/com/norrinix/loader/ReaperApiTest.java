/*
 * Robolectric tests that start ad requests through the SDK's load manager when the ad SDKs have no
 * ad, and check which listener callback fires and what its error text carries; one more test
 * checks the video view's setup. Each listener appends a short tag to the shared events list. Each
 * test then calls waitForEvents, which runs the main looper until the first tag arrives. The ad
 * server is a single shared instance. The two draw-feed tests switch its source to CHUANSHANJIA
 * and switch it back to KUAISHOU in a finally block, because the other tests expect the KUAISHOU
 * source in their error text.
 */
package com.norrinix.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.kwad.sdk.api.KsLoadManager;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.norrinix.ad.SdkName;
import com.norrinix.adserver.ReaperAdServer;
import com.norrinix.loader.listener.DrawFeedExpressAdListener;
import com.norrinix.loader.policy.DrawFeedExpressPolicy;
import com.norrinix.loader.adspace.ReaperAdSpace;
import com.norrinix.loader.adspace.ReaperRewardedVideoAdSpace;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeDrawFeedAdCallBack;
import com.norrinix.loader.listener.NativeDrawFeedAdListener;
import com.norrinix.loader.policy.NativeDrawFeedPolicy;
import com.norrinix.loader.listener.RewardeVideoCallBack;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.view.EasyVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Native, interaction and rewarded-video requests of the load manager, with no ad to be had. */
@RunWith(RobolectricTestRunner.class)
public class ReaperApiTest {
    /**
     * Callback tags in arrival order. JUnit makes a new instance for each test method, so the list
     * starts empty every time. Checking for exactly one entry shows that no other callback was
     * delivered by the time waiting stopped.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before every test, so each request starts from an SDK that has been set up with the
        // application context.
        ReaperAdSDK.init(ApplicationProvider.<Application>getApplicationContext());
    }

    /**
     * Polls every 10 ms until the first event arrives or 30000 ms pass, whichever comes first. It
     * never fails on its own. After a timeout the list is still empty, and the caller's size or
     * equality assertion is what fails. For example, a callback posted after about 250 ms is
     * picked up within roughly 25 rounds.
     */
    void waitForEvents() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Callbacks posted to the main thread run only when the test idles the shadow main
            // looper, so each round lets them reach the listener.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void nativeRequestWithNoFillReachesOnFailed() throws Exception {
        NativeAdListener listener = new NativeAdListener() {
            @Override public void onAdLoadedNative(List<NativeAdCallBack> list) { events.add("loaded"); }
            @Override public void onNativeAdClick(NativeAdCallBack cb) { events.add("click"); }
            @Override public void onNativeAdDismiss(NativeAdCallBack cb) { events.add("dismiss"); }
            @Override public void onNativeAdShow(NativeAdCallBack cb) { events.add("show"); }
            @Override public void onFailed(String requestId, String errMsg) { events.add("failed:" + errMsg); }
        };
        // Ad space "2600" goes through the generic requester path. The next test sends the same
        // space through loadInteractionAd.
        AdRequester requester = ReaperAdSDK.getLoadManager().getAdRequester("2600");
        // The policy carries the listener that the request reports its outcome to.
        requester.setAdRequestPolicy(new NativePolicy.Builder().setListener(listener).build());
        requester.requestAd(ApplicationProvider.getApplicationContext(), 1);
        waitForEvents();

        assertEquals(1, events.size());
        // The message must start with the no-ad prefix, so a failure of any other kind does not
        // pass.
        assertTrue(events.get(0), events.get(0).startsWith("failed:" + AdRequester.ERROR_NO_AD));
        // The same message must also name the kuaishou source and include that SDK's NO_AD code in
        // parentheses.
        assertTrue(events.get(0), events.get(0).contains("kuaishou") && events.get(0).contains("(" + KsLoadManager.NO_AD + ")"));
    }

    @Test
    public void interactionAdOfHomeWithNoFillReachesOnFailed() throws Exception {
        // Each of the seven callbacks records its own tag, so any render, show or load callback
        // would show up in the list.
        ReaperAdSDK.getLoadManager().loadInteractionAd(new ReaperAdSpace("2600"), new InteractionExpressAdListener() {
            @Override public void onInteractionExpressAdLoaded(List<? extends InteractionExpressAdCallBack> list) { events.add("loaded"); }
            @Override public void onAdClosed(InteractionExpressAdCallBack ad) { events.add("closed"); }
            @Override public void onAdClicked(InteractionExpressAdCallBack ad) { events.add("clicked"); }
            @Override public void onAdShow(InteractionExpressAdCallBack ad) { events.add("show"); }
            @Override public void onRenderFail(InteractionExpressAdCallBack ad, String msg, int code) { events.add("renderFail"); }
            @Override public void onRenderSuccess(InteractionExpressAdCallBack ad) { events.add("render"); }
            @Override public void onFailed(String requestId, String errMsg) { events.add("failed"); }
        });
        waitForEvents();

        // List equality means "failed" is the only event; a render or load callback on top of it
        // would fail the test.
        assertEquals(List.of("failed"), events);
    }

    /** A listener written with the load pair (as the Mine screen's) hears the failure as onAdLoadError. */
    @Test
    public void rewardedVideoNoFillReachesOnAdLoadError() throws Exception {
        // Keeps the AdError objects themselves so their requestId and message can be checked;
        // events only records that the error arrived.
        final List<AdError> errors = new ArrayList<>();
        ReaperRewardedVideoAdSpace adSpace = new ReaperRewardedVideoAdSpace("2602");
        // Only this rewarded test sets orientation. The event-listener test below leaves the ad
        // space as built.
        adSpace.orientation = 1;
        // Only the two load methods are overridden, so any other callback the SDK makes adds
        // nothing to events.
        ReaperAdSDK.getLoadManager().loadRewardedVideoAd(adSpace, new RewardedVideoAdListener() {
            @Override public void onAdLoadSuccess(RewardeVideoCallBack callBack) { events.add("success"); }
            @Override public void onAdLoadError(AdError error) { errors.add(error); events.add("error"); }
        });
        waitForEvents();

        assertEquals(List.of("error"), events);
        // The error must carry the id of the request it ends.
        assertNotNull(errors.get(0).requestId);
        assertTrue(errors.get(0).message.startsWith(AdRequester.ERROR_NO_AD));
        // The message includes the SDK's NO_AD code in parentheses, as in the native test above.
        assertTrue(errors.get(0).message, errors.get(0).message.contains("(" + KsLoadManager.NO_AD + ")"));
    }

    /** A listener written with the event methods (as the world-cup screen's) hears onFailed only. */
    @Test
    public void rewardedVideoNoFillReachesOnFailedOfEventListener() throws Exception {
        // This listener overrides onFailed and onAdLoadError together, so the equality check below
        // shows which one the load manager picks.
        ReaperAdSDK.getLoadManager().loadRewardedVideoAd(new ReaperRewardedVideoAdSpace("2602"), new RewardedVideoAdListener() {
            @Override public void onFailed(String requestId, String errMsg) { events.add("failed"); }
            @Override public void onAdLoadError(AdError error) { events.add("error"); }
            @Override public void onRewardVideoAdLoad(RewardeVideoCallBack callBack) { events.add("load"); }
        });
        waitForEvents();

        assertEquals(List.of("failed"), events);
    }

    /**
     * A draw-feed request (no screen of the app asks for one) with the ad server naming ByteDance: the request
     * reaches its wrapper, its SDK has no ad, its express-ad load listener ends the request on the no-ad path.
     */
    @Test
    public void drawFeedRequestWithByteDanceNamedEndsOnItsNoAd() throws Exception {
        // Switches the shared ad server to the CHUANSHANJIA source, so the draw-feed request is
        // handled by that SDK's wrapper.
        ReaperAdServer.getInstance().setSources(SdkName.CHUANSHANJIA);
        try {
            // Ad space "2603" is used for both draw-feed tests.
            AdRequester requester = ReaperAdSDK.getLoadManager().getAdRequester("2603");
            requester.setAdRequestPolicy(new DrawFeedExpressPolicy.Builder().setListener(new DrawFeedExpressAdListener() {
                @Override public void onAdShow() { events.add("show"); }
                @Override public void onAdClick() { events.add("click"); }
                @Override public void onFailed(String requestId, String errMsg) { events.add("failed:" + errMsg); }
            }).build());
            requester.requestAd(ApplicationProvider.getApplicationContext(), 1);
            waitForEvents();

            assertEquals(1, events.size());
            // The expected tail is built from constants: the source name, a space, the SDK's no-ad
            // message, then its NO_AD code in parentheses.
            assertTrue(events.get(0), events.get(0).startsWith("failed:" + AdRequester.ERROR_NO_AD) && events.get(0)
                    .contains(SdkName.CHUANSHANJIA + " " + TTAdNative.NO_AD_MSG + " (" + TTAdNative.NO_AD + ")"));
        } finally {
            // Restored even when an assertion fails, because later tests in this JVM expect the
            // KUAISHOU source.
            ReaperAdServer.getInstance().setSources(SdkName.KUAISHOU);
        }
    }

    /**
     * A native (self-drawn) draw-feed request with the ad server naming ByteDance: it reaches the wrapper's
     * native draw-feed load, its SDK has no ad, its draw-feed load listener ends the request on the no-ad path.
     */
    @Test
    public void nativeDrawFeedRequestWithByteDanceNamedEndsOnItsNoAd() throws Exception {
        // Same source switch as the express draw-feed test, here for the native draw-feed load.
        ReaperAdServer.getInstance().setSources(SdkName.CHUANSHANJIA);
        try {
            AdRequester requester = ReaperAdSDK.getLoadManager().getAdRequester("2603");
            requester.setAdRequestPolicy(new NativeDrawFeedPolicy.Builder().setListener(new NativeDrawFeedAdListener() {
                @Override public void onAdClicked(NativeDrawFeedAdCallBack ad) { events.add("click"); }
                @Override public void onAdCreativeClick(NativeDrawFeedAdCallBack ad) { events.add("creativeClick"); }
                @Override public void onAdShow(NativeDrawFeedAdCallBack ad) { events.add("show"); }
                @Override public void onFailed(String requestId, String errMsg) { events.add("failed:" + errMsg); }
            }).build());
            requester.requestAd(ApplicationProvider.getApplicationContext(), 1);
            waitForEvents();

            assertEquals(1, events.size());
            assertTrue(events.get(0), events.get(0).startsWith("failed:" + AdRequester.ERROR_NO_AD) && events.get(0)
                    .contains(SdkName.CHUANSHANJIA + " " + TTAdNative.NO_AD_MSG + " (" + TTAdNative.NO_AD + ")"));
        } finally {
            // Restores the shared source, as above.
            ReaperAdServer.getInstance().setSources(SdkName.KUAISHOU);
        }
    }

    /** The native ad's video view takes a mute-button and sound configuration given after it is made. */
    @Test
    public void videoViewAppliesAConfigGivenAfterItIsMade() {
        EasyVideoView view = new EasyVideoView(ApplicationProvider.getApplicationContext());
        // The configuration comes after construction: MUTE_BUTTON_VISIBLE must show the mute view,
        // and VIDEO_DEFAULT_RING must leave the sound on, so isSilence stays false.
        view.easyVideoConfigBuild(EasyVideoView.MUTE_BUTTON_VISIBLE, EasyVideoView.VIDEO_DEFAULT_RING);
        assertEquals(View.VISIBLE, view.slienceView.getVisibility());
        assertFalse(view.isSilence);
    }
}
