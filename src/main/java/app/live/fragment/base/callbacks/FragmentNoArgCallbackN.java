package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Runs when an anchor wish is achieved: plays the celebration gift effect.
 */
public final class FragmentNoArgCallbackN implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public FragmentNoArgCallbackN(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.sendSystemChatMessage();
        return null;
    }
}
