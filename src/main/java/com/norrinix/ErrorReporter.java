/*
 * Logs a report together with its extra text, then forwards the position, code and message to the
 * ad server; the title and the extra text go only to the log.
 */
package com.norrinix;

import android.content.Context;

import com.norrinix.adserver.ReaperAdServer;

/**
 * Sends an error report to the ad server.
 */
public class ErrorReporter {
    public static void report(Context context, ErrorReport report, String extra) {
        ReaperLog.logErrorWithTag("ErrorReporter", "report. posId: " + report.posId + ", title: "
                + report.title + ", code: " + report.errorCode + ", extra: " + extra);
        ReaperAdServer.getInstance().reportError(report.posId, report.errorCode, report.errorMsg);
    }
}
