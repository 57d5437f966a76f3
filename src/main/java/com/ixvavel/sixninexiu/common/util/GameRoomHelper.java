package com.ixvavel.sixninexiu.common.util;

import app.event.EventManager;

/** Readies what a room game opened on its own needs from the app: the event broadcaster it reports its closing through. */
public class GameRoomHelper {

    public static void init() {
        EventManager.init();
    }
}
