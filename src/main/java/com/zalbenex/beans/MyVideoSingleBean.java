/*
 * One row of a user's courses for a multi-type list adapter, whose view type is read from a
 * settable itemType field rather than fixed.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the user's open courses and videos (rowType 1 live, 2 and 3 videos).
 */
public class MyVideoSingleBean implements MultiItemEntity {
    private int courseId;
    private String coverUrl;
    private String title;
    /**
     * startTime is a raw string and is not parsed here.
     */
    private String startTime;
    /**
     * rowType comes with the data, but getItemType never reads it, so rowType 2 with itemType
     * unset still reports view type 0.
     */
    private int rowType;
    private int status;
    /**
     * isAward is an int flag, not a boolean.
     */
    private int isAward;
    /**
     * Defaults to 0, so a caller must call setItemType before the row reaches the adapter if it
     * needs any other view type.
     */
    private int itemType;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getRowType() {
        return rowType;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsAward() {
        return isAward;
    }

    public void setIsAward(int isAward) {
        this.isAward = isAward;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
