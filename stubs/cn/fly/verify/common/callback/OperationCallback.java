// Stand-in for MobTech one-tap verify (cn.fly.verify, vendor-only): an operation's outcome.
package cn.fly.verify.common.callback;

import cn.fly.verify.common.exception.VerifyException;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(VerifyException e);
}
