/*
 * A generic wrapper that pairs a result code and message with a payload of type T. The no-argument
 * constructor leaves code at 0 and msg and data null, and the two-argument one leaves data null.
 */
package com.zalbenex.beans;

/**
 * The envelope of every API answer: a result code (200 is success), a message and the data.
 */
public class ResponseBean<T> {
    /**
     * A default-built instance has code 0, which is not the success value 200, so it never reads
     * as a success unless setCode is called.
     */
    private int code;
    private String msg;
    private T data;

    public ResponseBean() {
    }

    /** An answer without data, as the view models make for a failed call (code -1). */
    public ResponseBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** An answer with its data, as the book view models make for a failed upload or commit (code -1). */
    public ResponseBean(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
