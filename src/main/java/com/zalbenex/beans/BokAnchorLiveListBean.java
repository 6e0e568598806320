/*
 * Carries the records of one page, and the list starts empty, so reading it before any set gives
 * an empty list, not null.
 */
package com.zalbenex.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a book's anchor courses (BookApi.getBokAnchorLiveList): the records.
 */
public class BokAnchorLiveListBean {
    private List<BokAnchorLiveItemBean> records = new ArrayList<>();

    public List<BokAnchorLiveItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<BokAnchorLiveItemBean> records) {
        this.records = records;
    }
}
