/*
 * Two-argument function that passes an Integer and a String, in that order, to the fragment's
 * onEnterRoomError.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

import kotlin.jvm.functions.Function2;

public final class LiveFragmentStatusCallback implements Function2 {

    public final MBLiveFragment fragment;

    public LiveFragmentStatusCallback(final MBLiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both casts run before the call; a wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        fragment.onEnterRoomError((Integer) obj, (String) obj2);
        return null;
    }
}
