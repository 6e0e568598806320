/*
 * Mutable holder filled through its setters and then handed to ErrorReporter.report, which reads
 * the four public fields directly.
 */
package com.norrinix;

/**
 * A fault the loader reports to its ad server: the position, a title and the error's code and
 * message.
 */
public class ErrorReport {
    public String posId;
    public String title;
    public String errorCode;
    public String errorMsg;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets code and message in one call; a later call overwrites both.
     */
    public void setErrorInfo(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
