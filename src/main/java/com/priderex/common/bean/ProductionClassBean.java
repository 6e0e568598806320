/*
 * Models a two-level category tree for works: each top category holds a list of subcategories.
 * Both levels are Serializable and are list items of type 0. Each level has its own local
 * selection flag, isSelect on the parent and isSelected on the child, and both start false.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * v2 作品二级分类、多级
 */
public class ProductionClassBean implements MultiItemEntity, Serializable {

    /**
     * sortName : 习作1
     * parentId : 0
     * id : 3
     * children :
     */

    public String sortName;
    public String createTime;
    public String updateTime;
    public String sortIcon;
    public int parentId;
    public int version;
    public int activeFlag;
    public int id;
    /**
     * A local flag that is not in the sample payload. It is false until a caller marks this
     * category.
     */
    public boolean isSelect = false;
    /**
     * Starts as an empty list, so a blank or missing children value, as in the sample, still
     * leaves a list to iterate unless a parser stores null.
     */
    public List<SimpleProductionSubClassLabel> children = new ArrayList<>();


    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * A static nested class, so a child can be created and serialized on its own, without an outer
     * category.
     */
    public static class SimpleProductionSubClassLabel implements MultiItemEntity, Serializable {
        /**
         * createTime : 2021-02-15 17:32:04
         * id : 12
         * updateTime : null
         * parentId : 3
         * isDel : 0
         * parentName : 习作1
         * version : 0
         * sortName : 习作2
         */

        public String createTime;
        public String updateTime;
        /**
         * activeFlag and version are Strings here but ints in the parent category, so compare them
         * after converting.
         */
        public String activeFlag;
        public String version;
        public int parentId;
        public int id;
        public String parentName;
        public String sortName;


        public int examine;//是否违规
        public boolean isSelected = false; //自定义字段，标识是否被选中


        @Override
        public int getItemType() {
            return 0;
        }
    }
}
