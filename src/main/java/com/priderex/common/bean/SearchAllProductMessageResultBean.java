/*
 * Holds a page of ProductMessageBean records with paging counters, plus the initIndex, pageIndex,
 * pageSize and newDataTotal fields. getItemType returns 0 for single-layout list adapters.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SearchAllProductMessageResultBean implements MultiItemEntity {

    public int total;
    public int initIndex;
    public int pageIndex;
    public int newDataTotal;
    public int pageSize;
    public int current;
    public int size;
    public boolean hitCount;
    public boolean searchCount;
    public int pages;
    public List<ProductMessageBean> records;

    @Override
    public int getItemType() {
        return 0;
    }
}
