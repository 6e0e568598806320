/*
 * Describes a task definition with its trigger function, display flags, reward fields and finish
 * count. The two nested classes hold a per-user finished-task record, which links a taskId to a
 * use count and a last-use time.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 每日任务
 */
public class TaskBean implements MultiItemEntity {

    public String taskId;
    public String name;
    public String funcName;
    public String funcType;
    public String funcUseType; //1-次数，2-时间

    /**
     * Both flags treat 0 as yes, so a bean whose ints were never set counts as remind and show.
     */
    public int isFirstShow;//是否提醒  0-是，1-否
    public int isAppShow; //是否显示   0-是，1-否
    public String taskDescribe;
    public String rewardDescribe;
    public int rewardReceive;
    public int rewardType;
    public int rewardNum;

    public int taskFinishNum;//已经完成的次数
    public int growthValue; //任务成长值奖励

    public int extensionField1;
    public int extensionField2;

    public int certificateValue;

    public int certify;

    public int useNum;
    public String startTime;
    public String endTime;
    public int state;

    public String englishName;

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Neither nested class implements MultiItemEntity, and both are non-static, so building one
     * directly needs a TaskBean instance.
     */
    public class UserFinishTaskBean {
        public String taskId;
        public FinishTaskDetailBean info;
    }

    public class FinishTaskDetailBean {
        public int taskFuncCountNumber;
        public String taskFuncLastUseTime;
    }
}
