package com.solvoto.school;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.solvoto.school";
  public static final String BUILD_TYPE = "env_prd";
}
