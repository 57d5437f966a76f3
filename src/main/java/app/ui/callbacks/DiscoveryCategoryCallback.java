/*
 * Adapts a one-argument Kotlin function so the picked value reaches the fragment's
 * onPublishOptionPicked, then returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.DiscoveryParentFragment;

import kotlin.jvm.functions.Function1;

public final class DiscoveryCategoryCallback implements Function1 {

    public final DiscoveryParentFragment fragment;

    public DiscoveryCategoryCallback(final DiscoveryParentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The argument is cast to Integer; any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.onPublishOptionPicked((Integer) obj);
        return null;
    }
}
