package com.ixvavel.sixninexiu.common.net;

/**
 * A server answer as {@link HandlerHttpResponse} hands it on: the envelope's code and message and
 * its "data" member parsed into T.
 */
public class NSResponse<T> {

    private int code;
    private String msg;
    private T data;

    public NSResponse() {
    }

    public NSResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
