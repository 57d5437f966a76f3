/*
 * Wraps a LiveHallFragment as a no-argument Kotlin function; each invoke calls
 * resetBottomMessageAndShowNext on that fragment and returns null, with no state beyond the
 * fragment.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.LiveHallFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（首页 dismissBottomMessageAndShowNext 回调）
 */
public final class LiveHallRunCallback implements Function0 {
    public final LiveHallFragment fragment;

    public LiveHallRunCallback(LiveHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.resetBottomMessageAndShowNext();
        return null;
    }
}
