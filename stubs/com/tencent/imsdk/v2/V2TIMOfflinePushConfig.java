// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the vendor push channel and token
// offline messages would be pushed to.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {
    final long businessID;
    final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }
}
