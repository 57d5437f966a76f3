// Stand-in for the Tencent IM SDK's older API (com.tencent.imsdk): one message, read from the same
// store as the com.tencent.imsdk.v2 stand-in's V2TIMMessage.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;

public class TIMMessage {
    final V2TIMMessage message;

    TIMMessage(V2TIMMessage message) {
        this.message = message;
    }

    /** The i-th element of the message, or null past its last one. */
    public TIMElem getElement(int i) {
        V2TIMElem e = firstElem();
        for (int k = 0; k < i && e != null; k++) e = e.getNextElem();
        if (e == null) return null;
        if (e instanceof V2TIMCustomElem) return new TIMCustomElem(((V2TIMCustomElem) e).getDescription());
        if (e instanceof V2TIMTextElem) return new TIMElem(TIMElemType.Text);
        if (e instanceof V2TIMImageElem) return new TIMElem(TIMElemType.Image);
        if (e instanceof V2TIMSoundElem) return new TIMElem(TIMElemType.Sound);
        return new TIMElem(TIMElemType.Invalid);
    }

    private V2TIMElem firstElem() {
        if (message.getCustomElem() != null) return message.getCustomElem();
        if (message.getTextElem() != null) return message.getTextElem();
        if (message.getImageElem() != null) return message.getImageElem();
        return message.getSoundElem();
    }
}
