// Stand-in for the Aliyun player SDK (com.aliyun.player, vendor-only): one play error.
package com.aliyun.player.bean;

/**
 * Settable error record whose code starts as ERROR_UNKNOWN.
 */
public class ErrorInfo {
    private ErrorCode code = ErrorCode.ERROR_UNKNOWN;
    private String msg;
    private String extra;

    public ErrorCode getCode() {
        return code;
    }

    public void setCode(ErrorCode code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
