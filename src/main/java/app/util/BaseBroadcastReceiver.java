/*
 * At construction it calls EventManager.init and asks registerReceiver() whether to register. Only
 * if that returns true does it create a receiver from the shared broadcaster, bound to this
 * object, let configureFilter fill a new IntentFilter, and register the pair; otherwise receiver
 * stays null.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import app.event.EventBroadcaster;
import app.event.EventManager;

public abstract class BaseBroadcastReceiver implements EventBroadcaster.BroadcastListener {
    public BroadcastReceiver receiver;

    public BaseBroadcastReceiver() {
        EventManager.init();
        // This runs inside the superclass constructor, so an override sees subclass fields before
        // their initialisers have run.
        boolean b = registerReceiver();
        if (b) {
            receiver = getBroadcastManager().createReceiver(this);
            IntentFilter filter = new IntentFilter();
            configureFilter(filter);
            getBroadcastManager().registerReceiver(receiver, filter);
        }
    }

    public void configureFilter(IntentFilter filter) {
    }

    public boolean registerReceiver() {
        return false;
    }

    @Override
    public void onReceive(String action, int type, Bundle data) {
    }

    public abstract void unregisterReceiver();

    private EventBroadcaster getBroadcastManager() {
        return EventManager.getInstance().getBroadcaster();
    }
}
