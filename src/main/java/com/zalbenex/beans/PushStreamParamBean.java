/*
 * Exposes a push URL, sign and app id through getters only; no code here assigns them, so each
 * stays null unless filled from outside the class.
 */
package com.zalbenex.beans;

/**
 * The data of one API answer (IntelligenceEduApi); its fields are read by the screens that use it.
 */
public class PushStreamParamBean {
    private String pushUrl;
    private String sign;
    private String appId;

    public String getPushUrl() {
        return pushUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getAppId() {
        return appId;
    }
}
