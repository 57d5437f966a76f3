// Stand-in for the UnionPay TSM SDK (com.unionpay.tsmservice.mi, vendor-only): the answer of the
// TSM service to one request.
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.RemoteException;

public interface ITsmCallback {
    void onResult(Bundle result) throws RemoteException;

    void onError(String errorCode, String errorDesc) throws RemoteException;
}
