/*
 * Captures a fragment and a RightAnimHelper so that a no-argument Kotlin function can later call
 * onScrollAnimLayoutClosed with that helper.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

import app.live.controller.RightAnimHelper;

public final class DialogItemCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;
    /**
     * The same helper is passed on every invoke; the field is final, so it is not replaced after
     * construction.
     */
    public final RightAnimHelper actionItem;

    public DialogItemCallback(BaseLiveCommonFragment fragment, RightAnimHelper actionItem) {
        this.fragment = fragment;
        this.actionItem = actionItem;
    }

    @Override
    public final Object invoke() {
        fragment.onScrollAnimLayoutClosed(actionItem);
        return null;
    }
}
