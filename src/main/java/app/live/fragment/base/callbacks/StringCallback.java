/*
 * Forwards the String given to this one-argument Kotlin function to the fragment's
 * onRetentionPopupResult.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class StringCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public StringCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Non-String arguments throw ClassCastException; null passes through to the handler.
        fragment.onRetentionPopupResult((String) o);
        return null;
    }
}
