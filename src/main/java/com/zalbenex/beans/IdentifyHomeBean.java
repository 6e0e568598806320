/*
 * One identity row for a multi-type list adapter, always item type 0, holding its statuses, counts
 * and times as plain fields with no logic beyond getters and setters.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One identity of the identity home list (IdentifyHomeActivity, IdentifyAdapter: item type 0).
 */
public class IdentifyHomeBean implements MultiItemEntity {
    private int id;
    private String name;
    private String iconUrl;
    /**
     * identityStatus and applyStatus are independent ints, and setting one never changes the
     * other.
     */
    private int identityStatus;
    private int applyStatus;
    /**
     * onOff is stored as an int, not a boolean, and is not range-checked.
     */
    private int onOff;
    /**
     * logId, like IdentifyHistoryListBean's, is an int that defaults to 0 when unset, which cannot
     * be told apart from a real 0.
     */
    private int logId;
    /**
     * count and applyCount are separate tallies, and neither is computed from the other here.
     */
    private int count;
    private int applyCount;
    /**
     * term is free text, while expireTime and revertTime are numbers.
     */
    private String term;
    /**
     * This is a long, whereas IdentifyHistoryListBean keeps expireTime as a string, so moving a
     * value between the two needs a conversion.
     */
    private long expireTime;
    private long revertTime;
    /**
     * A plain boolean defaulting to false, and nothing in this class sets it from refuseReason.
     */
    private boolean refuseDialog;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getRevertTime() {
        return revertTime;
    }

    public void setRevertTime(long revertTime) {
        this.revertTime = revertTime;
    }

    public boolean isRefuseDialog() {
        return refuseDialog;
    }

    public void setRefuseDialog(boolean refuseDialog) {
        this.refuseDialog = refuseDialog;
    }

    /**
     * Returns 0 for every identity regardless of its statuses.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /** Why the last application was refused (shown by IdentifyHomeActivity's refusal dialog). */
    private String refuseReason;

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}
