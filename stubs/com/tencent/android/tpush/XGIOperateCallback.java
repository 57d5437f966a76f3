// Stand-in for Tencent push TPNS (com.tencent.android.tpush, vendor-only, native): result of a
// push-service operation.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
