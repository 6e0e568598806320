/*
 * Collects the data for uploading one work: text, category, tags, local and cloud paths for the
 * video and its cover, and server ids once they are known. The defaults mark no cover, automatic
 * catalog and expand creation, and video content. toString dumps most fields for logging.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class UploadProductionBean implements MultiItemEntity {
    public int isCreateCatalog = 1; //是否自动生成目录  0不自动生成  1自动生成(默认)
    public int isCreateExpand = 1; //是否自动生成作品  0不自动生成  1自动生成(默认)
    public String introduce;
    /**
     * Both resCoverId and videoCoverCloudId use -1 for no cover, so a check for a cover must
     * compare with -1, not 0.
     */
    public int resCoverId = -1; //-1无封面
    public String fileID;
    public String playUrl;
    public int sortId = 0;
    public String name;
    public int duration;
    public String size;
    public String tagName;
    public String videoLocalPath;    // 视频原图路径
    public String videoCloudId;      // 视频上传Cloud Id
    public String videoCloudPath;    // 视频上传完成后返回的视频targetUrl
    public String videoCoverLocalPath; // 视频封面压缩图路径
    public int videoCoverCloudId = -1;    //-1无封面
    public int creationType;
    public int sourceType = 1; //内容类型 1-视频,2-文档
    public String createTime;
    /**
     * This is a boxed Long, so it is null until set, and unboxing it while null throws
     * NullPointerException.
     */
    public Long sourceOpusId;
    public int expandState = 0;  // 作品状态 0默认 1正确 2错误

    /**
     * Starts empty so labels can be added straight away. The sub-class label below starts null.
     */
    public List<ProductionLabelBean.SimpleProductionLabel> simpleProductionLabelList = new ArrayList<>();
    public ProductionClassBean.SimpleProductionSubClassLabel simpleProductionSubClassLabel;

    /**
     * Leaves out creationType, sourceType, sourceOpusId and expandState. It prints size without
     * quotes even though it is a String.
     */
    @Override
    public String toString() {
        return "UploadProductionBean{" +
                "introduce='" + introduce + '\'' +
                ", isCreateCatalog=" + isCreateCatalog +
                ", isCreateExpand=" + isCreateExpand +
                ", resCoverId=" + resCoverId +
                ", fileID='" + fileID + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", sortId=" + sortId +
                ", name='" + name + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                ", tagName='" + tagName + '\'' +
                ", videoLocalPath='" + videoLocalPath + '\'' +
                ", videoCloudId='" + videoCloudId + '\'' +
                ", videoCloudPath='" + videoCloudPath + '\'' +
                ", videoCoverLocalPath='" + videoCoverLocalPath + '\'' +
                ", videoCoverCloudId=" + videoCoverCloudId +
                ", createTime='" + createTime + '\'' +
                ", simpleProductionSubClassLabel=" + simpleProductionSubClassLabel +
                ", simpleProductionLabelList=" + simpleProductionLabelList +
                '}';
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
