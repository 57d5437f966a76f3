package app.util;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The view and int are captured once at construction. Every invoke passes those same values to
 * onRunwayFinish.
 */
public final class ViewCallInvoker implements Function0 {
    public final int value;
    public final LiveViewController controller;
    public final View view;

    public ViewCallInvoker(LiveViewController liveViewController, View view, int i) {
        this.controller = liveViewController;
        this.view = view;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        this.controller.onRunwayFinish(this.view, this.value);
        return null;
    }
}
