package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Called after the shark game invitation was sent again: hides the gift ranking.
 */
public final class FragmentNoArgCallbackF implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public FragmentNoArgCallbackF(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.reInviteShareGame();
        return null;
    }
}
