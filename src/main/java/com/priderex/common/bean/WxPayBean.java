package com.priderex.common.bean;

/**
 * The data of the WeChat Pay order answer (IntelligenceEduApiV3.getWxPayOrderStr); no screen reads
 * its fields yet.
 */
public class WxPayBean {
}
