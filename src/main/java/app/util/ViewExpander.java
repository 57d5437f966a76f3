package app.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Enlarges the touch area of a small view by a margin on every side, through a TouchDelegate set
 * on its parent once the parent is laid out.
 */
public class ViewExpander {

    public static void expandTouchArea(final View view, final int dp) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            int extra = DensityUtil3.dpToPx(view.getContext(), dp);
            bounds.left -= extra;
            bounds.top -= extra;
            bounds.right += extra;
            bounds.bottom += extra;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    public static void expand(View view, int dp) {
        expandTouchArea(view, dp);
    }
}
