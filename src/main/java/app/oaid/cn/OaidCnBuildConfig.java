/*
 * Fixed build constants for this module: release type, debugging off, application identifier.
 */
package app.oaid.cn;

public final class OaidCnBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvotia.oaidcn";
  public static final String BUILD_TYPE = "release";
}
