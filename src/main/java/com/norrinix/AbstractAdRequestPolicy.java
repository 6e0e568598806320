/*
 * Builds the ordered chain of ad senses that one ad request walks through, and decides between
 * freshly loaded ads and ads held back from earlier senses. The constructor calls recalculate
 * once, which may fold a new-user chain into the main chain, sort it, and then either group senses
 * of the same ad source into collections or pick one sense per source. Subclasses supply
 * nextAdSense; next() and hasNext() move the shared index over the chain that subclass reads. Ads
 * parked with addHoldAd stay in holdAds until processHoldAd compares their price with the latest
 * result, returns either the best held list or the result, and caches, discards and reports the
 * rest.
 */
package com.norrinix;

import android.content.Context;

import com.norrinix.cache.ReaperAdCacheUtils;
import com.norrinix.config.ReaperAdSenseCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses must implement nextAdSense, which next() wraps; adSenses is computed once in the
 * constructor, so a change to recalculate affects every subclass.
 */
public abstract class AbstractAdRequestPolicy implements AdRequestPolicy {

    public static final String TAG = "AbstractAdRequestPolicy";

    /**
     * Holds the requestConfig passed in even when recalculate switches to the new-user config's
     * order policy, so getConfig never returns the new-user config.
     */
    public RequestConfig config;
    public List<AdSense> adSenses;
    /**
     * Cursor over the chain, starting at 0; in the code here only next() increments it and nothing
     * resets it.
     */
    public int index = 0;

    /**
     * Keyed by the sense that produced the held ads; ConcurrentHashMap rejects null keys and
     * values, so addHoldAd with a null list throws NullPointerException.
     */
    public Map<AdSense, List<AdData>> holdAds = new ConcurrentHashMap<>();

    public AbstractAdRequestPolicy(RequestConfig requestConfig,
                                   List<AdSense> adSenses2,
                                   RequestConfig newRequestConfig) {
        config = requestConfig;
        // recalculate is public and not final, so a subclass override runs here, before that
        // subclass's own field initializers have run.
        adSenses = recalculate(requestConfig, adSenses2, newRequestConfig);
    }

