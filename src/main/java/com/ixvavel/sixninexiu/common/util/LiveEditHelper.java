/*
 * The nickname dialog is built on the context of the room's view, and only one is kept at a time.
 * show() first drops any earlier one through dismiss(). The positive button sends the trimmed name
 * through ServerApi.updateProfile, and the local user object changes only after the server answers
 * with code 200.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvavel.sixninexiu.bean.UserBase;

import app.core.AppGlobals;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

/**
 * Editing the viewer's own profile from the live room. Mode 1 edits the nickname: a dialog with
 * the current nickname; the new one is sent as a profile edit and, once the server takes it, is
 * the logged-in user's nickname.
 */
public class LiveEditHelper {

    public static final int MODE_NICKNAME = 1;

    private final LiveRoomHolder roomHolder;
    private AlertDialog dialog;

    public LiveEditHelper(LiveRoomHolder roomHolder) {
        this.roomHolder = roomHolder;
    }

    /**
     * Returns without doing anything for any mode but MODE_NICKNAME, when no user is signed in, or
     * when the holder has no room view.
     */
    public void show(int mode) {
        final UserBase user = AppGlobals.currentUser;
        if (mode != MODE_NICKNAME || user == null || roomHolder == null || roomHolder.getRoomView() == null) {
            return;
        }
        // Clears any earlier dialog first, so a second call does not leave an old one on screen
        // with no reference to close it.
        dismiss();
        final EditText input = new EditText(roomHolder.getRoomView().getContext());
        input.setSingleLine(true);
        input.setText(user.getNickname());
        dialog = new AlertDialog.Builder(roomHolder.getRoomView().getContext())
                .setTitle("修改昵称")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        final String name = input.getText().toString().trim();
                        // An empty or unchanged name sends nothing: "  Tom " against the nickname
                        // "Tom" trims to "Tom" and stops here.
                        if (TextUtils.isEmpty(name) || name.equals(user.getNickname())) {
                            return;
                        }
                        // Only the name is filled in; every other argument is passed as null or
                        // -1.
                        ServerApi.getInstance().updateProfile(name, null, null, null, -1, null, null, null, null,
                                new LiveCallbacks.IntStringCallback() {
                                    @Override
                                    public void getData(int code, String msg) {
                                        // Any other code leaves the local nickname as it was and
                                        // shows no message.
                                        if (code == 200) {
                                            user.setNickname(name);
                                            ToastUtil.showToast("昵称修改成功");
                                        }
                                    }
                                });
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Works when no dialog exists and always drops the reference, so the next show builds a fresh
     * dialog.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
