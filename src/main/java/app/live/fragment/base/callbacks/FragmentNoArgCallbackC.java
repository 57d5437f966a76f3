package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the right-hand tips layout has slid in: restarts its marquee text.
 */
public final class FragmentNoArgCallbackC implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public FragmentNoArgCallbackC(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.restartRightMsgMarquee();
        return null;
    }
}
