/*
 * Wraps a list of SeriesFirstItemBean as one list-adapter entry of item type 2; the list starts
 * empty, and the setter stores the caller's list itself.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SeriesBeanNewWrapper implements MultiItemEntity {
    private List<SeriesFirstItemBean> courseSeriesList = new ArrayList<>();

    public List<SeriesFirstItemBean> getCourseSeriesList() {
        return courseSeriesList;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public void setCourseSeriesList(ArrayList<SeriesFirstItemBean> courseSeriesList) {
        this.courseSeriesList = courseSeriesList;
    }
}
