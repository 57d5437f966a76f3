// Stand-in for the Tencent IM SDK's older API (com.tencent.imsdk): outcome of an operation with a
// value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
