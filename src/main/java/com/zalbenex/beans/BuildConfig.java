package com.zalbenex.beans;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zalbenex.beans";
  public static final String BUILD_TYPE = "env_test";
}
