package com.ixvavel.sixninexiu.view.floatingwindow;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;

import app.floatwindow.FloatWindowManager;

/**
 * Shows the room kept in FloatingWindowManager (mRoomId, mAnchorInfo, mNickName) in the app's
 * room float window (FloatWindowManager, under its live room tag), or asks for the overlay
 * permission first.
 */
public class FloatingWindowHelper {

    private static final FloatingWindowHelper INSTANCE = new FloatingWindowHelper();

    public static FloatingWindowHelper getInstance() {
        return INSTANCE;
    }

    private FloatingWindowHelper() {
    }

    /**
     * Without the overlay permission only the callback is told. A window already showing, or no
     * room kept, leaves things as they are.
     */
    public void showWindow(Context context, PermissionCallback callback) {
        if (!WindowPermissionChecker.hasPermission(context)) {
            callback.showPermissionDialog();
            return;
        }
        if (FloatWindowManager.INSTANCE.findView(FloatWindowManager.liveRoomTag) != null) {
            return;
        }
        AnchorInfo anchor = FloatingWindowManager.mAnchorInfo;
        String rid = FloatingWindowManager.mRoomId != null ? FloatingWindowManager.mRoomId
                : anchor != null ? anchor.getRid() : null;
        if (TextUtils.isEmpty(rid) || !TextUtils.isDigitsOnly(rid)) {
            return;
        }
        BaseRoomInfo roomInfo = new BaseRoomInfo();
        roomInfo.setRid(Integer.parseInt(rid));
        roomInfo.setNickname(FloatingWindowManager.mNickName);
        if (anchor != null) {
            if (!TextUtils.isEmpty(anchor.getUid()) && TextUtils.isDigitsOnly(anchor.getUid())) {
                roomInfo.setUid(Integer.parseInt(anchor.getUid()));
            }
            if (roomInfo.getNickname() == null) {
                roomInfo.setNickname(anchor.getNickname());
            }
            roomInfo.setHeadimage(anchor.getHeadimage());
            roomInfo.setRoomType(anchor.getRoomType());
        }
        new FloatWindowManager.FloatWindowBuilder(context)
                .withRoomInfo(roomInfo)
                .withFloatTag(FloatWindowManager.liveRoomTag)
                .show();
    }

    /** Closes the room float window and its player. */
    public void removeWindow() {
        FloatWindowManager.INSTANCE.releaseView(FloatWindowManager.liveRoomTag, true);
    }

    public interface PermissionCallback {
        void showPermissionDialog();
    }
}
