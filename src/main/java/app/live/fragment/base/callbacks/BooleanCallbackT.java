package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function1;

/**
 * Keyboard-visibility callback of the chat input: passes the shown flag to
 * onKeyBoardStateChanged on the fragment captured at construction.
 */
public final class BooleanCallbackT implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public BooleanCallbackT(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        fragment.onKeyBoardStateChanged((Boolean) o);
        return null;
    }
}
