/*
 * No-argument Kotlin function that captures a fragment and a ConstraintLayout, then on each invoke
 * passes that same layout to onActivityLayoutReady on the fragment.
 */
package app.live.fragment.base.callbacks;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class LayoutRefreshAction implements Function0 {
    public final BaseLiveCommonFragment baseLiveCommonFragment;
    /**
     * Held for the lifetime of this object, so the layout stays reachable as long as the function
     * is.
     */
    public final ConstraintLayout constraintLayout;

    public LayoutRefreshAction(BaseLiveCommonFragment baseLiveCommonFragment, ConstraintLayout constraintLayout) {
        this.baseLiveCommonFragment = baseLiveCommonFragment;
        this.constraintLayout = constraintLayout;
    }

    @Override
    public final Object invoke() {
        this.baseLiveCommonFragment.onActivityLayoutReady(this.constraintLayout);
        return null;
    }
}
