/*
 * Checks which call-state actions PhoneStatReceiver sends through the app's event broadcaster.
 * @Before grants the phone-state permission, resets the shared incoming-call flag and records
 * every action seen by a receiver for both actions. callState sets the shadow telephony state,
 * delivers a state-change intent by hand and drains the main looper, so queued broadcasts arrive
 * before the assertions.
 */
package com.ixvavel.sixninexiu.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ixvavel.sixninexiu.fragment.CallStateHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.core.AppGlobals;
import app.event.EventBroadcaster;
import app.event.EventManager;

/** Calls pause the live room: an incoming call sends "come in" while it rings and "cancel" when it ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneStatReceiverTest {
    private Application app;
    private ShadowTelephonyManager phone;
    /**
     * Actions in arrival order, fresh for each test because JUnit builds a new instance per test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // This static flag outlives a test, so it is cleared; otherwise an earlier call would
        // carry over.
        CallStateHolder.incomingCall = false;
        EventBroadcaster broadcaster = EventManager.getInstance().getBroadcaster();
        IntentFilter filter = new IntentFilter("action_phone_comein");
        filter.addAction("action_phone_cacel");
        broadcaster.registerReceiver(broadcaster.createReceiver((action, type, bundle) -> events.add(action)), filter);
    }

    private void callState(int state) {
        phone.setCallState(state);
        // The receiver is called directly, and it reads the call state set on the line above.
        new PhoneStatReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anIncomingCallIsReportedFromRingingUntilIdle() {
        callState(TelephonyManager.CALL_STATE_RINGING);
        callState(TelephonyManager.CALL_STATE_OFFHOOK);
        callState(TelephonyManager.CALL_STATE_IDLE);
        // Off-hook after ringing still belongs to the incoming call, so the call is reported twice
        // before the idle cancel.
        assertEquals(List.of("action_phone_comein", "action_phone_comein", "action_phone_cacel"), events);
    }

    @Test
    public void anOutgoingCallSendsNothing() {
        // The outgoing-call intent comes first, so the off-hook and idle that follow belong to it
        // and send nothing.
        new PhoneStatReceiver().onReceive(app, new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
        callState(TelephonyManager.CALL_STATE_OFFHOOK);
        callState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(List.of(), events);
    }
}
