/*
 * Tracks phone calls and turns incoming-call state changes into app events, while outgoing calls
 * are only logged. The static CallStateHolder.incomingCall flag carries state between separate
 * broadcasts. Ringing sets it, off-hook reports only while it is set, and idle clears it and sends
 * the cancel event.
 */
package com.ixvavel.sixninexiu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.event.EventManager;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.fragment.CallStateHolder;

public class PhoneStatReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "PhoneStatReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            //如果是去电
            LogUtil.info(LOG_TAG, "call OUT:" + intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        } else {
            // For any action other than an outgoing call, the current state is read from
            // TelephonyManager rather than from the intent's extras.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    //如果是来电
                    CallStateHolder.incomingCall = true;
                    LogUtil.info(LOG_TAG, "RINGING :");
                    EventManager.getInstance().send("action_phone_comein", 1048581, null);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //如果是来电
                    if (CallStateHolder.incomingCall) {
                        LogUtil.info(LOG_TAG, "incoming ACCEPT :");
                        EventManager.getInstance().send("action_phone_comein", 1048581, null);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    //如果是来电
                    if (CallStateHolder.incomingCall) {
                        CallStateHolder.incomingCall = false;
                        LogUtil.info(LOG_TAG, "incoming IDLE");
                        EventManager.getInstance().send("action_phone_cacel", 1048581, null);
                    }
                    break;
            }
        }
    }
}
