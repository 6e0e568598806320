/*
 * One user's watch time for one video as a Room row; WatchVideoDao_Impl writes its four fields by
 * the getters in column order and reads them back into a new bean by the setters.
 */
package com.zalbenex.beans.point;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * How long (seconds) a user watched a video, kept in tb_WatchVideoBean until it is reported (WatchVideoDao).
 */
@Entity(tableName = "tb_WatchVideoBean")
public class WatchVideoBean {
    /**
     * A new bean keeps id 0, which the insert turns into NULL so that SQLite picks a fresh key; a
     * nonzero id overwrites that row.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String videoId;
    private int userId;
    private int duration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
