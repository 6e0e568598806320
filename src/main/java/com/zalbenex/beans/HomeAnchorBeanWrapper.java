/*
 * Wraps a list of HomeAnchorBean as one item of type 3 in a multi-type list. The list starts
 * empty, so the getter returns null only after null is set.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class HomeAnchorBeanWrapper implements MultiItemEntity {
    private ArrayList<HomeAnchorBean> siftAnchorList = new ArrayList<>();

    public ArrayList<HomeAnchorBean> getSiftAnchorList() {
        return siftAnchorList;
    }

    public void setSiftAnchorList(ArrayList<HomeAnchorBean> siftAnchorList) {
        this.siftAnchorList = siftAnchorList;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
