/*
 * No-argument Kotlin function that triggers the fragment's onManagerInitDone on each invoke.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class ManagerInitDoneCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public ManagerInitDoneCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Uses the fragment stored at construction, then returns null.
        fragment.onManagerInitDone();
        return null;
    }
}
