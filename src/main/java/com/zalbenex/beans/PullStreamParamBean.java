/*
 * Exposes a title, intro and cover URL through getters only; nothing in the class assigns them, so
 * each reads null unless set from outside it.
 */
package com.zalbenex.beans;

/**
 * The data of one API answer (IntelligenceEduApi); its fields are read by the screens that use it.
 */
public class PullStreamParamBean {
    private String title;
    private String intro;
    private String coverUrl;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
