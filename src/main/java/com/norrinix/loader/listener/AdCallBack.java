/*
 * Holds the state the ad callbacks share: the ad's info, a caller tag, and the mIsCallback and
 * mIsDiscard flags. The polling checks in GDTInteractionExpressAdCallBack and
 * SimpleRewardVideoCallBack keep rescheduling themselves until one of these two flags is set, so
 * setCallbacked or setDiscard has to be called at some point to end that polling.
 */
package com.norrinix.loader.listener;

import com.norrinix.AdData;
import com.norrinix.ReaperLog;
import com.norrinix.loader.AdInfoBase;

/**
 * 广告回调父类.
 */
public abstract class AdCallBack{
    public static final String TAG = "AdCallBack";

    // 不同场景下广告过期时间
    // 45分钟
    public static final int EXPIRE_TIME_45 = 45;
    // 1小时
    public static final int EXPIRE_TIME_60 = 60;
    // 3小时
    public static final int EXPIRE_TIME_180 = 180;

    public AdInfoBase mAdInfo;
    public Object mTag;
    public boolean mIsCallback;

    /**
     * 广告是否已被抛弃标记
     */
    public boolean mIsDiscard;

    /**
     * 获取{@link AdInfoBase}
     *
     * @return {@link AdInfoBase}
     */
    public AdInfoBase getAdInfo() {
        return mAdInfo;
    }

    public Object getTag() {
        return mTag;
    }

    /**
     * 返回当前广告的uuid
     * @return String
     */
    public String getUUID(){
        // Reads mAdInfo without a null check, unlike isAdValidity, so setAdInfo must have run
        // first.
        return mAdInfo.getUuid();
    }

    /**
     * 广告构造后未超过过期时间，则认为是有效广告
     *
     * @param expireTimeMinutes 广告过期时间 单位:分钟
     * @return 是否是有效广告
     * true 广告构造后未超过过期时间
     * false 广告信息为空或已超过过期时间
     */
    public boolean isAdValidity(int expireTimeMinutes){
        if (mAdInfo != null){
            long currentTimeMillis = System.currentTimeMillis();
            // Elapsed milliseconds since getConstructTime are compared with minutes times 60000.
            // With EXPIRE_TIME_45 the limit is 2,700,000 ms, so an ad built 2,699,999 ms ago is
            // valid and one built 2,700,000 ms ago is not. The product is int arithmetic, so
            // expireTimeMinutes must stay at or below 35791 to keep it from overflowing.
            return currentTimeMillis - mAdInfo.getConstructTime() < (expireTimeMinutes * 60 * 1000);
        }
        return false;
    }

    /**
     * 是否是有效广告
     *
     * @return 是否是有效广告
     */
    public abstract boolean isAdValidity();

    public void registerAdInfo(AdData ad) {
        ad.setAdCallBack(this);
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void setAdInfo(AdInfoBase mAdInfo) {
        this.mAdInfo = mAdInfo;
    }

    public void setCallbacked() {
        mIsCallback = true;
        ReaperLog.logDebugWithTag(TAG, "setCallbacked. " + getAdInfo());
    }

    public void setDiscard() {
        mIsDiscard = true;
        ReaperLog.logDebugWithTag(TAG, "mIsDiscard. " + getAdInfo());
    }
}
