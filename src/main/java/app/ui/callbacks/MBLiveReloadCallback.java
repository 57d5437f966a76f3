/*
 * Wraps an MBLiveFragment as a no-argument Kotlin function; each invoke calls onCloseConfirmed on
 * that fragment and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（直播间 onCloseConfirmed 回调）
 */
public final class MBLiveReloadCallback implements Function0 {
    public final MBLiveFragment fragment;

    public MBLiveReloadCallback(MBLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.onCloseConfirmed();
        return null;
    }
}
