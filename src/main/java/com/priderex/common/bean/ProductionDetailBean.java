package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * [作品详情]
 */
public class ProductionDetailBean implements MultiItemEntity, Serializable {


    /**
     * collectionOpusCount : 0
     * introduce : null
     * opusName : 测试
     * createTimes : 1分钟前
     * commentOpusCount : 0
     * watchOpusCount : 0
     * videoId : 16
     * likeOpusState : 0
     * playUrl : http://www.baidu.com/vod/23432424234.html
     * videoUrl : null
     * userId : 3
     * likeOpusCount : 0
     * resCoverId : 27
     * sortId : 10
     * tagName : 标签8
     * imgUrl : http://www.baidu.com/a.png
     * extendOpusCount : 0
     * createTime : 2021-04-07 07:08:38
     * creationType : 1
     * collectOpusState : 0
     * size : 4
     */

    public int collectionOpusCount;
    public String introduce;
    public String opusName;
    public String createTimes;
    public int commentOpusCount;
    public int watchOpusCount;
    public int videoId;
    public int likeOpusState;
    public String playUrl;
    public String videoUrl;
    public int userId;
    public int likeOpusCount;
    /**
     * Set on the client to -1 by default. When it stays -1 the cover is not shown.
     */
    public int resCoverId = -1; //本地添加: 默认为-1，如果是-1 不显示
    public String opusId;
    /**
     * 标签有过期改动 现在文档是返回tagName 字符串 但接口确返回list
     **/
    public List<SimpleTagBean> opusTag;
    public int sortId;
    public String sortName;
    public String tagName;
    public String imgUrl;
    public int extendOpusCount;
    public String createTime;
    public int creationType;
    public int duration;
    /**
     * A string here, while the sample sends the number 4.
     */
    public String size;
    public int collectOpusState;
    /**
     * Client-side playback state that starts at 0.
     */
    public int videoState = 0; //本地添加 用来处理视频播放状态
    public String fileID;//腾讯云上传返回的视频编号


    //******************************* 新的字段 *******************************//

    public int catalogCount;
    public int sourceType;
    public String opusCount;
    public int expandState = 0; //设置是否展示中
    /**
     * 1 is yes and 0 is no, for both catalog flags.
     */
    public int isCreateCatalog;//是否创建目录 1-是 0-否
    public int isCreateExpand;//是否创建拓展 目录 1-是 0-否
    public int sortParentId;
    public String sortParentName;
    public int createdCatalogCount;

    @Override
    public int getItemType() {
        return 0;
    }


    public class SimpleTagBean implements MultiItemEntity, Serializable {

        /**
         * id : 3
         * tagName : 标签2
         */

        public int id;
        public String tagName;


        @Override
        public int getItemType() {
            return 0;
        }
    }
}
