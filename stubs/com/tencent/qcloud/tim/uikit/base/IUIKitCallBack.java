// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): outcome of a UIKit operation.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
