/*
 * Holds two lists for one response: course series and sifted anchors. Both fields start null, and
 * each setter stores the given list itself, so later changes to that list show through the
 * getters.
 */
package com.zalbenex.beans;

import java.util.ArrayList;

public class Anchors2SeriesBean {
    private ArrayList<SeriesBean> courseSeriesList;

    private ArrayList<HomeAnchorBean> siftAnchorList;

    public ArrayList<SeriesBean> getCourseSeriesList() {
        return courseSeriesList;
    }

    public void setCourseSeriesList(ArrayList<SeriesBean> courseSeriesList) {
        this.courseSeriesList = courseSeriesList;
    }

    public ArrayList<HomeAnchorBean> getSiftAnchorList() {
        return siftAnchorList;
    }

    public void setSiftAnchorList(ArrayList<HomeAnchorBean> siftAnchorList) {
        this.siftAnchorList = siftAnchorList;
    }
}
