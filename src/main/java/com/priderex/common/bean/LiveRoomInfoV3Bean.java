/*
 * Describes one live room and its current or latest session, combining server fields with local UI
 * state. Server data covers ids, titles, host details, cover, times as strings, status and room
 * authority codes, viewer counts, and push and pull addresses. Local flags such as isObsLive,
 * linkMic, isMute and isReserveStart start false and are set by callers. It is the row type of the
 * V3 room lists and a list item whose getItemType always returns 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * listLiveRoomV3 页面用的直播间数据，除了 2400 进直播间请求和完成直播情况统计返回值中包含该信息
 */
public class LiveRoomInfoV3Bean implements MultiItemEntity {

    /**
     * id : 7
     * roomId : 7554
     * userId : 8
     * uid : 888
     * recordId : 6083
     * liveRoomName : 123456
     * startPlayTime : 2021-04-10 07:24:00
     * stopPlayTime : 2021-04-10 07:24:00
     * liveIntroduction : 123456
     * peopleMax : 10
     * autoPhrase : 你好
     * liveRoomStatus : 0
     * createTime : 1617739593
     * updateTime : 1618040907
     * activeFlag : 1
     * version : 0
     * isDel : 0
     * linePeople : 0
     * countPeople : 1
     * title : 测试直播标题！！！
     */
    public boolean isObsLive = false;
    public boolean linkMic = false;//是否在连麦
    public boolean isMute = false;//是否点击了自己的静音
    public String ipAddress;//根据IP关联显示城市;
    public String reserveCreateTime;//预约时间;
    /**
     * 0预约取消/未开始状态直接设置为跟正常直播一样，可以直接别点击
     * 1成功
     * 2失败
     */
    public int liveReserveStatus;
    /**
     * Counts reservation failures. It is read together with liveReserveStatus when that status is
     * 2.
     */
    public int liveReserveFailNum; //预约失败人数
    public int id;
    public int roomId;
    public int userId; //老的ID
    public int uid; //新的现在 id
    /**
     * 回放录制地址
     */
    public String playbackUrl;
    public int recordId;
    public String liveRoomName;
    public String nickName;
    public String sortNameP;//职业N级 : 比如医生鼻科，
    public String labelName;//标签
    public String latitudeAndLongitude;//纬度,经度
    public String headImgUrl;//头像
    public String liveTitle;//正在直播标题
    public String liveImageId;
    public String liveImageUrl;//直播间封面
    public String labelInfo;//标签名称，多个逗号隔开
    public String startPlayTime;
    public String stopPlayTime;
    /// 开播时间
    public String startTime;
    public String endTime;
    public String liveIntroduction;
    public String autoPhrase;//自动回复
    public int liveRoomStatus;//直播间状态 0未直播 1直播中
    public String createTime;
    public String updateTime;
    public int activeFlag;
    public int version;
    public boolean isDel;
    public int cancelAttention;//取消关注列表
    /**
     * 推流地址
     */
    public String pushUrl;
    /**
     * Starts as an empty string, so title is never null unless a parser writes null into it.
     */
    public String title = "";
    public int sortId;//课程id
    public int countPeople;
    public String sortName;
    public int peopleMax;
    public int lineCount;
    /**
     * streamID and streamId are separate fields. Name-based JSON mapping fills only the one whose
     * spelling matches the key.
     */
    public int streamID;
    public int streamId;
    public int equipment; //区分手机端和电脑端1为手机端，2为电脑端 看左下角角标是否显示
    /**
     * The explicit 0 is the same as the int default. countPeople and lineCount also start at 0.
     */
    public int linePeople = 0;
    public String sign;
    /**
     * lineCount :  线上人数
     * peopleMax : 最大观看人数
     * newAttention : 新增关注数
     * likeNum : 点赞数
     */
    /**
     * 新增关注数
     * 2400进直播间请求和完成直播情况统计返回值中包含该信息
     */
    public int newAttention; //新增关注数（相较于第一次获取新增关注数）
    public int likeNum; //点赞数（相较于第一次获取的点赞数）
    public int audienceNum;
    public boolean roomIsSpeak;//isSpeak : 0当前直播间用户 1平台官方用户
    /**
     *1 公开房间
     * 2 私有房间
     * 3 新增收费房间
     */
    public int roomAuth;
    /**
     * 0公开直播 1半公开直播
     */
    public int liveType;
    public boolean isReserveStart = false;//是否处于预约开始时间

    /**
     * Prints server fields only. liveImageUrl appears under the label liveImage, and local flags,
     * reservation data, lineCount, likeNum, newAttention and the stream ids are left out.
     */
    @Override
    public String toString() {
        return "LiveRoomInfoV3Bean{" +
                "id=" + id +
                ", roomId=" + roomId +
                ", userId=" + userId +
                ", uid=" + uid +
                ", recordId=" + recordId +
                ", liveRoomName='" + liveRoomName + '\'' +
                ", liveImage='" + liveImageUrl + '\'' +
                ", startPlayTime='" + startPlayTime + '\'' +
                ", stopPlayTime='" + stopPlayTime + '\'' +
                ", liveIntroduction='" + liveIntroduction + '\'' +
                ", peopleMax=" + peopleMax +
                ", autoPhrase='" + autoPhrase + '\'' +
                ", liveRoomStatus=" + liveRoomStatus +
                ", roomIsSpeak=" + roomIsSpeak +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", activeFlag=" + activeFlag +
                ", version=" + version +
                ", isDel=" + isDel +
                ", linePeople=" + linePeople +
                ", countPeople=" + countPeople +
                ", pushUrl='" + pushUrl + '\'' +
                ", pullUrl='" + pullUrl + '\'' +
                ", title='" + title + '\'' +
                ", appId='" + appId + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }

    //拉流地址
    public String pullUrl;
    public String appId;

    @Override
    public int getItemType() {
        return 0;
    }
}
