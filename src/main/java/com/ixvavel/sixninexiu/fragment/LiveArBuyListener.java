/*
 * Reacts to player events for the one-AR gift video in an MBLiveChatFragment. It toggles the
 * fragment's videoGiftView and its shared isEnd flag, and opens purchase dialogs through the given
 * RechargeDialogManager. onPrepared and onError post their work through fragment.handler and do
 * nothing when that handler is null. onClose shows the one-rmb dialog with an ArBuyCloseListener
 * that reads fragment and arBuyDialog back through this object's public fields.
 */
package com.ixvavel.sixninexiu.fragment;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.PartyDialogState;
import app.util.RechargeDialogManager;
import app.util.ViewUtils2;
import app.ui.player.PlayerListener;

public class LiveArBuyListener implements PlayerListener {

    public final MBLiveChatFragment fragment;
    public final RechargeDialogManager arBuyDialog;

    public LiveArBuyListener(MBLiveChatFragment fragment, RechargeDialogManager arBuyDialog) {
        this.fragment = fragment;
        this.arBuyDialog = arBuyDialog;
    }

    private void stopGiftOnError() {
        fragment.isEnd = true;
        ViewUtils2.setGone(fragment.videoGiftView);
        PartyDialogState.INSTANCE.setOneArDismissed(false);
        if (fragment.videoGiftView != null) {
            fragment.videoGiftView.refreshState();
        }
    }

    private void resumeGiftOnPrepared() {
        // Once onStart, onError or a cancel has set isEnd, a later prepare does not reveal the
        // view.
        if (!fragment.isEnd) {
            ViewUtils2.setVisible(fragment.videoGiftView);
            if (fragment.videoGiftView != null) {
                fragment.videoGiftView.refreshState();
            }
        }
    }

    @Override
    public void onStart() {
        // The ONE_AR_KEY flag is stored before the view is hidden and popups are dismissed.
        AppPreferences.getInstance().setBooleanState(MBLiveChatFragment.ONE_AR_KEY, true);
        // isEnd is set before the view is hidden, so a resumeGiftOnPrepared posted earlier leaves
        // the view hidden.
        fragment.isEnd = true;
        ViewUtils2.setGone(fragment.videoGiftView);
        if (fragment.liveRoomPopupManager != null) {
            fragment.liveRoomPopupManager.reschedule();
        }
        PartyDialogState.INSTANCE.setOneArDismissed(false);
        if (fragment.videoGiftView != null) {
            fragment.videoGiftView.refreshState();
        }
    }

    @Override
    public void onPrepared() {
        if (fragment.handler != null) {
            fragment.handler.post(this::resumeGiftOnPrepared);
        }
    }

    @Override
    public void onPause() {

    }

    /**
     * Same login check and payment start as ArBuyCloseListener.onSuccess.
     */
    @Override
    public void onResume() {
        // 未登录时不发起购买
        if (AppGlobals.currentUser == null) {
            if (fragment.getContext() != null && !fragment.getContext().isFinishing()) {
                AppUtils.initPhotoPicker(fragment.getContext(), 12);
            }
            return;
        }
        Analytics.onEventGlobal("999161");
        fragment.cancelCurrentTimer();
        arBuyDialog.startPay(fragment.getContext(), fragment.roomInfo.getRid(), "oneAr");
    }

    @Override
    public void onClose() {
        arBuyDialog.showOneRmbDialog(fragment.getActivity(), fragment.roomInfo.getRid(), new ArBuyCloseListener(this));
    }

    @Override
    public void onError() {
        if (fragment.handler != null) {
            fragment.handler.post(this::stopGiftOnError);
        }
    }
}
