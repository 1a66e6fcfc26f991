package com.fenvora.finnsys;

public final class BuildConfig {
  // Fields from build type: release
  public static final String APPLICATION_ID = "com.exampleadvisory";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "6.1.32";
}
