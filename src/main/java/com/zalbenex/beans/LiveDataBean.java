/*
 * A live course that Room stores as a row of tb_livedata and that a multi-type list adapter shows
 * with one view type. Its primary key is a row counter, not the course, so the cache can hold the
 * same course more than once.
 */
package com.zalbenex.beans;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A live course of the home page, cached in tb_livedata (LiveDataCacheDao); fakeId is the row key.
 */
@Entity(tableName = "tb_livedata")
public class LiveDataBean implements MultiItemEntity {
    /**
     * Room treats an int key of 0 as unset, so inserting two beans left at 0 gives two rows, each
     * with a new key.
     */
    @PrimaryKey(autoGenerate = true)
    private int fakeId;
    /**
     * Not unique, so nothing stops two rows from sharing a courseId.
     */
    private int courseId;
    private String title;
    private String coverUrl;
    private int status;
    private long duration;
    private int watchNumber;
    /**
     * A plain int column with no values defined in this class.
     */
    private int cacheType;

    public int getFakeId() {
        return fakeId;
    }

    public void setFakeId(int fakeId) {
        this.fakeId = fakeId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public void setWatchNumber(int watchNumber) {
        this.watchNumber = watchNumber;
    }

    public int getCacheType() {
        return cacheType;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    /** The live tab's course card (HomeLiveTitleAdapter's one item type). */
    @Override
    public int getItemType() {
        return 0;
    }
}
