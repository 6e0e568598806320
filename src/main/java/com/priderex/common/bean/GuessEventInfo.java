/*
 * Models one event with its id, name, image, timing, carousel interval, live and bid-status flags,
 * title, tips and team list. Nested non-static classes describe match options, teams, the current
 * user's standing and ranking rows. Of the nested classes, only GuessRankList is a list item. The
 * outer class does not implement MultiItemEntity, even though it imports it. toString prints most
 * server fields but not matchStatus, exchangeRatio or infoStatus.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * [拍卖活动]
 **/

public class GuessEventInfo {

    /**
     * guessEventMatchId : 1
     * name : 测试活动 v2
     * startTime : null
     * endTime : null
     * adIntervalTime : 20
     * isLive : 0
     * title : 活动大题目1
     * matchStartTime : 2021-09-01 12:30:00
     * tips : 活动提示
     * team : [{"id":1,"teamName":"队名1"},{"id":2,"teamName":"队名2"}]
     */
    //拍卖活动ID
    public int guessEventMatchId;
    //活动名称
    public String name;
    public String imageSrc;


    /**
     * startTime and endTime, like matchStartTime below, are Object, so null or any JSON shape is
     * accepted without parsing. In the sample, matchStartTime is a date-time string.
     */
    public Object startTime;
    public Object endTime;
    /**
     * 本期作品轮播间隔时间
     */
    public int adIntervalTime;
    public int isLive;//1 是


    public int matchStatus;//出价状态 1 是可以出价


    public String title;//活动标题
    public Object matchStartTime;
    public String tips;


    /**
     * Stays null when the payload has no team key, since there is no initializer. Each entry holds
     * an id, a name and an icon URL.
     */
    public List<TeamInfo> team;
    //拍品兑换比例
    public int exchangeRatio;

    //订阅信息状态
    public int infoStatus;


    /**
     * Describes one option with a percentage, a proportion text and a return rate kept as an
     * untyped Object.
     */
    public class GuessEventMatch {
        public int guessEventOptionId;
        public int percentage;
        public String isProportion;
        public String title;
        public Object rateOfReturn;
    }

    public class TeamInfo {
        public int id;
        public String teamName;
        public String teamIcon;
    }

    @Override
    public String toString() {
        return "GuessEventInfo{" +
                "guessEventMatchId=" + guessEventMatchId +
                ", name='" + name + '\'' +
                ", imageSrc='" + imageSrc + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", adIntervalTime=" + adIntervalTime +
                ", isLive=" + isLive +
                ", title='" + title + '\'' +
                ", matchStartTime=" + matchStartTime +
                ", tips='" + tips + '\'' +
                ", team=" + team +
                '}';
    }

    public class GuessMineData {
        /**
         * Refers to UserInfo, which declares no members.
         */
        public UserInfo user;
        public int ranking;//我的排名

        public int bettingNumber;//竞猜幼币
        public int rewardNumber;//奖励幼币
        public int winningProbability;//中奖概率

    }

    /**
     * The only nested type here that can be a multi-type list row. Its getItemType returns 0 for
     * every row.
     */
    public class GuessRankList implements MultiItemEntity {

        public int userId;
        public int ranking;
        public String headPortraitUrl;
        public String nickName;
        public int bettingNumber;//观众竞拍幼币
        public int rewardNumber;//观众中奖幼币
        public int winningProbability;//中奖概率


        @Override
        public int getItemType() {
            return 0;
        }
    }

    public class UserInfo {

    }


}
