// Stand-in for the AppSp push library (com.anji.plus.ajpushlibrary.http.AppSpPushRequestUrl).
package com.anji.plus.ajpushlibrary.http;

public class AppSpPushRequestUrl {
    public static String Host = "";
}
