/*
 * Holds a user's level name, upgrade number, sub-name, and certificate, score and growth value
 * totals, keyed by userId and id. Its item type is 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserGrowthValueBean implements MultiItemEntity {

    public String levelName;
    public int upgradeNum;
    public String subName;
    public int userId;
    public int certificateCount;
    public int scoreCount;
    public int growthValueCount;
    public int id;

    @Override
    public int getItemType() {
        return 0;
    }
}
