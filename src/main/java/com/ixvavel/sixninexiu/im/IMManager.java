package com.ixvavel.sixninexiu.im;

import android.app.Activity;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Ties a screen to the IM session while it is open: a screen registers in onCreate and
 * unregisters in onDestroy, and while registered it is closed when the account is taken offline
 * because it logged in on another device. Screens are held weakly.
 */
public class IMManager {

    private static IMManager instance;

    private final Map<Activity, IMEventListener> listeners = new WeakHashMap<>();

    private IMManager() {
    }

    public static synchronized IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    /** Registers the screen; registering the same screen again changes nothing. */
    public synchronized void register(Activity activity) {
        if (activity == null || listeners.containsKey(activity)) {
            return;
        }
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        IMEventListener listener = new IMEventListener() {
            @Override
            public void onForceOffline() {
                Activity screen = ref.get();
                if (screen != null && !screen.isFinishing()) {
                    screen.finish();
                }
            }
        };
        listeners.put(activity, listener);
        TUIKit.addIMEventListener(listener);
    }

    /** Drops the screen and its IM listener; an unknown screen is ignored. */
    public synchronized void unregister(Activity activity) {
        if (activity == null) {
            return;
        }
        IMEventListener listener = listeners.remove(activity);
        if (listener != null) {
            TUIKit.removeIMEventListener(listener);
        }
    }
}
