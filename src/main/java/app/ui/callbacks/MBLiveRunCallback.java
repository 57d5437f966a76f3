/*
 * Wraps an MBLiveFragment as a no-argument Kotlin function; each invoke calls onBackKeyConfirmed
 * on that fragment and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（直播间 onBackKeyConfirmed 回调）
 */
public final class MBLiveRunCallback implements Function0 {
    public final MBLiveFragment fragment;

    public MBLiveRunCallback(MBLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.onBackKeyConfirmed();
        return null;
    }
}
