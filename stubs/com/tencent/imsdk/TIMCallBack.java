// Stand-in for the Tencent IM SDK's older API (com.tencent.imsdk): outcome of an operation.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
