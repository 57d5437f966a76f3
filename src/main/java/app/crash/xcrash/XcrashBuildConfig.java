/*
 * Fixed build constants for this module: release type, debugging off, application identifier.
 */
package app.crash.xcrash;

public final class XcrashBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvotia.xcrash";
  public static final String BUILD_TYPE = "release";
}
