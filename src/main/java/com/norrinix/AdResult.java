/*
 * Builds and serializes a tree of report results. A builder collects the connect flag, host, code,
 * message and body into a map, skipping empty keys and null values, and also collects child
 * results; build() wraps both in an AdResult. Getters read the map back, isAnyConnected walks the
 * whole tree, and toJson renders each node as a JSON object whose children appear as an array of
 * JSON strings.
 */
package com.norrinix;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报结果
 */
public class AdResult {

    /**
     * Map keys for each stored value. toJson writes the values under these same names, and
     * KEY_CHILDREN names the array of child results.
     */
    static final public String KEY_CONNECT = "connect";
    static final public String KEY_HOST = "host";
    static final public String KEY_CODE = "code";
    static final public String KEY_MSG = "msg";
    static final public String KEY_BODY = "body";
    static final public String KEY_CHILDREN = "children";

    /**
     * These are the same map and list instances the builder held, not copies, so builder calls
     * made after build() also change this result.
     */
    public Map<String, Object> values;
    public List<AdResult> children;

    static public class EventReportResultBuilder{

        public Map<String, Object> values = new HashMap<String, Object>();
        public List<AdResult> children = new ArrayList<AdResult>();

        public EventReportResultBuilder setHost(String host){
            putValue(KEY_HOST, host);
            return this;
        }
        public EventReportResultBuilder setCode(String code){
            putValue(KEY_CODE, code);
            return this;
        }
        public EventReportResultBuilder setMsg(String msg){
            putValue(KEY_MSG, msg);
            return this;
        }
        public EventReportResultBuilder setConnect(boolean isConnect){
            putValue(KEY_CONNECT, isConnect);
            return this;
        }
        public EventReportResultBuilder setBody(String body){
            putValue(KEY_BODY, body);
            return this;
        }
        public EventReportResultBuilder setUrl(String urlString){
            Uri uri = Uri.parse(urlString);
            String host = uri.getHost();
            this.setHost(host);
            return this;
        }

        public EventReportResultBuilder(){
        }
        /**
         * Extracts the host the same way setUrl does, but at construction.
         */
        public EventReportResultBuilder(String urlString){
            this();
            Uri uri = Uri.parse(urlString);
            String host = uri.getHost();
            this.setHost(host);
        }

        /**
         * Null children are skipped, so the children list never holds null.
         */
        public EventReportResultBuilder addChild(AdResult eventReportResult){
            if(eventReportResult!=null) children.add(eventReportResult);
            return this;
        }

        public AdResult build() {
            return new AdResult(this);
        }


        /**
         * Ignores null or empty keys and null values, which leaves any earlier value under that
         * key in place. A non-null value replaces the earlier one.
         */
        public void putValue(String key, Object value){
            if (!TextUtils.isEmpty(key) && value != null) {
                values.put(key, value);
            }
        }
    }

    public AdResult(EventReportResultBuilder b){
        values = b.values;
        children = b.children;
    }

    /**
     * Returns false when the flag was never set. The cast assumes only setConnect wrote this key.
     */
    private boolean isConnected(){
        Object object = values.get(KEY_CONNECT);
        return object!=null && (Boolean) object;
    }

    private boolean hasConnectKey(){
        return values.get(KEY_CONNECT)!=null;
    }

    /**
     * These getters cast to String and return null when the key is absent.
     */
    public String getBody(){
        return (String) values.get(KEY_BODY);
    }
    public String getCode(){
        return (String) values.get(KEY_CODE);
    }
    public String getHost(){
        return (String) values.get(KEY_HOST);
    }
    public String getMsg(){
        return (String) values.get(KEY_MSG);
    }

    public String toJsonString(){
        return  toJson(this);
    }

    /**
     * ORs this node's flag with every descendant's, recursing depth-first. The |= operator does
     * not short-circuit, so every child is visited. A tree with no flag set anywhere gives false.
     */
    public boolean isAnyConnected(){
        boolean isConnected = this.isConnected();
        for (AdResult child : children){
            isConnected |= child.isAnyConnected();
        }
        return isConnected;
    }

    @Override
    public String toString(){
        return toJson(this);
    }

    /**
     * Writes only the keys that are present, so an unset field is left out rather than written as
     * null. Each child is serialized by a recursive call and added as a string, so the children
     * array holds JSON text, not nested objects. Any exception is printed and the method returns
     * null.
     */
    static public String toJson(AdResult result){
        try {
            JSONObject jo = new JSONObject();
            if(result.hasConnectKey()) jo.put(KEY_CONNECT, result.isConnected());
            if(result.getHost()!=null) jo.put(KEY_HOST, result.getHost());
            if(result.getCode()!=null) jo.put(KEY_CODE, result.getCode());
            if(result.getMsg()!=null) jo.put(KEY_MSG, result.getMsg());
            if(result.getBody()!=null) jo.put(KEY_BODY, result.getBody());
            if(!result.children.isEmpty()) {
                JSONArray ja = new JSONArray();
                for (AdResult child : result.children){
                    ja.add(toJson(child));
                }
                jo.put(KEY_CHILDREN, ja);
            }
            return jo.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
