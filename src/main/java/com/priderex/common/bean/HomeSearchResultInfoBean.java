/*
 * Holds one page of search results: paging counters and flags, plus a list of result rows that
 * starts empty. Each row holds a work's id, name, cover and video URLs, duration and play count,
 * along with the author's id, nickname, avatar and signature. Each row is a list item of type 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchResultInfoBean implements MultiItemEntity {


    /**
     * records : [{"opusId":4,"userState":0,"duration":0,"opusName":"","userId":262,"playNumber":11111}]
     * total : 1
     * size : 10
     * current : 1
     * searchCount : true
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public boolean hitCount;
    public int maxLimit;
    public String countId;
    public int pages;
    public boolean searchCount;
    public boolean optimizeCountSql;
    /**
     * Pre-filled with an empty list, so an absent records key still leaves a list that can be
     * iterated, as long as the parser does not write null over it.
     */
    public List<HomeSearchResultInfoItemBean> records = new ArrayList<>();


    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * A non-static inner class, so creating a row in code needs an enclosing result bean.
     */
    public class HomeSearchResultInfoItemBean implements MultiItemEntity {
        /**
         * opusId : 4
         * userState : 0
         * duration : 0
         * opusName :
         * userId : 262
         * playNumber : 11111
         */

        public int opusId;
        public int userState;
        public int duration;
        public String nickName;
        public String opusName;
        public String imgUrl;
        public int userId;
        public String videoUrl;
        public int playNumber;
        public String userHeadPortraitUrl;
        public String selfSignature;

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