    /**
     * Returns adSenseList itself when it is null or empty, even if a new-user chain exists;
     * otherwise the result is the merged, sorted chain, optionally grouped by adSourceName.
     */
    public List<AdSense> recalculate(RequestConfig requestConfig,
                                     List<AdSense> adSenseList,
                                     RequestConfig newUserRequestConfig) {
        OrderPolicy pol = requestConfig.orderPolicy;
        List<AdSense> newUserReaperAdSenses = null;
        if (null != newUserRequestConfig) {
            newUserReaperAdSenses = newUserRequestConfig.getAdSenses();
        }
        ReaperLog.logDebugWithTag(TAG, "recalculation pol:" + pol);
        ReaperLog.logDebugWithTag(TAG, "recalculation adSenseList: " + adSenseList);
        ReaperLog.logDebugWithTag(TAG, "recalculation newUserReaperAdSenses: "
                + newUserReaperAdSenses);
        if (null != adSenseList && !adSenseList.isEmpty()) {

            // With a non-empty new-user chain, its order policy replaces pol for the rest of the
            // method, and its senses are appended to the list returned by
            // AdSenseUtils.copyAdSenses.
            if (null != newUserReaperAdSenses && !newUserReaperAdSenses.isEmpty()) {
                ReaperLog.logDebugWithTag(TAG, "recalculation newUserReaperAdSenses size: "
                        + newUserReaperAdSenses.size());
                //有新用户广告位链，需要重新设定广告请求顺序并合并所有的广告位链
                pol = newUserRequestConfig.orderPolicy;
                adSenseList = AdSenseUtils.copyAdSenses(adSenseList);

                List<String> requestedAdSources = AdSenseUtils.getRequestedAdSources(
                        newUserRequestConfig.requestedAdSources);
                ReaperLog.logDebugWithTag(TAG, "recalculation requestedAdSources:"
                        + requestedAdSources);
                // With no requested sources the override step is skipped, but the two chains are
                // still merged below.
                if (!requestedAdSources.isEmpty()) {
                    // Sorts the list getAdSenses returned, in place, so get(0) below is the first
                    // new-user sense in natural AdSense order.
                    Collections.sort(newUserReaperAdSenses);
                    ReaperLog.logDebugWithTag(TAG, "recalculation sorted newUserReaperAdSenses:"
                            + newUserReaperAdSenses);
                    List<AdSense> requestedAdSenses = AdSenseUtils.filterByAdSources(adSenseList,
                            requestedAdSources);
                    ReaperLog.logDebugWithTag(TAG, "recalculation requestedAdSenses:"
                            + requestedAdSenses);
                    if (!requestedAdSenses.isEmpty()) {
                        // Changes the new-user config's order policy object, which is the same pol
                        // later tested by isParallel and read by getCollectionMode.
                        pol.setPolicyValue("2");
                        Collections.sort(requestedAdSenses);
                        //取用户较优先的广告去覆盖已选出的
                        AdSense firstAdSense = requestedAdSenses.get(0);
                        // The chosen main sense takes the new-user sense's adSourceName, so the
                        // grouping below puts it in the same group as that new-user sense.
                        firstAdSense.setAdSourceName(
                                newUserReaperAdSenses.get(0).adSourceName);
                        //标记已设置id源与渠道
                        firstAdSense.flag = "1";
                        firstAdSense.setSelected(true);
                    }
                }
                // Appended without removing duplicates; only the grouping below combines senses
                // that share an adSourceName.
                adSenseList.addAll(newUserReaperAdSenses);
            }

            // Sorting before grouping matters: LinkedHashMap keeps insertion order, so group order
            // and each group's first member follow natural AdSense order.
            Collections.sort(adSenseList);

            // Returns early, so the probability branch is not reached even when
            // isProbabilityAdvReqOrder is true.
            if (null != pol && pol.isParallel()) {
                ReaperLog.logDebugWithTag(TAG, "recalculation pol.isParallel()");
                // 合并同一广告位
                List<AdSense> mixedAdSenses = new ArrayList<>();
                Map<String, AdSense> mixedCompositeAdSense = new LinkedHashMap<>();
                // Example: sorted [A1, B1, A2, A3] gives [collection(A1, A2, A3), B1]; a
                // collection appears only when a second member arrives, so single senses stay
                // plain AdSense objects.
                for (AdSense reaperAdSense : adSenseList) {
                    AdSense compositeAdSense = mixedCompositeAdSense.get(
                            reaperAdSense.adSourceName);
                    if (null == compositeAdSense) {
                        mixedCompositeAdSense.put(reaperAdSense.adSourceName, reaperAdSense);
                    } else {
                        if (compositeAdSense instanceof ReaperAdSenseCollection) {
                            ((ReaperAdSenseCollection) compositeAdSense).addReaperAdSense(
                                    reaperAdSense);
                        } else {
                            // The collection wraps the first member and gets its name and
                            // collection mode before the second is added; further members go
                            // through addReaperAdSense.
                            ReaperAdSenseCollection collection = new ReaperAdSenseCollection(this,
                                    compositeAdSense);
                            collection.adSourceName = reaperAdSense.adSourceName;
                            collection.setCollectionMode(pol.getCollectionMode());
                            collection.addReaperAdSense(reaperAdSense);
                            mixedCompositeAdSense.put(reaperAdSense.adSourceName, collection);
                        }
                    }
                }
                for (Map.Entry<String, AdSense> entry : mixedCompositeAdSense.entrySet()) {
                    mixedAdSenses.add(entry.getValue());
                }
                mixedCompositeAdSense.clear();
                return mixedAdSenses;
            }

            // Keeps one sense per source. Example: [A1, B1, A2] groups to ProbabilityAdSense(A1,
            // A2) and B1, giving [selected A sense, B1]; if getSelectedAdSense returns null,
            // source A drops out entirely.
            if (requestConfig.isProbabilityAdvReqOrder()) {
                ReaperLog.logDebugWithTag(TAG, "recalculation isProbabilityAdvReqOrder");
                Map<String, AdSense> sortedPtbAdSenses = new LinkedHashMap<>();
                for (AdSense reaperAdSense : adSenseList) {
                    AdSense compositeAdSense = sortedPtbAdSenses.get(
                            reaperAdSense.adSourceName);
                    if (null == compositeAdSense) {
                        sortedPtbAdSenses.put(reaperAdSense.adSourceName, reaperAdSense);
                    } else {
                        if (compositeAdSense instanceof ProbabilityAdSense) {
                            ((ProbabilityAdSense) compositeAdSense).addAdSense(reaperAdSense);
                        } else {
                            ProbabilityAdSense collection = new ProbabilityAdSense(
                                    compositeAdSense);
                            collection.adSourceName = reaperAdSense.adSourceName;
                            collection.addAdSense(reaperAdSense);
                            sortedPtbAdSenses.put(reaperAdSense.adSourceName, collection);
                        }
                    }
                }
                adSenseList = new ArrayList<>();
                for (Map.Entry<String, AdSense> entry : sortedPtbAdSenses.entrySet()) {
                    AdSense adSense = entry.getValue();
                    if (adSense instanceof ProbabilityAdSense) {
                        AdSense actualSelected =
                                ((ProbabilityAdSense) adSense).getSelectedAdSense();
                        if (null != actualSelected) {
                            adSenseList.add(actualSelected);
                        }
                    } else {
                        adSenseList.add(adSense);
                    }
                }
                sortedPtbAdSenses.clear();
            }
        }

        // With neither grouping branch taken, this is the merged, sorted list.
        return adSenseList;
    }

