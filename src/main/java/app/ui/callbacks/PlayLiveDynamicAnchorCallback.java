/*
 * Calls the fragment's anchorInfoCallback with a flag fixed at construction and the
 * DynamicAnchorInfo argument.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

public final class PlayLiveDynamicAnchorCallback implements Function1 {

    public final MBPlayLiveFragment fragment;

    /**
     * Fixed when the callback is built and passed first on every invoke.
     */
    public final boolean flag;

    public PlayLiveDynamicAnchorCallback(final MBPlayLiveFragment fragment, final boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final Object invoke(final Object obj) {
        fragment.anchorInfoCallback(flag, (DynamicAnchorInfo) obj);
        return null;
    }
}
