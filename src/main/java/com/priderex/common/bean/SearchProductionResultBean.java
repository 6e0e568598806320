/*
 * Holds a page of ProductionRecords search results with paging counters. Each record carries a
 * work's text, images, video URL, category names and interaction counts, plus the linked expand id
 * and name. Each record returns item type 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SearchProductionResultBean implements MultiItemEntity {

    public int total;
    public int size;
    public int current;
    public boolean hitCount;
    public boolean searchCount;
    public int pages;
    public List<ProductionRecords> records;

    @Override
    public int getItemType() {
        return 0;
    }

    public class ProductionRecords implements MultiItemEntity{

        public String content;
        /**
         * id is a String while opusId, opusExpandId and recordId are ints, so comparing any of
         * them needs a conversion first.
         */
        public String id;
        public String createTime;
        public int opusId;
        public String opusName;
        public String imgUrl;
        public String videoUrl;
        public String sortParentName;
        public String headPortrait;
        public int likeOpusCount;
        public int commentOpusCount;
        public int collectionOpusCount;
        public int watchOpusCount;
        public String opusExpandName;
        public int opusExpandId;
        public int activeFlag;
        public int recordId;

        public String sortName;
        public int catalogCount;

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
