/*
 * Holds what every ad view needs before it requests an ad: a context, a position id and the load
 * manager. Builder.build copies the builder's position id into a view and attaches the loader's
 * load manager, while create only supplies a context when the constructor was given null.
 */
package com.norrinix.loader.view;

import android.app.Activity;
import android.content.Context;

import com.norrinix.loader.ReaperAdSDK;
import com.norrinix.loader.ReaperApi;

/**
 * Base of the loader's ad views: the position they show and the load manager they request
 * through; create starts the request.
 */
public abstract class AdView {
    public Context mContext;
    public ReaperApi mReaperApi;
    public String mPosId;

    public AdView(Context context) {
        mContext = context;
    }

    /**
     * A context passed to the constructor is kept; the activity is used only when that was null.
     */
    public void create(Activity activity) {
        if (mContext == null) {
            mContext = activity;
        }
    }

    public static class Builder {
        public Context context;
        public String posId;

        public Builder(Context context) {
            this.context = context;
        }

        public void setPosId(String posId) {
            this.posId = posId;
        }

        public void build(AdView adView) {
            adView.mPosId = posId;
            // The load manager is read from ReaperAdSDK when build runs, not when the builder was
            // made.
            adView.mReaperApi = ReaperAdSDK.getLoadManager();
        }
    }
}
