/*
 * A mutable holder the loader fills before asking an ad source, with public fields set directly
 * and getters beside them. Each request owns its own AdData and BiddingInfo, which are created
 * with it and never replaced. It defaults to one ad, muted.
 */
package com.norrinix;

import com.norrinix.loader.policy.AdRequestPolicy;

/**
 * One request of an ad source: the source's own position id, the kind of ad asked (adsAdvType),
 * the policy, how many ads, the record the ad is filled into, its bidding state and where its ads
 * are collected.
 */
public class AdRequest {
    public String adLocalPositionId;
    public String adsAdvType;
    public AdRequestPolicy policy;
    public int adNum = 1;
    public boolean mute = true;
    public final AdData adData = new AdData();
    public final BiddingInfo biddingInfo = new BiddingInfo();
    /**
     * loadCallback starts null, so getLoadCallback returns null until it is set.
     */
    public AdLoadCallback loadCallback;

    public String getAdLocalPositionId() {
        return adLocalPositionId;
    }

    public String getAdsAdvType() {
        return adsAdvType;
    }

    public AdRequestPolicy getPolicy() {
        return policy;
    }

    /**
     * Also stores the policy into adData, so the ad carries the policy it was requested under,
     * while assigning the field directly skips that.
     */
    public void setRequestPolicy(AdRequestPolicy policy) {
        this.policy = policy;
        adData.setAdRequestPolicy(policy);
    }

    public int getAdNum() {
        return adNum;
    }

    public boolean isMute() {
        return mute;
    }

    public AdData getAdData() {
        return adData;
    }

    public BiddingInfo getBiddingInfo() {
        return biddingInfo;
    }

    public AdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    /** The size (dp) the ad server's slot asks the network's ad in; 0 when it names none. */
    public int adWidth;
    public int adHeight;

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }
}
