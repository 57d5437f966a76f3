package app.oaid.huawei;

/**
 * Release build constants for this module; DEBUG is a compile-time false.
 */
public final class OaidHuaweiBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvotia.oaidhw";
  public static final String BUILD_TYPE = "release";
}
