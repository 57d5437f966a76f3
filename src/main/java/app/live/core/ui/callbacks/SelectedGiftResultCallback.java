package app.live.core.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the selected-gift pack dialog appears: closes its activity entry in the popup
 * manager.
 */
public final class SelectedGiftResultCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public SelectedGiftResultCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.onDialogShowSelectGift();
        return null;
    }
}
