package cn.dalrizo.live;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "cn.dalrizo.live";
  public static final String BUILD_TYPE = "env_prd";
}
