/*
 * A filter classification with a name and a chosen flag, reported to a multi-type list adapter as
 * item type 0.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One classification of the search filter (SearchFilterAdapter: item type 0).
 */
public class ClassifyBean implements MultiItemEntity {
    private String name;
    /**
     * A Boolean object starting at false, so it reads false until set, and setIsChoose(null) would
     * make it null.
     */
    private Boolean isChoose = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(Boolean isChoose) {
        this.isChoose = isChoose;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
