package com.ixvavel.sixninexiu.lib.commonpulltorefresh;

import android.view.View;

/**
 * A {@link PtrHandler} that allows a refresh whenever the content can not scroll further up, with
 * the checks of the served ultra-ptr library (in.srain.cube:ultra-ptr) for screens that combine them.
 */
public abstract class PtrDefaultHandler extends PtrHandler {

    public static boolean canChildScrollUp(View view) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(view);
    }

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
