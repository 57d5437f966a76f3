// Stand-in for the UnionPay TSM SDK's safety keyboard (com.unionpay.tsmservice.mi.widget,
// vendor-only): what the keyboard's encrypt task reads, the encryption type and the TSM service,
// which is not bound here.
package com.unionpay.tsmservice.mi.widget;

import com.unionpay.tsmservice.mi.ITsmService;

public class UPSaftyKeyboard {
    int encryptType;
    ITsmService tsmService = ITsmService.UNBOUND;
}
