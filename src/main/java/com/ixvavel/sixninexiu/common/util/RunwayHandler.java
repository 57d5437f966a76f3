package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of a marquee view: hands every message to its listener, held weakly so a
 * pending message does not keep a closed view alive.
 */
public class RunwayHandler extends Handler {

    /** Receives the handler's messages. */
    public interface MessageListener {
        void handleMessage(Message msg);
    }

    private final WeakReference<MessageListener> listenerRef;

    public RunwayHandler(MessageListener listener) {
        super(Looper.getMainLooper());
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        if (listener != null) {
            listener.handleMessage(msg);
        }
    }
}
