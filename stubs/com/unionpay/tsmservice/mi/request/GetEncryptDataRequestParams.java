// Stand-in for the UnionPay TSM (mobile payment) SDK (com.unionpay.tsmservice.mi, vendor-only):
// the request for the encrypted form of a card number typed on the safety keyboard.
package com.unionpay.tsmservice.mi.request;

public class GetEncryptDataRequestParams {
    private String pan;
    private int type;

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
