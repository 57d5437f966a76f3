// Stand-in for RePlugin (com.qihoo360.replugin, Qihoo's plugin host; not on Maven Central): what is
// known about an installed plugin.
package com.qihoo360.replugin.model;

public class PluginInfo {
    private final String name;
    private final String path;
    private final int version;

    public PluginInfo(String name, String path, int version) {
        this.name = name;
        this.path = path;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "PluginInfo{name=" + name + ", version=" + version + ", path=" + path + "}";
    }
}
