package com.priderex.common.bean;

/**
 *[
 *  {
 *   "id":"76",
 *   "liveClass":"",
 *   "liveTitle":"已经过期的直播",
 *   "appointmentTime":"2021-04-28 18:00:00",
 *   "state":3,             3过期
 *   "createTime":"2021-04-04 07:04:18"
 *  }
 * ]
 */
public class LiveRecordBean {
    /**
     * The sample response sends liveTitle, but this field is named title, so a parser that matches
     * by name leaves title null.
     */
    public int id;
    public String liveClass;
    public String title;
    public String appointmentTime;
    /**
     * 1 means live now and 3 means expired.
     */
    public int state; //1.正在直播中 3.已过期

    public String createTime;
}
