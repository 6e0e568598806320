/*
 * Thin wrapper over fastjson's JSON.parseObject that turns JSON text into a JSONObject map.
 */
package com.norrinix;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON parsing of the loader's cached records (fastjson).
 */
public class JsonUtil {
    public static JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }
}
