/*
 * Pairs a level number with a list of equity entries, each a single String. Both are list items of
 * type 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GrowthValueBean implements MultiItemEntity {

    /**
     * level : 4
     */

    public int level;
    /**
     * Starts as an empty ArrayList, so callers can add entries without a null check unless a
     * parser stores null here.
     */
    public List<GrowthValueEquityBean> mGrowthValueEquityBeans = new ArrayList<>();


    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing GrowthValueBean.
     */
    public class GrowthValueEquityBean implements MultiItemEntity {
        public String Equity;

        @Override
        public int getItemType() {
            return 0;
        }
    }


}
