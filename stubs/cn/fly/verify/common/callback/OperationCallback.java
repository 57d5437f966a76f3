// Stand-in for MobTech one-tap verify (cn.fly.verify, vendor-only): an operation's outcome.
package cn.fly.verify.common.callback;

import cn.fly.verify.common.exception.VerifyException;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);
}
