package com.ixvavel.sixninexiu.common.util;

/** Told when a list over the room asks the room to act (open its gift panel for the chosen user). */
public interface RoomActionListener {

    void onRoomAction();
}
