package ti.bottomsheet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "ti.bottomsheet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "2.0.0";

  public static final String LIBRARY_PACKAGE_NAME = "ti.bottomsheet";
  public static final String TI_MODULE_AUTHOR = "Alex Sample";
  public static final String TI_MODULE_COPYRIGHT = "2020";
  public static final String TI_MODULE_DESCRIPTION = "titanium-android-bottom-sheet";
  public static final String TI_MODULE_ID = "ti.bottomsheet";
  public static final String TI_MODULE_LICENSE = "MIT";
  public static final String TI_MODULE_NAME = "titanium-android-bottom-sheet";
  public static final String TI_MODULE_VERSION = "2.0.0";
}
