package com.ixvavel.sixninexiu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.event.EventBroadcaster;
import app.event.EventManager;

/**
 * Base for fragments that build their own view in onCreateView and reach their host through
 * getHostActivity / getHostContext.
 */
public class BaseFragment2 extends Fragment implements EventBroadcaster.BroadcastListener {

    private BroadcastReceiver receiver;

    /** The activity this fragment is attached to, or null while detached. */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** The context of the host, or null while detached. */
    public Context getHostContext() {
        return getContext();
    }

    /** True when the page listens to the app's broadcasts (the actions of setBroadcastFilter). */
    public boolean registerReceiver() {
        return false;
    }

    /** Adds the broadcast actions the page listens to. */
    public void setBroadcastFilter(IntentFilter filter) {
    }

    /** One of the page's broadcast actions arrived. */
    @Override
    public void onReceive(String action, int type, Bundle bundle) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (registerReceiver()) {
            EventManager.init();
            receiver = EventManager.getInstance().getBroadcaster().createReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcastFilter(filter);
            EventManager.getInstance().getBroadcaster().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            EventManager.getInstance().getBroadcaster().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
