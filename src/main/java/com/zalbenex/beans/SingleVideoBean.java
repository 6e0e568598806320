/*
 * A Room entity for tb_singlevideo that also serves as a row item in multi-type lists through
 * MultiItemEntity. Each field maps to the column of the same name, and AppDatabase_Impl checks
 * exactly these sixteen names after a migration. As a plain mutable bean, it is filled with
 * setters or by Room and read with getters. Because itemType is a stored column, the row layout
 * chosen for a video survives a round trip through the cache.
 */
package com.zalbenex.beans;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A single video of the home page and of a series, cached in tb_singlevideo (SingleVideosCacheDao);
 * itemType picks its row layout in the multi-type lists.
 */
@Entity(tableName = "tb_singlevideo")
public class SingleVideoBean implements MultiItemEntity {
    /**
     * With autoGenerate, Room treats autoKey 0 as unset and assigns the next rowid, so caching the
     * same video twice gives two rows rather than replacing one.
     */
    @PrimaryKey(autoGenerate = true)
    private int autoKey;
    /**
     * The table gives userId NOT NULL DEFAULT 0, so a row written without it reads back 0.
     */
    private int userId;
    private String userHeadPortraitUrl;
    private String opusPlayUrl;
    private int courseId;
    private String title;
    private String coverUrl;
    private String nickName;
    private int state;
    private int likeNumber;
    private int playNumber;
    private int duration;
    private String createTime;
    /**
     * seriesId and cacheType are plain NOT NULL columns, not keys, so many rows may share a value;
     * any grouping by them is done by the queries that read the table.
     */
    private int seriesId;
    private int cacheType;
    /**
     * This value is stored in its own column and returned by getItemType, which ties the cached
     * row to its list layout.
     */
    private int itemType;

    public int getAutoKey() {
        return autoKey;
    }

    public void setAutoKey(int autoKey) {
        this.autoKey = autoKey;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserHeadPortraitUrl() {
        return userHeadPortraitUrl;
    }

    public void setUserHeadPortraitUrl(String userHeadPortraitUrl) {
        this.userHeadPortraitUrl = userHeadPortraitUrl;
    }

    public String getOpusPlayUrl() {
        return opusPlayUrl;
    }

    public void setOpusPlayUrl(String opusPlayUrl) {
        this.opusPlayUrl = opusPlayUrl;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public int getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(int playNumber) {
        this.playNumber = playNumber;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public int getCacheType() {
        return cacheType;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    /**
     * Returns the stored itemType unchanged, so the layout a row gets is whatever value was set
     * before the row was cached or shown.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
