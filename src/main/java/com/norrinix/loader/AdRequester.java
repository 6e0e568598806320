package com.norrinix.loader;

import android.content.Context;

import com.norrinix.DelayedRunner;
import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.adserver.ReaperAdServer;
import com.norrinix.loader.listener.AdListener;
import com.norrinix.loader.policy.AdRequestPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Requests the ads of one position: asks the ad server for the position's slot chain (the ad
 * sources that may fill it) and the sources in turn; a request that ends without an ad, or whose
 * policy's time-out passes first, ends once, through the policy's listener (onFailed), on the
 * main thread.
 */
public class AdRequester {
    public static final String TAG = "AdRequester";
    public static final String ERROR_NO_AD = "no ad";
    public static final String ERROR_TIMEOUT = "request timeout";
    public static final String ERROR_NO_POLICY = "no AdRequestPolicy set";

    public final Context mContext;
    public final String mPosId;
    public AdRequestPolicy mPolicy;

    public AdRequester(Context context, String posId) {
        mContext = context;
        mPosId = posId;
    }

    public AdRequester setAdRequestPolicy(AdRequestPolicy policy) {
        mPolicy = policy;
        return this;
    }

    public void requestAd(Context context, final int adCount) {
        final AdRequestPolicy policy = mPolicy;
        if (policy == null) {
            throw new IllegalStateException(ERROR_NO_POLICY);
        }
        final String requestId = UUID.randomUUID().toString();
        final AtomicBoolean finished = new AtomicBoolean(false);
        ReaperLog.logDebugWithTag(TAG, "requestAd. posId: " + mPosId + ", requestId: " + requestId
                + ", count: " + adCount + ", policy: " + policy.getTypeName());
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
                String reason = ERROR_NO_AD;
                try {
                    JSONObject config = ReaperAdServer.getInstance().requestConfig(mPosId);
                    JSONArray adSenses = config.optJSONArray("adSenses");
                    int count = adSenses == null ? 0 : adSenses.length();
                    ReaperLog.logDebugWithTag(TAG, "requestAd. posId: " + mPosId + ", ad senses: " + count);
                    // No ad source of this build can be asked: whatever the chain names, the
                    // request ends without an ad.
                    if (count > 0) {
                        reason = ERROR_NO_AD + ": no ad source for " + adSenses.optJSONObject(0);
                    }
                } catch (Throwable e) {
                    reason = ERROR_NO_AD + ": " + e.getMessage();
                }
                fail(policy, requestId, finished, reason);
            }
        });
    }

    private void fail(final AdRequestPolicy policy, final String requestId, AtomicBoolean finished,
                      final String reason) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        ReaperLog.logDebugWithTag(TAG, "onFailed. posId: " + mPosId + ", requestId: " + requestId
                + ", reason: " + reason);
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
}
