/*
 * Two-argument Kotlin function whose Integer and String arguments go, in that order, to the
 * fragment's clearHistoryTopics.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;

import kotlin.jvm.functions.Function2;

public final class DynamicPublicIntStringCallback implements Function2 {

    public final DynamicPublicFragment fragment;

    public DynamicPublicIntStringCallback(final DynamicPublicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Argument order matters: the first is cast to Integer and the second to String.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        fragment.clearHistoryTopics((Integer) obj, (String) obj2);
        return null;
    }
}
