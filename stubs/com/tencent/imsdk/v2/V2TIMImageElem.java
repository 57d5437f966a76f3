// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): an image element (local file path).
package com.tencent.imsdk.v2;

public class V2TIMImageElem extends V2TIMElem {
    String path;

    public String getPath() {
        return path;
    }
}
