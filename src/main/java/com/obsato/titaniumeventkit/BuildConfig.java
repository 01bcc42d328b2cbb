package com.obsato.titaniumeventkit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.obsato.titaniumeventkit";
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";
  public static final String TI_MODULE_NAME = "titaniumeventkit";
  public static final String TI_MODULE_ID = "com.obsato.titaniumeventkit";
  public static final String TI_MODULE_VERSION = "2.0.0";
  public static final String TI_MODULE_AUTHOR = "Alex Sample";
  public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2019";
  public static final String TI_MODULE_LICENSE = "Specify your license";
  public static final String TI_MODULE_DESCRIPTION = "titaniumeventkit";
}
