/*
 * Describes one balance flow entry with an amount text, state and type codes, review remarks and a
 * time string, shown as a list item of type 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BalanceDetailBean implements MultiItemEntity {

    /**
     * cashOut : -10.00
     * cashOutState : 0
     * rewardType : 22
     * flowType : 2
     * reviewComments : null
     * cashOutTime : 2021-03-30 13:54:50
     */

    public String cashOut;
    public int cashOutState;
    public int rewardType;
    public int flowType;
    public String reviewComments;
    public String cashOutTime;


    @Override
    public int getItemType() {
        return 0;
    }
}
