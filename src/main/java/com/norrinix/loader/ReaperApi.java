/*
 * Turns a host's ad-space description into a request. Each load method builds the policy its ad
 * kind needs, attaches it to a new AdRequester for the position and asks for one ad. Splash
 * loading instead builds a SplashView inside a task handed to ThreadUtils. Page views go straight
 * to ReaperAdServer's singleton. Nothing is cached, so every call gets its own requester and
 * policy, and each listener belongs to one request.
 */
package com.norrinix.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.adserver.ReaperAdServer;
import com.norrinix.loader.adspace.ReaperAdSpace;
import com.norrinix.loader.adspace.ReaperRewardedVideoAdSpace;
import com.norrinix.loader.adspace.ReaperSplashAdSpace;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SplashViewListener;
import com.norrinix.loader.policy.InteractionExpressPolicy;
import com.norrinix.loader.policy.RewardeVideoPolicy;
import com.norrinix.loader.view.SplashView;

/**
 * The load manager: reports a position's page view and loads its ads, each through the request
 * policy of its kind and the position's AdRequester.
 */
public class ReaperApi {
    public static final String TAG = "ReaperApi";
    /**
     * The context every request is made with; ReaperAdSDK passes the application context here.
     */
    public final Context mContext;

    public ReaperApi(Context context) {
        mContext = context;
    }

    /**
     * Returns a new requester on each call, so two loads for the same position share no requester
     * state.
     */
    public AdRequester getAdRequester(String posId) {
        return new AdRequester(mContext, posId);
    }

    public void reportPV(String posId) {
        ReaperLog.logDebugWithTag(TAG, "reportPV. posId: " + posId);
        ReaperAdServer.getInstance().reportPV(posId);
    }

    /** The splash view is built and started on the main thread, in the host's container. */
    public void loadSplashAd(final ReaperSplashAdSpace adSpace, final Activity activity,
                             final ViewGroup container, final SplashViewListener listener) {
        // The whole builder chain runs inside the Runnable, so the adSpace values are read when
        // the task runs, not when loadSplashAd is called.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                SplashView.Builder builder = new SplashView.Builder(activity);
                builder.setPosId(adSpace.getPosId());
                builder.setContainer(container);
                builder.setListener(listener);
                builder.setSkipTime(adSpace.getSkipTime());
                builder.setTimeout(adSpace.getTimeout());
                builder.setAdViewWidth(adSpace.getAdViewWidth());
                builder.setAdViewHeight(adSpace.getAdViewHeight());
                builder.setFloatIconRes(adSpace.getFloatIconRes());
                // build takes the activity and create starts the splash; nothing comes back to the
                // caller, so results arrive only through the listener.
                builder.build(activity).create(activity);
            }
        });
    }

    public void loadRewardedVideoAd(ReaperRewardedVideoAdSpace adSpace, RewardedVideoAdListener listener) {
        RewardeVideoPolicy.Builder builder = new RewardeVideoPolicy.Builder();
        builder.setListener(listener);
        // The int orientation is passed by value, so changing the adSpace afterwards does not
        // change this request.
        builder.setOrientation(adSpace.getOrientation());
        AdRequester requester = getAdRequester(adSpace.getPosId());
        requester.setAdRequestPolicy(builder.build());
        // Asks for one ad, using the manager's context rather than an activity.
        requester.requestAd(mContext, 1);
    }

    /**
     * Same flow as the rewarded video, but a plain ReaperAdSpace carries only the position id, so
     * the policy gets just the listener.
     */
    public void loadInteractionAd(ReaperAdSpace adSpace, InteractionExpressAdListener listener) {
        InteractionExpressPolicy.Builder builder = new InteractionExpressPolicy.Builder();
        builder.setListener(listener);
        AdRequester requester = getAdRequester(adSpace.getPosId());
        requester.setAdRequestPolicy(builder.build());
        requester.requestAd(mContext, 1);
    }
}
