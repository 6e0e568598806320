/*
 * Holds one group of work tags: group metadata plus a children list of SimpleProductionLabel
 * entries. ReleaseLabelBean is a lighter id-and-name pair. All three types are list items of type
 * 0, and both nested classes are static, so they can be created without a group instance.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * v2 释放作品所需的 标签数据
 */
public class ProductionLabelBean implements MultiItemEntity {

    /**
     * activeFlag : 1
     * children : [{"activeFlag":"1","createTime":"2021-01-26 10:28:33","groupId":"1","id":1,"tagName":"标签1","updateTime":null,"version":"0"},{"activeFlag":"1","createTime":"2021-01-26 10:28:59","groupId":"1","id":2,"tagName":"标签2","updateTime":"2021-01-26 10:28:59","version":"0"},{"activeFlag":"1","createTime":"2021-01-26 10:29:20","groupId":"1","id":3,"tagName":"标签3","updateTime":"2021-01-26 10:29:20","version":"0"}]
     * createTime : 2021-01-26 10:26:28
     * groupName : 分组1
     * id : 1
     * updateTime : 2021-03-09 15:06:36
     * userId : 0
     * version : 0
     */

    public int activeFlag;
    /**
     * Not initialized, so it stays null when the payload has no children. Callers must check it
     * before iterating.
     */
    public List<SimpleProductionLabel> children;
    public String createTime;
    public String groupName;
    public int id;
    public String updateTime;
    public int userId;
    public int version;
    /**
     * parentId is a String here while id is an int, so matching a group to its parent needs a
     * conversion.
     */
    public String parentId;

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Static, so a tag entry can be created and kept without its enclosing group.
     */
    public static class SimpleProductionLabel implements MultiItemEntity {
        /**
         * activeFlag : 1
         * createTime : 2021-01-26 10:28:33
         * groupId : 1
         * id : 1
         * tagName : 标签1
         * updateTime : null
         * version : 0
         */

        public String activeFlag;
        public String createTime;
        /**
         * groupId is a String, while the group's id is an int. Linking a tag back to its group
         * means converting one side, for example the sample's groupId "1" to the id 1.
         */
        public String groupId;
        public int id;
        public String tagName;
        public String updateTime;
        public int tagType; //1一级标签，2二级标签
        public String version;

        @Override
        public int getItemType() {
            return 0;
        }
    }


    /**
     * Keeps only an id and a tag name, so it can hold a chosen tag without group metadata, type
     * code or timestamps.
     */
    public static class ReleaseLabelBean implements MultiItemEntity {

        public int id;
        public String tagName;


        @Override
        public int getItemType() {
            return 0;
        }
    }
}
