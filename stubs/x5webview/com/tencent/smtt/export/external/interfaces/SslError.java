// Stand-in for the Tencent X5 web view (com.tencent.smtt.export.external.interfaces.SslError): a
// certificate error of a page.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
