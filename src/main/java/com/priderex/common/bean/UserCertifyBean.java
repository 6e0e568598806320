/*
 * Carries three int counts, goldenShares, certifyExpend and totalStock, each zero by default, with
 * item type 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserCertifyBean implements MultiItemEntity {

    public int goldenShares;

    public int certifyExpend;

    public int totalStock;

    @Override
    public int getItemType() {
        return 0;
    }
}
