/*
 * Stateless singleton no-argument Kotlin function whose invoke calls the same static
 * AdvertShowRunnable.emptyCallback that LiveHallReceiveCallback uses, then returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.LiveHallFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（首页广告 emptyCallback 回调）
 */
public final class LiveHallStaticCallback implements Function0 {
    public static final LiveHallStaticCallback INSTANCE = new LiveHallStaticCallback();

    @Override
    public final Object invoke() {
        LiveHallFragment.AdvertShowRunnable.emptyCallback();
        return null;
    }
}
