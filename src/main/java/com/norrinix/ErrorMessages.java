/*
 * Joins the network name, the word error and the code: sdkName "A" with code "5" gives "A error
 * 5".
 */
package com.norrinix;

/**
 * The message logged and reported for an ad network's error code.
 */
public class ErrorMessages {
    public static String getMessage(String sdkName, String code) {
        return sdkName + " error " + code;
    }
}
