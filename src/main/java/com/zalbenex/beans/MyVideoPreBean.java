/*
 * Holds a user's profile card values as plain fields behind getters and setters, with no list item
 * type and no logic.
 */
package com.zalbenex.beans;

/**
 * The course owner's card on the open-course replay screen (OpenCourseRollBackInfoFragment).
 */
public class MyVideoPreBean {
    /**
     * userId defaults to 0 when the answer omits it.
     */
    private int userId;
    private String nickName;
    private String headPortrait;
    /**
     * selfSignature and intro are separate texts, and neither falls back to the other here.
     */
    private String selfSignature;
    private String intro;
    /**
     * state and status are two independent ints, and this class defines the values of neither.
     */
    private int state;
    private int status;
    /**
     * attention is an int rather than a boolean, so it can hold more than two values.
     */
    private int attention;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }
}
