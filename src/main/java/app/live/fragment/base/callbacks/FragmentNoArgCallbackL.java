package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Click callback of the daily gift box dialog: reports the box popup as shown.
 */
public final class FragmentNoArgCallbackL implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public FragmentNoArgCallbackL(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.reportNiuEggShow();
        return null;
    }
}
