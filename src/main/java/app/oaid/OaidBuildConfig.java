/*
 * Fixed build constants for this module: release type, debugging off, application identifier.
 */
package app.oaid;

public final class OaidBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvotia.oaid";
  public static final String BUILD_TYPE = "release";
}
