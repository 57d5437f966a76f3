package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.LiveHallFragment;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（主页 onSignatureAnimationReady 回调，绑定 name）
 */
public final class LiveHallSvgCallback implements Function1 {
    public final LiveHallFragment fragment;
    public final String name;

    public LiveHallSvgCallback(LiveHallFragment fragment, String name) {
        this.fragment = fragment;
        // name is fixed here and is passed ahead of the animation on every invocation.
        this.name = name;
    }

    @Override
    public final Object invoke(Object videoEntity) {
        // videoEntity must be an SVGAVideoEntity or null, else the cast throws.
        fragment.playSignatureAnimation(name, (SVGAVideoEntity) videoEntity);
        return null;
    }
}
