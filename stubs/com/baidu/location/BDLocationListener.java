// Stand-in for the Baidu location SDK (com.baidu.location, vendor-only).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
