/*
 * Holds two int counters, inAllNumber and praiseCount, with plain getters and setters; both start
 * at 0 and nothing here checks their values.
 */
package com.zalbenex.beans;

public class LiveHeartBeatBean {

    private int inAllNumber;
    private int praiseCount;

    public int getInAllNumber() {
        return inAllNumber;
    }

    public void setInAllNumber(int inAllNumber) {
        this.inAllNumber = inAllNumber;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
}
