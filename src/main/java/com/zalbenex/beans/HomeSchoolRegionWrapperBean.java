/*
 * Wraps school region records as one item of type 4 in a multi-type list. The list starts empty,
 * and HomeCacheDao.findSchoolRegions yields the same record type in descending provinceId order.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean;

import java.util.ArrayList;

public class HomeSchoolRegionWrapperBean implements MultiItemEntity {

    private ArrayList<SchoolRegionRecorderBean> mHomeSchoolRegion = new ArrayList<>();

    public ArrayList<SchoolRegionRecorderBean> getmHomeSchoolRegion() {
        return mHomeSchoolRegion;
    }

    public void setmHomeSchoolRegion(ArrayList<SchoolRegionRecorderBean> mHomeSchoolRegion) {
        this.mHomeSchoolRegion = mHomeSchoolRegion;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
