// Stand-in for the Baidu open API SDK (com.baidu.api, vendor-only): the signed-in user's token.
package com.baidu.api;

public class AccessTokenManager {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    void clear() {
        accessToken = null;
    }
}
