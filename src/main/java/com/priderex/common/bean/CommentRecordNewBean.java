/*
 * Wraps one page of comments from a paged query: paging counters sit beside a list of comment
 * rows, each a list item of type 0. Four counters that are not in the sample payload track
 * incremental loading of live comments. Each row also holds two local flags that start false.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 新的评论管理实体类
 */
public class CommentRecordNewBean implements MultiItemEntity {

    /**
     * total : 2
     * records : [{"bookId":"44","createTime":"2021-03-08 17:30:29","content":"评论内容","videoId":"56","isParticuler":1,"id":30,"userId":"3"}]
     * size : 10
     * pages : 1
     * current : 1
     * searchCount : true
     * hitCount : false
     */

    public int total;
    public int size;
    public int pages;
    public int current;
    public boolean searchCount;
    public boolean hitCount;

    /**
     * Stays null when the payload has no records, because this field has no initializer.
     */
    public List<SimpleCommentBean> records;

    public int newDataTotal;//实时评论的最新数据量
    /**
     * Set to 0 explicitly here. The other three counters also start at 0, because that is the int
     * default.
     */
    public int initIndex = 0;//最新数据起点索引，默认从0开始
    public int pageIndex;//最新评论查询索引，默认从0开始
    public int pageSize;


    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * A non-static inner class, so building a row in code needs an enclosing CommentRecordNewBean
     * instance.
     */
    public class SimpleCommentBean implements MultiItemEntity {
        /**
         * bookId : 44
         * createTime : 2021-03-08 17:30:29
         * content : 评论内容
         * videoId : 56
         * isParticuler : 1 0 普通用户 1特殊用户
         * id : 30
         * userId : 3
         * isTeacher: 0
         */

        public String bookId;
        public String createTime;
        public String content;
        public String videoId;
        public String nickName;
        public int isParticuler;
        public int id;
        public String userId;
        //头像地址
        public String headPortrait;
        public int isTeacher;
        /**
         * Local flags that are not in the sample payload. Both stay false until a caller sets
         * them.
         */
        public boolean isShowCheck = false;
        public boolean isCheck = false;


        @Override
        public int getItemType() {
            return 0;
        }
    }
}
