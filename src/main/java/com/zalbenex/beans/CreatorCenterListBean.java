/*
 * Holds the creator centre's AIC and minute figures as ints and nests one page of award records:
 * list is a ListBean whose records are CreatorCenterInnerBean rows. Both levels start non-null,
 * with a new ListBean and an empty list, so getList().getRecords() can be chained without a null
 * check until a setter is given null. Each row reports item type 0 to a multi-type list adapter.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The creator centre: the AIC published and earned by courses and shares, their minutes, and one page
 * of the award records (list).
 */
public class CreatorCenterListBean {
    /**
     * Every figure is a primitive int that defaults to 0 when the answer omits it.
     */
    private int publishAic;
    private int courseAic;
    private int shareAic;
    /**
     * totalAic is stored as given and is not summed from courseAic and shareAic, so changing those
     * two leaves totalAic as it was.
     */
    private int totalAic;
    private int courseTime;
    private int shareTime;
    private ListBean list = new ListBean();

    public int getPublishAic() {
        return publishAic;
    }

    public void setPublishAic(int publishAic) {
        this.publishAic = publishAic;
    }

    public int getCourseAic() {
        return courseAic;
    }

    public void setCourseAic(int courseAic) {
        this.courseAic = courseAic;
    }

    public int getShareAic() {
        return shareAic;
    }

    public void setShareAic(int shareAic) {
        this.shareAic = shareAic;
    }

    public int getTotalAic() {
        return totalAic;
    }

    public void setTotalAic(int totalAic) {
        this.totalAic = totalAic;
    }

    public int getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(int courseTime) {
        this.courseTime = courseTime;
    }

    public int getShareTime() {
        return shareTime;
    }

    public void setShareTime(int shareTime) {
        this.shareTime = shareTime;
    }

    public ListBean getList() {
        return list;
    }

    /**
     * Passing null here makes getList() return null, and any getList().getRecords() chain then
     * throws.
     */
    public void setList(ListBean list) {
        this.list = list;
    }

    /** One page of award records. */
    public static class ListBean {
        private List<CreatorCenterInnerBean> records = new ArrayList<>();

        public List<CreatorCenterInnerBean> getRecords() {
            return records;
        }

        public void setRecords(List<CreatorCenterInnerBean> records) {
            this.records = records;
        }
    }

    /** One award record (item type 0). */
    public static class CreatorCenterInnerBean implements MultiItemEntity {
        private int id;
        /**
         * date and receiveTime are kept as raw strings, and nothing here parses or checks them.
         */
        private String date;
        private int money;
        /**
         * A bare int with no values defined in this class.
         */
        private int state;
        private String receiveTime;
        private int count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns 0 whatever state or count hold, so every award record shares one view type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
