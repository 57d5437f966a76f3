/*
 * No-argument Kotlin function that calls the fragment's onCustomDialogEmpty each time it is
 * invoked.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class CustomDialogEmptyCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public CustomDialogEmptyCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Runs on whichever fragment was passed to the constructor; null is returned afterward.
        fragment.onCustomDialogEmpty();
        return null;
    }
}
