package app.oaid.honor;

/**
 * Release build constants for this module; DEBUG is a compile-time false.
 */
public final class OaidHonorBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvotia.oaidhonor";
  public static final String BUILD_TYPE = "release";
}
