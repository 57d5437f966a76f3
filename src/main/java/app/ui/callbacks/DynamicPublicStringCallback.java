/*
 * Forwards a String argument to the fragment's updateCurrentTopic and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;

import kotlin.jvm.functions.Function1;

public final class DynamicPublicStringCallback implements Function1 {

    public final DynamicPublicFragment fragment;

    public DynamicPublicStringCallback(final DynamicPublicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast throws ClassCastException if the argument is not a String.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.updateCurrentTopic((String) obj);
        return null;
    }
}
