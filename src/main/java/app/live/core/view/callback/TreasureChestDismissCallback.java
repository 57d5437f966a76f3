package app.live.core.view.callback;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function1;

/**
 * Dismiss callback of the new-user treasure chest dialog; the flag tells whether the gift hint
 * is suppressed.
 */
public final class TreasureChestDismissCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public TreasureChestDismissCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        BaseLiveCommonFragment.GuideMessageHandler.onTreasureChestDialogClosed(fragment, (Boolean) o);
        return null;
    }
}
