/*
 * Room entity of the banner cache table named by Constants.TB_BannerCacheBean. Room fills the
 * private fields through the getters and setters.
 */
package com.zalbenex.beans;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached banner (BannerDao): its id and its content as JSON.
 */
@Entity(tableName = Constants.TB_BannerCacheBean)
public class BannerCacheBean {
    /**
     * The id is set by the caller, not generated, so each banner id maps to at most one row.
     */
    @PrimaryKey
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
