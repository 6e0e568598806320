package com.norrinix.wrapper;

/**
 * The app a download ad installs, kept on its AdData (AdData.setAppInfo).
 */
public class NativeAppInfo {
}
