package com.ixvavel.sixninexiu.common.util;

/**
 * The one display configuration the dynamic, praise and chat lists share: each list screen takes
 * {@link #getInstance()} and hands it to its adapter, so all of them draw with the same settings.
 */
public class ConfigHelper {

    private static volatile ConfigHelper instance;

    private ConfigHelper() {
    }

    public static ConfigHelper getInstance() {
        if (instance == null) {
            synchronized (ConfigHelper.class) {
                if (instance == null) {
                    instance = new ConfigHelper();
                }
            }
        }
        return instance;
    }
}