    @Override
    public RequestConfig getConfig() {
        return config;
    }

    @Override
    public boolean hasNext() {
        return index < size();
    }

    @Override
    public AdSense next() {
        AdSense adSense = nextAdSense();
        ReaperLog.logDebugWithTag(TAG, "next index: " + index + ", adSense: " + adSense);
        // The index advances after nextAdSense, so nextAdSense sees the slot being returned, as
        // the log above shows.
        index++;
        return adSense;
    }

    public abstract AdSense nextAdSense();

    @Override
    public void addHoldAd(AdSense adSense, List<AdData> adInfos) {
        // A second call for an equal AdSense replaces the earlier list rather than appending to
        // it.
        holdAds.put(adSense, adInfos);
    }

    @Override
    public int getHoldBiddingPrice() {
        if (!holdAds.isEmpty()) {
            ReaperLog.logDebugWithTag(TAG, "####getHoldBiddingPrice policy has HoldAd");
            List<AdSense> adSenseList = new ArrayList<>();
            for (AdSense adSense : holdAds.keySet()) {
                adSenseList.add(adSense);
            }
            // Example: held prices 3, 8 and 0 sort as 8, 3, 0, so 8 is returned; when no price is
            // positive, the naturally first sense's price, 0 or less, is returned.
            Collections.sort(adSenseList, new BiddingPriceComparator());
            ReaperLog.logDebugWithTag(TAG, "####getHoldBiddingPrice policy has HoldAd sort " +
                    "adSenseList: " + adSenseList);
            return adSenseList.get(0).getBiddingPrice();
        }
        return 0;
    }

