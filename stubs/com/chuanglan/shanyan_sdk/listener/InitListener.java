// Stand-in for Shanyan one-tap login (com.chuanglan.shanyan_sdk, vendor-only).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
