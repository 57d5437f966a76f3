package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.callback.GameCallback;

import app.util.ToastUtil2;

/**
 * A game room's input side: whom the room's messages go to, the soft keyboard of its chat input
 * and the gift-award notices of the game.
 */
public class GameManager {

    private final GameCallback callback;
    private final ViewPager viewPager;
    private final int roomType;
    private final String roomId;
    private final ViewStub inputStub;
    private UserBase targetUser;

    public GameManager(GameCallback callback, ViewPager viewPager, int roomType, String roomId, ViewStub inputStub) {
        this.callback = callback;
        this.viewPager = viewPager;
        this.roomType = roomType;
        this.roomId = roomId;
        this.inputStub = inputStub;
    }

    public void setTargetUser(UserBase user) {
        this.targetUser = user;
    }

    /** Closes the soft keyboard of the room's chat input. */
    public void hideInputPanel() {
        Activity activity = callback.getContext();
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            focus.clearFocus();
        }
    }

    /** The user won count of gift gid (named giftName) in the game. */
    public void showGiftAward(int gid, int count, String giftName) {
        Activity activity = callback.getContext();
        if (activity != null) {
            ToastUtil2.showToast(activity, "恭喜获得 " + (giftName == null ? "礼物" : giftName) + " ×" + count);
        }
    }

    /** A gift award announced to the whole room. */
    public void showGiftAward(int gid, int count) {
        showGiftAward(gid, count, null);
    }

    public void release() {
        hideInputPanel();
        targetUser = null;
    }
}
