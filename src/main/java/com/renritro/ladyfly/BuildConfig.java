package com.renritro.ladyfly;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renritro.ladyfly";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1000700;
  public static final String VERSION_NAME = "1.0.7";
  public static final String API_URL = "https://backend.example/api/v1/";
  public static final String GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
}
