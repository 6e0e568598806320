// Stand-in for the Tencent X5 web view (com.tencent.smtt.export.external.interfaces.SslErrorHandler):
// goes on with or cancels a page load that hit a certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
