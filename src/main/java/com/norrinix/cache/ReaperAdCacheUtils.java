/*
 * Keeps a process-wide pool of ready ads, keyed first by ad position id and then by local position
 * id, and hands them back to requests. cacheAdList and cacheAd mark each ad as cached and file it
 * into its bucket; ads not yet flagged self-rendered also get a status-1 event report.
 * getCanUsedCacheAd and getCachedAd later take ads out, drop expired ones, and stamp each returned
 * ad with the request id and a policy chosen by pickRequestPolicy. getMaxBasePrice supplies the
 * price floor that getCanUsedCacheAd compares against. The static methods that touch the pool
 * synchronize on the class, and both map levels are concurrent maps.
 */
package com.norrinix.cache;

import android.content.Context;
import android.text.TextUtils;

import com.norrinix.ad.AdStatus;
import com.norrinix.ad.SdkName;
import com.norrinix.AdData;
import com.norrinix.ReaperLog;
import com.norrinix.AdEventManager;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.BannerPolicy;
import com.norrinix.loader.policy.DrawFeedExpressPolicy;
import com.norrinix.loader.policy.FullScreenVideoPolicy;
import com.norrinix.loader.policy.InteractionExpressPolicy;
import com.norrinix.loader.policy.NativeDrawFeedPolicy;
import com.norrinix.loader.policy.NativeExpressPolicy;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.RewardeVideoPolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SupperPolicy;
import com.norrinix.AdSense;
import com.norrinix.AdEventRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReaperAdCacheUtils {
    public static final String TAG = "ReaperAdCacheUtils";

    // 广告缓存池
    // 缓存池posId，缓存的广告列表
    public static Map<String, AdCacheBucket> adCacheMap = new ConcurrentHashMap<>();

    /**
     * A null list only logs. Otherwise every ad is cached first, then reported once if it is not
     * yet flagged self-rendered.
     */
    public static synchronized void cacheAdList(
            Context context, List<AdData> adInfoList) {
        ReaperLog.logDebugWithTag(TAG, "cacheAdList. adInfoList size: "
                + (adInfoList == null ? "null" : adInfoList.size()));
        if (adInfoList != null) {
            for (AdData adInfo : adInfoList) {
                cacheAd(adInfo);
                if (!adInfo.isSelfRender()) {
                    AdEventRecord adInfoLog = new AdEventRecord();
                    adInfoLog.adInfo = adInfo;
                    adInfoLog.status = 1;
                    adInfoLog.prepare();
                    AdEventManager.getInstance().reportEvent(context, adInfoLog);
                    // The flag is set after reporting, so a later cacheAdList with the same ad
                    // object skips the report.
                    adInfo.setSelfRender(true);
                }
            }
        }
    }

    public static synchronized void cacheAd(AdData adData) {
        if (adData != null) {
            // The status is set before filing so the ad reads as cached wherever it is held; a
            // null ad is ignored entirely.
            adData.setAdStatus(AdStatus.CACHE.value());
            ReaperLog.logDebugWithTag(TAG, "cacheAd. adInfo: " + adData);
            String posId = adData.getAdPosId();
            // A null position id makes this ConcurrentHashMap lookup throw NullPointerException.
            // Get-then-put runs under the class lock that the other synchronized static methods
            // share.
            AdCacheBucket adCacheBucket = adCacheMap.get(posId);
            if (adCacheBucket == null) {
                adCacheBucket = new AdCacheBucket();
                adCacheMap.put(posId, adCacheBucket);
            }
            adCacheBucket.addAd(adData);
        }
    }

    /**
     * Starts at 0, so a null or empty list, or only non-positive prices, yields 0. Example: base
     * prices 30, 120 and 80 give 120. posId is used only in the log.
     */
    public static synchronized int getMaxBasePrice(String posId, List<AdSense> adSenseList) {
        int maxBiddingPrice = 0;
        if (adSenseList != null) {
            for (AdSense adSense : adSenseList) {
                int compareBiddingPrice = adSense.getBasePrice();
                if (compareBiddingPrice > maxBiddingPrice) {
                    maxBiddingPrice = compareBiddingPrice;
                }
            }
        }
        ReaperLog.logDebugWithTag(TAG, "getMaxBasePrice. posId: " + posId
                + ", maxBiddingPrice: " + maxBiddingPrice);
        return maxBiddingPrice;
    }

    /**
     * Only a type-6 policy is treated as a SupperPolicy container and searched. Any other type, or
     * a lookup that misses or returns the wrong class, keeps the policy passed in. A null adPolicy
     * throws on getType.
     */
    public static AdRequestPolicy pickRequestPolicy(AdRequestPolicy adPolicy,
                                                    String sdkName, String advType) {
        AdRequestPolicy requestPolicy = adPolicy;
        if (adPolicy.getType() == 6) {
            SupperPolicy supper = (SupperPolicy) adPolicy;
            // These sources ignore advType entirely, and the fallback sub-policy is accepted
            // without any class check.
            if (TextUtils.equals(SdkName.JX, sdkName) || TextUtils.equals(SdkName.HUAYI, sdkName)
                    || TextUtils.equals(SdkName.BAXIN, sdkName)) {
                // 这几个广告源先取类型3的策略，取不到再取类型1的策略
                AdRequestPolicy p1 = supper.getRequestPolicy(3);
                if (p1 != null) {
                    requestPolicy = p1;
                } else {
                    AdRequestPolicy p2 = supper.getRequestPolicy(1);
                    if (p2 != null) {
                        requestPolicy = p2;
                    }
                }
            } else {
                // Other sources map advType to a sub-policy type and keep it only if it is the
                // expected class; for example "banner_adv" looks up type 4 and needs a
                // BannerPolicy. A null advType throws in the string switch.
                switch (advType) {
                    case "original_adv":
                    case "native_banner":
                    case "native_interaction":
                    case "native_feed":
                    case "native_stream":
                        AdRequestPolicy p = supper.getRequestPolicy(3);
                        if (p instanceof NativePolicy) {
                            requestPolicy = p;
                        }
                        break;
                    case "banner_adv":
                        AdRequestPolicy p3 = supper.getRequestPolicy(4);
                        if (p3 instanceof BannerPolicy) {
                            requestPolicy = p3;
                        }
                        break;
                    case "video_adv":
                    case "native_reward_adv":
                        AdRequestPolicy p5 = supper.getRequestPolicy(5);
                        if (p5 instanceof RewardeVideoPolicy) {
                            requestPolicy = p5;
                        }
                        break;
                    case "openapp_adv":
                        AdRequestPolicy p6 = supper.getRequestPolicy(2);
                        if (p6 instanceof SplashPolicy) {
                            requestPolicy = p6;
                        }
                        break;
                    case "draw_feed_express":
                        AdRequestPolicy p7 = supper.getRequestPolicy(9);
                        if (p7 instanceof DrawFeedExpressPolicy) {
                            requestPolicy = p7;
                        }
                        break;
                    case "fullscreen_videoAd":
                        AdRequestPolicy p8 = supper.getRequestPolicy(10);
                        if (p8 instanceof FullScreenVideoPolicy) {
                            requestPolicy = p8;
                        }
                        break;
                    case "native_express": {
                        AdRequestPolicy p9 = supper.getRequestPolicy(7);
                        if (p9 instanceof NativeExpressPolicy) {
                            requestPolicy = p9;
                        }
                        break;
                    }
                    // Matched exactly as spelled. Both this case and "new_inter_express" map to
                    // type 8.
                    case "interaction_expres": {
                        AdRequestPolicy p10 = supper.getRequestPolicy(8);
                        if (p10 instanceof InteractionExpressPolicy) {
                            requestPolicy = p10;
                        }
                        break;
                    }
                    // Type 11 is accepted as either a FullScreenVideoPolicy or a
                    // NativeDrawFeedPolicy.
                    case "native_draw_feed": {
                        AdRequestPolicy p11 = supper.getRequestPolicy(11);
                        if ((p11 instanceof FullScreenVideoPolicy) || (p11 instanceof NativeDrawFeedPolicy)) {
                            requestPolicy = p11;
                        }
                        break;
                    }
                    case "new_inter_express": {
                        AdRequestPolicy p12 = supper.getRequestPolicy(8);
                        if (p12 instanceof InteractionExpressPolicy) {
                            requestPolicy = p12;
                        }
                        break;
                    }
                    // Unlisted ad types keep the container policy itself.
                    default:
                        break;
                }
            }
        }
        ReaperLog.logDebugWithTag(TAG, "getRequestPolicy. policy: " + requestPolicy);
        return requestPolicy;
    }

    /**
     * Walks the local lists under posId in map iteration order and takes up to adSlotNum unexpired
     * ads whose base price is at least maxBiddingPrice. Example: floor 100, two slots, ads priced
     * 90, 150 and 100 yield the 150 and 100 ads, and the 90 ad stays cached. A slot count of zero
     * or less returns an empty list without touching the cache.
     */
    public static synchronized List<AdData> getCanUsedCacheAd(String requestId,
                                        AdRequestPolicy adPolicy, int maxBiddingPrice, int adSlotNum, String posId) {
        List<AdData> adInfoList = new ArrayList<>();
        AdCacheBucket adCacheBucket = adCacheMap.get(posId);
        if (adCacheBucket != null) {
            Iterator iterator = AdCacheBucket.getCaches(adCacheBucket).entrySet().iterator();
            while (iterator.hasNext() && adInfoList.size() < adSlotNum) {
                ReaperAdSenseCache adData = (ReaperAdSenseCache) ((Map.Entry) iterator.next()).getValue();
                if (adData != null) {
                    // Removals are collected and applied after the loop, because removing from the
                    // ArrayList during the for-each would throw ConcurrentModificationException.
                    List<AdData> invalidAdList = new ArrayList<>();
                    for (AdData cacheData : adData) {
                        // Checked per ad, so the limit also holds partway through a list, not only
                        // between lists.
                        if (adInfoList.size() >= adSlotNum) {
                            break;
                        }
                        if (cacheData.isExpired(cacheData.getAdCacheElapsed())) {
                            ReaperLog.logDebugWithTag(TAG, "getCanUsedCacheAd. is expired, remove: "
                                    + cacheData);
                            invalidAdList.add(cacheData);
                        } else if (cacheData.getBasePrice() >= maxBiddingPrice) {
                            cacheData.setAdRequestPolicy(pickRequestPolicy(adPolicy,
                                    cacheData.getAdName(), cacheData.getAdsAdvType()));
                            cacheData.setRequestId(requestId);
                            adInfoList.add(cacheData);
                            ReaperLog.logDebugWithTag(TAG, "getCanUsedCacheAd. maxBasePrice: "
                                    + maxBiddingPrice + ", requestNum: " + adSlotNum + ", adInfo: "
                                    + cacheData);
                            // Taken ads are removed along with expired ones, so the same ad is not
                            // handed out again from this cache.
                            invalidAdList.add(cacheData);
                        }
                    }
                    adData.removeAll(invalidAdList);
                }
            }
        }
        ReaperLog.logDebugWithTag(TAG, "getCanUsedCacheAd. maxBasePrice: "
                + maxBiddingPrice + ", requestNum: " + adSlotNum + ", posId: " + posId
                + ", adSize: " + adInfoList.size());
        return adInfoList;
    }

    /**
     * Unlike getCanUsedCacheAd, this takes every unexpired ad under one exact posId and localPosId
     * pair, with no price floor or count limit. A missing bucket or list gives an empty result.
     */
    public static synchronized List<AdData> getCachedAd(String requestId,
                                AdRequestPolicy adPolicy, String posId, String localPosId) {
        List<AdData> adInfoList = new ArrayList<>();
        AdCacheBucket adCacheBucket = adCacheMap.get(posId);
        if (adCacheBucket != null) {
            Map cacheMap = AdCacheBucket.getCaches(adCacheBucket);
            ReaperAdSenseCache adSenseCache = (ReaperAdSenseCache) cacheMap
                    .get(localPosId);
            if (adSenseCache != null) {
                for (AdData cacheData : adSenseCache) {
                    if (!cacheData.isExpired(cacheData.getAdCacheElapsed())) {
                        ReaperLog.logDebugWithTag(TAG, "getCachedAd."
                                + " posId: " + posId + ", localPosId: " + localPosId
                                + ", adInfo: " + cacheData);
                        cacheData.setAdRequestPolicy(pickRequestPolicy(adPolicy,
                                cacheData.getAdName(), cacheData.getAdsAdvType()));
                        cacheData.setRequestId(requestId);
                        adInfoList.add(cacheData);
                    } else {
                        ReaperLog.logDebugWithTag(TAG, "getCachedAd. is expired, remove."
                                + " posId: " + posId + ", localPosId: " + localPosId
                                + ", adInfo: " + cacheData);
                    }
                }
                // Clearing after the loop drops both the returned ads and the expired ones.
                adSenseCache.clear();
            }
        }
        ReaperLog.logDebugWithTag(TAG, "getCachedAd."
                + " posId: " + posId + ", localPosId: " + localPosId
                + ", adSize: " + adInfoList.size());
        return adInfoList;
    }

    /**
     * Second level of the pool: groups one position's ads by local position id.
     */
    public static class AdCacheBucket {
        public Map<String, ReaperAdSenseCache> posCaches;

        public AdCacheBucket() {
            posCaches = new ConcurrentHashMap<>();
        }

        /**
         * Returns the live map rather than a copy; callers here read and change its lists in
         * place.
         */
        public static Map getCaches(AdCacheBucket bucket) {
            return bucket.posCaches;
        }

        /**
         * Synchronized on the bucket, separately from the class lock. A null ad is ignored, and a
         * missing local list is created on first use.
         */
        public synchronized void addAd(AdData adInfo) {
            if (adInfo == null) {
                return;
            }

            String posId = adInfo.getAdLocalPosId();
            ReaperAdSenseCache senseCache = posCaches.get(posId);
            if (senseCache == null) {
                senseCache = new ReaperAdSenseCache();
                posCaches.put(posId, senseCache);
            }
            senseCache.add(adInfo);
        }

        /**
         * True once any local list exists, even if it has since been emptied, because the methods
         * here never remove map entries.
         */
        public boolean hasCaches() {
            return !posCaches.isEmpty();
        }
    }

    /**
     * A plain unsynchronized ArrayList holding the ads for one local position id.
     */
    public static class ReaperAdSenseCache extends ArrayList<AdData> {

    }
}
