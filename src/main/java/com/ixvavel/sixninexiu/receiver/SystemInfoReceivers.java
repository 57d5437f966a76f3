/*
 * Turns app-defined broadcast actions into EventManager events, teen-mode verification screens, or
 * a floating-window pause toggle. Each branch matches one action string, and any other action does
 * nothing. Each branch calls EventManager.init() before getInstance() whenever it sends an event.
 */
package com.ixvavel.sixninexiu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.TeensModelVerActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;

import app.banner.AppPreferences;
import app.floatwindow.FloatWindowManager;
import app.util.LogUtil;
import app.util.TeensModeManager;
import app.event.EventManager;

/**
 * 系统广播接收器
 */
public class SystemInfoReceivers extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Voice-off and coin-update are rebroadcast under their own action names with type 1048581
        // and no payload.
        if (TextUtils.equals(intent.getAction(), "zalvotia_voice_off")) {
            EventManager.init();
            EventManager.getInstance().sendActionWithType("zalvotia_voice_off", 1048581, null);
        } else if (TextUtils.equals(intent.getAction(), "zalvotia_coin_updata")) {
            EventManager.init();
            EventManager.getInstance().sendActionWithType("zalvotia_coin_updata", 1048581, null);
        }
        else if (TextUtils.equals(intent.getAction(), "action_childrenmodle_night")) {
            // The lock screen opens only while the night restriction is active; otherwise the
            // broadcast is ignored.
            if (TeensModeManager.INSTANCE.isNightRestrictionActive()) {
                EventManager.init();
                EventManager.getInstance().sendActionWithBundle("action_childrenmodle_night", null);
                TeensModelVerActivity.startFlags(context, false, 0);
            }
        }
        else if (TextUtils.equals(intent.getAction(), "action_teens_model_timer")) {
            if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
                EventManager.init();
                // The timer branch reuses the night action name for its event and differs only by
                // passing mode 1 instead of 0 to TeensModelVerActivity.
                EventManager.getInstance().sendActionWithBundle("action_childrenmodle_night", null);
                // 40 * 60 * 1000 = 2,400,000 ms, or 40 minutes, is stored before the screen opens.
                AppPreferences.getInstance().setChildrenStatistics(40 * 60 * 1000L);
                TeensModelVerActivity.startFlags(context, false, 1);
            }
        } else if (TextUtils.equals(intent.getAction(), "action_notify_living_pause")) {
            LogUtil.logMessage("SystemInfoReceivers_ACTION_NOTIFY_LIVING_PAUSE");
            // Each broadcast flips the paused flag: a paused window gets an empty activity name
            // and the flag is cleared; otherwise the ShortVideoActivity name is passed and the
            // flag is set. Two broadcasts return to the start state.
            if (ZalvoTiaApplication.getInstance().isFloatPaused()){
                FloatWindowManager.INSTANCE.updateForActivity("");
                ZalvoTiaApplication.getInstance().setFloatPaused(false);
            }else {
                FloatWindowManager.INSTANCE.updateForActivity("com.ixvavel.sixninexiu.activity.ShortVideoActivity");
                ZalvoTiaApplication.getInstance().setFloatPaused(true);

            }
        }
    }
}
