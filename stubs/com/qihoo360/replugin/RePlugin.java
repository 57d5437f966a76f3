// Stand-in for RePlugin (com.qihoo360.replugin, Qihoo's plugin host; not on Maven Central). The
// host loads plugin APKs into the app's process, which needs RePlugin's host library and build
// plugin; neither is here and the app never starts the host (it calls no RePlugin.App method).
// So, as RePlugin answers without a running host: no plugin is installed (getPluginInfo null),
// install fails (null) and uninstall finds nothing to remove (false).
package com.qihoo360.replugin;

import com.qihoo360.replugin.model.PluginInfo;

public final class RePlugin {

    private RePlugin() {
    }

    /** The installed plugin named pluginName, or null. */
    public static PluginInfo getPluginInfo(String pluginName) {
        return null;
    }

    /** Installs the plugin APK at path; null when it could not be installed. */
    public static PluginInfo install(String path) {
        return null;
    }

    /** Uninstalls plugin pluginName; false when there is none. */
    public static boolean uninstall(String pluginName) {
        return false;
    }
}
