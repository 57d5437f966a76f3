// Stands in for the Qiniu upload SDK (com.qiniu.android, 8.x API; Maven Central serves only older
// releases, with another API). Settings shared by all upload managers; isDnsOpen turns the SDK's
// own DNS lookup on or off.
package com.qiniu.android.storage;

public final class GlobalConfiguration {
    private static final GlobalConfiguration INSTANCE = new GlobalConfiguration();

    public boolean isDnsOpen = true;

    private GlobalConfiguration() {
    }

    public static GlobalConfiguration getInstance() {
        return INSTANCE;
    }
}
