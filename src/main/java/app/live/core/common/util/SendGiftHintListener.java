package app.live.core.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;

import kotlin.jvm.functions.Function1;

/**
 * Confirm callback of the send-gift reminder dialog. It carries the pending send and, with the
 * dialog's "don't remind me again" flag, hands it to the gift manager, which records the reminder
 * dates and then sends the gift.
 */
public final class SendGiftHintListener implements Function1 {
    public final MbLiveGiftManager manager;
    public final boolean isFirstGiftHint;
    public final String today;
    public final long allPrice;
    public final boolean isVoice;
    public final GiftInfo giftInfo;
    public final int count;
    public final boolean isStorage;
    public final View view;
    public final String dstuid;

    public SendGiftHintListener(MbLiveGiftManager manager, boolean isFirstGiftHint, String today, long allPrice,
            boolean isVoice, GiftInfo giftInfo, int count, boolean isStorage, View view, String dstuid) {
        this.manager = manager;
        this.isFirstGiftHint = isFirstGiftHint;
        this.today = today;
        this.allPrice = allPrice;
        this.isVoice = isVoice;
        this.giftInfo = giftInfo;
        this.count = count;
        this.isStorage = isStorage;
        this.view = view;
        this.dstuid = dstuid;
    }

    @Override
    public final Object invoke(Object noMoreReminder) {
        manager.onGiftHintConfirmed(isFirstGiftHint, today, allPrice, isVoice, giftInfo, count, isStorage, view,
                dstuid, (Boolean) noMoreReminder);
        return null;
    }
}
