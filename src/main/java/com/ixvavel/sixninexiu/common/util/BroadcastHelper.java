/*
 * Takes one line of text in a dialog and sends it to the room's chat through ChatClientManager.
 * show() builds the dialog on the room view's context and keeps it in a field. The send button
 * passes the trimmed text to send(), which checks it, picks the target and sends it with the fly
 * flag of the mode.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

import org.json.JSONException;

import app.core.AppGlobals;
import app.util.ChatClientManager;

/**
 * Sending a line to the whole room from the "more" panel: mode 4 a broadcast that flies across the
 * screen (isFly 1), mode 5 a public line shown as a danmaku (isFly 0). A dialog takes the text;
 * it goes to the room's public chat target (everyone when there is none).
 */
public class BroadcastHelper {

    public static final int MODE_BROADCAST = 4;
    public static final int MODE_DANMAKU = 5;
    private static final int MAX_LENGTH = 80;

    private final LiveRoomHolder roomHolder;
    private final RoomInfo roomInfo;
    private AlertDialog dialog;

    public BroadcastHelper(LiveRoomHolder roomHolder, RoomInfo roomInfo) {
        this.roomHolder = roomHolder;
        this.roomInfo = roomInfo;
    }

    public void show(final int mode) {
        // Nothing opens without a room view to take the context from, or without a logged-in user,
        // who becomes the sender.
        if (roomHolder == null || roomInfo == null || roomHolder.getRoomView() == null || AppGlobals.currentUser == null) {
            return;
        }
        dismiss();
        final EditText input = new EditText(roomHolder.getRoomView().getContext());
        input.setHint(mode == MODE_BROADCAST ? "输入广播内容" : "输入弹幕内容");
        dialog = new AlertDialog.Builder(roomHolder.getRoomView().getContext())
                .setTitle(mode == MODE_BROADCAST ? "广播" : "弹幕")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The text is trimmed, so a line of only spaces counts as empty and send()
                        // drops it silently.
                        send(mode, input.getText().toString().trim());
                    }
                })
                .create();
        dialog.show();
    }

    private void send(int mode, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The limit counts chars: 80 are sent, while 81 only show a toast.
        if (content.length() > MAX_LENGTH) {
            ToastUtil.showToast("最多输入" + MAX_LENGTH + "个字");
            return;
        }
        UserBase target = roomHolder.getPublicChatTarget();
        if (target == null) {
            target = new UserBase(0L, "所有人");
        }
        try {
            // For the uid-0 "everyone" target the os argument is -1, else it is the target's own.
            // The last argument is 1 for a broadcast and 0 for a danmaku.
            ChatClientManager.getInstance().sendChatMessageFly(3, AppGlobals.currentUser, target,
                    target.getUid() == 0 ? -1 : target.getOs(), content, mode == MODE_BROADCAST ? 1 : 0);
        } catch (JSONException e) {
            // A failure to build the message is only printed, and the user gets no sign of it.
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
