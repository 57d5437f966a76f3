package com.ixvavel.sixninexiu.fragment;

/**
 * Call state shared between phone-state broadcasts: set when a call starts ringing and cleared
 * when that call ends, so only incoming calls pause and resume the live room.
 */
public class CallStateHolder {

    /** True from an incoming call's ringing until the line is idle again. */
    public static volatile boolean incomingCall = false;

    private CallStateHolder() {
    }
}
