package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Called when the room has no customised gift pack: moves the dialog queue on.
 */
public final class FragmentNoArgCallbackE implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public FragmentNoArgCallbackE(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.onCustomDialogNext();
        return null;
    }
}
