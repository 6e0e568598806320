/*
 * A read-only holder of a course's detail fields with no setters. Values exist only if something
 * outside the class assigns them, such as a reflective parser, and any unset field stays null.
 */
package com.zalbenex.beans;

/**
 * The data of one API answer (IntelligenceEduApi); its fields are read by the screens that use it.
 */
public class VideoRollbackBean {
    // a live course's detail (v2/course/user/manage/live/query/{courseId}), as the course screens read it
    private String id;
    private String name;
    private String introduce;
    private String coverUrl;
    private String videoCoverUrl;
    private String startTime;
    private String startTimeStr;
    /**
     * status and rowType are boxed Integers, so a missing value reads as null, and unboxing it to
     * int without a check throws NullPointerException.
     */
    private Integer status;
    private Integer rowType;
    private String userId;
    private String nickName;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getIntroduce() { return introduce; }
    public String getCoverUrl() { return coverUrl; }
    public String getVideoCoverUrl() { return videoCoverUrl; }
    public String getStartTime() { return startTime; }
    public String getStartTimeStr() { return startTimeStr; }
    public Integer getStatus() { return status; }
    public Integer getRowType() { return rowType; }
    public String getUserId() { return userId; }
    public String getNickName() { return nickName; }
}
