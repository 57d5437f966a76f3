// Stand-in for android-gif-drawable (pl.droidsonroids.gif): one Drawable.Callback that passes a
// drawable's invalidations on to several views (held weakly).
package pl.droidsonroids.gif;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiCallback implements Drawable.Callback {
    private final CopyOnWriteArrayList<WeakReference<View>> views = new CopyOnWriteArrayList<>();
    private final boolean useViewInvalidate;

    public MultiCallback(boolean useViewInvalidate) {
        this.useViewInvalidate = useViewInvalidate;
    }

    /**
     * Unlike the library, this stub has no removeView, so a view leaves the list only after it has
     * been garbage-collected.
     */
    public void addView(View view) {
        for (WeakReference<View> ref : views) if (ref.get() == view) return;
        views.add(new WeakReference<>(view));
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        for (WeakReference<View> ref : views) {
            View v = ref.get();
            if (v == null) {
                views.remove(ref);
            } else if (useViewInvalidate) {
                v.invalidate();
            } else {
                v.invalidateDrawable(who);
            }
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        for (WeakReference<View> ref : views) {
            View v = ref.get();
            if (v != null) v.scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        for (WeakReference<View> ref : views) {
            View v = ref.get();
            if (v != null) v.unscheduleDrawable(who, what);
        }
    }
}
