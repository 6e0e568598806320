/*
 * Sets out what every ad-network wrapper provides (identity, initialisation, personalisation, sync
 * and async requests, ad actions) and the shared course of one asynchronous request.
 * createAsyncAdRequester makes an AsyncAdRequester. start stores the activity and calls the
 * network-specific requestAd, whose listeners later end the request. reportBidding and every
 * failure helper pass through the private finished flag, so only the first of them reaches the
 * callback. In the shown listeners, a non-bidding success calls the callback directly.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;

import com.norrinix.AdActionCallback;
import com.norrinix.AdCallback;
import com.norrinix.AdData;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdRequest;
import com.norrinix.AdResponse;
import com.norrinix.DownloadCallback;
import com.norrinix.ReaperLog;
import com.norrinix.loader.policy.AdRequestPolicy;

import java.util.Map;

/**
 * Base of the wrappers that ask an ad network asynchronously: each request is an
 * AsyncAdRequester, which ends once through the AdCallback with the ads or the reason there are
 * none.
 */
public abstract class RequestSDKWrapper {
    public static final String TAG = "RequestSDKWrapper";
    public final Context context;
    /**
     * Starts on; setPersonalRecommend stores a new value before applyPersonalRecommend reads it.
     */
    public boolean personalRecommend = true;

    public RequestSDKWrapper(Context context) {
        // Prefers the application context and falls back to the given one when
        // getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public abstract String getPlatformName();

    public abstract String getSdkVersion();

    public abstract void initialize(Map<String, Object> info);

    public abstract void applyPersonalRecommend();

    public abstract void setDownloadCallback(DownloadCallback callback);

    public abstract AsyncAdRequester createAsyncAdRequester(AdRequest adRequest, AdCallback callback);

    public abstract AdResponse requestAdResponse(int requestType, AdData adData) throws Exception;

    public abstract void handleAdAction(AdData adData, AdActionCallback actionCallback) throws Exception;

    public abstract void handleAdActionEnd(AdData adData, AdActionCallback actionCallback) throws Exception;

    public abstract boolean isSupportSyncRequest();

    public abstract boolean isSupportDirectDownload();

    public void setPersonalRecommend(boolean personalRecommend) {
        this.personalRecommend = personalRecommend;
        // The field must be stored first because wrappers read it inside applyPersonalRecommend.
        applyPersonalRecommend();
    }

    /**
     * One request to the network. Whatever way it ends (ads, no ad, error, a policy the network
     * cannot serve), the callback hears it once.
     */
    public abstract class AsyncAdRequester {
        public final AdRequest adRequest;
        public final AdCallback callback;
        /**
         * Set by the network listeners as soon as any answer, success or failure, arrives.
         */
        public boolean responded;
        public Activity activity;
        /**
         * Once true, later reportBidding or failure calls return without reaching the callback.
         */
        private boolean finished;

        public AsyncAdRequester(AdRequest adRequest, AdCallback callback) {
            this.adRequest = adRequest;
            this.callback = callback;
        }

        public abstract void requestAd(Activity activity);

        public void start(Activity activity) {
            // The activity is stored first because retryBidding and the ending helpers reuse it
            // later.
            this.activity = activity;
            requestAd(activity);
        }

        public boolean isBidding() {
            return adRequest.getBiddingInfo().bidding;
        }

        /** A failed bid is asked once more; a second failure ends the request. */
        public void retryBidding() {
            // retries starts at 0: the first failure raises it to 1 and asks again; the second
            // failure finds 1 and ends the request as BIDDING_FAILED.
            if (adRequest.getBiddingInfo().retries < 1) {
                adRequest.getBiddingInfo().retries++;
                ReaperLog.logDebugWithTag(TAG, getPlatformName() + " retryBidding");
                requestAd(activity);
            } else {
                onAdRequestFailedCallback(activity, "BIDDING_FAILED", "0", "bidding failed");
            }
        }

        public void resetBidding() {
            // Called when a bid succeeds, so the retry count is back at 0.
            adRequest.getBiddingInfo().retries = 0;
        }

        /**
         * A bid is in: its ads (with the price in the request's bidding info) go to the callback,
         * which weighs them against the other sources.
         */
        public void reportBidding(AdLoadCallback loadCallback) {
            if (finished) {
                return;
            }
            finished = true;
            // The load callback is marked ready before its result is read, as on the non-bidding
            // path.
            loadCallback.setReady(true);
            callback.onResult(activity, loadCallback.getResult());
        }

        /** The network answered without a usable ad. */
        public void requestNextAd(Activity activity) {
            onAdRequestFailedCallback(activity, "NO_AD", "0", getPlatformName() + " returned no ad");
        }

        public void onAdLoadFailedCallback(Activity activity, int code, String msg) {
            // The numeric network code is passed on as text, the same form as the "0" the other
            // helpers use.
            onAdRequestFailedCallback(activity, "LOAD_FAILED", String.valueOf(code), msg);
        }

        public void failPolicy(Activity activity, String policyName) {
            onAdRequestFailedCallback(activity, "POLICY_NOT_FOUND", "0",
                    "the request has no " + policyName);
        }

        public void requestOtherPlatform(Activity activity, AdRequestPolicy policy) {
            onAdRequestFailedCallback(activity, "POLICY_NOT_SUPPORT", "0", getPlatformName()
                    + " does not serve " + policy.getTypeName() + " as " + adRequest.getAdsAdvType());
        }

        public void requestUnknownType(Activity activity) {
            onAdRequestFailedCallback(activity, "UNKNOWN_AD_TYPE", "0",
                    "unknown ad type " + adRequest.getAdsAdvType());
        }

        /**
         * Every failure helper above ends here, with its error type, code and message packed into
         * AdResponse.failed.
         */
        public void onAdRequestFailedCallback(Activity activity, String errorType, String errorCode, String errorMsg) {
            if (finished) {
                return;
            }
            finished = true;
            ReaperLog.logDebugWithTag(TAG, getPlatformName() + " request failed: " + errorType
                    + ", code: " + errorCode + ", msg: " + errorMsg);
            callback.onResult(activity, AdResponse.failed(errorType, errorCode, errorMsg));
        }

        /** The activity the request was made for is gone: nothing can be loaded or shown for it. */
        public void onActivityReleased(Activity activity) {
            onAdRequestFailedCallback(activity, "ACTIVITY_RELEASED", "0", "activity released");
        }
    }

    /** Lets a wrapper free what its network holds; nothing to free by default. */
    public void release() {
    }
}
