/*
 * A request runs in three hops: the slot chain is fetched through DelayedRunner, the chain's
 * wrappers are set up on the main thread, and a second post starts requestSource at index 0. A
 * single AtomicBoolean per request is shared by the time-out, the chain and fail. Whichever path
 * sets it first wins, so onFailed fires at most once, and a success stops both the time-out and
 * any further sources. setAdRequestPolicy must be called before requestAd.
 */
package com.norrinix.loader;

import android.app.Activity;
import android.content.Context;

import com.norrinix.AdCallback;
import com.norrinix.AdData;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdRequest;
import com.norrinix.AdResponse;
import com.norrinix.DelayedRunner;
import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.adserver.ReaperAdServer;
import com.norrinix.loader.listener.AdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.SupperPolicy;
import com.norrinix.wrapper.RequestSDKWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Requests the ads of one position: asks the ad server for the position's slot chain (the ad
 * sources that may fill it), then the sources in turn through their wrappers, each until one has
 * an ad. A request that ends without an ad, or whose policy's time-out passes first, ends once,
 * through the policy's listener (onFailed), on the main thread; the wrapper that has an ad hands
 * it to the listener itself.
 */
public class AdRequester {
    public static final String TAG = "AdRequester";
    /**
     * The reasons passed to onFailed start with ERROR_NO_AD, followed by the last source's detail.
     */
    public static final String ERROR_NO_AD = "no ad";
    public static final String ERROR_TIMEOUT = "request timeout";
    public static final String ERROR_NO_POLICY = "no AdRequestPolicy set";

    public final Context mContext;
    public final String mPosId;
    /**
     * Read once at the start of requestAd, so changing it later does not affect a request already
     * running.
     */
    public AdRequestPolicy mPolicy;

    public AdRequester(Context context, String posId) {
        mContext = context;
        mPosId = posId;
    }

    public AdRequester setAdRequestPolicy(AdRequestPolicy policy) {
        mPolicy = policy;
        return this;
    }

    /** The networks' name of the kind of ad a policy asks for (for a combined policy, its splash). */
    public static String getAdsAdvType(AdRequestPolicy policy) {
        // A combined policy uses the sub-policy from getRequestPolicy(2) when there is one.
        // Otherwise it uses the first sub-policy, searched recursively, whose type maps to a name.
        if (policy instanceof SupperPolicy) {
            SupperPolicy supper = (SupperPolicy) policy;
            AdRequestPolicy splash = supper.getRequestPolicy(2);
            if (splash != null) {
                return getAdsAdvType(splash);
            }
            for (AdRequestPolicy sub : supper.getRequestPolicies()) {
                String type = getAdsAdvType(sub);
                if (type != null) {
                    return type;
                }
            }
            return null;
        }
        // Types outside this switch give null, which is then passed as adsAdvType to
        // requestConfig.
        switch (policy.getType()) {
            case 2:
                return "openapp_adv";
            case 3:
                return "original_adv";
            case 5:
                return "video_adv";
            case 7:
                return "native_express";
            case 8:
                return "interaction_expres";
            case 9:
                return "draw_feed_express";
            case 10:
                return "fullscreen_videoAd";
            case 11:
                return "native_draw_feed";
            default:
                return null;
        }
    }

