/*
 * A callback through which web page script notifies native code, passing a tag string.
 */
package com.priderex.intelligence_education.utils;

/**
 * js交互接口
 */
public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);

}
