/*
 * Holds one page of works with its paging counters, and each entry in records is a
 * ProductionInfoBean. Both classes return item type 0, so a BaseRecyclerViewAdapterHelper
 * multi-type adapter gives every entry the same layout.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ProductionResultInfoBean implements MultiItemEntity {

    public int total;
    public int size;
    public int current;
    public boolean hitCount;
    public boolean optimizeCountSql;
    public boolean searchCount;
    public String countId;
    public int maxLimit;
    public int pages;
    /**
     * Starts as an empty list, so code reading a freshly built instance can iterate without a null
     * check. Assigning the field can still replace it, including with null.
     */
    public List<ProductionInfoBean> records = new ArrayList<>();

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * This is a non-static inner class, so building one directly in Java needs an enclosing
     * ProductionResultInfoBean.
     */
    public class ProductionInfoBean implements MultiItemEntity {

        public int opusId;
        public String  userHeadPortraitUrl;
        public String nickName;
        public int userState;
        public String selfSignature;
        public String opusName;
        public String imgUrl;
        public String videoUrl;
        public int duration;
        public int playNumber;
        public int userId;

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
