// Stand-in for the UnionPay TSM SDK (com.unionpay.tsmservice.mi, vendor-only): the UnionPay
// service app, which is not installed here, so every call fails as a remote call to a missing
// service does.
package com.unionpay.tsmservice.mi;

import android.os.RemoteException;

import com.unionpay.tsmservice.mi.request.GetEncryptDataRequestParams;

public interface ITsmService {
    int getEncryptData(GetEncryptDataRequestParams params, ITsmCallback callback) throws RemoteException;

    /** The service as it is here: not bound. */
    ITsmService UNBOUND = (params, callback) -> {
        throw new RemoteException("UnionPay TSM service not available");
    };
}
