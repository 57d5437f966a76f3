// Stand-in for the UnionPay TSM SDK (com.unionpay.tsmservice.mi.widget, vendor-only): the body of
// the keyboard's encrypt task. Without the TSM service there is nothing encrypted to return.
package com.unionpay.tsmservice.mi.widget;

import java.util.concurrent.Callable;

final class EncryptDataCallable implements Callable<String> {
    private final UPSaftyKeyboard keyboard;

    EncryptDataCallable(UPSaftyKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public String call() {
        return "";
    }
}
