package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.common.callback.GameCallback;
import com.ixvavel.sixninexiu.view.TextViewRunway;

/** A game room's gift runway (marquee): it starts hidden and scrolls only when gift lines arrive. */
public class GiftMarqueeHelper {

    private final TextViewRunway runway;
    private final Activity activity;
    private final GameCallback callback;

    public GiftMarqueeHelper(TextViewRunway runway, Activity activity, GameCallback callback) {
        this.runway = runway;
        this.activity = activity;
        this.callback = callback;
        if (runway != null) {
            runway.setVisibility(View.GONE);
        }
    }
}
