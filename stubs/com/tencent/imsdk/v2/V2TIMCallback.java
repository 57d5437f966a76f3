// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; native, cannot run under Robolectric):
// outcome of an operation.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
