/*
 * Groups aggregate int counts, the all... and my... fields, with a list of RankMsgBean rows
 * holding a nickname and two recommendation figures. Both the outer bean and each row implement
 * MultiItemEntity, so either can be handed to the adapter library's multi-type lists. Nothing is
 * computed here; every value is set from outside and read back unchanged.
 */
package com.zalbenex.beans.kotlin;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BillBoardBean implements MultiItemEntity {
    private int allAicMoney;
    private int allBookCount;
    private int biggestRecoCount;
    private int myAicMoney;
    private int myBookCount;
    private int mySuccessBookCount;
    /**
     * No initializer, so getRankMsg returns null until setRankMsg is called; readers must check
     * before iterating.
     */
    private List<RankMsgBean> rankMsg;

    public int getBiggestRecoCount() {
        return biggestRecoCount;
    }

    public void setBiggestRecoCount(int biggestRecoCount) {
        this.biggestRecoCount = biggestRecoCount;
    }


    public int getMyBookCount() {
        return myBookCount;
    }

    public void setMyBookCount(int myBookCount) {
        this.myBookCount = myBookCount;
    }

    public int getMySuccessBookCount() {
        return mySuccessBookCount;
    }

    public void setMySuccessBookCount(int mySuccessBookCount) {
        this.mySuccessBookCount = mySuccessBookCount;
    }

    public int getMyAicMoney() {
        return myAicMoney;
    }

    public void setMyAicMoney(int myAicMoney) {
        this.myAicMoney = myAicMoney;
    }

    public int getAllBookCount() {
        return allBookCount;
    }

    public void setAllBookCount(int allBookCount) {
        this.allBookCount = allBookCount;
    }

    public int getAllAicMoney() {
        return allAicMoney;
    }

    public void setAllAicMoney(int allAicMoney) {
        this.allAicMoney = allAicMoney;
    }

    public List<RankMsgBean> getRankMsg() {
        return rankMsg;
    }

    public void setRankMsg(List<RankMsgBean> rankMsg) {
        this.rankMsg = rankMsg;
    }

    /**
     * Reports type 0, the same value RankMsgBean returns, so a multi-type adapter holding both
     * maps them to the same layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Static nested class, so rows can be created without an enclosing BillBoardBean instance.
     */
    public static class RankMsgBean implements MultiItemEntity{

        private String nickName;
        private int recommendCount;
        private int recommendGotAic;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getRecommendCount() {
            return recommendCount;
        }

        public void setRecommendCount(int recommendCount) {
            this.recommendCount = recommendCount;
        }

        public int getRecommendGotAic() {
            return recommendGotAic;
        }

        public void setRecommendGotAic(int recommendGotAic) {
            this.recommendGotAic = recommendGotAic;
        }

        /**
         * Type 0 as well, matching the outer bean's getItemType.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
