/*
 * Wraps school message rows as one item of type 1, the same type as each SchoolMessageBean and
 * HomeFounctionUserBean. The list starts empty, and the setter keeps the given list.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeSchoolsBean implements MultiItemEntity {

    private List<HomeBean.SchoolMessageBean> schoolMessage = new ArrayList<>();

    public List<HomeBean.SchoolMessageBean> getSchoolMessage() {
        return schoolMessage;
    }

    public void setSchoolMessage(List<HomeBean.SchoolMessageBean> schoolMessage) {
        this.schoolMessage = schoolMessage;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
