/*
 * Groups sub-policies under one listener and one time-out. addRequestPolicy collects them in
 * order, getRequestPolicy finds one by type code, and toString summarizes the set.
 */
package com.norrinix.loader.policy;

import com.norrinix.common.ReaperJSONObject;
import com.norrinix.loader.listener.AdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A policy made of several: one request that any of its ad kinds may fill. Each network picks
 * the sub-policy of the kind it serves (getRequestPolicy); failure of the whole goes to the
 * listener given here.
 */
public class SupperPolicy implements AdRequestPolicy {
    /**
     * Order matters: getRequestPolicy returns the first match, so it never finds a second policy
     * of the same type.
     */
    public final List<AdRequestPolicy> mRequestPolicies = new ArrayList<>();
    public final AdListener mListener;
    /**
     * 0 until setTimeOut is called.
     */
    public long mTimeOut;

    public SupperPolicy(AdListener listener) {
        mListener = listener;
    }

    public void addRequestPolicy(AdRequestPolicy policy) {
        // Null policies are skipped, so the lookup and toString loops never call a method on null.
        if (policy != null) {
            mRequestPolicies.add(policy);
        }
    }

    /** The first sub-policy of this type code, or null. */
    public AdRequestPolicy getRequestPolicy(int type) {
        for (AdRequestPolicy policy : mRequestPolicies) {
            if (policy.getType() == type) {
                return policy;
            }
        }
        return null;
    }

    public List<AdRequestPolicy> getRequestPolicies() {
        // Returns the live list, not a copy; changes made through it affect getRequestPolicy.
        return mRequestPolicies;
    }

    public void setTimeOut(long timeOut) {
        mTimeOut = timeOut;
    }

    @Override
    public long getTimeOut() {
        return mTimeOut;
    }

    @Override
    public AdListener getListener() {
        return mListener;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public String getTypeName() {
        return "POLICY_SUPPER";
    }

    @Override
    public String toString() {
        ReaperJSONObject jsonObject = new ReaperJSONObject();
        jsonObject.put("type", getTypeName());
        jsonObject.put("TimeOut", mTimeOut);
        // Type names are joined by spaces and trimmed. NativePolicy then SplashPolicy gives
        // "POLICY_NATIVE POLICY_SPLASH", and an empty list gives an empty string.
        StringBuilder types = new StringBuilder();
        for (AdRequestPolicy policy : mRequestPolicies) {
            types.append(policy.getTypeName()).append(' ');
        }
        jsonObject.put("Policies", types.toString().trim());
        return jsonObject.toString();
    }
}
