/*
 * Holds one page of BalanceDetailBean records with counters for total, page size, current page and
 * page count. The item type is always 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SearchBalanceDetailResultBean implements MultiItemEntity {

    public int total;
    public int size;
    public int current;
    public boolean hitCount;
    public boolean searchCount;
    public int pages;
    public List<BalanceDetailBean> records;

    @Override
    public int getItemType() {
        return 0;
    }

}
