// Stand-in for the CTID network-identity auth SDK (cn.wh.auth, vendor-only): outcome of a request.
package cn.wh.auth.bean;

/**
 * Final-field request outcome of code, description and data; toString leaves out the data.
 */
public class Result {
    private final String resultCode;
    private final String resultDesc;
    private final AuthData resultData;

    public Result(String resultCode, String resultDesc, AuthData resultData) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.resultData = resultData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public AuthData getResultData() {
        return resultData;
    }

    @Override
    public String toString() {
        return "Result{resultCode=" + resultCode + ", resultDesc=" + resultDesc + "}";
    }
}
