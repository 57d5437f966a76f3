/*
 * No-argument Kotlin function that calls the fragment's onNewNiuEggOpen whenever it is invoked.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class NewNiuEggOpenCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public NewNiuEggOpenCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Nothing prevents repeat calls; each invoke runs the handler again.
        fragment.onNewNiuEggOpen();
        return null;
    }
}
