package com.priderex.common.bean;

import java.util.List;

/**
 * The nested list is in opusSortInfoList, while the sample shows the key sortInfo.
 */
public class LiveRoomClassifyBean {

    /**
     * id : 1
     * name : 英语
     * sortInfo : [{"createTime":"2021-03-19 18:33:50","id":12,"updateTime":null,"parentId":1,"isDel":0,"version":0,"sortName":"英语口语","sortNameP":"1_英语"},{"createTime":"2021-03-19 18:34:10","id":13,"updateTime":"2021-03-19 18:34:10","parentId":1,"isDel":0,"version":0,"sortName":"英语听力","sortNameP":"1_英语"},{"createTime":"2021-03-19 18:35:01","id":14,"updateTime":"2021-03-19 18:35:01","parentId":1,"isDel":0,"version":0,"sortName":"英语写作","sortNameP":"1_英语"},{"createTime":"2021-03-19 18:36:53","id":15,"updateTime":"2021-03-19 18:36:53","parentId":1,"isDel":0,"version":0,"sortName":"英语小说","sortNameP":"1_英语"}]
     */

    public int id;
    public String name;
    /**
     * Used for the replay and featured course views.
     */
    public List<OpusSortInfo> opusSortInfoList;//推荐回放 / 精选课程
    /**
     * A single entry used by the all-courses view on the home page.
     */
    public OpusSortInfo mOpusSortInfo;//首页-全部课程

    public class OpusSortInfo {
        /**
         * createTime : 2021-03-19 18:33:50
         * id : 12
         * updateTime : null
         * parentId : 1
         * isDel : 0
         * version : 0
         * sortName : 英语口语
         * sortNameP : 1_英语
         */
        public boolean isSelected = false;
        public String createTime;
        public int id;
        public Object updateTime;
        /**
         * Named psortId, while the sample sends parentId, so matching by name leaves it 0.
         */
        public int psortId;
        public int isDel;
        public int version;
        public String sortName;
    }
}
