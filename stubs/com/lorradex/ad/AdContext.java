// Stand-in for the native-ad SDK's AdContext: what the SDK hands a template provider about the ad
// being shown. The app's templates read nothing from it.
package com.lorradex.ad;

public class AdContext {
}
