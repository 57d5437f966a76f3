/*
 * Fixed build constants for this module: release type, debugging off, application identifier.
 */
package app.ads.drama;

public final class TtadVideoBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvotia.ttad.video";
  public static final String BUILD_TYPE = "release";
}
