// Stands in for the Qiniu upload SDK (com.qiniu.android, 8.x API; Maven Central serves only older
// releases, with another API). The outcome of one upload request: OK only with HTTP 200, a request
// id from the server and no error; otherwise the HTTP status the server answered (401 for a refused
// token) or one of the SDK's own codes below for uploads that never got an answer.
package com.qiniu.android.http;

public final class ResponseInfo {
    /** statusCode when no answer came back from the server. */
    public static final int NetworkError = -1;
    /** statusCode when the upload was cancelled before it was sent. */
    public static final int Cancelled = -2;
    /** statusCode when the file to upload cannot be read. */
    public static final int InvalidFile = -3;

    public final int statusCode;
    public final String reqId;
    public final String error;

    public ResponseInfo(int statusCode, String reqId, String error) {
        this.statusCode = statusCode;
        this.reqId = reqId;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null && reqId != null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo statusCode:" + statusCode + ", reqId:" + reqId + ", error:" + error + "}";
    }
}
