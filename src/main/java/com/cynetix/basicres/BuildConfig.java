package com.cynetix.basicres;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cynetix.basicres";
  public static final String BUILD_TYPE = "release";
}
