/*
 * Wraps a list of SuggestionItemBean rows, each with an id, name, state and create/update audit
 * fields. The list starts empty, and both classes return item type 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SuggestionBean implements MultiItemEntity {

    public List<SuggestionItemBean> suggestionList = new ArrayList<>();

    @Override
    public int getItemType() {
        return 0;
    }

    public class SuggestionItemBean implements MultiItemEntity {

        public int id;
        public String opName;
        public String opState;
        public String createTime;
        public String createBy;
        public String updateTime;
        public String updateBy;
        /**
         * isDel and version are Strings, not booleans or numbers, so checks on them must compare
         * text.
         */
        public String isDel;
        public String version;

        @Override
        public int getItemType() {
            return 0;
        }
    }


}
