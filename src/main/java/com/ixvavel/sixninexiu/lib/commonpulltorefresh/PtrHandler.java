package com.ixvavel.sixninexiu.lib.commonpulltorefresh;

import android.view.View;

/**
 * What a {@link PtrFrameLayout} asks of its screen: whether a pull may start a refresh now (by
 * default, when the content can not scroll further up), and the refresh itself. The screen ends
 * the refresh with {@link PtrFrameLayout#refreshComplete()}.
 */
public abstract class PtrHandler {

    /** True when the content is scrolled to its top so that pulling down means refresh. */
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /** The user released past the refresh line (or autoRefresh ran): load the first page. */
    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
