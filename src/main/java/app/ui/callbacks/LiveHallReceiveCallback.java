/*
 * A single shared, stateless no-argument Kotlin function that calls the static
 * LiveHallFragment.AdvertShowRunnable.emptyCallback and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.LiveHallFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（首页广播 onReceive 回调）
 */
public final class LiveHallReceiveCallback implements Function0 {
    public static final LiveHallReceiveCallback INSTANCE = new LiveHallReceiveCallback();

    @Override
    public final Object invoke() {
        LiveHallFragment.AdvertShowRunnable.emptyCallback();
        return null;
    }
}
