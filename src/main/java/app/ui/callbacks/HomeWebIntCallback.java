/*
 * Hands an Integer argument to the fragment's onUploadTypeSelected and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.HomeWebFragment;

import kotlin.jvm.functions.Function1;

public final class HomeWebIntCallback implements Function1 {

    public final HomeWebFragment fragment;

    public HomeWebIntCallback(final HomeWebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment is captured in the constructor; invoke only casts and forwards.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.onUploadTypeSelected((Integer) obj);
        return null;
    }
}
