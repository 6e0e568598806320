package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A message notice. msgData is Object, so its parsed form depends on the parser. The client turns
 * it into ProductMessageContent.
 */
public class ProductMessageBean implements MultiItemEntity {

    /**
     * id : 13
     * fromId : 463
     * msgType : 1
     * msgData : {"operationType":1,"opusId":3,"title":"1231231","remarks":"来自系统通知","explain":"测试通知以后删除"}
     * createTime : 2021-03-29 17:45:14
     * distributeType : 6
     * dataType : 2
     * toId : 0
     * isReceipt : 0
     * traceId : null
     */
    public int id;
    public int fromId;
    public int msgType;
    public Object msgData;
    public String createTime;
    public int distributeType; //类型
    public int dataType;
    public int toId;
    public int isReceipt;
    /**
     * Typed Object because the sample sends null.
     */
    public Object traceId;
    public int activeFlag;


    @Override
    public int getItemType() {
        return 0;
    }


    public class ProductMessageContent implements MultiItemEntity {

        /**
         * "operationType": 1,
         * "opusId": 3,
         * "title": "1231231",
         * "remarks": "来自系统通知",
         * "explain": "测试通知以后删除"
         */

        public int operationType;
        public int opusId;
        public String title;
        public String remarks;
        public String explain;

        /**
         * 1 jumps and 2 shows a popup.
         */
        public int isJump;//是否跳转 1-跳转 2-弹窗
        /**
         * 1 image, 2 link, 3 exam content.
         */
        public int jumpType;//跳转、弹窗类型: 1-图片 2-链接 3-考试内容
        public String jumpUrl;//跳转、弹框(图片)链接的地址(系统通知)（群通知）

        /**
         * 1 pending, 2 approved, 3 refused, 4 cancelled. Both 3 and 4 are shown as failed.
         */
        public int examineState;//审核状态 1为未审核（对应的消息通知 显示为“一审” “机构审” “板块审” ），2为审核通过，3为审核拒绝（“二审” “联审” 显示为已失败） 4为取消创建（二次审核 通过之后“取消创建” 显示为已失败）


        @Override
        public int getItemType() {
            return 0;
        }
    }
}
