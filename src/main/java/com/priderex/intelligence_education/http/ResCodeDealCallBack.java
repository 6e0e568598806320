/*
 * Answers OkhttpHelper's response-code callback with an empty method, so every code passed to
 * getResCode is ignored.
 */
package com.priderex.intelligence_education.http;

import com.priderex.common.http.OkhttpHelper;

public class ResCodeDealCallBack implements OkhttpHelper.DealBackCodeCallBack {

    @Override
    public void getResCode(int resCode) {
    }
}
