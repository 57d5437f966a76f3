// Stand-in for MobTech one-tap verify (cn.fly.verify, vendor-only): the carrier tokens the app
// server exchanges for the phone number.
package cn.fly.verify.pure.entity;

public class VerifyResult {
    private final String operator;
    private final String opToken;
    private final String token;

    public VerifyResult(String operator, String opToken, String token) {
        this.operator = operator;
        this.opToken = opToken;
        this.token = token;
    }

    public String getOperator() {
        return operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }
}
