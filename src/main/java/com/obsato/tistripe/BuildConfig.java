package com.obsato.tistripe;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obsato.tistripe";
  public static final String BUILD_TYPE = "release";

  public static final String TI_MODULE_AUTHOR = "Alex Sample";
  public static final String TI_MODULE_NAME = "tistripe";
  public static final String TI_MODULE_LICENSE = "MIT";
  public static final String TI_MODULE_DESCRIPTION = "tistripe";
  public static final String TI_MODULE_ID = "com.obsato.tistripe";
  public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2024 by Example Org";
  public static final String TI_MODULE_VERSION = "7.0.0";
}
