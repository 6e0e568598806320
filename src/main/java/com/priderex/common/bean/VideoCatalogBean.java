/*
 * Holds a page of catalog entries for a video with paging counters, and each entry has a time
 * node, title and cover image. Both levels return item type 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VideoCatalogBean implements MultiItemEntity {

    public int total;
    public int size;
    public int current;
    public boolean hitCount;
    public boolean optimizeCountSql;
    public boolean searchCount;
    public String countId;
    public int maxLimit;
    public int pages;
    public List<VideoCatalogItemBean> records;
    public int initIndex = 0;//新数据的起始位置
    public int pageSize;
    public int pageIndex;
    public int newDataTotal;

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Declared static, unlike most nested beans in this package, so it can be built without a
     * VideoCatalogBean instance.
     */
    public static class VideoCatalogItemBean implements MultiItemEntity {

        public int timeNode;
        public int id;
        public String catalogContext; //目录标题
        public String catalogImageUrl; //封面

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
