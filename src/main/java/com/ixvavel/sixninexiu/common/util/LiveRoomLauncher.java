package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

import app.core.AppGlobals;
import app.util.AppUtils;

/**
 * Starts the signed-in user's own room of a given type (e.g. a multi-person voice room kept by a
 * manage host) in the anchor's room screen.
 */
public final class LiveRoomLauncher {
    public static final LiveRoomLauncher instance = new LiveRoomLauncher();

    private LiveRoomLauncher() {
    }

    public void startLive(Context context, int roomType) {
        UserBase user = AppGlobals.currentUser;
        if (context == null || user == null || TextUtils.isEmpty(user.getRid())) {
            return;
        }
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(user.getRid());
        anchorInfo.setUid(String.valueOf(user.getUid()));
        anchorInfo.setNickname(user.getNickname());
        anchorInfo.setRoomType(roomType);
        AppUtils.enterRoom(context, anchorInfo, false, false, false);
    }
}
