/*
 * Holds a page of SimpleExpandBean search hits with paging counters, plus initIndex, pageSize,
 * pageIndex and newDataTotal. This class never sets those four fields itself, and both levels
 * return item type 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SearchExpandResultBean implements MultiItemEntity {

    public int total;
    public int size;
    public int current;
    public boolean hitCount;
    public boolean searchCount;
    public int pages;
    public List<SimpleExpandBean> records;
    public int initIndex = 0;
    public int pageSize;
    public int pageIndex;
    public int newDataTotal;

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Each hit carries its work and category names with their ids, plus play, watch, like,
     * collection and comment counts. Being non-static, it needs an enclosing
     * SearchExpandResultBean when built directly.
     */
    public class SimpleExpandBean implements MultiItemEntity {

        public int id;
        public String headPortrait;
        public String nickName;
        public String opusName;
        public String imgUrl;
        public String videoUrl;
        public int sortId;
        public String sortName;
        public int sortParentId;
        public String sortParentName;
        public int playNumber;
        public int watchOpusCount;
        public int likeOpusCount;
        public int collectionOpusCount;
        public int commentOpusCount;
        public String createTime;

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
