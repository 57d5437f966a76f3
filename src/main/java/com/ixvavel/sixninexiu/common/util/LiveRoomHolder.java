package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

/**
 * The live room screen that hosts a ChatFragment: the room, its root layout and chat input, and
 * who the public and private chat currently talk to. The room screen implements it and hands
 * itself to ChatFragment.setRoomManager.
 */
public interface LiveRoomHolder {

    /** The room being watched. */
    RoomInfo getRoomInfo();

    /** The room's root layout, whose touch interception the chat pages switch off while typing. */
    ViewGroup getRootLayout();

    /** Whether the room's chat input is open. */
    boolean isInputShowing();

    /** Closes the room's chat input. */
    void hideInput();

    /** The chat page now shown: 0 public, 1 private. */
    void setCurrentChatPage(int page);

    /** Whom the public chat addresses; uid 0 is everyone. */
    UserBase getPublicChatTarget();

    UserBase getPrivateChatTarget();

    void setPrivateChatTarget(UserBase target);

    /** Opens the room's bet dialog (bet tab mode). */
    void showBetDialog();

    /** The room the room's panels (games, fans rank, broadcast) work on: the room being watched. */
    default RoomInfo getRoomContext() {
        return getRoomInfo();
    }

    /** The room's view that the room's popups are shown over: its root layout. */
    default View getRoomView() {
        return getRootLayout();
    }
}
