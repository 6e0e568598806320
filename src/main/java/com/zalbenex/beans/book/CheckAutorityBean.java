/*
 * Carries three int values, maxRecommend, basicAic and clickTime, through plain getters and
 * setters; each defaults to 0 until set, and none is range-checked.
 */
package com.zalbenex.beans.book;

public class CheckAutorityBean {
    private int maxRecommend;
    private int basicAic;
    private int clickTime;

    public int getMaxRecommend(){
        return maxRecommend;
    }
    public void setMaxRecommend(int recomd){
        maxRecommend = recomd;
    }
    public int getBasicAic(){
        return basicAic;
    }
    public void setBasicAic(int basicAic) {
        this.basicAic = basicAic;
    }

    public int getClickTime() {
        return clickTime;
    }

    public void setClickTime(int clickTime) {
        this.clickTime = clickTime;
    }


}
