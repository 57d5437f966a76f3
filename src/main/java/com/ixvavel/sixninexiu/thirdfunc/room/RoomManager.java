package com.ixvavel.sixninexiu.thirdfunc.room;

import app.util.ChatClientManager;

/**
 * The room the float window keeps joined after its screen closed; release() leaves it (ends the
 * room's chat connection).
 */
public class RoomManager {

    private static RoomManager instance;

    public static RoomManager getInstance() {
        if (instance == null) {
            instance = new RoomManager();
        }
        return instance;
    }

    private RoomManager() {
    }

    public void release() {
        ChatClientManager.getInstance().exit();
    }
}
