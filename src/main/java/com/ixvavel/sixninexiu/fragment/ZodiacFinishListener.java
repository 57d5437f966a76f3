package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.lib.view.ZodiacView;

import app.core.AppGlobals;

/**
 * The board stopped on the round's draw: the round's result lines go to the chat (the current
 * user's win also as a notice of its own, -6, with the new balance), and an open history list
 * shows the new round.
 */
class ZodiacFinishListener implements ZodiacView.ZodiacFinishListener {

    private final ZodiacFragment fragment;

    ZodiacFinishListener(ZodiacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (fragment.chatMessages != null && fragment.chatFragment != null) {
            for (ChatMessage msg : fragment.chatMessages) {
                if (msg.getMsgId() == -7) {
                    fragment.chatFragment.addMessage(msg);
                    continue;
                }
                msg.setMsgId(-5);
                msg.setGameName("十二生肖");
                fragment.chatFragment.addMessage(msg);
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == msg.getUid()) {
                    msg.setMsgId(-6);
                    fragment.chatFragment.addMessage(msg);
                    AppGlobals.currentUser.setMoney(msg.getMoney());
                    AppGlobals.currentUser.setTokencoin(msg.getTokencoin());
                }
            }
            fragment.chatMessages = null;
        }
        if (fragment.historyAdapter != null) {
            fragment.historyAdapter.notifyDataSetChanged();
        }
    }
}
