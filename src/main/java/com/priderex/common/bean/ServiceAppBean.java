/*
 * Groups service entries into titled Personal sections, each holding ServiceItemBean items with an
 * id, title, icon and link. Every level returns item type 0, and both lists start empty rather
 * than null.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class ServiceAppBean implements MultiItemEntity {

    public ArrayList<Personal> personal = new ArrayList<>();

    /**
     * Prints the personal list under the label myService. Personal has no toString override, so
     * each section prints as the default class name and hash code.
     */
    @Override
    public String toString() {
        return "ServiceAppBean{" +
                "myService=" + personal +
                '}';
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public class ServiceItemBean implements MultiItemEntity{
        public int itemId;
        public String itemTitle;
        public String itemIconUrl;
        public String jumpLinkUrl;

        /**
         * Prints id, title and icon URL without braces, and leaves out jumpLinkUrl.
         */
        @Override
        public String toString() {
            return "itemId=" + itemId +
                    ", itemTitle='" + itemTitle + '\'' +
                    ", itemIconUrl='" + itemIconUrl + '\'';
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
    public class Personal implements MultiItemEntity{
        public String title;
        public ArrayList<ServiceItemBean> service = new ArrayList<>();

        @Override
        public int getItemType() {
            return 0;
        }
    }

}
