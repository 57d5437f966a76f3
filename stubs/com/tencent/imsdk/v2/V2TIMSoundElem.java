// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a voice element (local file, seconds).
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    String path;
    int duration;

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
