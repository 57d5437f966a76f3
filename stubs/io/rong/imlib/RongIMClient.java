// Stand-in for RongCloud IM's client library (io.rong.imlib, served only from RongCloud's own
// repository): the callback types the app hands to RongIM.
package io.rong.imlib;

public class RongIMClient {

    /** An operation's outcome: onSuccess, or onError with the reason. */
    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** An operation's outcome with its value: onSuccess, or onError with the reason. */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        UNKNOWN,
        PARAMETER_ERROR
    }
}
