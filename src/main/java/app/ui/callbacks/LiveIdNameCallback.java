/*
 * Forwards an Integer and a String to the captured fragment's onVideoLineError, then returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

import kotlin.jvm.functions.Function2;

public final class LiveIdNameCallback implements Function2 {

    public final MBLiveFragment fragment;

    public LiveIdNameCallback(final MBLiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Same shape as LiveFragmentStatusCallback, with a different target method.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        fragment.onVideoLineError((Integer) obj, (String) obj2);
        return null;
    }
}
