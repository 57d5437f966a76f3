package app.live.core.common.util;

import com.ixvavel.sixninexiu.bean.QinmiGiftMessageBean;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;

import kotlin.jvm.functions.Function2;

/**
 * Success callback of the gift-message request: the captured room, card and gift ids travel
 * with the answer, so the manager can tell whether it still matches the current selection.
 */
public final class GiftMessageSuccessCallback implements Function2 {
    public final MbLiveGiftNoFlowerManager manager;
    public final String rid;
    public final String cardId;
    public final String giftId;

    public GiftMessageSuccessCallback(MbLiveGiftNoFlowerManager manager, String rid, String cardId, String giftId) {
        this.manager = manager;
        this.rid = rid;
        this.cardId = cardId;
        this.giftId = giftId;
    }

    @Override
    public final Object invoke(Object data, Object flag) {
        manager.forwardQinmiMessage(rid, cardId, giftId, (QinmiGiftMessageBean) data, (String) flag);
        return null;
    }
}
