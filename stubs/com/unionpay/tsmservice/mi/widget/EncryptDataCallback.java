// Stand-in for the UnionPay TSM SDK (com.unionpay.tsmservice.mi.widget, vendor-only): receives the
// TSM service's answer to an encrypt request. The service is not bound here, so it is never
// called; the task ends through its own failure path.
package com.unionpay.tsmservice.mi.widget;

import android.os.Bundle;

import com.unionpay.tsmservice.mi.ITsmCallback;

import java.util.concurrent.FutureTask;

final class EncryptDataCallback implements ITsmCallback {
    /** The keyboard's encrypt task (EncryptDataTask) that waits for the answer. */
    private final FutureTask<?> task;

    EncryptDataCallback(FutureTask<?> task) {
        this.task = task;
    }

    @Override
    public void onResult(Bundle result) {
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
    }
}
