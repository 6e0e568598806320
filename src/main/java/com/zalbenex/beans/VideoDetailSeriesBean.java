/*
 * A mutable list item holding a title, a cover URL and a select flag, usable in a multi-type
 * adapter. select starts false, and keeping only one entry selected is up to the code that calls
 * setSelect.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One video of a series in the video detail's series list; select marks the one playing.
 */
public class VideoDetailSeriesBean implements MultiItemEntity {
    private boolean select;
    private String title;
    private String coverUrl;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Always 0, so every entry shares one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
