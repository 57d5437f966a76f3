package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the first-recharge dialog appears: closes the first-recharge activity entry in the
 * popup manager.
 */
public final class FragmentNoArgCallbackM implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public FragmentNoArgCallbackM(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.onFirstChargeClose();
        return null;
    }
}
