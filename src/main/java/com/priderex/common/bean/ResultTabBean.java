/*
 * Describes a set of tab entries plus an updateState value. Each Tab holds a title and three image
 * URLs. toString builds its text from each Tab's own toString, so a whole bean can be logged in
 * one call.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ResultTabBean implements MultiItemEntity {
    public int updateState = 0;
    public Tab booksTab;
    public Tab liveTab;
    public Tab mineTab;
    public Tab homePageTab;
    public Tab videosTab;
    public Tab backgroundImg;

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Prints updateState and the five tabs from booksTab to videosTab, but not backgroundImg. Any
     * unset tab appears as the text null.
     */
    @Override
    public String toString() {
        return "ResultTabBean{" +
                "updateState=" + updateState +
                ", booksTab=" + booksTab +
                ", liveTab=" + liveTab +
                ", mineTab=" + mineTab +
                ", homePageTab=" + homePageTab +
                ", videosTab=" + videosTab +
                '}';
    }

    /**
     * This is a non-static inner class, so constructing one directly in Java needs a ResultTabBean
     * instance.
     */
    public class Tab {
        public String titleStr;
        public String iconSUrl;
        public String iconUrl;
        public String imgUrl;

        @Override
        public String toString() {
            return "Tab{" +
                    "titleStr='" + titleStr + '\'' +
                    ", iconSUrl='" + iconSUrl + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    '}';
        }
    }
}
