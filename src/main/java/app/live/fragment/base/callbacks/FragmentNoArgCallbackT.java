package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Click on the anchor wish banner: opens the wish page.
 */
public final class FragmentNoArgCallbackT implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public FragmentNoArgCallbackT(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.onOpenGames();
        return null;
    }
}
