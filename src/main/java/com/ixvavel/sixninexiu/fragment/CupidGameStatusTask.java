package com.ixvavel.sixninexiu.fragment;

/**
 * Asks the game server for the round's state again (answered as a 111 message); with
 * isShowAction the chat page, where the game's notices appear, is brought to the front.
 */
class CupidGameStatusTask implements Runnable {

    private final CupidHalfFragment fragment;
    private final boolean isShowAction;

    CupidGameStatusTask(CupidHalfFragment fragment, boolean isShowAction) {
        this.fragment = fragment;
        this.isShowAction = isShowAction;
    }

    @Override
    public void run() {
        if (fragment.getGameSession() != null) {
            fragment.getGameSession().connect();
        }
        if (isShowAction) {
            fragment.showChatPage();
        }
    }
}
