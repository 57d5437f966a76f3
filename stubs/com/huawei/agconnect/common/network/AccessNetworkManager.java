// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect, vendor-only): whether the SDKs may
// use the network (the privacy switch).
package com.huawei.agconnect.common.network;

public class AccessNetworkManager {
    private static final AccessNetworkManager INSTANCE = new AccessNetworkManager();

    private volatile boolean accessNetwork;

    public static AccessNetworkManager getInstance() {
        return INSTANCE;
    }

    public void setAccessNetwork(boolean access) {
        this.accessNetwork = access;
    }
}
