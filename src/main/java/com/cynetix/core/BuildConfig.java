package com.cynetix.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cynetix.core";
  public static final String BUILD_TYPE = "release";
}
