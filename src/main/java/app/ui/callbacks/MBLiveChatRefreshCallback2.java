/*
 * Wraps an MBLiveChatFragment as a no-argument Kotlin function; each invoke calls
 * onDualScreenPkClosed on that fragment and returns null, keeping no other state.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（直播间 onDualScreenPkClosed 回调）
 */
public final class MBLiveChatRefreshCallback2 implements Function0 {
    public final MBLiveChatFragment fragment;

    public MBLiveChatRefreshCallback2(MBLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.onDualScreenPkClosed();
        return null;
    }
}
