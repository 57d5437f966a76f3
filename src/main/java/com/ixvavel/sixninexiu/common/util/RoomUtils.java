package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

/**
 * Room-side helpers for paid actions (ordering a song, buying a guard) that the server refuses
 * because the balance is too low.
 */
public class RoomUtils {

    /**
     * Says the balance is not enough and opens the quick recharge dialog for the room rid (0 when
     * the action is not tied to a room). A missing or finishing activity opens nothing.
     */
    public static void showRechargeDialog(Activity activity, int rid) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtil.showToast(activity, activity.getString(R.string.yue_not_enough));
        ZhiFuFastCDialog.Companion.show(activity, rid, -1L, null);
    }
}
