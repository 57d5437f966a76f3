package app.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's in-process event channel: actions travel as local broadcasts, each carrying an int
 * type and an optional Bundle, and reach every {@link BroadcastListener} whose receiver was
 * registered with a filter naming that action.
 */
public class EventBroadcaster {

    /** Type sent with an action when the sender gives none: (1 << 20) + 5. */
    public static final int DEFAULT_TYPE = 0x100005;

    private static final String EXTRA_TYPE = "event_type";
    private static final String EXTRA_DATA = "event_data";

    public interface BroadcastListener {
        void onReceive(String action, int type, Bundle bundle);
    }

    private final LocalBroadcastManager manager;

    public EventBroadcaster(Context context) {
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    /**
     * Wraps the listener in a receiver that unpacks the action, its type and its Bundle.
     */
    public BroadcastReceiver createReceiver(final BroadcastListener listener) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (listener == null || intent == null) {
                    return;
                }
                listener.onReceive(intent.getAction(),
                        intent.getIntExtra(EXTRA_TYPE, DEFAULT_TYPE),
                        intent.getBundleExtra(EXTRA_DATA));
            }
        };
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver == null || filter == null) {
            return;
        }
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        manager.unregisterReceiver(receiver);
    }

    public void sendAction(String action) {
        sendActionWithType(action, DEFAULT_TYPE, null);
    }

    public void sendActionWithBundle(String action, Bundle bundle) {
        sendActionWithType(action, DEFAULT_TYPE, bundle);
    }

    public void sendActionWithType(String action, int type, Bundle bundle) {
        if (action == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_TYPE, type);
        if (bundle != null) {
            intent.putExtra(EXTRA_DATA, bundle);
        }
        manager.sendBroadcast(intent);
    }
}
