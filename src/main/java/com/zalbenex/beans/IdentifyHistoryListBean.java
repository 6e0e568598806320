/*
 * Holds one page of identity records and its paging figures, and each RecordsBean row reports item
 * type 0 to a multi-type list adapter. Records keep their status fields as ints and every time as
 * a string, exactly as given. The class does no parsing or checking of any of them.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list answer: the records and the paging figures (total, size, current, pages).
 */
public class IdentifyHistoryListBean {
    /**
     * Starts as an empty list, not null, and setRecords(null) removes that default.
     */
    private List<RecordsBean> records = new ArrayList<>();
    /**
     * These are primitive ints, so any figure the answer leaves out reads as 0.
     */
    private int total;
    private int size;
    private int current;
    /**
     * pages is stored as given and is not worked out from total and size.
     */
    private int pages;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /** One record of the page. */
    public static class RecordsBean implements MultiItemEntity {
        /**
         * identityId and logId are held apart, and nothing here ties one to the other or checks
         * either for uniqueness.
         */
        private int identityId;
        private int logId;
        private String identityName;
        private String iconUrl;
        /**
         * status, fromType and expireStatus are three independent ints, and expireStatus is not
         * derived from expireTime or status.
         */
        private int status;
        private int fromType;
        private int expireStatus;
        /**
         * applyTime, effectTime, expireTime and refuseTime are plain strings, so ordering or
         * comparing them needs parsing elsewhere, and a missing one stays null.
         */
        private String applyTime;
        private String effectTime;
        private String expireTime;
        /**
         * revertReason and refuseReason are kept apart, and each is null unless the answer sets
         * it.
         */
        private String revertReason;
        private String refuseReason;
        private String refuseTime;

        public int getIdentityId() {
            return identityId;
        }

        public void setIdentityId(int identityId) {
            this.identityId = identityId;
        }

        public int getLogId() {
            return logId;
        }

        public void setLogId(int logId) {
            this.logId = logId;
        }

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getFromType() {
            return fromType;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        public int getExpireStatus() {
            return expireStatus;
        }

        public void setExpireStatus(int expireStatus) {
            this.expireStatus = expireStatus;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getEffectTime() {
            return effectTime;
        }

        public void setEffectTime(String effectTime) {
            this.effectTime = effectTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getRevertReason() {
            return revertReason;
        }

        public void setRevertReason(String revertReason) {
            this.revertReason = revertReason;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public String getRefuseTime() {
            return refuseTime;
        }

        public void setRefuseTime(String refuseTime) {
            this.refuseTime = refuseTime;
        }

        /**
         * Returns a constant 0 whatever the status, so all history rows share one view type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
