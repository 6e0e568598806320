/*
 * Holds one fixed version string and returns it unchanged from value().
 */
package com.norrinix.reaper;

/**
 * The loader's version label, read by the log prefixes (ReaperLog, the app's DemoLog).
 */
public class BumpVersion {
    public static final String VERSION = "1";

    public static String value() {
        return VERSION;
    }
}
