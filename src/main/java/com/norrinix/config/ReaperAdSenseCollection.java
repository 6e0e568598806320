/*
 * Groups ad sources of one priority into a single AdSense and decides whose ads win.
 * addReaperAdSense registers each source and keeps its weight in a list sorted highest first.
 * Sources report back through onAdSuccess or onAdFail, and both end in refreshResults. A result
 * wins only when its source holds the highest weight still outstanding, so a lower-weight success
 * waits until every higher one has failed; the other pending results are then cached or kept as
 * fallback. checkResult starts at WAITING and becomes SUCCESS or FAIL; the callbacks that change
 * it are synchronized on the instance.
 */
package com.norrinix.config;

import android.content.Context;
import android.text.TextUtils;

import com.norrinix.AbstractAdRequestPolicy;
import com.norrinix.AdData;
import com.norrinix.AdSense;
import com.norrinix.ErrorMsgInfo;
import com.norrinix.ReaperLog;
import com.norrinix.cache.ReaperAdCacheUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReaperAdSenseCollection extends AdSense {
    public static final String TAG = "ReaperAdSenseCollection";

    /**
     * WAITING lasts until refreshResults either accepts a pending result (SUCCESS) or finds no
     * outstanding weight left (FAIL).
     */
    public enum CheckResult {
        SUCCESS,
        FAIL,
        WAITING
    }

    public List<AdSense> reaperAdSenses = new ArrayList<>();

    /**
     * Weights of sources that have not failed and were not held, sorted highest first; only a
     * pending result whose weight is at index 0 can win.
     */
    public List<String> weightList = new ArrayList<>();
    public List<String> idList = new ArrayList<>();
    public List<String> rawList = new ArrayList<>();

    /**
     * Successful results parked until every higher-weight source has resolved, keyed by the source
     * that produced them.
     */
    public Map<AdSense, List<AdData>> pendingResults = new ConcurrentHashMap<>();
    public List<AdData> successResults = new ArrayList<>();
    public List<AdData> fallbackResults = new ArrayList<>();
    public List<ErrorMsgInfo> failures = new ArrayList<>();

    public CheckResult checkResult = CheckResult.WAITING;

    public AbstractAdRequestPolicy listener;

    /**
     * The priority field is copied from the first source before that source is registered.
     */
    public ReaperAdSenseCollection(AbstractAdRequestPolicy listener, AdSense reaperAdSense) {
        this.listener = listener;
        priority = reaperAdSense.priority;
        ReaperLog.logDebugWithTag(TAG, "create priority: " + priority);
        addReaperAdSense(reaperAdSense);
    }

    /**
     * The maximum starts at 0, so an empty collection or one with only negative prices reports 0.
     */
    private int findMaxBiddingPrice() {
        int reaperAdSenseBiddingPrice;
        int maxBiddingPrice = 0;
        for (AdSense reaperAdSense : getReaperAdSenses()) {
            reaperAdSenseBiddingPrice = reaperAdSense.getBiddingPrice();
            if (reaperAdSenseBiddingPrice > maxBiddingPrice) {
                maxBiddingPrice = reaperAdSenseBiddingPrice;
            }
        }
        ReaperLog.logDebugWithTag(TAG, "getMaxBiddingPrice. maxBiddingPrice: "
                + maxBiddingPrice);
        return maxBiddingPrice;
    }

    public List<AdSense> getReaperAdSenses() {
        return reaperAdSenses;
    }

    /**
     * Returns a copy, so later changes by refreshResults or release do not reach the caller's
     * list.
     */
    public List<AdData> getFallbackResults() {
        List<AdData> fallbackResults = new ArrayList<>();
        fallbackResults.addAll(this.fallbackResults);
        return fallbackResults;
    }

    /**
     * Unlike the result getters, this hands out the live list.
     */
    public synchronized List<ErrorMsgInfo> getFailures() {
        return failures;
    }

    public CheckResult getCheckResult() {
        return checkResult;
    }

    public List<AdData> getSuccessResults() {
        List<AdData> successResults = new ArrayList<>();
        successResults.addAll(this.successResults);
        return successResults;
    }

    public void addReaperAdSense(AdSense reaperAdSense) {
        ReaperLog.logDebugWithTag(TAG, "addReaperAdSense reaperAdSense: " + reaperAdSense);
        reaperAdSense.setCollection(ReaperAdSenseCollection.this);
        reaperAdSense.setRequestConfig(getRequestConfig());
        reaperAdSenses.add(reaperAdSense);
        idList.add(reaperAdSense.adId);
        rawList.add(reaperAdSense.rawData);
        // adId and rawData become the bracketed list form of every source so far, e.g. "[a, b]".
        this.adId = idList.toString();
        this.rawData = rawList.toString();
        synchronized (weightList) {
            weightList.add(reaperAdSense.weight);
            // Numeric weights sort in descending order: "5", "20", "10" becomes "20", "10", "5".
            // If either weight is empty or not a number, it falls back to reverse string order,
            // and a null on either side compares as equal.
            Collections.sort(weightList, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    if (lhs == null || rhs == null) {
                        return 0;
                    }
                    if (!TextUtils.isEmpty(lhs)
                            && !TextUtils.isEmpty(rhs)) {
                        try {
                            int left = Integer.valueOf(lhs);
                            int right = Integer.valueOf(rhs);
                            return (right - left);
                        } catch (Throwable ignore) {

                        }
                    }
                    // lhs或rhs为空或不是数字型字符串
                    return rhs.compareTo(lhs);
                }
            });
        }
        ReaperLog.logDebugWithTag(TAG, "addReaperAdSense sorted weiList: " + weightList);
    }

    @Override
    public int getPriority() {
        // Uses the first registered source's priority, or 0 when the collection is empty.
        if (!reaperAdSenses.isEmpty()) {
            return reaperAdSenses.get(0).getPriority();
        }
        return 0;
    }

    @Override
    public int getBiddingPrice() {
        return findMaxBiddingPrice();
    }

    public synchronized void onAdSuccess(Context context, AdSense reaperAdSense, List<AdData> ads) {
        ReaperLog.logDebugWithTag(TAG, "success adSense: " + reaperAdSense);
        ReaperLog.logDebugWithTag(TAG, "success adSense.isHold: " + reaperAdSense.isHold()
                + ", isBiddingType: " + reaperAdSense.isBiddingType());
        // Held sources, and all sources when the collection is a bidding type, skip the weight
        // contest. Their weight is dropped so that it cannot block lower weights, and their ads go
        // straight to the listener.
        if (reaperAdSense.isHold() || isBiddingType()) {
            weightList.remove(reaperAdSense.weight);
            listener.addHoldAd(reaperAdSense, ads);
        } else {
            pendingResults.put(reaperAdSense, ads);
        }
        refreshResults(context);
    }

    public synchronized void onAdFail(Context context, AdSense reaperAdSense,
            ErrorMsgInfo errorMsgInfo) {
        ReaperLog.logDebugWithTag(TAG, "fail adSense: " + reaperAdSense);
        // Dropping the failed weight lets the next lower weight reach index 0. With weights "20",
        // "10" and "10" already pending, a failure of "20" makes "10" the winner.
        weightList.remove(reaperAdSense.weight);
        failures.add(errorMsgInfo);
        refreshResults(context);
    }

    private synchronized void refreshResults(Context context) {
        Iterator<Map.Entry<AdSense, List<AdData>>> it;
        Map.Entry<AdSense, List<AdData>> entry;
        // With "20" still outstanding, a pending "10" sits at index 1 and the state stays WAITING.
        if (!weightList.isEmpty()) {
            it = pendingResults.entrySet().iterator();
            while (it.hasNext()) {
                entry = it.next();
                AdSense reaperAdSense = entry.getKey();
                List<AdData> ads = entry.getValue();
                if (weightList.indexOf(reaperAdSense.weight) == 0) {
                    successResults.addAll(ads);
                    it.remove();
                    checkResult = CheckResult.SUCCESS;
                    break;
                }
            }
            // Once a winner is chosen, the other pending results are kept as cache or fallback
            // instead of being dropped. The pending entries are then removed, so a later refresh
            // does not handle them again.
            if (checkResult == CheckResult.SUCCESS) {
                // The winner's weight stays in weightList and checkResult stays SUCCESS, so
                // results that arrive after a win are routed here on their own refresh.
                for (Map.Entry<AdSense, List<AdData>> m : pendingResults.entrySet()) {
                    AdSense reaperAdSense = m.getKey();
                    List<AdData> ads = m.getValue();
                    if (reaperAdSense.isCacheable()) {
                        ReaperAdCacheUtils.cacheAdList(context, ads);
                    } else {
                        fallbackResults.addAll(ads);
                    }
                }
                pendingResults.clear();
            }
        } else {
            // Reached when every weight has been removed, that is, when every source failed or was
            // held.
            checkResult = CheckResult.FAIL;
        }
        ReaperLog.logDebugWithTag(TAG, "check result: " + checkResult.name());
    }

    @Override
    public void release() {
        // Sources are released before the lists are cleared; checkResult is not reset here.
        for (AdSense reaperAdSense : reaperAdSenses) {
            reaperAdSense.release();
        }
        reaperAdSenses.clear();
        weightList.clear();
        idList.clear();
        rawList.clear();
        pendingResults.clear();
        successResults.clear();
        fallbackResults.clear();
        failures.clear();
    }

    @Override
    public boolean isReusable() {
        return true;
    }

}
