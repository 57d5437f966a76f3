package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;

/**
 * The chat input bar of ChatFragment's layout (ns_chat_layout: input_ll with live_chat_input).
 * It shows whom the next message goes to as the input's hint, and tells whether the bar is shown
 * and whether the input is being typed in.
 */
public class InputManager {

    private final Activity activity;
    private final LiveRoomHolder roomHolder;
    /** 1 mic mode, 2 bet mode, 0 plain. */
    private final int tabMode;
    private final View inputBar;
    private final EditText input;
    private UserBase chatTarget;

    /** rootView may be null before the fragment's view exists; the manager then shows nothing. */
    public InputManager(Activity activity, View rootView, LiveRoomHolder roomHolder, int tabMode) {
        this.activity = activity;
        this.roomHolder = roomHolder;
        this.tabMode = tabMode;
        this.inputBar = rootView == null ? null : rootView.findViewById(R.id.input_ll);
        this.input = rootView == null ? null : (EditText) rootView.findViewById(R.id.live_chat_input);
    }

    /** Addresses the next message to target: uid 0 (or null) is everyone, else "对 昵称 说". */
    public void setChatTarget(UserBase target) {
        this.chatTarget = target;
        if (input == null) {
            return;
        }
        if (target == null || target.getUid() == 0) {
            input.setHint("和大家说点什么吧");
        } else {
            input.setHint("对 " + target.getNickname() + " 说");
        }
    }

    /** Whom the next message goes to, null for everyone. */
    public UserBase getChatTarget() {
        return chatTarget;
    }

    /** Whether the input bar is shown. */
    public boolean isVisible() {
        return inputBar != null && inputBar.getVisibility() == View.VISIBLE;
    }

    /** Closes the input bar: it is hidden and leaves the focus. */
    public void hide() {
        if (inputBar != null) {
            inputBar.setVisibility(View.GONE);
        }
        if (input != null) {
            input.clearFocus();
        }
    }

    /** Whether the input is being typed in (it has the focus). */
    public boolean isActive() {
        return input != null && input.hasFocus();
    }
}
