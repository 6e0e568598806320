package com.zalbenex.beans;

/**
 * The data of one API answer (IntelligenceEduApi); its fields are read by the screens that use it.
 */
public class PushStreamParamBean {
}
