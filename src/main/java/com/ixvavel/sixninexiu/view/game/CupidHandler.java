package com.ixvavel.sixninexiu.view.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * CupidView's result steps: 2 (scheduleResult) rolls the reel to the drawn option, 3 then shows
 * the player's result, or starts the next round at once when the player placed no bet, and the
 * listener hears of the next round (onGameStart).
 */
class CupidHandler extends Handler {

    static final int MSG_SCROLL_RESULT = 2;
    static final int MSG_SHOW_RESULT = 3;

    private final CupidView view;

    CupidHandler(CupidView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        String nid = (String) msg.obj;
        switch (msg.what) {
            case MSG_SCROLL_RESULT:
                view.scrollToResult(nid);
                sendMessageDelayed(obtainMessage(MSG_SHOW_RESULT, nid), 1500);
                break;
            case MSG_SHOW_RESULT:
                if (view.hasBetResults()) {
                    view.showBetResult(nid);
                } else {
                    view.resetRound();
                }
                if (view.gameListener != null) {
                    view.gameListener.onGameStart();
                }
                break;
            default:
                break;
        }
    }
}
