/*
 * Keeps one EventBroadcaster for the whole process and gives many alias methods that all forward
 * to its three send calls. The instance is built lazily by double-checked locking, so the first
 * caller pays the construction cost. Later callers share the same LocalBroadcastManager.
 */
package app.event;

import android.os.Bundle;

import app.core.AppGlobals;

/**
 * Process-wide holder of the app's {@link EventBroadcaster}. {@link #init()} creates it once with
 * the application context; the send methods post an action to every registered listener.
 */
public class EventManager {

    /**
     * Volatile so that a thread seeing a non-null instance also sees its broadcaster fully set
     * under the double-checked locking in init.
     */
    private static volatile EventManager instance;

    private final EventBroadcaster broadcaster;

    private EventManager() {
        // AppGlobals.appContext must already be set here, because EventBroadcaster calls
        // getApplicationContext on it.
        broadcaster = new EventBroadcaster(AppGlobals.appContext);
    }

    public static void init() {
        // The unlocked check lets calls after the first skip the lock.
        if (instance == null) {
            synchronized (EventManager.class) {
                // The second check stops two threads that both passed the first one from each
                // building an instance.
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
    }

    public static EventManager getInstance() {
        // Calls init itself, so callers never have to call init first.
        init();
        return instance;
    }

    /**
     * This getter and the next two all return the same broadcaster.
     */
    public EventBroadcaster getBroadcaster() {
        return broadcaster;
    }

    public EventBroadcaster getBroadcastManager() {
        return broadcaster;
    }

    public EventBroadcaster getDispatcher() {
        return broadcaster;
    }

    /**
     * Sends without a type carry DEFAULT_TYPE, and a null action is dropped by the broadcaster.
     */
    public void sendAction(String action) {
        broadcaster.sendAction(action);
    }

    public void sendAction(String action, Bundle bundle) {
        broadcaster.sendActionWithBundle(action, bundle);
    }

    public void sendActionWithBundle(String action, Bundle bundle) {
        broadcaster.sendActionWithBundle(action, bundle);
    }

    public void sendActionWithType(String action, int type, Bundle bundle) {
        broadcaster.sendActionWithType(action, type, bundle);
    }

    public void send(String action) {
        broadcaster.sendAction(action);
    }

    public void postEvent(String action) {
        broadcaster.sendAction(action);
    }

    public void post(String action, Bundle bundle) {
        broadcaster.sendActionWithBundle(action, bundle);
    }

    public void sendEvent(String action, Bundle bundle) {
        broadcaster.sendActionWithBundle(action, bundle);
    }

    /**
     * Overloads with a type pass it through unchanged, so listeners can tell these events apart
     * from the default-typed ones.
     */
    public void sendEvent(String action, int type, Bundle bundle) {
        broadcaster.sendActionWithType(action, type, bundle);
    }

    public void sendBundleAction(String action, Bundle bundle) {
        broadcaster.sendActionWithBundle(action, bundle);
    }

    public void sendBroadcast(String action, Bundle bundle) {
        broadcaster.sendActionWithBundle(action, bundle);
    }

    public void sendBroadcast(String action) {
        broadcaster.sendAction(action);
    }

    public void sendBroadcast(String action, int type, Bundle bundle) {
        broadcaster.sendActionWithType(action, type, bundle);
    }

    public void sendBroadcastWithBundle(String action, int type, Bundle bundle) {
        broadcaster.sendActionWithType(action, type, bundle);
    }

    public void send(String action, Bundle bundle) {
        broadcaster.sendActionWithBundle(action, bundle);
    }

    public void send(String action, int type, Bundle bundle) {
        broadcaster.sendActionWithType(action, type, bundle);
    }
}
