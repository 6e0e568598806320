/*
 * Holds a sub-app id, a type and a signature string as plain fields, and plays no list-item role.
 */
package com.priderex.common.bean;

public class UploadVideoResultBean {
    public String vodSubAppId;
    public int type;
    public String signature;
}
