// Stand-in for the Tencent IM SDK's older API (com.tencent.imsdk): a custom element; desc is the
// description the sender gave it.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private final String desc;

    TIMCustomElem(String desc) {
        super(TIMElemType.Custom);
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
