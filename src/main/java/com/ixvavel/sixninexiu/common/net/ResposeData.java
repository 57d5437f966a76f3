package com.ixvavel.sixninexiu.common.net;

/**
 * One answer of the server as {@link HttpResponseHandler} hands it over: the HTTP status and the
 * body (a String).
 */
public class ResposeData {

    private final int code;
    private final Object data;

    public ResposeData(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    /** The HTTP status code. */
    public int getCode() {
        return code;
    }

    /** The body of the answer, a String. */
    public Object getData() {
        return data;
    }
}
