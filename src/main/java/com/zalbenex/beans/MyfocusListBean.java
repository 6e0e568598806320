/*
 * Holds one page of user records and its paging figures, and each RecordsBean row reports item
 * type 0 to a multi-type list adapter. Unlike most beans here, the record's ids are strings and
 * its flags are booleans.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list answer: the records and the paging figures (total, size, current, pages).
 */
public class MyfocusListBean {
    /**
     * Starts empty, so getRecords stays non-null until setRecords(null).
     */
    private List<RecordsBean> records = new ArrayList<>();
    /**
     * These primitive ints read as 0 when the answer omits them.
     */
    private int total;
    private int size;
    private int current;
    private int pages;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /** One record of the page. */
    public static class RecordsBean implements MultiItemEntity {
        /**
         * id, user_id and followId are strings, so comparing them needs equals, not ==.
         */
        private String id;
        /**
         * The field and its getUser_id and setUser_id accessors keep the underscore form exactly.
         */
        private String user_id;
        private String followId;
        /**
         * status is a bare int whose values this class leaves undefined.
         */
        private int status;
        private String headPortrait;
        private String nickName;
        private String selfSignature;
        /**
         * The fields keep the is prefix but the accessors drop it (isParticuler(),
         * setParticuler()), so JavaBeans-based mapping sees properties named particuler and
         * teacher, while field-based mapping sees isParticuler and isTeacher.
         */
        private boolean isParticuler;
        private boolean isTeacher;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getFollowId() {
            return followId;
        }

        public void setFollowId(String followId) {
            this.followId = followId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSelfSignature() {
            return selfSignature;
        }

        public void setSelfSignature(String selfSignature) {
            this.selfSignature = selfSignature;
        }

        public boolean isParticuler() {
            return isParticuler;
        }

        public void setParticuler(boolean isParticuler) {
            this.isParticuler = isParticuler;
        }

        public boolean isTeacher() {
            return isTeacher;
        }

        public void setTeacher(boolean isTeacher) {
            this.isTeacher = isTeacher;
        }

        /**
         * Returns a constant 0, so every record shares one view type whatever its flags.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
