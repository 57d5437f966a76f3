/*
 * Handles the result of the one-AR purchase dialog on behalf of a LiveArBuyListener, reaching the
 * live chat fragment and its RechargeDialogManager through that listener's public fields. On
 * success it starts the payment for the room's rid, or hands a user who is not logged in to
 * AppUtils.initPhotoPicker with code 12. On cancel it hides and refreshes the gift view,
 * reschedules room popups and marks playback as ended.
 */
package com.ixvavel.sixninexiu.fragment;

import app.core.AppGlobals;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.PartyDialogState;
import app.util.RechargeDialogManager;
import app.util.ViewUtils2;

public class ArBuyCloseListener implements RechargeDialogManager.PayCallback {

    public final LiveArBuyListener liveArBuyListener;

    public ArBuyCloseListener(LiveArBuyListener listener) {
        this.liveArBuyListener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        // 未登录时不发起购买
        if (AppGlobals.currentUser == null) {
            // The call is made only while the fragment's context exists and is not finishing.
            if (liveArBuyListener.fragment.getContext() != null && !liveArBuyListener.fragment.getContext().isFinishing()) {
                AppUtils.initPhotoPicker(liveArBuyListener.fragment.getContext(), 12);
            }
            return;
        }
        Analytics.onEventGlobal("999161");
        liveArBuyListener.fragment.cancelCurrentTimer();
        liveArBuyListener.arBuyDialog.startPay(
                liveArBuyListener.fragment.getContext(),
                liveArBuyListener.fragment.roomInfo.getRid(),
                "oneAr");
    }

    @Override
    public void onCancel() {
        ViewUtils2.setGone(liveArBuyListener.fragment.videoGiftView);
        if (liveArBuyListener.fragment.liveRoomPopupManager != null) {
            liveArBuyListener.fragment.liveRoomPopupManager.reschedule();
        }
        PartyDialogState.INSTANCE.setOneArDismissed(false);
        if (liveArBuyListener.fragment.videoGiftView != null) {
            liveArBuyListener.fragment.videoGiftView.refreshState();
        }
        // Setting isEnd keeps LiveArBuyListener.resumeGiftOnPrepared from showing the gift view
        // again after the user cancels.
        liveArBuyListener.fragment.isEnd = true;
        Analytics.onEventGlobal("999160");
    }
}
