package app.live.core.common.util;

import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;

import kotlin.jvm.functions.Function2;

/**
 * Failure callback of the gift-message request: clears the pending request for the captured
 * room, card and gift ids and refreshes the selection when they still match.
 */
public final class GiftMessageFailureCallback implements Function2 {
    public final MbLiveGiftNoFlowerManager manager;
    public final String rid;
    public final String cardId;
    public final String giftId;

    public GiftMessageFailureCallback(MbLiveGiftNoFlowerManager manager, String rid, String cardId, String giftId) {
        this.manager = manager;
        this.rid = rid;
        this.cardId = cardId;
        this.giftId = giftId;
    }

    @Override
    public final Object invoke(Object code, Object msg) {
        manager.onGiftSent(rid, cardId, giftId, (Integer) code, (String) msg);
        return null;
    }
}
