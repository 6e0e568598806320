/*
 * Points the shared ad server's source chain at SdkName.GUANGDIANTONG or SdkName.BAIDU_SDK, makes
 * one native request for space "2600" through the load manager, and checks that the listener hears
 * a single onFailed whose message carries that SDK's no-ad text and code. requestNativeAd holds
 * the common part (the policy, the request, the looper polling and the one-event check), so each
 * test only sets the source and checks the message. setUp initialises ReaperAdSDK before each
 * test, and the @After method restores SdkName.KUAISHOU for the tests that follow.
 */
package com.norrinix.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.norrinix.ad.SdkName;
import com.norrinix.adserver.ReaperAdServer;
import com.norrinix.loader.AdRequester;
import com.norrinix.loader.ReaperAdSDK;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.policy.NativePolicy;
import com.qq.e.comm.util.AdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The native ads of GDT and Baidu, whose ads NativeAdCallback hands out: the load manager's
 * native request, with the ad server's slot chain naming the network, reaches the wrapper's native request
 * (GDT's unified native ad, Baidu's feed); the SDK has no ad, and the handler (UnifiedAdListener,
 * FeedAdLoadListener) ends the request on the native listener's onFailed.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdCallbackTest {
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        ReaperAdSDK.init(ApplicationProvider.<Application>getApplicationContext());
    }

    @After
    public void restoreSlotChain() {
        ReaperAdServer.getInstance().setSources(SdkName.KUAISHOU);
    }

    /**
     * Every listener callback appends to events, so the loop below stops at the first callback of
     * any kind.
     */
    private void requestNativeAd() throws InterruptedException {
        AdRequester requester = ReaperAdSDK.getLoadManager().getAdRequester("2600");
        requester.setAdRequestPolicy(new NativePolicy.Builder().setListener(new NativeAdListener() {
            @Override public void onAdLoadedNative(List<NativeAdCallBack> list) { events.add("loaded"); }
            @Override public void onNativeAdClick(NativeAdCallBack cb) { events.add("click"); }
            @Override public void onNativeAdDismiss(NativeAdCallBack cb) { events.add("dismiss"); }
            @Override public void onNativeAdShow(NativeAdCallBack cb) { events.add("show"); }
            @Override public void onFailed(String requestId, String errMsg) { events.add("failed:" + errMsg); }
        }).build());
        requester.requestAd(ApplicationProvider.getApplicationContext(), 1);
        // Sleeps 10 ms and then idles the main looper on each pass, so callbacks posted from SDK
        // threads get to run; it gives up after 30000 ms.
        long end = System.currentTimeMillis() + 30000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Size 1 means no load, show or click came along with the failure; if this fails, the
        // message shows the list itself.
        assertEquals(events.toString(), 1, events.size());
    }

    @Test
    public void gdtNativeRequestEndsOnItsNoAd() throws Exception {
        ReaperAdServer.getInstance().setSources(SdkName.GUANGDIANTONG);
        requestNativeAd();

        // The code in parentheses here is AdError.NO_AD from com.qq.e.comm.util, the class
        // imported above, not the loader's AdError.
        assertTrue(events.get(0), events.get(0).startsWith("failed:" + AdRequester.ERROR_NO_AD) && events.get(0)
                .contains(SdkName.GUANGDIANTONG + " " + AdError.NO_AD_MSG + " (" + AdError.NO_AD + ")"));
    }

    @Test
    public void baiduFeedRequestEndsOnItsNoAd() throws Exception {
        ReaperAdServer.getInstance().setSources(SdkName.BAIDU_SDK);
        requestNativeAd();

        // Baidu's code constant is NO_AD_CODE, paired with NO_AD_MSG, both on BaiduNativeManager.
        assertTrue(events.get(0), events.get(0).startsWith("failed:" + AdRequester.ERROR_NO_AD) && events.get(0)
                .contains(SdkName.BAIDU_SDK + " " + BaiduNativeManager.NO_AD_MSG + " (" + BaiduNativeManager.NO_AD_CODE + ")"));
    }
}
