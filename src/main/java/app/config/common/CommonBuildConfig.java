/*
 * Fixed build constants for this module: release type, debugging off, application identifier.
 */
package app.config.common;

public final class CommonBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvotia.common";
  public static final String BUILD_TYPE = "release";
}
