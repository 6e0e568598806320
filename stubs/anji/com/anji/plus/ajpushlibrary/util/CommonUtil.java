// Stand-in for the AppSp push library (com.anji.plus.ajpushlibrary.util.CommonUtil).
package com.anji.plus.ajpushlibrary.util;

public class CommonUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
