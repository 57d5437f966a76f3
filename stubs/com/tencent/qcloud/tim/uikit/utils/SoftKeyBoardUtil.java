// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published): tells when
// the soft keyboard opens or closes, from the window's visible height (a keyboard takes more than
// a quarter of the screen), and remembers its last height (two fifths of the screen until one was seen).
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardUtil {

    public interface SoftKeyboardListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened();

        void onSoftKeyboardClosed();
    }

    public interface OnKeyboardChange {
        void onChange(boolean isOpen);
    }

    private interface Sink {
        void changed(boolean open, int height);
    }

    private static int softKeyBoardHeight;

    /** The last keyboard's height; before any keyboard was seen, two fifths of the screen, as TUIKit answers. */
    public static int getSoftKeyBoardHeight() {
        return softKeyBoardHeight != 0 ? softKeyBoardHeight : Resources.getSystem().getDisplayMetrics().heightPixels * 2 / 5;
    }

    private static View decorOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && ((Activity) context).getWindow() != null
                ? ((Activity) context).getWindow().getDecorView() : null;
    }

    private static ViewTreeObserver.OnGlobalLayoutListener watch(final View root, final Sink sink) {
        if (root == null) return null;
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean open;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screen = root.getRootView().getHeight();
                int keyboard = screen - r.bottom;
                boolean nowOpen = screen > 0 && keyboard > screen / 4;
                if (nowOpen == open) return;
                open = nowOpen;
                if (nowOpen) softKeyBoardHeight = keyboard;
                sink.changed(nowOpen, keyboard);
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return listener;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener softKeyboardStateHelper(Context context, final SoftKeyboardListener l) {
        return watch(decorOf(context), (open, height) -> {
            if (open) l.onSoftKeyboardOpened(height);
            else l.onSoftKeyboardClosed();
        });
    }

    public static ViewTreeObserver.OnGlobalLayoutListener softKeyboardStateHelper(Context context, final SoftKeyboardStateListener l) {
        return watch(decorOf(context), (open, height) -> {
            if (open) l.onSoftKeyboardOpened();
            else l.onSoftKeyboardClosed();
        });
    }

    public static ViewTreeObserver.OnGlobalLayoutListener softKeyboardStateHelper(Context context, final OnKeyboardChange l) {
        return watch(decorOf(context), (open, height) -> l.onChange(open));
    }

    public static ViewTreeObserver.OnGlobalLayoutListener SoftKeyboardStateHelperNew(View decorView, final SoftKeyboardStateListener l) {
        return watch(decorView, (open, height) -> {
            if (open) l.onSoftKeyboardOpened();
            else l.onSoftKeyboardClosed();
        });
    }

    public static void removeSoftKeyboardStateHelperNew(View decorView, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (decorView != null && listener != null) decorView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
