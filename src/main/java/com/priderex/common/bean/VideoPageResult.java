/*
 * Wraps a list of PageItem navigation entries, each with a name, id, URL and type. The list starts
 * empty, and toString prints it using each item's own toString.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoPageResult implements MultiItemEntity {

    /**
     * Public and mutable. Because it starts as an empty list, a new instance prints as
     * VideoPageResult{NavigationInfoDtos=[]}.
     */
    public List<PageItem> NavigationInfoDtos = new ArrayList<>();

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String toString() {
        return "VideoPageResult{" +
                "NavigationInfoDtos=" + NavigationInfoDtos +
                '}';
    }

    public class PageItem implements MultiItemEntity {
        public String name;
        public int id;
        public String url;
        public int type;

        @Override
        public String toString() {
            return "PageItem{" +
                    "name='" + name + '\'' +
                    ", id=" + id +
                    ", url='" + url + '\'' +
                    ", type=" + type +
                    '}';
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
