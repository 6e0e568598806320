package com.telnevel.message;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.telnevel.message";
  public static final String BUILD_TYPE = "env_prd";
}
