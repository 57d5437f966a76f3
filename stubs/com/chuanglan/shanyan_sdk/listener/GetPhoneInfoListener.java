// Stand-in for Shanyan one-tap login (com.chuanglan.shanyan_sdk, vendor-only).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