    /**
     * Results other than ErrorMsgInfo or a List come back unchanged with holds kept. Whenever a
     * held list is returned, its sense is removed from adSenseList before discardHoldAds, so only
     * the other holds are cached or discarded.
     */
    @Override
    public Object processHoldAd(Context context, Object result) {
        if (!holdAds.isEmpty()) {
            ReaperLog.logDebugWithTag(TAG, "####processHoldAd policy has HoldAd");
            List<AdSense> adSenseList = new ArrayList<>();
            for (AdSense adSense : holdAds.keySet()) {
                adSenseList.add(adSense);
            }
            Collections.sort(adSenseList, new BiddingPriceComparator());
            ReaperLog.logDebugWithTag(TAG, "####processHoldAd policy has HoldAd sort " +
                    "adSenseList: " + adSenseList);
            List<AdData> discardAdInfos = new ArrayList<>();
            // An error with no further sense falls back to the best-priced hold.
            if (result instanceof ErrorMsgInfo) {
                if (!hasNext()) {
                    ReaperLog.logDebugWithTag(TAG, "####processHoldAd result is ErrorMsgInfo, " +
                            "policy no Next");
                    ReaperLog.logDebugWithTag(TAG, "####processHoldAd result is ErrorMsgInfo, " +
                            "policy no Next, policy has HoldAd, result is ErrorMsgInfo");
                    AdSense adSense = adSenseList.remove(0);
                    result = holdAds.get(adSense);
                    discardHoldAds(context, adSenseList, discardAdInfos);
                } else {
                    ReaperLog.logDebugWithTag(TAG, "####processHoldAd policy has Next");
                    // Calls nextAdSense without next(), so this method does not itself move index.
                    AdSense next = nextAdSense();
                    if (!next.isNewUserConfig()) {
                        AdSense holdAdSense = adSenseList.get(0);
                        int nextBiddingPrice = next.getBiddingPrice();
                        int holdBiddingPrice = holdAdSense.getBiddingPrice();
                        ReaperLog.logDebugWithTag(TAG,
                                "####processHoldAd result is ErrorMsgInfo, policy has Next. " +
                                        "nextBiddingPrice: " + nextBiddingPrice +
                                        ", holdBiddingPrice: " + holdBiddingPrice);
                        ReaperLog.logDebugWithTag(TAG, "####processHoldAd result is " +
                                "ErrorMsgInfo, policy has Next. next: " + next);
                        ReaperLog.logDebugWithTag(TAG, "####processHoldAd result is " +
                                "ErrorMsgInfo, policy has Next. holdAdSense: " + holdAdSense);
                        ReaperLog.logDebugWithTag(TAG, "####processHoldAd result is " +
                                "ErrorMsgInfo, policy has Next. nextBiddingPrice: " + nextBiddingPrice +
                                ", holdBiddingPrice: " + holdBiddingPrice);
                        // Needs at least one positive price. Example: next 5 and hold 8 returns
                        // the hold; next 8 and hold 5 keeps the error, and holdAds stays for a
                        // later call.
                        if (nextBiddingPrice > 0 || holdBiddingPrice > 0) {
                            if (nextBiddingPrice < holdBiddingPrice) {
                                adSenseList.remove(0);
                                result = holdAds.get(holdAdSense);
                                ReaperLog.logDebugWithTag(TAG, "####processHoldAd result is " +
                                        "ErrorMsgInfo, policy has Next. hold base price greater " +
                                        "than next base price, return hold adInfo");
                                //丢弃Hold广告
                                discardHoldAds(context, adSenseList, discardAdInfos);
                            }
                        }
                    } else {
                        ReaperLog.logDebugWithTag(TAG, "####processHoldAd result is ErrorMsgInfo, " +
                                "policy has Next, next is new user config.");
                    }
                }
            } else if (result instanceof List) {
                ReaperLog.logDebugWithTag(TAG, "####processHoldAd result is AdInfo list");
                // In this branch discardHoldAds always runs, so holdAds is emptied whichever list
                // is returned.
                List<AdData> adInfos = (List<AdData>) result;
                AdSense holdAdSense = adSenseList.get(0);
                // An empty load result is replaced by the best hold.
                if (adInfos.isEmpty()) {
                    adSenseList.remove(0);
                    result = holdAds.get(holdAdSense);
                    ReaperLog.logDebugWithTag(TAG, "####processHoldAd result is " +
                            "AdInfo list, list is empty. return hold adInfo");
                } else {
                    int holdBiddingPrice = holdAdSense.getBiddingPrice();

                    AdData adInfo = adInfos.get(0);
                    int adInfoBasePrice = adInfo.getBasePrice();
                    ReaperLog.logDebugWithTag(TAG, "####processHoldAd result is AdInfo list, " +
                            "list is not empty. adInfoBasePrice: " + adInfoBasePrice +
                            ", holdBiddingPrice: " + holdBiddingPrice);
                    // Unlike the error branch, both prices must be positive. Example: base 4
                    // against hold 6 returns the hold; base 6 against hold 4 keeps the fresh list,
                    // and every hold, the best included, goes to discardHoldAds.
                    if (adInfoBasePrice > 0 && holdBiddingPrice > 0) {
                        if (adInfoBasePrice < holdBiddingPrice) {
                            // Cacheability of the whole fresh list is judged from its first ad's
                            // source bitmap.
                            if (adInfo.getAdSourceBitmap().isCacheable()) {
                                ReaperAdCacheUtils.cacheAdList(context, adInfos);
                            } else {
                                discardAdInfos.addAll(adInfos);
                            }
                            adSenseList.remove(0);
                            result = holdAds.get(holdAdSense);
                            ReaperLog.logDebugWithTag(TAG, "####processHoldAd result is AdInfo " +
                                    "list, list is not empty. hold base price greater than next " +
                                    "base price, return hold adInfo");
                        }
                    }
                }
                //丢弃Hold广告
                discardHoldAds(context, adSenseList, discardAdInfos);
            }
        } else {
            ReaperLog.logDebugWithTag(TAG, "####processHoldAd policy no HoldAd");
        }
        return result;
    }

