// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one element of a message; a message's
// elements are chained through getNextElem().
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMElem implements Serializable {
    V2TIMElem next;

    public V2TIMElem getNextElem() {
        return next;
    }
}
