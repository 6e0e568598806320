/*
 * Wraps a list of SeriesBean as one list-adapter entry of item type 2; the list starts empty, and
 * the setter stores the caller's list itself.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SeriesBeanWrapper implements MultiItemEntity {
    private List<SeriesBean> courseSeriesList = new ArrayList<>();

    public List<SeriesBean> getCourseSeriesList() {
        return courseSeriesList;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public void setCourseSeriesList(ArrayList<SeriesBean> courseSeriesList) {
        this.courseSeriesList = courseSeriesList;
    }
}