    /**
     * Caches each hold list whose sense is cacheable and gathers the rest into discardAdInfos,
     * which may already hold fresh ads from the caller.
     */
    private void discardHoldAds(Context context, List<AdSense> adSenseList, List<AdData> discardAdInfos) {
        for (AdSense adSense : adSenseList) {
            List<AdData> holdAdInfos = holdAds.get(adSense);
            boolean cacheable = adSense.isCacheable();
            if (cacheable) {
                ReaperAdCacheUtils.cacheAdList(context, holdAdInfos);
            } else {
                discardAdInfos.addAll(holdAdInfos);
            }
        }
        // Callers read the returned hold list before this clear, so that list survives; the clear
        // also drops its map entry.
        holdAds.clear();
        ReaperLog.logDebugWithTag(TAG, "####processHoldAd policy has HoldAd, discardAdInfos " +
                "size: " + discardAdInfos.size());
        // Every collected ad is discarded and then reported one by one.
        AdInfoDiscarder.discard(context, discardAdInfos);
        for (AdData adInfo : discardAdInfos) {
            AdInfoReporter.report(context, adInfo);
        }
    }

    /**
     * Positive prices come first, highest first. Non-positive prices fall back to the natural
     * AdSense order. When only one price is positive, that AdSense sorts first. For example, o1=5
     * and o2=0 gives -1, so o1 sorts before o2.
     */
    public class BiddingPriceComparator implements Comparator<AdSense> {

        /**
         * Null on either side compares as equal. Both prices positive gives price2 - price1, for
         * example 3 and 8 give 5, so 8 sorts first; the difference of two positive ints cannot
         * overflow.
         */
        @Override
        public int compare(AdSense o1, AdSense o2) {
            if (null == o1 || null == o2) {
                return 0;
            }
            int price1 = o1.getBiddingPrice();
            int price2 = o2.getBiddingPrice();

            if (price1 > 0 && price2 > 0) {
                return price2 - price1;
            } else if (price1 > 0) {
                return -1;
            } else if (price2 > 0) {
                return 1;
            }

            return o1.compareTo(o2);
        }
    }
}
