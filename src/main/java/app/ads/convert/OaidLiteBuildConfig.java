/*
 * Fixed build constants for this module: release type, debugging off, application identifier.
 */
package app.ads.convert;

public final class OaidLiteBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvotia.oaidlite";
  public static final String BUILD_TYPE = "release";
}
