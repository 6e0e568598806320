/*
 * Reports whether a live reservation failed and how many failed, as a list item of type 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AppointmentLiveBean implements MultiItemEntity {

    /**
     * isReserveFail : true
     * failNum : 2
     */

    public boolean isReserveFail;
    public int failNum;

    @Override
    public int getItemType() {
        return 0;
    }
}
