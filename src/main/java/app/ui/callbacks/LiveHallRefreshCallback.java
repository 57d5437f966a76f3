/*
 * Wraps a LiveHallFragment as a no-argument Kotlin function; each invoke calls
 * resetBottomMessageAnim on that fragment and returns null, holding no state beyond the fragment.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.LiveHallFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（首页 dismissBottomMessage 回调）
 */
public final class LiveHallRefreshCallback implements Function0 {
    public final LiveHallFragment fragment;

    public LiveHallRefreshCallback(LiveHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.resetBottomMessageAnim();
        return null;
    }
}
