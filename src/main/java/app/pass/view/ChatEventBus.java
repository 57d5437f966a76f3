package app.pass.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Keeps the animated emoji of the room chat moving. The GIF emoji drawables are shared (one per
 * asset and size) and report their frames here; every frame redraws the chat views attached to
 * the bus (the chat list and its text rows). Views are held weakly and are dropped when
 * unregistered or collected.
 */
public class ChatEventBus implements Drawable.Callback {

    private static final ChatEventBus INSTANCE = new ChatEventBus();

    private final CopyOnWriteArrayList<WeakReference<View>> views = new CopyOnWriteArrayList<>();
    private final Map<String, GifDrawable> gifCache = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ChatEventBus getInstance() {
        return INSTANCE;
    }

    /**
     * The animated emoji at the asset path, sized sizeDp square and already running. Throws
     * IOException when the asset cannot be read as a GIF.
     */
    public synchronized GifDrawable getGifDrawable(Context context, int sizeDp, String assetPath) throws IOException {
        String key = assetPath + "@" + sizeDp;
        GifDrawable drawable = gifCache.get(key);
        if (drawable == null) {
            drawable = new GifDrawable(context.getAssets().open(assetPath));
            int size = (int) (sizeDp * context.getResources().getDisplayMetrics().density + 0.5f);
            drawable.setBounds(0, 0, size, size);
            drawable.setCallback(this);
            drawable.start();
            gifCache.put(key, drawable);
        }
        return drawable;
    }

    /** The chat list redraws with the emoji frames. */
    public void attachChatList(View chatList) {
        attachView(chatList);
    }

    /** A chat text row redraws with the emoji frames. */
    public void attachView(View view) {
        if (view == null) {
            return;
        }
        for (WeakReference<View> ref : views) {
            if (ref.get() == view) {
                return;
            }
        }
        views.add(new WeakReference<>(view));
    }

    /** The view no longer shows chat emoji (recycled row, closed room). */
    public void unregister(View view) {
        Iterator<WeakReference<View>> it = views.iterator();
        while (it.hasNext()) {
            WeakReference<View> ref = it.next();
            View attached = ref.get();
            if (attached == null || attached == view) {
                views.remove(ref);
            }
        }
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        for (WeakReference<View> ref : views) {
            View view = ref.get();
            if (view == null) {
                views.remove(ref);
            } else {
                view.invalidate();
            }
        }
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        handler.postAtTime(what, who, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        handler.removeCallbacks(what, who);
    }
}
