package com.talrafen.estore;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talrafen.app1691022314";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "estore_16";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "20210311";
  public static final String SERVER_ID = "YOUR_SERVER_ID";
}
