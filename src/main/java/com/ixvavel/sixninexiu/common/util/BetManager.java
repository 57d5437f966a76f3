package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.callback.GameCallback;

import java.util.ArrayList;

/**
 * A game room's people: the anchor, the audience, the user picked to talk to, and whether the
 * current user is muted in the room's chat.
 */
public class BetManager {

    /** The current user may not speak in the room's chat. */
    public boolean isMuted;

    private final Activity activity;
    private final ChatSocketManager socketManager;
    private final GameCallback callback;
    private final boolean isGameRoom;
    private final ArrayList<UserBase> users = new ArrayList<>();
    private UserBase anchorUser;
    private UserBase selectedUser;

    public BetManager(Activity activity, ChatSocketManager socketManager, GameCallback callback, boolean isGameRoom) {
        this.activity = activity;
        this.socketManager = socketManager;
        this.callback = callback;
        this.isGameRoom = isGameRoom;
    }

    public UserBase getAnchorUser() {
        return anchorUser;
    }

    /** The anchor is also whom the room talks to until a user is picked. */
    public void setAnchorUser(UserBase anchorUser) {
        this.anchorUser = anchorUser;
        if (selectedUser == null) {
            selectedUser = anchorUser;
        }
    }

    public void addUser(UserBase user) {
        if (user == null) {
            return;
        }
        int index = indexOf(user.getUid());
        if (index >= 0) {
            users.set(index, user);
        } else {
            users.add(user);
        }
    }

    public void removeUser(UserBase user) {
        if (user == null) {
            return;
        }
        int index = indexOf(user.getUid());
        if (index >= 0) {
            users.remove(index);
        }
    }

    public ArrayList<UserBase> getUserList() {
        return users;
    }

    /** Puts the user's new data in the list and makes the user the one picked to talk to. */
    public void refreshUser(UserBase user) {
        if (user == null) {
            return;
        }
        int index = indexOf(user.getUid());
        if (index >= 0) {
            users.set(index, user);
        }
        selectedUser = user;
    }

    public UserBase getSelectedUser() {
        return selectedUser;
    }

    private int indexOf(long uid) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUid() == uid) {
                return i;
            }
        }
        return -1;
    }
}