    public void requestAd(Context context, final int adCount) {
        final AdRequestPolicy policy = mPolicy;
        if (policy == null) {
            // Throws on the caller's thread before any work or time-out is scheduled.
            throw new IllegalStateException(ERROR_NO_POLICY);
        }
        // A context that is not an Activity gives a null activity to the source requesters.
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        // A fresh id for each call ties together the logs, the ad records and the onFailed call of
        // this request.
        final String requestId = UUID.randomUUID().toString();
        // Shared by every path of this request; only one of them may end it.
        final AtomicBoolean finished = new AtomicBoolean(false);
        final String adsAdvType = getAdsAdvType(policy);
        ReaperLog.logDebugWithTag(TAG, "requestAd. posId: " + mPosId + ", requestId: " + requestId
                + ", count: " + adCount + ", policy: " + policy.getTypeName() + ", type: " + adsAdvType);
        // Zero or less sets no time-out. A time-out of 3000 posts fail 3000 ms later, and if a
        // source already had an ad or another failure ended the request, compareAndSet refuses and
        // nothing happens.
        if (policy.getTimeOut() > 0) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fail(policy, requestId, finished, ERROR_TIMEOUT);
                }
            }, policy.getTimeOut());
        }
        DelayedRunner.execute(new Runnable() {
            @Override
            public void run() {
                final List<JSONObject> chain = new ArrayList<>();
                try {
                    // Any throwable here, including one from a null or malformed response, ends
                    // the request with "no ad: " followed by its message.
                    JSONArray adSenses = ReaperAdServer.getInstance().requestConfig(mPosId, adsAdvType)
                            .optJSONArray("adSenses");
                    // A missing adSenses array leaves the chain empty, and requestSource at index
                    // 0 then fails at once with "no ad".
                    for (int i = 0; adSenses != null && i < adSenses.length(); i++) {
                        chain.add(adSenses.getJSONObject(i));
                    }
                } catch (Throwable e) {
                    fail(policy, requestId, finished, ERROR_NO_AD + ": " + e.getMessage());
                    return;
                }
                ReaperLog.logDebugWithTag(TAG, "requestAd. posId: " + mPosId + ", ad senses: " + chain.size());
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // The chain's wrappers are set up first: what their set-up posts to this
                        // thread (iQiyi's SDK start) runs before the request below.
                        for (JSONObject adSense : chain) {
                            try {
                                // A failing set-up is only logged here; requestSource tries the
                                // same source again and skips it if it still fails.
                                SdkWrappers.get(mContext, adSense.optString("adSourceName"), new HashMap<String, Object>());
                            } catch (Throwable e) {
                                ReaperLog.logErrorWithTag(TAG, "requestAd. set-up failed: " + e);
                            }
                        }
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                requestSource(activity, policy, adCount, chain, 0, requestId, finished, ERROR_NO_AD);
                            }
                        });
                    }
                });
            }
        });
    }

    /** Asks the source at this index of the chain; one without an ad passes on to the next. */
    private void requestSource(final Activity activity, final AdRequestPolicy policy, final int adCount,
                               final List<JSONObject> chain, final int index, final String requestId,
                               final AtomicBoolean finished, String lastReason) {
        // A request already ended by a success, a time-out or a failure stops moving along the
        // chain.
        if (finished.get()) {
            return;
        }
        // Past the end, the reason from the last source tried is reported: for a chain A, B where
        // B answers message x with code 1, onFailed gets "no ad: B x (1)".
        if (index >= chain.size()) {
            fail(policy, requestId, finished, lastReason);
            return;
        }
        JSONObject adSense = chain.get(index);
        String sourceName = adSense.optString("adSourceName");
        RequestSDKWrapper wrapper;
        try {
            wrapper = SdkWrappers.get(mContext, sourceName, new HashMap<String, Object>());
        } catch (Throwable e) {
            ReaperLog.logErrorWithTag(TAG, "requestSource. " + sourceName + " set-up failed: " + e);
            wrapper = null;
        }
        // A source without a wrapper is skipped with its own reason, and the chain goes on.
        if (wrapper == null) {
            requestSource(activity, policy, adCount, chain, index + 1, requestId, finished,
                    ERROR_NO_AD + ": no ad source for " + sourceName);
            return;
        }
        final AdRequest adRequest = new AdRequest();
        // Missing fields take the defaults of optString and optInt instead of throwing.
        adRequest.adLocalPositionId = adSense.optString("adLocalPositionId");
        adRequest.adWidth = adSense.optInt("adWidth");
        adRequest.adHeight = adSense.optInt("adHeight");
        adRequest.adsAdvType = adSense.optString("adsAdvType");
        adRequest.adNum = adCount;
        adRequest.setRequestPolicy(policy);
        adRequest.getAdData().setAdPosId(mPosId);
        adRequest.getAdData().setRequestId(requestId);
        adRequest.getAdData().setAdName(sourceName);
        // A fresh collector for each source keeps one source's ads apart from another's.
        adRequest.loadCallback = new CollectingLoadCallback();
        final String source = sourceName;
        RequestSDKWrapper.AsyncAdRequester requester = wrapper.createAsyncAdRequester(adRequest, new AdCallback() {
            @Override
            public void onResult(Activity act, AdResponse response) {
                // Setting finished is all that happens here, and it turns the pending time-out and
                // any later fail into no-ops.
                if (response.hasAd()) {
                    finished.set(true);
                    ReaperLog.logDebugWithTag(TAG, "onResult. " + source + " has " + response);
                    return;
                }
                // Without an ad, the next source is tried, carrying this source's message and code
                // as the reason so far.
                requestSource(activity, policy, adCount, chain, index + 1, requestId, finished,
                        ERROR_NO_AD + ": " + source + " " + response.errorMsg + " (" + response.errorCode + ")");
            }
        });
        requester.start(activity);
    }

    private void fail(final AdRequestPolicy policy, final String requestId, AtomicBoolean finished,
                      final String reason) {
        // Only the first caller gets past this check; a time-out, end of chain or config failure
        // that comes after it does nothing.
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        ReaperLog.logDebugWithTag(TAG, "onFailed. posId: " + mPosId + ", requestId: " + requestId
                + ", reason: " + reason);
        // Posted to the main thread whatever thread fail ran on. The listener is read when the
        // task runs, and a null listener ends the request without a callback.
        ThreadUtils.post(new ThreadUtils.DelayedTask() {
            @Override
            public void run() {
                AdListener listener = policy.getListener();
                if (listener != null) {
                    listener.onFailed(requestId, reason);
                }
            }
        });
    }

    /** Keeps the ads a source loads for one request. */
    public static class CollectingLoadCallback implements AdLoadCallback {
        /**
         * Each collector holds one live response; getResult returns this same object, so ads added
         * later are visible to anyone already holding it.
         */
        private final AdResponse response = new AdResponse();

        @Override
        public void addAdData(AdData adData) {
            response.adDataList.add(adData);
        }

        @Override
        public void setReady(boolean ready) {
            response.ready = ready;
        }

        @Override
        public AdResponse getResult() {
            return response;
        }
    }
}
